/*
 * Returns the system InputMethodManager for a context, throwing IllegalArgumentException at once
 * when the context is null.
 */
package com.velrirex.daidai.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public static InputMethodManager getInputMethodManager(Context context) {
        if (context == null) {
            throw  new IllegalArgumentException("null context passed");
        }
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
