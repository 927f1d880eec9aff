package com.velrirex.daidai.loan.oem.certification.idcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldatra.AppContextHolder;
import com.soldatra.base.BaseActivity;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.DensityUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.stats.EventTracker;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.certification.idcard.IdcardFragment;
import com.velrirex.daidai.loan.web.WebViewActivity;

/**
 * Hosts the ID card step of certification. Callers start it through one of four static launchers
 * that put a source tag, backend id, stat id, submit type and first-failure flag into the intent.
 * `onCreate` binds the views with ButterKnife, reads the extras, picks a header style and then
 * places an `IdcardFragment` built from those same values. This order matters: the header and
 * fragment read fields set by `readIntentExtras`, and the header touches views that
 * `ButterKnife.bind` assigns.
 */
@Route(path = "/idcard/OemIDCardActivity")
public class OemIDCardActivity extends BaseActivity {
    private static final String TAG = "OemIDCardActivity";
    /**
     * The extra keys are shared between the launchers and `readIntentExtras`, while "backend_id",
     * "stat_id" and "submit_type" are written inline.
     */
    public static final String FROM_EXTRA = "from";
    public static final String LIVE_FIRST_FAILURE_EXTRA = "live_first_failure";
    /**
     * Replaced in `readIntentExtras` by the intent value, which may be null when no "from" extra
     * was set.
     */
    private String from = "";
    private String backendId;
    private IdcardFragment idcardFragment;
    @BindView(R.id.oem_navigation_rl)
    RelativeLayout mMainRl;
    @BindView(R.id.oem_line)
    View mLineView;
    @BindView(R.id.oem_title_tv)
    TextView mTvTitle;
    @BindView(R.id.oem_step_img)
    ImageView mStepImg;
    @BindView(R.id.oem_tip_one)
    TextView mTipOneTv;
    @BindView(R.id.oem_tip_two)
    TextView mTipTwoTv;
    private String statId;
    private int submitType;
    private boolean liveFirstFailure;

    /**
     * The passed context is only checked for null. The activity is launched from the application
     * context, which is why `FLAG_ACTIVITY_NEW_TASK` is set.
     */
    public static void start(Context context, String from) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, OemIDCardActivity.class);
        intent.putExtra(FROM_EXTRA, from);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }


    /**
     * Like `start`, but also passes a backend id. Together with from "api_list", that selects the
     * step-style header.
     */
    public static void startWithBackendId(Context context, String from, String backendId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, OemIDCardActivity.class);
        intent.putExtra(FROM_EXTRA, from);
        intent.putExtra("backend_id", backendId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }


    /**
     * Adds stat id and submit type. The first-failure extra is absent, so it reads as false.
     */
    public static void startWithSubmitType(Context context, String backendId, String statId, int submitType, String from) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, OemIDCardActivity.class);
        intent.putExtra(FROM_EXTRA, from);
        intent.putExtra("backend_id", backendId);
        intent.putExtra("stat_id", statId);
        intent.putExtra("submit_type", submitType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }

    /**
     * The fullest launcher: every extra the activity reads is set here.
     */
    public static void startWithFirstFailure(Context context, String backendId,
                                             String statId, int submitType,
                                             String from, boolean firstFailure) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, OemIDCardActivity.class);
        intent.putExtra(FROM_EXTRA, from);
        intent.putExtra("backend_id", backendId);
        intent.putExtra("stat_id", statId);
        intent.putExtra("submit_type", submitType);
        intent.putExtra(LIVE_FIRST_FAILURE_EXTRA, firstFailure);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oem_certification_idcard_activity);
        ButterKnife.bind(this);
        readIntentExtras();
        initViews();
        showIdcardFragment();
        // An exposure event is recorded each time the activity is created, including re-creation.
        EventTracker.trackEvent("shim_exp");
    }

    private void initViews() {
        updateTopLayout();
    }

    // Coming from the API list with a backend id shows the step header; otherwise the plain auth header
    private void updateTopLayout() {
        // The existing params object is edited and then set back at the end. Setting it again
        // makes the view apply the new top margin.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTipTwoTv.getLayoutParams();
        if (TextUtils.equals(from, "api_list") && !TextUtils.isEmpty(backendId)) {
            mMainRl.setBackgroundColor(ResourceUtils.getColor(R.color.oem_navigation_back_color));
            mTvTitle.setText(ResourceUtils.getString(R.string.oem_first_step_title));
            mLineView.setVisibility(View.GONE);
            mStepImg.setVisibility(View.VISIBLE);
            // Keeps the step image at its 1080x257 design ratio for the current screen.
            DensityUtils.resizeView(mStepImg, 1080, 257, this);
            mTipOneTv.setVisibility(View.VISIBLE);
            // The step header already places the first tip above, so the second tip sits 12dp down
            // instead of the plain header's 40dp.
            layoutParams.topMargin = DensityUtils.dp2px(this, 12f);
        } else {
            mMainRl.setBackgroundColor(ResourceUtils.getColor(R.color.white));
            mTvTitle.setText(ResourceUtils.getString(R.string.oem_auth_title));
            mLineView.setVisibility(View.VISIBLE);
            mStepImg.setVisibility(View.GONE);
            mTipOneTv.setVisibility(View.GONE);
            layoutParams.topMargin = DensityUtils.dp2px(this, 40f);
        }
        mTipTwoTv.setLayoutParams(layoutParams);
    }

    /**
     * Missing extras fall back to defaults: null for strings, 0 for `submit_type` and false for
     * the first-failure flag.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        from = intent.getStringExtra(FROM_EXTRA);
        backendId = intent.getStringExtra("backend_id");
        statId = intent.getStringExtra("stat_id");
        submitType = intent.getIntExtra("submit_type", 0);
        liveFirstFailure = intent.getBooleanExtra(LIVE_FIRST_FAILURE_EXTRA, false);
    }

    /**
     * ButterKnife wires this handler to the two ids through the generated view binding.
     */
    @OnClick({R.id.oem_back_iv, R.id.image_right})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.oem_back_iv:
                finish();
                break;
            case R.id.image_right:
                WebViewActivity.launchWithName(this, "https://v4.help.example/land/info/help_center", ResourceUtils.getString(R.string.help_center));
                break;
        }
    }

    /**
     * The fragment receives all five values read from the intent. A dead activity skips the
     * transaction.
     */
    private void showIdcardFragment() {
        if (!ActivityStateChecker.isAlive(this)) {
            return;
        }
        idcardFragment = IdcardFragment.newInstance(from, backendId, statId, submitType, liveFirstFailure);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.idcard_container_fl, idcardFragment);
        transaction.commitAllowingStateLoss();
    }
}
