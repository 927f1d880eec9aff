/*
 * Builds a popup from a one-button layout, fills in the message and the button label, and sends
 * the button tap to the caller's callback. getClickToDismissView, initAnimaView and
 * initShowAnimation all return null, so the base class gets no view to dismiss on click, no view
 * to animate and no show animation.
 */
package com.velrirex.daidai.widget;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.velrirex.daidai.R;
import com.velrirex.daidai.widget.basepopup.BasePopupWindow;

/** A message with a single button and no way around it, e.g. a forced update. */
public class DialogPopupOnebtn extends BasePopupWindow {

    public DialogPopupOnebtn(Activity context, String content, String buttonText, final DialogPopupOneBtnCallback callback) {
        super(context);
        ((TextView) findViewById(R.id.popup_content)).setText(content);
        TextView button = (TextView) findViewById(R.id.popup_left);
        button.setText(buttonText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap does not close the popup here; whether it closes is up to the callback.
                callback.leftcall();
            }
        });
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_dialog_onebtn_widget);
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

    public interface DialogPopupOneBtnCallback {
        void leftcall();
    }
}
