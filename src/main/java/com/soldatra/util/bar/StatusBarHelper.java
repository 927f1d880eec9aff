/*
 * with returns the helper kept for an activity, the two setters record the colour and icon choice,
 * and init applies them to the window. The settings stay on the helper, so a later
 * with(activity).init() reapplies the same look without setting them again. Defaults are no colour
 * and light icons.
 */
package com.soldatra.util.bar;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Styles an activity's status bar: its colour and light or dark icons. The settings are kept per
 * activity, so a later with(activity).init() applies them again; destroy forgets them.
 */
public class StatusBarHelper {

    /**
     * One helper per activity, keyed by the activity itself.
     */
    private static final Map<Activity, StatusBarHelper> HELPERS = new WeakHashMap<>();

    private final Activity activity;
    private boolean darkFont;
    private int colorRes;

    private StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarHelper with(Activity activity) {
        StatusBarHelper helper = HELPERS.get(activity);
        if (helper == null) {
            helper = new StatusBarHelper(activity);
            HELPERS.put(activity, helper);
        }
        return helper;
    }

    public StatusBarHelper statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    public StatusBarHelper statusBarColor(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        // A colorRes of 0 means no colour was set, and the bar keeps its current colour;
        // setStatusBarColor exists only from API 21.
        if (colorRes != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            // From API 23 the light-status-bar flag draws dark icons. Or-ing or masking just that
            // bit keeps the other system UI flags already on the decor view.
            flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    public void destroy() {
        // After this, with(activity) creates a fresh helper with light icons and no colour.
        HELPERS.remove(activity);
    }
}
