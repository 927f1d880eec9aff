/*
 * Binds IDCardActivity's back image and title view, and routes clicks on the back image and the
 * feedback row to the activity's package-private onClick, which this class can reach only because
 * it is in the same package. unbind undoes each step and may run only once.
 */
package com.velrirex.daidai.loan.certification.idcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrirex.daidai.R;

public class IDCardActivity_ViewBinding implements Unbinder {

    private IDCardActivity activity;

    private View backView;
    private View feedbackView;

    @UiThread
    public IDCardActivity_ViewBinding(IDCardActivity activity) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public IDCardActivity_ViewBinding(IDCardActivity target, View view) {
        this.activity = target;

        // A required lookup throws at bind time if the id is missing from the layout, and the
        // quoted description goes into the message.
        View view_back = Utils.findRequiredView(view, R.id.headtitleplus_backimage, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view_back, R.id.headtitleplus_backimage, "field 'back'", ImageView.class);
        backView = view_back;
        // Both listeners are debouncing ones, which ignore clicks that arrive in a quick burst.
        view_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.headtitleplus_titleText, "field 'mTvTitle'", TextView.class);

        View view_ll_question_feedback = Utils.findRequiredView(view, R.id.ll_question_feedback, "method 'onClick'");
        feedbackView = view_ll_question_feedback;
        view_ll_question_feedback.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        IDCardActivity target = this.activity;
        if (target == null) {
            // A second unbind finds the activity reference already null and throws here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        target.back = null;
        target.mTvTitle = null;

        // Clearing the listeners drops the views' references back to the activity.
        backView.setOnClickListener(null);
        backView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
    }
}
