/*
 * Shows a confirm/cancel dialog with an optional title, content parsed as HTML, custom button
 * texts, optional colors and a content text size. The setters only store values. show applies them
 * after super.show, which on the first call runs onCreate to find the views. Each setting takes
 * effect on the next show, and values left empty or zero keep the layout's defaults, except the
 * title, which is hidden when empty.
 */
package com.soldatra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.soldatra.R;

/**
 * 确认取消弹窗
 */


public class SureCancelDialog extends Dialog {

    private String titleText;
    private String contentText;
    private String okText;
    private String cancelText;

    /**
     * A value of 0 means no color was set, so fully transparent black (0x00000000) can never be
     * applied as a button color.
     */
    private int okTextColor;
    private int cancelTextColor;

    /**
     * A value of 0 keeps the layout's size. Any other value goes to setTextSize(float), which uses
     * scaled pixels, so 16 means 16sp.
     */
    private int contentTextSize;

    private Button okButton;
    private Button cancelButton;
    private TextView titleView;
    private TextView contentView;

    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    public SureCancelDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.basic_sure_cancel_dialog);

        okButton = (Button) findViewById(R.id.btn_ok);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        titleView = (TextView) findViewById(R.id.title_txt);
        contentView = (TextView) findViewById(R.id.content_txt);
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setTitleText(String title) {
        this.titleText = title;
    }

    public void setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
    }

    public void setButtonTexts(String okText, String cancelText) {
        this.okText = okText;
        this.cancelText = cancelText;
    }

    /**
     * setButtonTexts changes only the texts and leaves any colors set here untouched.
     */
    public void setButtonTextsAndColors(String okText, String cancelText, int okColor, int cancelColor) {
        this.okText = okText;
        this.cancelText = cancelText;
        this.okTextColor = okColor;
        this.cancelTextColor = cancelColor;
    }

    public void setOkListener(View.OnClickListener listener) {
        this.okListener = listener;
    }

    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }


    @Override
    public void show() {
        // super.show must run first, because onCreate finds the views that the lines below write
        // to.
        super.show();
        //设置按钮文案
        if (!TextUtils.isEmpty(this.okText)) {
            okButton.setText(this.okText);
        }
        if (!TextUtils.isEmpty(this.cancelText)) {
            cancelButton.setText(this.cancelText);
        }

        //设置文案
        if (!TextUtils.isEmpty(this.contentText)) {
            // The content is parsed as HTML, so for example "<b>100</b>" shows in bold.
            contentView.setText(Html.fromHtml(this.contentText));
        }
        if (this.contentTextSize != 0) {
            contentView.setTextSize(contentTextSize);
        }

        // Unlike the content, an empty title does not keep the layout's text. The title view is
        // hidden with GONE instead.
        if (!TextUtils.isEmpty(this.titleText)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(Html.fromHtml(this.titleText));
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (okTextColor != 0) {
            okButton.setTextColor(this.okTextColor);
        }
        if (cancelTextColor != 0) {
            cancelButton.setTextColor(this.cancelTextColor);
        }

        if (okListener != null) {
            okButton.setOnClickListener(okListener);
        }

        if (cancelListener != null) {
            cancelButton.setOnClickListener(cancelListener);
        }
    }
}
