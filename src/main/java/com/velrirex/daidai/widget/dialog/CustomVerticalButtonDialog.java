/*
 * A themed dialog from dialog_vertical_button_widget. Its four text views are looked up once in
 * the constructor, and the setters then fill and wire them.
 */
package com.velrirex.daidai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.velrirex.daidai.R;

/** Title, message and two buttons stacked: confirm above cancel. */
public class CustomVerticalButtonDialog extends Dialog {

    private final TextView titleView;
    private final TextView contentView;
    private final TextView confirmView;
    private final TextView cancelView;

    /**
     * setContentView must come before the lookups, or findViewById would return null and every
     * setter would fail.
     */
    public CustomVerticalButtonDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
        setContentView(R.layout.dialog_vertical_button_widget);
        titleView = (TextView) findViewById(R.id.vertical_title);
        contentView = (TextView) findViewById(R.id.vertical_content);
        confirmView = (TextView) findViewById(R.id.vertical_confirm);
        cancelView = (TextView) findViewById(R.id.vertical_cancel);
    }

    /**
     * Overrides Dialog.setTitle so the text goes to the layout's own title view rather than to the
     * window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    /**
     * Sets the text of the confirm (upper) button; the cancel button's text comes from
     * setCancelText.
     */
    public void setButtonText(String text) {
        confirmView.setText(text);
    }

    public void setCancelText(String text) {
        cancelView.setText(text);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmView.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }
}
