/*
 * Shows the same message layout as CustomCountMsgDialog, but when its roughly three-second
 * countdown ends it forwards the stored product bean to ProductJumper, dismisses itself and
 * finishes the host activity. The setters store values that show() copies into views found in
 * onCreate, which runs inside the first super.show(). So the other setters must be called before
 * show(), and setData before the timer finishes.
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

import com.soldatra.bean.PdHomeBean;
import com.soldatra.utils.DialogUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.jump.ProductJumper;

/**
 * 倒计时结束后自动前往产品页的dialog
 */
public class Jump2ProductDialog extends Dialog {

    private CharSequence title;
    private CharSequence buttonText;
    private int buttonTextColor;
    /**
     * Defaults to 0, which equals View.VISIBLE, so sub_content is shown unless setSubVisibility
     * changes it.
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
    /**
     * Passed unchanged to ProductJumper when the countdown finishes.
     */
    private PdHomeBean.DataBeanX.DataBean bean;

    public Jump2ProductDialog(@NonNull Activity context) {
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
        countDownTimer = new CountDownTimer(3500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: about 3500 ms left shows 3, 2500 shows 2 and 1500
                // shows 1, and this label replaces any text set by setButtonText.
                int count = (int) (millisUntilFinished / 1000);
                btn_ok.setText(String.valueOf(count) + "s后自动前往");
            }

            @Override
            public void onFinish() {
                // The jump is dispatched first, while the activity has not yet finished; then the
                // dialog is dismissed and the activity is closed.
                ProductJumper jumper = new ProductJumper(context);
                jumper.dispatchProductClick(bean);
                DialogUtils.dismiss(context, Jump2ProductDialog.this);
                context.finish();
            }
        };
    }

    /**
     * Null before the first show(); cancelling the timer stops the automatic jump.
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

    public void setData(PdHomeBean.DataBeanX.DataBean bean) {
        this.bean = bean;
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
        // The message is parsed as HTML, and an empty one hides the view with no later path back
        // to visible.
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
        // A color of 0 counts as unset, so the layout's button color is kept.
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
