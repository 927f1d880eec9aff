/*
 * Presents a full-width privacy dialog anchored to the bottom of the screen, listing protocol
 * titles that each open their link in WebViewActivity. The setters store the listeners and the
 * protocol list, and show() applies them once super.show() has run onCreate and created the
 * binding. The back key and outside taps cannot cancel the dialog, so closing depends on what the
 * caller's close and agree listeners do.
 */
package com.velrirex.daidai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.soldatra.protocol.bean.PrivacyDetailBean;
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.ResourceUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.DetailProtocolDialogBinding;
import com.velrirex.daidai.loan.web.WebViewActivity;

import java.util.List;

/**
 * @desc :详情隐私协议dialog
 */
public class DetailProtocolDialog extends Dialog {

    /**
     * Null until onCreate runs during the first show().
     */
    private DetailProtocolDialogBinding mBinding;
    private View.OnClickListener mCloseClickListener;
    private View.OnClickListener mAgreeListerner;
    private List<PrivacyDetailBean> mPrivacyDetailBeans;

    public DetailProtocolDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.detail_protocol_dialog, null, false);
        setContentView(mBinding.getRoot());
        Window window = getWindow();
        // The window is pinned to the bottom edge, spans the full width and is only as tall as its
        // content.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setCloseClickListener(View.OnClickListener listener) {
        this.mCloseClickListener = listener;
    }

    public void setAgreeClickListener(View.OnClickListener listener) {
        this.mAgreeListerner = listener;
    }

    public void setPrivacyProtocols(List<PrivacyDetailBean> list) {
        this.mPrivacyDetailBeans = list;
    }

    @Override
    public void show() {
        super.show();
        // A null listener leaves the view's existing listener in place, so the setters must run
        // before show() to take effect.
        if (mCloseClickListener != null) {
            mBinding.closeBtnIv.setOnClickListener(mCloseClickListener);
        }
        if (mAgreeListerner != null) {
            mBinding.agreeBtn.setOnClickListener(mAgreeListerner);
        }
        setProtocols(mPrivacyDetailBeans);
    }

    private void setProtocols(List<PrivacyDetailBean> protocols) {
        // A null or empty list returns before protocolLl is touched, leaving its layout-defined
        // state and any rows from an earlier show().
        if (protocols == null || protocols.isEmpty()) {
            return;
        }
        // Clearing first keeps repeated show() calls from appending duplicate rows.
        mBinding.protocolLl.removeAllViews();
        mBinding.protocolLl.setVisibility(View.VISIBLE);
        for (PrivacyDetailBean bean : protocols) {
            TextView protocol = new TextView(getContext());
            protocol.setTextColor(ResourceUtils.getColor(R.color.protocol_dialog_name));
            // setTextSize(float) uses scaled pixels, so this is 15sp.
            protocol.setTextSize(15);
            protocol.setText(bean.title);
            protocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps for which ClickUtils.isFastClick returns true are dropped before any
                    // page is launched.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // Each row's listener captures its own loop bean, so it opens that entry's
                    // link.
                    WebViewActivity.launch(getContext(), bean.link);
                }
            });
            mBinding.protocolLl.addView(protocol);
        }
    }
}
