/*
 * Runs the card-binding step: a pull-to-refresh list of cards from the bind-list request, a
 * protocol checkbox and a submit button. Each refresh builds a new OemBindCardAdapter from the
 * response; updateSubmitState then enables submit only when some card has status 10 and the box is
 * ticked, and jumpIfAllBound hands off to OemJumpHandler with "bind" when no card has status 0 and
 * the box is ticked. The protocol text is loaded once in onCreate and kept for the submit check.
 * The activity stays registered with EventBus from initViews until onDestroy, so a ProtocolEvent
 * "refresh_bind_card" also triggers the jump.
 */
package com.velrirex.daidai.loan.oem.bindcard;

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
import com.soldatra.holder.OemRefreshMessage;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.DensityUtils;
import com.soldatra.utils.NetworkUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.SpUtils;
import com.soldatra.utils.ToastUtils;
import com.soldatra.http.BaseObserver;
import com.soldatra.protocol.ProtocolEvent;
import com.soldatra.protocol.ProtocolHelper;
import com.soldatra.protocol.bean.PrivacyBean;
import com.soldatra.widget.SpaceItemDecoration;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.OemBindcardAggregateActivityBinding;
import com.velrirex.daidai.loan.certification.idcard.IdcardApi;
import com.velrirex.daidai.loan.oem.bindcard.adapter.OemBindCardAdapter;
import com.velrirex.daidai.loan.oem.bindcard.bean.OemBindCardBean;
import com.velrirex.daidai.loan.oem.jump.OemJumpHandler;
import com.velrirex.daidai.loan.oem.state.OemCloseEvent;
import com.velrirex.daidai.loan.web.WebViewActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OemBindCardAggregateActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {
    private OemBindcardAggregateActivityBinding binding;
    private CheckBox protocolCheckBox;
    private PrivacyBean privacyBean;
    private RelativeLayout privacyLayout;
    /**
     * True when the last non-empty response had a card with status 10; combined with the checkbox
     * to decide whether submit is enabled.
     */
    private boolean hasAuthorizedItem;
    /**
     * Static, so it is shared by every instance: start sets it true, and jumpIfAllBound sets it
     * false before leaving, so later resumes skip the automatic refresh.
     */
    private static boolean shouldRefreshOnResume = true;

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, OemBindCardAggregateActivity.class));
        // Resets the flag so a fresh launch refreshes on resume even after an earlier jump cleared
        // it.
        shouldRefreshOnResume = true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.oem_bindcard_aggregate_activity);
        initViews();
        loadPrivacy();
        // Posted once per creation, before the card list has loaded.
        EventBus.getDefault().post(new OemCloseEvent(1));
        EventBus.getDefault().post(new OemRefreshMessage(0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shouldRefreshOnResume) {
            // autoRefresh fires onRefresh, which does the actual load; this runs on every resume
            // while the flag is set, including the first one.
            binding.refreshLayout.autoRefresh();
        }
    }

    private void initViews() {
        privacyLayout = findViewById(R.id.privacy_rl);
        protocolCheckBox = privacyLayout.findViewById(R.id.protocol_cb);
        ((TextView) findViewById(R.id.oem_title_tv)).setText(ResourceUtils.getString(R.string.oem_first_step_title));
        findViewById(R.id.oem_back_iv).setOnClickListener(this);
        findViewById(R.id.image_right).setOnClickListener(this);
        binding.btSave.setOnClickListener(this);
        EventBus.getDefault().register(this);
        DensityUtils.resizeView(binding.stepImage, 1080, 257, this);
        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The checkbox state is saved as 1 or 0 under bind_card_checked.
                    SpUtils.getInstance(OemBindCardAggregateActivity.this).put("bind_card_checked", 1);
                } else {
                    SpUtils.getInstance(OemBindCardAggregateActivity.this).put("bind_card_checked", 0);
                }
                // Ticking the box alone never enables submit: if it is ticked before any card
                // loads, hasAuthorizedItem is still false and the button stays disabled.
                binding.btSave.setEnabled(isChecked && hasAuthorizedItem);
            }
        });
        binding.bindCardRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.bindCardRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(AppContextHolder.getContext(), 5)));
        EventTracker.trackEvent("BK_page_exp");
        binding.refreshLayout.setEnablePureScrollMode(false);
        // Only pull-to-refresh is used; load-more is turned off.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(this);
    }

    private void loadBindCards() {
        BindCardRequest bindCardRequest = new BindCardRequest();
        bindCardRequest.buildRequest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleBindList((OemBindCardBean) o);
                    }

                    public void handleBindList(OemBindCardBean bindCardBean) {
                        // The response can arrive after the activity is gone, so views are touched
                        // only while it is alive.
                        if (!ActivityStateChecker.isAlive(OemBindCardAggregateActivity.this)) {
                            return;
                        }
                        // The refresh ends before the empty check, so an empty or null response
                        // stops the spinner but keeps the previous adapter and button state.
                        binding.refreshLayout.finishRefresh();
                        if (bindCardBean == null || bindCardBean.data == null || bindCardBean.data.isEmpty()) {
                            return;
                        }
                        OemBindCardAdapter bindCardAdapter = new OemBindCardAdapter(bindCardBean.data, OemBindCardAggregateActivity.this);
                        binding.bindCardRecyclerView.setAdapter(bindCardAdapter);
                        // The button is updated first, then the auto-jump check runs on the same
                        // data.
                        updateSubmitState(bindCardBean);
                        jumpIfAllBound(bindCardBean);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                        // On failure only the spinner stops; the list keeps its last content.
                        binding.refreshLayout.finishRefresh();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProtocolEvent protocolEvent) {
        // Any other ProtocolEvent message is ignored.
        if (protocolEvent.getMessage().equals("refresh_bind_card")) {
            new OemJumpHandler(this).handleJump("bind");
        }
    }

    private void loadPrivacy() {
        IdcardApi idcardApi = new IdcardApi();
        idcardApi.getProtocol("p_bind_cards")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    // A failed protocol load is ignored, which leaves privacyBean null for the
                    // submit check.
                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                    }

                    @Override
                    public void onNext(Object o) {
                        handlePrivacy((PrivacyBean) o);
                    }

                    public void handlePrivacy(PrivacyBean entity) {
                        // super.onNext runs before the liveness check, so the base observer sees
                        // every value.
                        super.onNext(entity);
                        if (!ActivityStateChecker.isAlive(OemBindCardAggregateActivity.this) || entity == null) {
                            return;
                        }
                        privacyBean = entity;
                        new ProtocolHelper(OemBindCardAggregateActivity.this).bindProtocolView(privacyBean, privacyLayout, "", "bind_card_type");
                    }
                });
    }

    // Enables the submit button once any card is bound (status 10) and the protocol is checked
    private void updateSubmitState(OemBindCardBean bindCardBean) {
        if (bindCardBean.data == null || bindCardBean.data.isEmpty()) {
            return;
        }
        // Reset on each response so a card that lost status 10 no longer counts. For example,
        // statuses [0, 10] with the box ticked give hasAuthorizedItem true and an enabled button,
        // while [0, 2] leave it disabled.
        hasAuthorizedItem = false;
        binding.btSave.setEnabled(false);
        for (OemBindCardBean.OemBindCardDataBean bindCardDataBean : bindCardBean.data) {
            if (bindCardDataBean.status == 10) {
                hasAuthorizedItem = true;
                binding.btSave.setEnabled(protocolCheckBox.isChecked());
                break;
            }
        }
    }

    // Moves on to the next step when no card is left unbound (status 0)
    private void jumpIfAllBound(OemBindCardBean bindCardBean) {
        if (bindCardBean.data == null || bindCardBean.data.isEmpty()) {
            return;
        }
        // Any status other than 0 counts as bound here, including 2. For example, [10, 11] with
        // the box ticked jumps, while [10, 0] does not.
        boolean allBound = true;
        for (OemBindCardBean.OemBindCardDataBean bindCardDataBean : bindCardBean.data) {
            if (bindCardDataBean.status == 0) {
                allBound = false;
                break;
            }
        }
        if (allBound && protocolCheckBox.isChecked()) {
            // Cleared before the jump so that returning to this screen neither refreshes nor jumps
            // again.
            shouldRefreshOnResume = false;
            new OemJumpHandler(this).handleJump("bind");
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Without a connection no request is made and only a toast is shown.
        if (NetworkUtils.isConnected()) {
            loadBindCards();
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.basic_network_error));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.oem_back_iv:
                finish();
                break;
            case R.id.image_right:
                WebViewActivity.launchWithName(this, "https://app.example/land/info/help_center", ResourceUtils.getString(R.string.help_center));
                break;
            case R.id.bt_save:
                // Rapid repeated taps are dropped before the protocol check.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // When checkProtocolAndShow returns true, both the jump and the click event are
                // skipped.
                if (new ProtocolHelper(OemBindCardAggregateActivity.this).checkProtocolAndShow(privacyBean, protocolCheckBox, "", "bind_card_type")) {
                    return;
                }
                // The click is tracked only after the jump has been requested.
                new OemJumpHandler(this).handleJump("bind");
                EventTracker.trackEvent("BK_page_buttonclk");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }
}
