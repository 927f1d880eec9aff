/*
 * Wires LaunchActivity's views and clicks. The constructor looks up the count text and the splash
 * image by id and stores them in the activity's fields, then attaches debounced click listeners to
 * the count layout and the back image that both call onClick. unbind reverses this once; a second
 * call throws.
 */
package com.velrirex.daidai.loan.launch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrirex.daidai.R;

public class LaunchActivity_ViewBinding implements Unbinder {
    /**
     * unbind clears this field; a null value means the bindings are already released.
     */
    private com.velrirex.daidai.loan.launch.LaunchActivity target;

    private View countTimeLayView;

    private View launchBackImgView;

    @UiThread
    public LaunchActivity_ViewBinding(com.velrirex.daidai.loan.launch.LaunchActivity target) {
        // The window's decor view is the search root, so ids are found anywhere in the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LaunchActivity_ViewBinding(final com.velrirex.daidai.loan.launch.LaunchActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw, naming the quoted field or method in the message, if the id is
        // missing or has the wrong type.
        target.countTimeTxt = Utils.findRequiredViewAsType(source, R.id.count_time_txt, "field 'countTimeTxt'", TextView.class);
        target.mSplashIV = Utils.findRequiredViewAsType(source, R.id.splash_iv, "field 'mSplashIV'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.count_time_lay, "method 'onClick'");
        this.countTimeLayView = view;
        // Debouncing drops clicks that come too soon after a previous one, before onClick's own
        // fast-click check runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.launch_back_img, "method 'onClick'");
        this.launchBackImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        com.velrirex.daidai.loan.launch.LaunchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.countTimeTxt = null;
        target.mSplashIV = null;

        // Listeners are removed so the views no longer hold the captured activity.
        countTimeLayView.setOnClickListener(null);
        this.countTimeLayView = null;
        launchBackImgView.setOnClickListener(null);
        this.launchBackImgView = null;
    }
}
