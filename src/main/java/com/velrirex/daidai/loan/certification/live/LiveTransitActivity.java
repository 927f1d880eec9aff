/*
 * A screen shown before liveness verification, with a banner, a protocol checkbox bound to a
 * server-loaded privacy protocol, and a start button. start() packs the identifiers into intent
 * extras; onCreate reads them back, sets up the views, registers on EventBus and loads the
 * protocol. Tapping start checks protocol agreement through ProtocolHelper, then proceedToAuth
 * hands off to one of three verifier helpers chosen by ProductJumper.liveEnabled. The screen
 * closes itself when a FinishActivityEvent of type 1 arrives, which those helpers post.
 */
package com.velrirex.daidai.loan.certification.live;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldatra.AppContextHolder;
import com.soldatra.base.BaseActivity;
import com.soldatra.http.BaseObserver;
import com.soldatra.protocol.ProtocolHelper;
import com.soldatra.protocol.bean.PrivacyBean;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.SpUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.DialogFaceRecogonizeBinding;
import com.velrirex.daidai.event.FinishActivityEvent;
import com.velrirex.daidai.loan.certification.idcard.IdcardApi;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.soldatra.utils.DensityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveTransitActivity extends BaseActivity implements View.OnClickListener {

    /**
     * start and readIntentExtras must use these same keys, or the values arrive as null or 0.
     */
    private static final String KEY_BACKEND_ID = "livetransit_backendid";
    private static final String KEY_PRODUCT_ID = "livetransit_producitid";
    private static final String KEY_SUBMIT_TYPE = "livetransit_submittype";
    private static final String KEY_FROM = "livetransit_from";

    private DialogFaceRecogonizeBinding binding;
    private TextView titleView;
    private ImageView backImage;

    private CheckBox protocolCheckBox;
    private PrivacyBean privacyBean;

    private String backendId;
    private String productId;
    private int submitType;
    private String from;

    private RelativeLayout privacyLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.dialog_face_recogonize);
        readIntentExtras();
        initViews();
        loadPrivacyProtocol();
    }

    /**
     * The passed context is used only for the null check and as the Intent's package source. The
     * launch itself goes through the application context, which is why FLAG_ACTIVITY_NEW_TASK is
     * set.
     */
    public static void start(Context context, String backendId, String productId, int submitType, String from) {
        if (context == null) return;
        Intent intent = new Intent(context, LiveTransitActivity.class);
        intent.putExtra(KEY_BACKEND_ID, backendId);
        intent.putExtra(KEY_PRODUCT_ID, productId);
        intent.putExtra(KEY_SUBMIT_TYPE, submitType);
        intent.putExtra(KEY_FROM, from);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            backendId = intent.getStringExtra(KEY_BACKEND_ID);
            productId = intent.getStringExtra(KEY_PRODUCT_ID);
            // A missing submit type defaults to 0; missing strings stay null.
            submitType = intent.getIntExtra(KEY_SUBMIT_TYPE, 0);
            from = intent.getStringExtra(KEY_FROM);
        }
    }

    private void initViews() {
        // Guarded so that re-running initViews cannot register twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        privacyLayout = findViewById(R.id.privacy_rl);
        protocolCheckBox = privacyLayout.findViewById(R.id.protocol_cb);
        EventTracker.trackEvent("face_exp");
        titleView = findViewById(R.id.headtitleplus_titleText);
        backImage = findViewById(R.id.headtitleplus_backimage);
        titleView.setText(ResourceUtils.getString(R.string.face_recogonize));
        DensityUtils.resizeView(binding.bannerView, 909, 195, 58, this);
        // Stores 1 or 0 under "liveauth_protocol_checked" on every toggle, so the preference
        // mirrors the checkbox's latest state.
        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SpUtils.getInstance(LiveTransitActivity.this).put("liveauth_protocol_checked", 1);
                } else {
                    SpUtils.getInstance(LiveTransitActivity.this).put("liveauth_protocol_checked", 0);
                }
            }
        });
        backImage.setOnClickListener(this);
        binding.startAuthBtn.setOnClickListener(this);
    }

    /**
     * Fetches the "p_live" protocol. The stored privacyBean is what the start button later checks;
     * it stays null until this succeeds.
     */
    private void loadPrivacyProtocol() {
        new IdcardApi().getProtocol("p_live").subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<PrivacyBean>() {

            @Override
            public void onNext(PrivacyBean privacyBean) {
                super.onNext(privacyBean);
                if (!ActivityStateChecker.isAlive(LiveTransitActivity.this)) return;
                if (privacyBean == null) return;
                LiveTransitActivity.this.privacyBean = privacyBean;
                ProtocolHelper helper = new ProtocolHelper(LiveTransitActivity.this);
                // 标签为：活体认证，通过type：live_auth_type 判断
                helper.bindProtocolView(privacyBean, privacyLayout, "", "live_auth_type");
            }

            @Override
            public void onFailure(Throwable e, int errCode, String errMsg) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.headtitleplus_backimage) {
            finish();
        } else if (id == R.id.start_auth_btn) {
            // Repeated quick taps are dropped so the verification flow is not started twice.
            if (ClickUtils.isFastClick()) return;
            EventTracker.trackEvent("face_yanzheng_clk");
            // checkProtocolWithCallback returns true when it has shown a confirm dialog; in that
            // case onAgree continues the flow instead of this method.
            ProtocolHelper helper = new ProtocolHelper(LiveTransitActivity.this);
            // 标签为：活体认证，通过type：live_auth_type 判断
            boolean toConfirm = helper.checkProtocolWithCallback(privacyBean, protocolCheckBox,
                    "live_auth_type", new ProtocolHelper.ProtocolDialogListener() {
                @Override
                public void onAgree() {
                    proceedToAuth();
                }
                @Override
                public void onCancel() {
                }
            });
            if (toConfirm) return; // 协议弹窗已弹出，同意后由回调继续
            proceedToAuth();
        }
    }

    /**
     * liveEnabled 1 uses FaceLiveVerifier, 0 uses LiveVerifyHelper and 2 uses LiveAuthHelper. Any
     * other value makes the tap do nothing.
     */
    private void proceedToAuth() {
        if (ProductJumper.liveEnabled == 1) {
            FaceLiveVerifier.checkCanLive(LiveTransitActivity.this, backendId, productId, submitType, from);
        } else if (ProductJumper.liveEnabled == 0) {
            LiveVerifyHelper.checkCanLiveAndStart(LiveTransitActivity.this, backendId, productId, submitType, from);
        } else if (ProductJumper.liveEnabled == 2) {
            LiveAuthHelper.checkCanLive(LiveTransitActivity.this, backendId, productId, submitType, from);
        }
    }

    /**
     * Runs on the main thread so finish() is called safely from events posted anywhere. Only type
     * 1 closes this screen; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishActivityEvent event) {
        if (event == null) return;
        if (event.type == 1) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews so the finished activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
