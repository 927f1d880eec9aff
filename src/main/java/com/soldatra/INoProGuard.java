package com.soldatra;

/** Marks the beans that Gson and fastjson fill by field name, so they are kept as they are. */
public interface INoProGuard {
}
