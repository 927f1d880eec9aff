/*
 * Screen size in pixels from display metrics; the width uses the given context, the height the
 * application context.
 */
package com.soldatra.utils;

import android.content.Context;

import com.soldatra.AppContextHolder;

public class ScreenUtils2 {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return AppContextHolder.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
