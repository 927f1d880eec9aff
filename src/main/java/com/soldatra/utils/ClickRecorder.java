package com.soldatra.utils;

import android.app.Activity;

import com.soldatra.stats.EventTracker;

/** Counts the taps on a screen's actions in analytics, as "<screen>_clk". */
public class ClickRecorder {

    private static final ClickRecorder INSTANCE = new ClickRecorder();

    public static ClickRecorder getInstance() {
        return INSTANCE;
    }

    public void record(Activity activity) {
        if (activity == null) return;
        EventTracker.trackEvent(activity.getClass().getSimpleName() + "_clk");
    }
}
