/*
 * Detects the soft keyboard by measuring how much of the decor view lies below the visible display
 * frame; more than a quarter of the view's height counts as shown. setKeyboardListener reports
 * only changes of that state on global layouts, while isSoftInputShown takes one reading when
 * asked.
 */
package com.soldatra.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/** Tells when the soft keyboard opens and closes, from the height the window is covered by. */
public class KeyboardUtils {

    public interface OnKeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }

    public static void setKeyboardListener(Activity activity, final OnKeyboardListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                int height = coveredHeight(root);
                // Quarter threshold: a 2000 px decor view counts as covered by the keyboard only
                // when more than 500 px are hidden, so small covered strips are not taken as a
                // keyboard.
                boolean nowShown = height > root.getHeight() / 4;
                // The listener starts from not-shown, so the first layout fires only if the
                // keyboard is already up, and repeated layouts in the same state stay silent.
                if (nowShown == shown) return;
                shown = nowShown;
                if (shown) {
                    listener.onKeyboardShown(height);
                } else {
                    listener.onKeyboardHidden(height);
                }
            }
        });
    }

    public static boolean isSoftInputShown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        return coveredHeight(root) > root.getHeight() / 4;
    }

    private static int coveredHeight(View root) {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // Covered height is the view height minus the visible frame's bottom, e.g. 2000 - 1200 =
        // 800 px.
        return root.getHeight() - visible.bottom;
    }
}
