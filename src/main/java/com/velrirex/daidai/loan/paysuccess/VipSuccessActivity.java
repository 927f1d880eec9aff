/*
 * Shows the VIP purchase-success screen on the same report_pay_success layout as
 * ReportPaySuccessActivity, with the hardware back key swallowed so the layout's back button is
 * the exit. That button posts PayResultEvent(2), AppEvent(1) and AuditEvent(1) on the default
 * EventBus, in that order. It then finishes with no further navigation.
 */
package com.velrirex.daidai.loan.paysuccess;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldatra.base.BaseActivity;
import com.soldatra.holder.AppEvent;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.ReportPaySuccessBinding;
import com.velrirex.daidai.loan.audit.AuditEvent;
import com.welritec.PayResultEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * VipSuccessActivity
 * <p>
 * vip购买成功界面
 *
 */
@Route(path = "/pay/VipSuccessActivity")
public class VipSuccessActivity extends BaseActivity implements View.OnClickListener {

    TextView titleText;
    ImageView backImage;
    ReportPaySuccessBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.report_pay_success);
        initViews();
    }

    private void initViews() {
        titleText = findViewById(R.id.headtitleplus_titleText);
        backImage = findViewById(R.id.headtitleplus_backimage);

        titleText.setText(R.string.vip_pay_success);
        // Hiding the header back image leaves backBtn as the visible exit.
        backImage.setVisibility(View.GONE);

        binding.backBtn.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming KEYCODE_BACK keeps the user from leaving without the events posted in onClick.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                // This screen posts PayResultEvent(2) where ReportPaySuccessActivity posts
                // PayResultEvent(1), and it adds an AuditEvent instead of calling ReportJumper.
                EventBus.getDefault().post(new PayResultEvent(2));
                EventBus.getDefault().post(new AppEvent(1));
                EventBus.getDefault().post(new  AuditEvent(1));
                finish();
                break;
            default: break;
        }
    }
}
