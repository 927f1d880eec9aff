/*
 * Shows a titled agreement dialog whose texts, listeners and list of linked privacy documents come
 * from setters. These values are applied to the data-bound views in show(), not in onCreate.
 * Because show() writes to mBinding after super.show(), values set between shows take effect on
 * the next show(). setProtocols turns each PrivacyDetailBean into a clickable TextView that opens
 * its link in WebViewActivity.
 */
package com.velrirex.daidai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.protocol.bean.PrivacyDetailBean;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.ProtocolDialogBinding;
import com.velrirex.daidai.loan.web.WebViewActivity;

import java.util.List;

public class ProtocolDialog extends Dialog {

    private ProtocolDialogBinding mBinding;
    private String mContent;
    private String mTitle;
    private String mButtonText;
    private View.OnClickListener mCloseListener;
    private View.OnClickListener mAgreeListener;
    private List<PrivacyDetailBean> mPrivacyDetailBeans;

    public ProtocolDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mBinding stays null until this runs; show() reads it only after super.show() has
        // triggered onCreate.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.protocol_dialog, null, false);
        setContentView(mBinding.getRoot());
    }

    public void setContent(String text) {
        mContent = text;
    }

    public void setTitle(String text) {
        mTitle = text;
    }

    public void setButtonText(String text) {
        mButtonText = text;
    }

    public void setCloseListener(View.OnClickListener clickListener) {
        mCloseListener = clickListener;
    }

    public void setAgreeClickListener(View.OnClickListener clickListener) {
        mAgreeListener = clickListener;
    }

    public void setPrivacyProtocols(List<PrivacyDetailBean> privacyDetailBeans) {
        mPrivacyDetailBeans = privacyDetailBeans;
    }

    @Override
    public void show() {
        super.show();
        // Empty or null values keep the layout's own text, and null listeners leave any earlier
        // listener in place.
        if (!TextUtils.isEmpty(mContent)) {
            mBinding.contentTv.setText(mContent);
        }
        if (!TextUtils.isEmpty(mTitle)) {
            mBinding.titleTv.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mButtonText)) {
            mBinding.agreeTv.setText(mButtonText);
        }
        if (mCloseListener != null) {
            mBinding.closeBtn.setOnClickListener(mCloseListener);
        }
        if (mAgreeListener != null) {
            mBinding.agreeTv.setOnClickListener(mAgreeListener);
        }
        // Called on every show(), so the protocol rows are rebuilt each time.
        setProtocols(mPrivacyDetailBeans);
    }

    private void setProtocols(List<PrivacyDetailBean> list) {
        // Returns with no change for a null or empty list, or when protocolLayout has no parent.
        // In that case the layout keeps its previous contents and visibility.
        if (list == null || list.isEmpty() || mBinding.protocolLayout.getParent() == null) {
            return;
        }
        // Clearing first keeps repeated show() calls from stacking duplicate rows.
        mBinding.protocolLayout.removeAllViews();
        mBinding.protocolLayout.setVisibility(View.VISIBLE);
        for (final PrivacyDetailBean bean : list) {
            TextView textView = new TextView(getContext());
            textView.setTextColor(ResourceUtils.getColor(R.color.protocol_dialog_name));
            // The size is in scaled pixels, the unit that the single-argument setTextSize uses.
            textView.setTextSize(15);
            textView.setText(bean.title);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns early when ClickUtils.isFastClick reports true, so that tap opens
                    // nothing.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    WebViewActivity.launch(getContext(), bean.link);
                }
            });
            mBinding.protocolLayout.addView(textView);
        }
    }
}
