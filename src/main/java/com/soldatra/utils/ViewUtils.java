/*
 * Applies one visibility or enabled state to any number of views in a single call; every view
 * passed must be non-null.
 */
package com.soldatra.utils;

import android.view.View;

public class ViewUtils {

    public static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    public static void setEnabled(boolean enabled, View... views) {
        for (View view : views) {
            view.setEnabled(enabled);
        }
    }
}
