/*
 * Shows an agreement dialog. Callers set the title, content, button text, two click listeners and
 * a list of privacy entries, and show() puts them into the data-bound layout. The layout is
 * inflated in onCreate, which Dialog runs during the first show(), so values must be set before
 * show() is called. Setters called while the dialog is open change nothing on screen until show()
 * runs again. Each privacy entry becomes an orange TextView that opens its link through the web
 * view route.
 */
package com.soldatra.protocol;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldatra.R;
import com.soldatra.databinding.BasicProtocolDialogBinding;
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.protocol.bean.PrivacyDetailBean;

import java.util.List;

public class ProtocolDialog2 extends Dialog {

    private String title, content;
    private String buttonText;
    private List<PrivacyDetailBean> privacyDetails;

    private BasicProtocolDialogBinding binding;

    public ProtocolDialog2(@NonNull Context context) {
        super(context, R.style.basic_CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.basic_protocol_dialog, null, false);
        setContentView(binding.getRoot());
    }

    /**
     * A String argument picks this overload rather than Dialog's CharSequence setTitle, so the
     * text goes to titleTv instead of the window title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setPrivacyDetails(List<PrivacyDetailBean> privacyDetails) {
        this.privacyDetails = privacyDetails;
    }

    private View.OnClickListener cancelListener, confirmListener;

    @Override
    public void show() {
        // super.show() comes first because it triggers onCreate on the first call, and binding is
        // null until then.
        super.show();
        // Empty or null values keep whatever text the layout already defines.
        if (!TextUtils.isEmpty(content)) {
            binding.contentTv.setText(content);
        }
        if (!TextUtils.isEmpty(title)) {
            binding.titleTv.setText(title);
        }
        if (!TextUtils.isEmpty(buttonText)) {
            binding.confirmTv.setText(buttonText);
        }
        if (cancelListener != null) {
            binding.cancelView.setOnClickListener(cancelListener);
        }
        if (confirmListener != null) {
            binding.confirmTv.setOnClickListener(confirmListener);
        }

        renderPrivacyDetails(privacyDetails);
    }

    private void renderPrivacyDetails(List<PrivacyDetailBean> privacyDetails) {
        // A null or empty list returns before the layout is touched, so earlier entries and the
        // layout's visibility stay as they were.
        if (privacyDetails == null || privacyDetails.isEmpty()) {
            return;
        }

        if (binding.privacyLayout.getParent() == null) {
            return;
        }

        // Clearing first keeps a repeated show() from adding the same entries twice.
        binding.privacyLayout.removeAllViews();

        binding.privacyLayout.setVisibility(View.VISIBLE);
        for (PrivacyDetailBean detail : privacyDetails) {
            TextView textView = new TextView(getContext());
            textView.setTextColor(ResourceUtils.getColor(R.color.basic_color_FF9C1A));
            textView.setTextSize(15);
            textView.setText(detail.title);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that come too close together are dropped, so one burst of taps opens a
                    // single page.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }

                    ARouter.getInstance().build("/web/WebViewActivity").withString("producturl", detail.link).navigation();
                }
            });
            binding.privacyLayout.addView(textView);
        }
    }

}
