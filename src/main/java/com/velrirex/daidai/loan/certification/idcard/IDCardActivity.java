/*
 * Hosts the ID-card verification screen. It reads the launch extras, sets the title, ties a
 * protocol checkbox to a stored preference, then places an IdcardFragment built from those extras
 * in its container. The static start helpers are the entry points, and each fills some of the
 * extras that readIntentExtras later reads, so missing ones fall back to defaults there. The
 * nested OcrCallback interface is how IdcardOcrLauncher hands scan results back.
 */
package com.velrirex.daidai.loan.certification.idcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.SpUtils;
import com.soldatra.stats.EventTracker;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.web.WebViewActivity;

@Route(path = "/idcard/IDCardActivity")
public class IDCardActivity extends BaseActivity {

    public static final int REQUEST_CODE_FRONT = 8;
    public static final int REQUEST_CODE_BACK = 9;
    public static final int SUBMIT_TYPE_DEFAULT = 0;
    public static final int SUBMIT_TYPE_SECOND = 1;

    private static final String TAG = "IDCardActivity";

    public static final String EXTRA_FROM = "from";

    public static final String FROM_MINE_EDU = "mine_edu";
    public static final String FROM_API_LIST = "api_list";
    public static final String FROM_REPORT = "from_report";
    public static final String FROM_REPORT_BUY = "from_report_buy";
    public static final String EXTRA_LIVE_FIRST_FAILURE = "live_first_failure";


    /**
     * Set by loadIdcardFragment from the extras read in the current onCreate.
     */
    private IdcardFragment idcardFragment;

    @BindView(R.id.headtitleplus_backimage)
    ImageView back;
    @BindView(R.id.headtitleplus_titleText)
    TextView mTvTitle;

    /**
     * Becomes null if the launching intent has no EXTRA_FROM, because readIntentExtras replaces
     * this empty default with the result of getStringExtra.
     */
    private String from = "";

    private RelativeLayout privacyLayout;
    private CheckBox protocolCheckBox;
    private String backendId;
    private String statId;
    /**
     * 0 when the extra is absent; SUBMIT_TYPE_DEFAULT and SUBMIT_TYPE_SECOND name the values 0 and
     * 1.
     */
    private int submitType;
    private boolean liveFirstFailure;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.certification_idcard_activity);
        // Binding must come before readIntentExtras, which writes to the bound title view. The
        // extras must be read before loadIdcardFragment, which passes them to the fragment.
        ButterKnife.bind(this);
        readIntentExtras();
        initProtocolCheck();
        loadIdcardFragment();
        // Records a fixed analytics event on each creation, including recreation after a
        // configuration change.
        EventTracker.trackEvent("shim_exp");
    }

    private void initProtocolCheck() {
        privacyLayout = (RelativeLayout) this.findViewById(R.id.privacy_rl);
        // The checkbox is looked up inside privacy_rl, so the layout must contain both views or
        // this line throws a null pointer exception.
        protocolCheckBox = (CheckBox) privacyLayout.findViewById(R.id.protocol_cb);
        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle overwrites the stored flag under one key, with 1 for checked and 0
                // for unchecked.
                if (isChecked) {
                    SpUtils.getInstance(IDCardActivity.this).put("idcard_protocol_checked", 1);
                } else {
                    SpUtils.getInstance(IDCardActivity.this).put("idcard_protocol_checked", 0);
                }
            }
        });
    }


    private void readIntentExtras() {
        mTvTitle.setText(ResourceUtils.getString(R.string.id_auth));
        Intent intent = this.getIntent();
        from = intent.getStringExtra(EXTRA_FROM);
        String tempId = intent.getStringExtra("backend_id");
        // TextUtils.isEmpty treats null and "" alike, so a missing or empty backend id is replaced
        // by a fixed default and the fragment never gets either.
        backendId = TextUtils.isEmpty(tempId) ? "sample_lender" : tempId;
        statId = intent.getStringExtra("stat_id");
        // A missing extra yields 0 here, and false for the live-failure flag below. These match
        // what start and startWithBackend leave unset.
        submitType = intent.getIntExtra("submit_type", 0);
        liveFirstFailure = intent.getBooleanExtra(EXTRA_LIVE_FIRST_FAILURE, false);
    }


    @OnClick({R.id.headtitleplus_backimage, R.id.ll_question_feedback})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.headtitleplus_backimage:
                finish();
                break;
            //帮助与反馈
            case R.id.ll_question_feedback: {
                // Rapid repeat taps return early, so the help page is not opened several times.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                WebViewActivity.launchWithName(this, "https://v4.sample-lender.example/land/info/help_center", ResourceUtils.getString(R.string.help_center));
            }
            break;
        }
    }

    private void loadIdcardFragment() {
        // Skips the transaction when the activity is no longer alive.
        if (!ActivityStateChecker.isAlive(this)) {
            return;
        }
        idcardFragment = IdcardFragment.newInstance(from, backendId, statId, submitType, liveFirstFailure);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, so after recreation the restored
        // fragment gives way to a fresh one built from the intent.
        fragmentTransaction.replace(R.id.idcard_container_fl, idcardFragment);
        // Allowing state loss lets the commit run even after state has been saved, but the change
        // is then lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The given context is only null-checked and used to build the intent; the launch goes through
     * the app-wide context, which is why FLAG_ACTIVITY_NEW_TASK is set. With this helper the
     * backend id takes its default and the submit type is 0.
     */
    public static void start(Context context, String from) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, IDCardActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }

    /**
     * Like start, but also passes a backend id. The stat id stays null and the submit type stays
     * 0.
     */
    public static void startWithBackend(Context context, String from, String backendId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, IDCardActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra("backend_id", backendId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }

    /**
     * Adds the stat id and submit type on top of startWithBackend; the live-failure flag stays
     * false.
     */
    public static void startForSubmit(Context context, String backendId, String statId, int submitType, String from) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, IDCardActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra("backend_id", backendId);
        intent.putExtra("stat_id", statId);
        intent.putExtra("submit_type", submitType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }


    /**
     * The only launcher that sets EXTRA_LIVE_FIRST_FAILURE, which readIntentExtras passes
     * unchanged to the fragment.
     */
    public static void startForLiveFailure(Context context, String backendId, String statId, int submitType, String from,boolean liveFailure) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, IDCardActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra("backend_id", backendId);
        intent.putExtra("stat_id", statId);
        intent.putExtra("submit_type", submitType);
        intent.putExtra(EXTRA_LIVE_FIRST_FAILURE,liveFailure);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }


    /**
     * Receives the outcome of one scan. IdcardOcrLauncher calls onScanFailed for any result code
     * other than "0". It calls onBackResult with name, address, nation and card number from a type
     * 1 result, and onFrontResult with validity date and issuing office from a type 2 result.
     */
    interface OcrCallback {

        void onScanFailed();

        void onFrontResult(String validDate, String office,
                           String backFullImageSrc, String backWarning);

        void onBackResult(String name, String address, String nation, String cardNum,
                          String frontFullImageSrc, String frontWarning);
    }
}
