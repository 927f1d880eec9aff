/*
 * Collects an SMS verification code. The dialog has a code field, a countdown button for
 * requesting the SMS, a tip with the phone number the SMS went to, an OK button and a close
 * button. Callers set the timer key, phone and listeners, then show the dialog. They read the
 * entered code through getCodeEdit and control the countdown through getSmsButton.
 */
package com.soldatra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldatra.R;
import com.soldatra.widget.TimerButton;

/**
 * 有键盘弹窗
 */
public class SmsCodeDialog extends Dialog {

    private String phone;
    private String timerKey;

    private ImageView okButton;
    /**
     * This field has no access modifier, so classes in this package can reach it directly as well
     * as through getCodeEdit.
     */
    EditText codeEdit;
    private TimerButton smsButton;
    private TextView tipView;

    private View.OnClickListener okListener;
    private View.OnClickListener smsListener;

    public SmsCodeDialog(@NonNull Context context) {
        super(context, R.style.basic_inputDialog);
    }

    /**
     * Countdown and listeners are read here only. onCreate runs once, on the first show, so they
     * must be set before then; a later phone is shown by setPhone.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.basic_popup_dialog_et);

        okButton = (ImageView) findViewById(R.id.btn_ok);
        codeEdit = (EditText) findViewById(R.id.et_sms);
        smsButton = (TimerButton) findViewById(R.id.bindcard_sms_timerbtn);
        tipView = (TextView) findViewById(R.id.txt_sms_tip);

        // With no timerKey given, setSharedKey(true) is used instead of setNum.
        if (!TextUtils.isEmpty(this.timerKey)) {
            smsButton.setNum(this.timerKey);
        } else {
            smsButton.setSharedKey(true);
        }

        if (!TextUtils.isEmpty(this.phone)) {
            // This is the same text that setPhone writes, so a phone set before or after the first
            // show is displayed the same way.
            tipView.setText("短信已发送至：" + phone);
        }

        if (okListener != null) {
            okButton.setOnClickListener(okListener);
        }
        if (smsListener != null) {
            smsButton.setOnClickListener(smsListener);
        }

        // Only this close button cancels the timer before dismissing. Other dismissals do not call
        // reset.
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSmsButton().reset();
                dismiss();
            }
        });
    }

    /**
     * This returns null before the first show, because the views are found only in onCreate.
     */
    public TimerButton getSmsButton() {
        return smsButton;
    }

    public EditText getCodeEdit() {
        return codeEdit;
    }

    /**
     * Calling this before the first show throws a NullPointerException, because codeEdit is still
     * null.
     */
    public void clearCode() {
        codeEdit.setText("");
    }

    /**
     * Before onCreate, only the field is stored and onCreate shows it later. After onCreate, the
     * tip updates at once. An empty phone leaves the previous tip text.
     */
    public void setPhone(String phone) {
        this.phone = phone;
        if (tipView != null && !TextUtils.isEmpty(phone)) {
            tipView.setText("短信已发送至：" + phone);
        }
    }

    /**
     * The key is read only in onCreate, so setting it after the first show has no effect.
     */
    public void setTimerKey(String timerKey) {
        this.timerKey = timerKey;
    }

    public void setOkListener(View.OnClickListener listener) {
        this.okListener = listener;
    }

    public void setSmsListener(View.OnClickListener listener) {
        this.smsListener = listener;
    }


    /**
     * This only delegates to Dialog.show; everything else is applied in onCreate.
     */
    @Override
    public void show() {
        super.show();
    }
}
