package com.soldatra.utils;

import android.app.Dialog;
import android.content.Context;

/** Shows and dismisses dialogs only while their activity is alive, so no window leaks or crashes. */
public class DialogUtils {

    public static void show(Context context, Dialog dialog) {
        if (dialog != null && !dialog.isShowing() && ActivityStateChecker.isAlive(context)) {
            dialog.show();
        }
    }

    public static void dismiss(Context context, Dialog dialog) {
        if (dialog != null && dialog.isShowing() && ActivityStateChecker.isAlive(context)) {
            dialog.dismiss();
        }
    }
}
