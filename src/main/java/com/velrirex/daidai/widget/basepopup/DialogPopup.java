/*
 * Shows a message with two buttons, built from popup_dialog_widget, and reports each button click
 * to a Callback. BasePopupWindow's constructor inflates the layout through onCreatePopupView. The
 * views can therefore be looked up as soon as super returns. The three other hooks return null.
 */
package com.velrirex.daidai.widget.basepopup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.velrirex.daidai.R;

/** A message with two buttons; each button only calls back, the caller dismisses. */
public class DialogPopup extends BasePopupWindow {

    /**
     * Both click listeners hold the callback for the popup's life. A null callback does not fail
     * here; it fails only when a button is clicked.
     */
    public DialogPopup(Activity context, String content, String leftText, String rightText, final Callback callback) {
        super(context);
        ((TextView) findViewById(R.id.popup_content)).setText(content);
        TextView left = (TextView) findViewById(R.id.popup_left);
        TextView right = (TextView) findViewById(R.id.popup_right);
        left.setText(leftText);
        right.setText(rightText);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.leftcall();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.rightcall();
            }
        });
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_dialog_widget);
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

    public interface Callback {
        void leftcall();

        void rightcall();
    }
}
