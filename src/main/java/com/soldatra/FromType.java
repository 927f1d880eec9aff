package com.soldatra;

/** Home sources of the audit screens, beside those in Constants. */
public class FromType {
    public static final int HOME_BANNER = 4;
    public static final int HOME = 5;
}
