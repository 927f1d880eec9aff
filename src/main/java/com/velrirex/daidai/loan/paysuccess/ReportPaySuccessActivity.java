/*
 * Shows a purchase-success screen on the report_pay_success layout whose only exit is the layout's
 * back button. The hardware back key is swallowed. The button posts two EventBus events, lets
 * ReportJumper navigate if jumpIfNoAuth decides to, and then finishes. The class is reached
 * through its router path.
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
import com.velrirex.daidai.loan.jump.ReportJumper;
import com.welritec.PayResultEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * ReportPaySuccessActivity
 * <p>
 * 购买成功界面
 *
 */
@Route(path = "/pay/ReportPaySuccessActivity")
public class ReportPaySuccessActivity extends BaseActivity implements View.OnClickListener {

    TextView titleText;
    ImageView backImage;
    ReportPaySuccessBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before initViews, since the header views and binding.backBtn are
        // looked up in this content.
        binding = DataBindingUtil.setContentView(this, R.layout.report_pay_success);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        titleText = findViewById(R.id.headtitleplus_titleText);
        backImage = findViewById(R.id.headtitleplus_backimage);

        binding.backBtn.setOnClickListener(this);
        titleText.setText(R.string.vip_pay_success);
        // Hiding the header's own back image leaves backBtn as the only visible exit.
        backImage.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so leaving goes through onClick and its events
        // rather than a plain finish.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                EventBus.getDefault().post(new AppEvent(1));
                EventBus.getDefault().post(new PayResultEvent(1));
                // The jumper takes this activity as its context and is used before finish() is
                // called.
                ReportJumper jumper = new ReportJumper(this);
                jumper.jumpIfNoAuth();
                finish();
                break;
            default:
                break;
        }
    }
}
