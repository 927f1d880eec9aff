/*
 * Debug logging under a fixed tag unless one is given; a null message is logged as the text
 * "null".
 */
package com.soldatra.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "soldatra";

    public static void d(String message) {
        d(TAG, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
