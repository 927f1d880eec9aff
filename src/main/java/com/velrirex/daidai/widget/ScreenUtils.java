package com.velrirex.daidai.widget;

import android.content.res.Resources;

import com.soldatra.AppContextHolder;

public class ScreenUtils {

    /** Height of the system navigation bar at the bottom of the screen, 0 when there is none. */
    public static int getBottomStatusBarHeight() {
        Resources resources = AppContextHolder.getContext().getResources();
        int showId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (showId > 0 && !resources.getBoolean(showId)) {
            return 0;
        }
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
