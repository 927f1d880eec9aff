/*
 * Shows the entry screen before live face verification. It reads a backend id, product id, submit
 * type and source from the starting Intent, styles the title according to the source, and loads a
 * privacy protocol that the start button must satisfy. Tapping start, after a fast-click guard and
 * the protocol check, hands these four values to one of three verifiers chosen by
 * ProductJumper.liveEnabled. The screen registers itself on the EventBus in initViews and
 * unregisters in onDestroy. It closes when a FinishActivityEvent or OemCloseEvent of type 1
 * arrives.
 */
package com.velrirex.daidai.loan.oem.live;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.soldatra.utils.DensityUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.SpUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.OemFaceRecogonizeBinding;
import com.velrirex.daidai.event.FinishActivityEvent;
import com.velrirex.daidai.loan.certification.idcard.IdcardApi;
import com.velrirex.daidai.loan.certification.live.FaceLiveVerifier;
import com.velrirex.daidai.loan.certification.live.LiveAuthHelper;
import com.velrirex.daidai.loan.certification.live.LiveVerifyHelper;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.velrirex.daidai.loan.oem.state.OemCloseEvent;
import com.velrirex.daidai.loan.web.WebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OemLiveTransitActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent keys written by start and read back by readIntentExtras; the two must use the same
     * keys.
     */
    private static final String EXTRA_BACKEND_ID = "livetransit_backendid";
    private static final String EXTRA_PRODUCT_ID = "livetransit_producitid";
    private static final String EXTRA_SUBMIT_TYPE = "livetransit_submittype";
    private static final String EXTRA_FROM = "livetransit_from";
    private RelativeLayout titleLayout;
    private View line;
    private TextView titleText;
    private ImageView backButton;
    private ImageView rightImage;
    private OemFaceRecogonizeBinding binding;
    private RelativeLayout privacyLayout;
    private CheckBox protocolCheckBox;
    private PrivacyBean privacyBean;
    private String backendId;
    private String productId;
    private int submitType;
    private String from;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.oem_face_recogonize);
        // Extras are read before initViews because updateTitleStyle depends on from and backendId.
        readIntentExtras();
        initViews();
        loadPrivacyProtocol();
    }

    /**
     * A null context returns without starting anything. The Intent is started from the application
     * context held by AppContextHolder, which is why FLAG_ACTIVITY_NEW_TASK is set.
     */
    public static void start(Context context, String backendId, String productId, int submitType, String from) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, OemLiveTransitActivity.class);
        intent.putExtra(EXTRA_BACKEND_ID, backendId);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        intent.putExtra(EXTRA_SUBMIT_TYPE, submitType);
        intent.putExtra(EXTRA_FROM, from);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            backendId = intent.getStringExtra(EXTRA_BACKEND_ID);
            productId = intent.getStringExtra(EXTRA_PRODUCT_ID);
            // The submit type falls back to 0 when it was not supplied.
            submitType = intent.getIntExtra(EXTRA_SUBMIT_TYPE, 0);
            from = intent.getStringExtra(EXTRA_FROM);
        }
    }

    private void initViews() {
        // Registration is guarded because registering the same subscriber twice makes EventBus
        // throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        privacyLayout = (RelativeLayout) findViewById(R.id.privacy_rl);
        protocolCheckBox = (CheckBox) privacyLayout.findViewById(R.id.protocol_cb);

        EventTracker.trackEvent("face_exp");

        titleLayout = (RelativeLayout) findViewById(R.id.title_rl);
        line = findViewById(R.id.oem_line);

        titleText = (TextView) findViewById(R.id.oem_title_tv);

        titleText = (TextView) findViewById(R.id.oem_title_tv);
        backButton = (ImageView) findViewById(R.id.oem_back_iv);
        rightImage = (ImageView) findViewById(R.id.image_right);

        DensityUtils.resizeView(binding.faceImage, 909, 195, 58, this);

        // The checkbox state is saved as 1 or 0 under "liveauth_protocol_checked", and the start
        // button is enabled only while the box is checked.
        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SpUtils.getInstance(OemLiveTransitActivity.this).put("liveauth_protocol_checked", 1);
                } else {
                    SpUtils.getInstance(OemLiveTransitActivity.this).put("liveauth_protocol_checked", 0);
                }
                binding.startAuthBtn.setEnabled(isChecked);
            }
        });

        backButton.setOnClickListener(this);
        rightImage.setOnClickListener(this);

        binding.startAuthBtn.setOnClickListener(this);

        updateTitleStyle();
    }

    private void updateTitleStyle() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.contentLayout.getLayoutParams();

        // The step-style header needs both the "api_list" source and a non-empty backendId. With
        // "api_list" but a null backendId, the plain white header with its divider and a 40dp top
        // margin is used instead of the banner layout with a 12dp margin.
        if (TextUtils.equals(from, "api_list") && !TextUtils.isEmpty(backendId)) {
            titleLayout.setBackgroundColor(ResourceUtils.getColor(R.color.oem_navigation_back_color));
            titleText.setText(ResourceUtils.getString(R.string.oem_first_step_title));
            line.setVisibility(View.GONE);
            binding.stepBanner.setVisibility(View.VISIBLE);
            DensityUtils.resizeView(binding.stepBanner, 1080, 257, this);
            binding.stepTip.setVisibility(View.VISIBLE);
            params.topMargin = DensityUtils.dp2px(this, 12);
        } else {
            titleLayout.setBackgroundColor(ResourceUtils.getColor(R.color.white));
            titleText.setText(ResourceUtils.getString(R.string.oem_auth_title));
            line.setVisibility(View.VISIBLE);
            binding.stepBanner.setVisibility(View.GONE);
            binding.stepTip.setVisibility(View.GONE);
            params.topMargin = DensityUtils.dp2px(this, 40);
        }

        // The changed margin only takes effect once the params are set back on the view.
        binding.contentLayout.setLayoutParams(params);
    }

    /**
     * privacyBean stays null until this request answers. A failure or an empty answer leaves it
     * null and leaves the protocol view unbound.
     */
    private void loadPrivacyProtocol() {
        new IdcardApi().getProtocol("p_live")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PrivacyBean>() {
                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onNext(PrivacyBean data) {
                        super.onNext(data);
                        if (!ActivityStateChecker.isAlive(OemLiveTransitActivity.this)) {
                            return;
                        }
                        if (data == null) {
                            return;
                        }
                        // Kept for the protocol check that runs when the start button is tapped.
                        privacyBean = data;
                        new ProtocolHelper(OemLiveTransitActivity.this).bindProtocolView(data, privacyLayout, "", "live_auth_type");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.oem_back_iv: {
                finish();
                break;
            }
            case R.id.image_right: {
                WebViewActivity.launchWithName(this, "https://v4.lender.example/land/info/help_center", ResourceUtils.getString(R.string.help_center));
                break;
            }
            case R.id.start_auth_btn: {

                // Rapid repeated taps are ignored, so only one verification starts.
                if (ClickUtils.isFastClick()) {
                    return;
                }

                EventTracker.trackEvent("face_yanzheng_clk");

                // If the check returns true, the click stops here and liveness starts only from
                // onAgree; onCancel does nothing. If it returns false, liveness starts at once
                // below.
                if (new ProtocolHelper(this).checkProtocolWithCallback(privacyBean, protocolCheckBox, "live_auth_type", new ProtocolHelper.ProtocolDialogListener() {
                    @Override
                    public void onAgree() {
                        startLiveAuth();
                    }

                    @Override
                    public void onCancel() {
                    }
                })) {
                    return;
                }

                startLiveAuth();
                break;
            }
        }
    }

    private void startLiveAuth() {
        // liveEnabled 1, 0 and 2 each select a different verifier with the same arguments. Any
        // other value starts nothing.
        if (ProductJumper.liveEnabled == 1) {
            FaceLiveVerifier.checkCanLive(this, backendId, productId, submitType, from);
        } else if (ProductJumper.liveEnabled == 0) {
            LiveVerifyHelper.checkCanLiveAndStart(this, backendId, productId, submitType, from);
        } else if (ProductJumper.liveEnabled == 2) {
            LiveAuthHelper.checkCanLive(this, backendId, productId, submitType, from);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishActivityEvent event) {
        if (event == null) {
            return;
        }
        // Only type 1 closes this screen. Other types are ignored.
        if (event.type == 1) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OemCloseEvent event) {
        if (event == null) {
            return;
        }
        // Same handling as FinishActivityEvent: type 1 finishes this screen and other types are
        // ignored.
        if (event.type == 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initViews.
        EventBus.getDefault().unregister(this);
    }
}
