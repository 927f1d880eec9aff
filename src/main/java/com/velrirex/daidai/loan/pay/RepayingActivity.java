/*
 * Shows the repayment-in-progress screen and decides where the user goes next. onCreate binds the
 * layout, wires the header back image and the repay button to onClick, and reads the int extra
 * "from", which defaults to 0. Leaving by the back key or the back image runs exitPage. When the
 * screen was opened from the pending repayment list, exitPage posts refresh events and finishes;
 * otherwise it posts refresh events and starts MainActivity.
 */
package com.velrirex.daidai.loan.pay;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldatra.base.BaseActivity;
import com.soldatra.holder.AppEvent;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.ActivityRepayingBinding;
import com.velrirex.daidai.event.RefreshEvent;
import com.velrirex.daidai.loan.main.MainActivity;
import com.dorlaro.ordercenter.PendingRepaymentFragment;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/pay/RepayingActivity")
public class RepayingActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "RepayingActivity";
    private ActivityRepayingBinding binding;

    private ImageView backImage;
    private int fromType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_repaying);
        backImage = (ImageView) findViewById(R.id.headtitlewhite_backimage);
        backImage.setOnClickListener(this);
        binding.btnRepay.setOnClickListener(this);
        fromType = getIntent().getIntExtra("from", 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            exitPage();
        }
        // exitPage runs on every back key press, and the press is still passed to the superclass
        // afterwards.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A click on the view with id btn opens MainActivity on tab 0, passing TAG as the
            // source.
            case R.id.btn:
                MainActivity.startWithTab(this, 0, TAG);
                break;
            case R.id.headtitlewhite_backimage:
                exitPage();
                break;
            default:
                break;
        }
    }

    private void exitPage() {
        // Both branches post the "api_refresh" RefreshEvent and AppEvent(1); only the pending-list
        // branch also posts AppEvent(5) and finishes this screen.
        if (fromType == PendingRepaymentFragment.PENDING_FROM) {
            EventBus.getDefault().post(new AppEvent(1));
            EventBus.getDefault().post(new AppEvent(5));
            RefreshEvent event = new RefreshEvent("api_refresh");
            EventBus.getDefault().post(event);
            finish();
        } else {
            EventBus.getDefault().post(new RefreshEvent("api_refresh"));
            EventBus.getDefault().post(new AppEvent(1));
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }
}
