/*
 * Hides the soft keyboard through one shared instance: it takes the activity's focused view and
 * asks the input method service to close the keyboard for that view's window.
 */
package com.soldatra.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHelper {

    private static final KeyboardHelper INSTANCE = new KeyboardHelper();

    public static KeyboardHelper getInstance() {
        return INSTANCE;
    }

    /** Closes the keyboard of the activity's focused view. */
    public void hideSoftInput(Context context) {
        // Only an Activity has a current focus to read, so any other context returns at once.
        if (!(context instanceof Activity)) return;
        View focus = ((Activity) context).getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
