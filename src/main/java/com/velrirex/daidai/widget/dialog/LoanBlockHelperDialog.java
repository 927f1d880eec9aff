/*
 * Shows a cancellable dialog with a title, a message and a bottom tip taken from a
 * LoanBlockBean.DataBean, and closes it three seconds after showing when that bean is present. The
 * views are looked up in onCreate, which Dialog runs during the first show(), so show() fills them
 * only after calling super.show(). The service icon opens a feedback web page whose address is
 * built in jumpToFeedBack, records a click event and dismisses the dialog. The close icon only
 * dismisses it.
 */
package com.velrirex.daidai.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.soldatra.AppContextHolder;
import com.soldatra.http.HelpHttpManager;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.LogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.SpUtils;
import com.soldatra.stats.EventTracker;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.loanblock.bean.LoanBlockBean;
import com.velrirex.daidai.loan.web.WebViewActivity;

public class LoanBlockHelperDialog extends Dialog {

    /**
     * Kept as the Activity so it can inflate the layout, launch the feedback page and be passed to
     * DialogUtils.dismiss.
     */
    private Activity mActivity;

    private TextView mTitleTv, mContentTv, mTipTv;
    /**
     * May be null; show() then keeps the layout's default texts and schedules no auto-dismiss.
     */
    private LoanBlockBean.DataBean mLoanBlockBean;

    public LoanBlockHelperDialog(@NonNull Activity context, LoanBlockBean.DataBean loanBlockBean) {
        super(context, R.style.CustomDialogStyle);
        mActivity = context;
        mLoanBlockBean = loanBlockBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.loan_block_dialog, null);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        mTitleTv = view.findViewById(R.id.tv_title);
        mContentTv = view.findViewById(R.id.tv_message);
        mTipTv = view.findViewById(R.id.tv_bottom_tip);

        view.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismiss(mActivity, LoanBlockHelperDialog.this);
            }
        });

        view.findViewById(R.id.service_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToFeedBack();
                DialogUtils.dismiss(mActivity, LoanBlockHelperDialog.this);
                EventTracker.trackEvent("jinjian_AD_clk");
            }
        });

    }


    private void jumpToFeedBack() {

        // Reads the saved stat_id, using an empty string when it is missing. The query is added
        // after the '#', so it belongs to the fragment route and not to the server request.
        String id = SpUtils.getInstance(AppContextHolder.getContext()).get("stat_id", "");
        StringBuilder sb = new StringBuilder(HelpHttpManager.helpBaseUrl + "land/info/help_center#/help");

        // With id "42" the address ends in help_center#/help?id=42&from=details. With no id it
        // ends in #/help?from=details&id= and the id is left blank.
        if (!TextUtils.isEmpty(id)) {
            sb.append("?id=");
            sb.append(id);
            sb.append("&from=details");
        } else {
            sb.append("?from=details");
            sb.append("&id=");
        }

        LogUtils.d("jumpToFeedBack url = "+sb.toString());
        WebViewActivity.launchWithName(mActivity, sb.toString(), ResourceUtils.getString(R.string.feedback));
    }


    @Override
    public void show() {
        super.show();
        if (mLoanBlockBean != null) {
            // Each text is replaced only when it is non-empty, so a blank field keeps whatever the
            // layout defines.
            if (!TextUtils.isEmpty(mLoanBlockBean.title)) {
                mTitleTv.setText(mLoanBlockBean.title);
            }
            if (!TextUtils.isEmpty(mLoanBlockBean.content)) {
                mContentTv.setText(mLoanBlockBean.content);
            }
            if (!TextUtils.isEmpty(mLoanBlockBean.tip)) {
                mTipTv.setText(mLoanBlockBean.tip);
            }

            // Dismiss automatically after three seconds
            new Handler() {
            }.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.dismiss(mActivity, LoanBlockHelperDialog.this);

                }
            }, 3000);
        }
    }

}
