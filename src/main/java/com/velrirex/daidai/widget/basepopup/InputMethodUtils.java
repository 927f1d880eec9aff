package com.velrirex.daidai.widget.basepopup;

import android.view.View;

import com.velrirex.daidai.util.KeyboardUtils;

public class InputMethodUtils {

    /** Opens the keyboard for the view, which should have the focus. */
    public static void showInputMethod(View view) {
        KeyboardUtils.getInputMethodManager(view.getContext()).showSoftInput(view, 0);
    }
}
