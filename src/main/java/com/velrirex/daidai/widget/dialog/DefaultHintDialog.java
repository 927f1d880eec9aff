/*
 * A themed hint dialog from dialog_default_hint_widget: a panel holding a title, a message and one
 * button. Each view is looked up once after setContentView, and the setters then style and wire
 * it. The title keeps the visibility the layout gives it until setFlag is called.
 */
package com.velrirex.daidai.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.velrirex.daidai.R;

/** A hint with a title (shown when the flag is set), a message and one button. */
public class DefaultHintDialog extends Dialog {

    private final View panel;
    private final TextView titleView;
    private final TextView hintView;
    private final TextView buttonView;

    public DefaultHintDialog(@NonNull Activity context) {
        super(context, R.style.CustomDialogStyle);
        setContentView(R.layout.dialog_default_hint_widget);
        panel = findViewById(R.id.hint_panel);
        titleView = (TextView) findViewById(R.id.hint_title);
        hintView = (TextView) findViewById(R.id.hint_text);
        buttonView = (TextView) findViewById(R.id.hint_button);
    }

    /**
     * Replaces the background of the inner panel, not of the dialog window.
     */
    public void setBackGround(Drawable background) {
        panel.setBackground(background);
    }

    /** Whether the title is shown. */
    public void setFlag(boolean showTitle) {
        // Uses GONE rather than INVISIBLE, so a hidden title takes no space and the message moves
        // up.
        titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Writes into the layout's title view instead of the window title. The text is seen only while
     * that view is visible.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setHintText(String hint) {
        hintView.setText(hint);
    }

    public void setButtonText(String text) {
        buttonView.setText(text);
    }

    public void setButtonClickListener(View.OnClickListener listener) {
        buttonView.setOnClickListener(listener);
    }
}
