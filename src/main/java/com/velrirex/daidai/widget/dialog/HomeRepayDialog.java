/*
 * Shows an overdue-loan dialog with an image and an optional overdue time. Tapping the image or
 * the time opens OrderActivity on tab 2 and dismisses the dialog, while the close button only
 * dismisses it. Values from setUri and setOverdueTime are applied in show(), after super.show()
 * has created the binding in onCreate.
 */
package com.velrirex.daidai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.soldatra.AppContextHolder;
import com.soldatra.utils.DialogUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.HomeRepayDialogBinding;
import com.velrirex.daidai.util.ImageLoader;
import com.dorlaro.ordercenter.OrderActivity;

/**
 * @desc : 首页逾期借款弹窗
 */
public class HomeRepayDialog extends Dialog implements View.OnClickListener {
    private HomeRepayDialogBinding mBinding;
    private String mRepayIvUrl;
    private Context mContext;
    private String mOverdueTime;

    public HomeRepayDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(AppContextHolder.getContext()),
                R.layout.home_repay_dialog, null, false);
        setContentView(mBinding.getRoot());
    }

    public void setUri(String uri) {
        this.mRepayIvUrl = uri;
    }

    public void setOverdueTime(String time) {
        this.mOverdueTime = time;
    }

    @Override
    public void show() {
        super.show();
        // An empty URL skips loading and leaves repayBackIv as the layout defines it; the image
        // stays clickable either way.
        if (!TextUtils.isEmpty(mRepayIvUrl)) {
            ImageLoader.getInstance().loadImage(mContext, Uri.parse(mRepayIvUrl), mBinding.repayBackIv);
        }
        // Listeners are reattached on every show(), and all three route to onClick, which switches
        // on the view id.
        mBinding.closeBtn.setOnClickListener(this);
        mBinding.repayBackIv.setOnClickListener(this);
        mBinding.overdueTimeTv.setOnClickListener(this);
        // The whole overdue row is hidden when no time was set; for example, an empty string gives
        // GONE.
        mBinding.overdueTimeLl.setVisibility(!TextUtils.isEmpty(mOverdueTime) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(mOverdueTime)) {
            mBinding.overdueTimeTv.setText(mOverdueTime);
        }
        getWindow().setWindowAnimations(R.style.AnimTop);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                DialogUtils.dismiss(mContext, this);
                break;
            case R.id.repay_back_iv:
            case R.id.overdue_time_tv:
                // Tab index 2 is passed as-is to OrderActivity.startWithTab, and the activity is
                // started before the dialog is dismissed.
                OrderActivity.startWithTab(mContext, 2);
                DialogUtils.dismiss(mContext, this);
                break;
        }
    }
}
