/*
 * Configures an activity's system bars through a builder: with() wraps the activity and a
 * StatusBarHelper, the chained setters record choices, init() applies them and destroy() releases
 * the helper. The font choice goes straight to the helper. The navigation colour, title bar id and
 * keyboard flag are only stored until init. So init must follow the setters and the activity's
 * setContentView.
 */
package com.velrirex.daidai.widget.immersionbar;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.soldatra.util.bar.StatusBarHelper;

/**
 * StatusBarHelper (status bar colour and icons) plus the navigation bar colour, a title bar kept
 * clear of the status bar, and the layout resized for the keyboard.
 */
public class ImmersionBar {

    private final Activity activity;
    private final StatusBarHelper statusBar;
    /**
     * A colour resource id that init resolves; 0 means the navigation bar is left alone.
     */
    private int navigationBarColor;
    /**
     * A view id; 0 means no view is padded.
     */
    private int titleBarId;
    private boolean keyboardEnable;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
        statusBar = StatusBarHelper.with(activity);
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        statusBar.statusBarDarkFont(darkFont);
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        navigationBarColor = colorRes;
        return this;
    }

    /** The view (by id) that is padded down by the status bar's height. */
    public ImmersionBar titleBar(int viewId) {
        titleBarId = viewId;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public void init() {
        statusBar.init();
        Window window = activity.getWindow();
        // setNavigationBarColor exists only from Lollipop on, so older devices keep their colour.
        if (navigationBarColor != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(ContextCompat.getColor(activity, navigationBarColor));
        }
        if (titleBarId != 0) {
            View titleBar = activity.findViewById(titleBarId);
            // getIdentifier returns 0 when the platform has no such dimension, and the padding is
            // then skipped.
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (titleBar != null && id > 0) {
                // The top padding is replaced, not added to, so a second init does not push the
                // bar down twice. For example, a 72px status bar gives a top padding of 72px.
                titleBar.setPadding(titleBar.getPaddingLeft(), activity.getResources().getDimensionPixelSize(id),
                        titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            }
        }
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public void destroy() {
        statusBar.destroy();
    }
}
