package com.soldatra.http.cache;

import java.util.Collection;

import okhttp3.Cookie;

/** The cookies in memory; one per name, domain and path, a newer one replacing the older. */
public interface CookieCache extends Iterable<Cookie> {

    void addAll(Collection<Cookie> cookies);

    void clear();
}
