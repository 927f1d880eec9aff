/*
 * Hosts the detail-info step of the product application flow. It inflates a data-bound layout with
 * a title, back and help buttons and a step image, then places a `DetailInfoFragment` for the
 * chosen backend id. `onCreate` must run `initViews` before `loadFragment`, because `initViews`
 * sets the backend id that the fragment is built with. The activity registers with EventBus while
 * alive and finishes itself when it gets an `OemCloseEvent` of type 1.
 */
package com.velrirex.daidai.loan.oem.certification.detailinfo;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldatra.base.BaseActivity;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.DensityUtils;
import com.soldatra.utils.ResourceUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.OemDetailInfoActivityBinding;
import com.velrirex.daidai.loan.certification.detailinfo.DetailInfoFragment;
import com.velrirex.daidai.loan.oem.state.OemCloseEvent;
import com.velrirex.daidai.loan.web.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OemDetailInfoActivity extends BaseActivity implements View.OnClickListener {
    private OemDetailInfoActivityBinding binding;
    private String backendId;
    private DetailInfoFragment fragment;

    /**
     * A null context returns without starting anything. The backend id travels as the "backend_id"
     * extra that `initViews` reads.
     */
    public static void start(Context context, String backendId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, OemDetailInfoActivity.class);
        intent.putExtra("backend_id", backendId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.oem_detail_info_activity);
        initViews();
        loadFragment();
    }

    private void initViews() {
        // Registration here pairs with the `unregister` in `onDestroy`. Without it, `onEvent`
        // would never receive close events.
        EventBus.getDefault().register(this);
        TextView tvTitle = findViewById(R.id.oem_title_tv);
        ImageView imHelpCenter = findViewById(R.id.image_right);
        ImageView backView = findViewById(R.id.oem_back_iv);

        backView.setOnClickListener(this);
        imHelpCenter.setOnClickListener(this);
        tvTitle.setText(ResourceUtils.getString(R.string.oem_first_step_title));
        Intent intent = getIntent();
        if (intent != null) {
            String tmp = intent.getStringExtra("backend_id");
            // A missing or empty extra falls back to a fixed id, so the fragment is never created
            // with an empty backend id.
            backendId = TextUtils.isEmpty(tmp) ? "jieqiankuaishou" : tmp;
        }

        // Size the step image by its 1080x257 design ratio
        DensityUtils.resizeView(binding.oemStepImg, 1080, 257, this);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon and the help icon are routed here. Back closes this screen and help
        // opens the help center page in a web view.
        switch (v.getId()) {
            case R.id.oem_back_iv:
                finish();
                break;
            case R.id.image_right:
                WebViewActivity.launchWithName(this, "https://v4.help.example/land/info/help_center", ResourceUtils.getString(R.string.help_center));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OemCloseEvent event) {
        if (event == null) {
            return;
        }
        // Close events of any other type are ignored.
        if (event.type == 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadFragment() {
        // Skips the transaction when the activity is no longer alive.
        if (!ActivityStateChecker.isAlive(this)) {
            return;
        }
        fragment = DetailInfoFragment.newInstance(backendId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.detail_info_container_fl, fragment);
        // `commitAllowingStateLoss` avoids an exception if state has already been saved, at the
        // cost of possibly losing this transaction on restore.
        transaction.commitAllowingStateLoss();
    }

}
