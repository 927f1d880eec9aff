/*
 * Shows a message dialog whose button counts down from 3 and then finishes the host activity. The
 * setters only store values, and show() copies them into the views that onCreate looked up.
 * onCreate runs inside the first super.show(), so show() calls super first, and the timer exists
 * only from then on. Starting the timer last lets its ticks replace the button label.
 */
package com.velrirex.daidai.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velrirex.daidai.R;

/**
 * @desc :通用dialog
 */
public class CustomCountMsgDialog extends Dialog {

    private CharSequence title;
    private CharSequence buttonText;
    private int buttonTextColor;
    /**
     * Defaults to 0, which equals View.VISIBLE, so sub_content stays shown unless setSubVisibility
     * is called.
     */
    private int visibility;
    private View.OnClickListener listener;
    private TextView tv_message;
    private TextView tv_title;
    private Button btn_ok;
    private TextView sub_content;
    private String message;
    private Activity context;
    private CountDownTimer countDownTimer;

    public CustomCountMsgDialog(@NonNull Activity context) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_msg_dialog);
        tv_message = findViewById(R.id.tv_message);
        tv_title = findViewById(R.id.tv_title);
        btn_ok = findViewById(R.id.btn_ok);
        sub_content = findViewById(R.id.sub_content);
        // With 3500 ms and a 1000 ms interval, the truncated counts run about 3, 2, 1; a 3000 ms
        // total could open at 2 because the first tick sees slightly under 3000.
        countDownTimer = new CountDownTimer(3500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int count = (int) (millisUntilFinished / 1000);
                btn_ok.setText(String.valueOf(count) + "s后返回上级页面");
            }

            @Override
            public void onFinish() {
                // Finishes the activity given to the constructor; the dialog itself is not
                // dismissed here.
                context.finish();
            }
        };
    }

    /**
     * Returns null until onCreate has run, that is, before the first show().
     */
    public CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setHintText(String hint) {
        this.message = hint;
    }

    public void setButtonText(CharSequence buttonText) {
        this.buttonText = buttonText;
    }

    public void setButtonText(CharSequence buttonText, int color) {
        this.buttonText = buttonText;
        this.buttonTextColor = color;
    }

    public void setSubVisibility(int visibility) {
        this.visibility = visibility;
    }

    public void setButtonClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();

        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        // An empty message hides the view, and nothing here makes it visible again on a later
        // show().
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(Html.fromHtml(message));
        } else {
            tv_message.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(buttonText)) {
            btn_ok.setVisibility(View.VISIBLE);
            btn_ok.setText(buttonText);
        } else {
            btn_ok.setVisibility(View.GONE);
        }
        // A value of 0 counts as unset, so the layout's own button color is kept and a fully
        // transparent color cannot be applied.
        if (buttonTextColor != 0) {
            btn_ok.setTextColor(buttonTextColor);
        }
        if (listener != null) {
            btn_ok.setOnClickListener(listener);
        }
        sub_content.setVisibility(visibility);
        countDownTimer.start();
    }

}
