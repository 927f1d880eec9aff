/*
 * Each helper reads a resource through the application context held by AppContextHolder, so
 * callers need no context of their own; resources resolve for the application's configuration and
 * theme, not an activity's.
 */
package com.soldatra.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.soldatra.AppContextHolder;

import java.util.Arrays;
import java.util.List;

/** Resources of the application context. */
public class ResourceUtils {

    public static String getString(int resId) {
        return AppContextHolder.getContext().getString(resId);
    }

    public static String formatString(int resId, Object... args) {
        // args fill the string's format placeholders in order, as with String.format.
        return AppContextHolder.getContext().getString(resId, args);
    }

    public static List<String> getStringList(int arrayId) {
        // The list is backed by the resource array: set works, but add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList(AppContextHolder.getContext().getResources().getStringArray(arrayId));
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(AppContextHolder.getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(AppContextHolder.getContext(), resId);
    }

    /** A dimension in whole pixels. */
    public static int getDimen(int resId) {
        // getDimensionPixelSize rounds the value, and a non-zero dimension never comes out below 1
        // px.
        return AppContextHolder.getContext().getResources().getDimensionPixelSize(resId);
    }
}
