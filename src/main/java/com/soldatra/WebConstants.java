package com.soldatra;

public class WebConstants {
    /** The "from" code of screens opened from the order centre. */
    public static final int ORDER_CENTER = 6;
}
