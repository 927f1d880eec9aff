/*
 * Shows a message with one confirm button that closes the dialog. setMessage stores the text, and
 * show writes it to the bound view after the layout has been inflated. The confirm button
 * dismisses through DialogUtils using the context passed to the constructor.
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
import com.soldatra.databinding.BasicNoticeDialogBinding;
import com.soldatra.utils.DialogUtils;

/**
 * 提示弹窗
 */


public class NoticeDialog extends Dialog {

    private BasicNoticeDialogBinding binding;
    private String message;

    /**
     * This context is kept only to hand to DialogUtils.dismiss when the dialog closes.
     */
    private Context context;

    public NoticeDialog(@NonNull Context context) {
        super(context, R.style.basic_CustomDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.basic_notice_dialog, null, false);
        setContentView(binding.getRoot());
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void show() {
        // On the first show, super.show runs onCreate, which creates binding before it is used
        // below.
        super.show();
        // An empty message keeps the layout's default text.
        if (!TextUtils.isEmpty(message)) {
            binding.messageTv.setText(message);
        }

        // A new click listener is attached on each show and replaces the previous one.
        binding.confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismiss(context, NoticeDialog.this);
            }
        });
    }
}
