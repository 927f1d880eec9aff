/*
 * Wires the ok and cancel views of a layout with a picture to a two-method callback. As with the
 * one-button dialog, there is no dismiss view and no animation, and neither tap closes the popup
 * itself, so the callback decides what happens next.
 */
package com.velrirex.daidai.widget;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import com.velrirex.daidai.R;
import com.velrirex.daidai.widget.basepopup.BasePopupWindow;

/** Asks, under a picture, to turn notifications on; each button only calls back. */
public class DialogWithPhotoTwoBtn extends BasePopupWindow {

    public DialogWithPhotoTwoBtn(Activity context, final Callback callback) {
        super(context);
        findViewById(R.id.popup_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the callback runs; the popup stays shown unless the callback dismisses it.
                callback.ok();
            }
        });
        findViewById(R.id.popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with ok, cancel does nothing beyond calling back.
                callback.cancel();
            }
        });
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_photo_two_btn_widget);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    /**
     * Callers must implement both methods: ok for the accept button and cancel for the refuse
     * button.
     */
    public interface Callback {
        void ok();

        void cancel();
    }
}
