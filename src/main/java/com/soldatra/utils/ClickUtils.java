package com.soldatra.utils;

import android.util.DisplayMetrics;
import android.widget.TextView;

import com.soldatra.AppContextHolder;

public class ClickUtils {

    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /** True when this click follows the last one within half a second, so it is to be ignored. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    public static DisplayMetrics getDisplayMetrics() {
        return AppContextHolder.getContext().getResources().getDisplayMetrics();
    }

    /** Bold text, for the figures the user reads first. */
    public static void applyTextStyle(TextView textView) {
        textView.getPaint().setFakeBoldText(true);
    }
}
