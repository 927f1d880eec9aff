/*
 * Shows a dialog with a title, a message and two tappable views, confirmTv and buttonTv. Callers
 * set the texts and listeners with the setters before show. show applies each value that was set
 * to the views in the bound layout. Values that are empty or null leave the layout's own text or
 * click behavior as it is.
 */
package com.soldatra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.soldatra.R;
import com.soldatra.databinding.BasicConfirmDialogBinding;

/**
 * 提示弹窗
 */


public class ConfirmDialog extends Dialog {

    private BasicConfirmDialogBinding binding;
    private String title;
    private String message;
    private String buttonText;
    private View.OnClickListener buttonListener;
    private View.OnClickListener confirmListener;

    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.basic_CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This binding exists only after onCreate, which Dialog runs the first time the dialog is
        // shown.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.basic_confirm_dialog, null, false);
        setContentView(binding.getRoot());
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setMessageText(String message) {
        this.message = message;
    }

    public void setButtonText(String text) {
        this.buttonText = text;
    }

    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    public void setButtonListener(View.OnClickListener listener) {
        this.buttonListener = listener;
    }


    @Override
    public void show() {
        // super.show must come first. On the first show it triggers onCreate, and without it
        // binding would still be null on the lines below.
        super.show();
        // Each text is skipped when it is empty, so the layout's default text stays in place
        // rather than being cleared.
        if (!TextUtils.isEmpty(this.title)) {
            binding.titleTv.setText(title);
        }
        if (!TextUtils.isEmpty(this.message)) {
            binding.messageTv.setText(message);
        }
        if (!TextUtils.isEmpty(this.buttonText)) {
            binding.buttonTv.setText(buttonText);
        }
        // Each listener is attached on every show, and only if it is set. A view with no listener
        // keeps whatever the layout gave it.
        if (confirmListener != null) {
            binding.confirmTv.setOnClickListener(confirmListener);
        }
        if (buttonListener != null) {
            binding.buttonTv.setOnClickListener(buttonListener);
        }
    }
}
