/*
 * Authorization step screen. Each onResume starts a pull-to-refresh that fetches the auth list,
 * shows it through AuthAdapter, and sets the save button's text and the submitted state from
 * submit_status. Separately, onCreate fetches the p_certification privacy protocol and binds it
 * into the privacy_rl layout with its checkbox. The save button is enabled only when that checkbox
 * is checked and submitted is true. Tapping it, or receiving a refresh_recogonize ProtocolEvent
 * over EventBus, calls OemJumpHandler.fetchPermissionList. EventBus registration happens in
 * initViews and is undone in onDestroy.
 */
package com.velrirex.daidai.loan.oem.accreditauth;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldatra.AppContextHolder;
import com.soldatra.base.BaseActivity;
import com.soldatra.bean.api.ApiAuth;
import com.soldatra.http.BaseObserver;
import com.soldatra.protocol.ProtocolEvent;
import com.soldatra.protocol.ProtocolHelper;
import com.soldatra.protocol.bean.PrivacyBean;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.DensityUtils;
import com.soldatra.utils.NetworkUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.SpUtils;
import com.soldatra.utils.ToastUtils;
import com.soldatra.widget.SpaceItemDecoration;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.OemAccreditAuthActivityBinding;
import com.velrirex.daidai.loan.certification.idcard.IdcardApi;
import com.velrirex.daidai.loan.oem.accreditauth.adapter.AuthAdapter;
import com.velrirex.daidai.loan.oem.jump.OemJumpHandler;
import com.velrirex.daidai.loan.web.WebViewActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OemAccreditAuthActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {

    /**
     * True only after a reply with submit_status 2; the checkbox listener and updateSubmitState
     * combine it with the checkbox to enable btSave.
     */
    private boolean submitted;
    private RelativeLayout privacyLayout;
    private CheckBox protocolCheckBox;
    /**
     * Stays null until the protocol request succeeds; the save click passes it, possibly still
     * null, to checkProtocolAndShow.
     */
    private PrivacyBean privacyBean;
    private OemAccreditAuthActivityBinding binding;

    public static void start(Context context) {
        // A null context makes start do nothing instead of throwing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, OemAccreditAuthActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.oem_accredit_auth_activity);
        // initViews must run first, so that privacyLayout is set before the protocol reply binds
        // into it.
        initViews();
        requestPrivacy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the list and the button state when the user comes
        // back from a later step.
        binding.refreshLayout.autoRefresh();
    }

    private void initViews() {
        privacyLayout = findViewById(R.id.privacy_rl);
        protocolCheckBox = privacyLayout.findViewById(R.id.protocol_cb);
        TextView titleView = findViewById(R.id.oem_title_tv);
        titleView.setText(ResourceUtils.getString(R.string.oem_first_step_title));
        findViewById(R.id.oem_back_iv).setOnClickListener(this);
        findViewById(R.id.image_right).setOnClickListener(this);
        binding.btSave.setOnClickListener(this);

        // Registered once here and unregistered in onDestroy, so onEvent receives events only
        // while the activity exists.
        EventBus.getDefault().register(this);

        DensityUtils.resizeView(binding.stepImage, 1080, 257, this);

        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The checkbox state is also stored under recognize_checked as 1 or 0.
                    SpUtils.getInstance(OemAccreditAuthActivity.this).put("recognize_checked", 1);
                } else {
                    SpUtils.getInstance(OemAccreditAuthActivity.this).put("recognize_checked", 0);
                }
                // Checking the box alone does not enable btSave; submitted must also be true from
                // the last list reply.
                binding.btSave.setEnabled(isChecked && submitted);
            }
        });

        binding.authRecyclerView.setNestedScrollingEnabled(false);
        binding.authRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.authRecyclerView.addItemDecoration(new SpaceItemDecoration(
                DensityUtils.dp2px(AppContextHolder.getContext(), 5.0F)));
        EventTracker.trackEvent("shouquan_page_exp");
        binding.refreshLayout.setEnablePureScrollMode(false);
        // Only pull-to-refresh is used: loading more is disabled, and this activity is the refresh
        // listener.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(this);
    }

    private void requestAuthList() {
        new AuthRepository().getAuthList().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ApiAuth>() {
                    @Override
                    public void onNext(ApiAuth authorizationBean) {
                        // When the activity is no longer alive, the reply is dropped without
                        // finishing the refresh.
                        if( ! ActivityStateChecker.isAlive(OemAccreditAuthActivity.this)){
                            return;
                        }
                        binding.refreshLayout.finishRefresh();
                        // A missing or empty auth list ends the refresh but keeps the previous
                        // adapter, button text and submitted value.
                        if (authorizationBean == null || authorizationBean.auth == null ||
                                authorizationBean.auth.isEmpty()) {
                            return;
                        }
                        // Each successful load installs a new AuthAdapter rather than updating the
                        // old one.
                        binding.authRecyclerView.setAdapter(new AuthAdapter(authorizationBean.auth, OemAccreditAuthActivity.this));
                        updateSubmitState(authorizationBean);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMsg) {
                        binding.refreshLayout.finishRefresh();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProtocolEvent event) {
        // Only the refresh_recogonize message is handled; it starts the same permission-list jump
        // as the save button.
        if (event.getMessage().equals("refresh_recogonize")) {
            new OemJumpHandler(this).fetchPermissionList();
        }
    }

    private void requestPrivacy() {
        new IdcardApi().getProtocol("p_certification")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PrivacyBean>() {
                    @Override
                    public void onNext(PrivacyBean privacyBean) {
                        super.onNext(privacyBean);
                        if( ! ActivityStateChecker.isAlive(OemAccreditAuthActivity.this)){
                            return;
                        }
                        // Keeping the bean lets the save click check the same protocol that was
                        // bound into privacy_rl with type recognize_item_type.
                        if (privacyBean != null) {
                            OemAccreditAuthActivity.this.privacyBean = privacyBean;
                            ProtocolHelper protocolHelper = new ProtocolHelper(
                                    OemAccreditAuthActivity.this);
                            protocolHelper.bindProtocolView(OemAccreditAuthActivity.this.privacyBean,
                                    OemAccreditAuthActivity.this.privacyLayout, "",
                                    "recognize_item_type");
                        }
                    }

                    // A failed protocol request is ignored, leaving privacyBean null.
                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMsg) {
                    }
                });
    }

    private void updateSubmitState(ApiAuth apiAuth) {
        String btTitle = ResourceUtils.getString(R.string.next_txt);
        // Status 0 shows the auth button text with submitted false. Status 1 shows the next text
        // with submitted false. Status 2 shows the next text with submitted true. Any other value
        // shows the next text and keeps the previous submitted. For example, status 2 with the box
        // checked enables the button.
        switch (apiAuth.submit_status) {
            case 0:
                btTitle = ResourceUtils.getString(R.string.oem_accredit_auth_btn_text);
                submitted = false;
                break;
            case 1:
                btTitle = ResourceUtils.getString(R.string.next_txt);
                submitted = false;
                break;
            case 2:
                btTitle = ResourceUtils.getString(R.string.next_txt);
                submitted = true;
                break;
        }
        binding.btSave.setText(btTitle);
        binding.btSave.setEnabled(protocolCheckBox.isChecked() && submitted);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh with no network shows a toast, finishes the refresh and requests nothing.
        if (NetworkUtils.isConnected()) {
            requestAuthList();
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.basic_network_error));
            binding.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.oem_back_iv:
                finish();
                break;
            case R.id.image_right:
                // Opens the help-center page in WebViewActivity with the help_center title.
                WebViewActivity.launchWithName(this, "https://v4.loanapp.example/land/info/help_center",
                        ResourceUtils.getString(R.string.help_center));
                break;
            case R.id.bt_save:
                EventTracker.trackEvent("shouquanPage_button_clk");
                ProtocolHelper protocolHelper = new ProtocolHelper(this);
                // When checkProtocolAndShow returns true the click stops here; otherwise
                // OemJumpHandler fetches the permission list.
                if (protocolHelper.checkProtocolAndShow(privacyBean, protocolCheckBox, "",
                        "recognize_item_type")) {
                    return;
                }
                new OemJumpHandler(this).fetchPermissionList();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
