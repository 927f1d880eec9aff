/*
 * Lists orders awaiting repayment and lets the user start a repayment or open its plan from each
 * item. Loading works like the other order tabs: onSupportVisible calls autoRefresh until the
 * first response, onRefresh checks connectivity and calls loadPending, and the response fills an
 * adapter created lazily with this fragment as its PendingRepayListener. The fragment registers on
 * the default EventBus when its view is built and unregisters in onDestroy. An AppEvent with type
 * 5 forces a reload. The help row opens a help-center web page.
 */
package com.dorlaro.ordercenter;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldatra.AppContextHolder;
import com.soldatra.base.BaseFragment;
import com.soldatra.holder.AppEvent;
import com.soldatra.http.BaseObserver;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.DensityUtils;
import com.soldatra.utils.NetworkUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.ToastUtils;
import com.soldatra.widget.SpaceItemDecoration;
import com.dorlaro.R;
import com.dorlaro.binding.PendingRepaymentBinding;
import com.dorlaro.pendingrepayment.PendingRepaymentViewModel;
import com.dorlaro.pendingrepayment.PendingRepaymentRepository;
import com.dorlaro.pendingrepayment.adapter.PendingRepayAdapter;
import com.dorlaro.pendingrepayment.bean.BaseInfoBean;
import com.dorlaro.pendingrepayment.bean.PendingRepayBean;
import com.dorlaro.pendingrepayment.bean.PendingRepayModel;
import com.dorlaro.pendingrepayment.callback.PendingRepayListener;
import com.dorlaro.repaymentdetail.RepaymentDetailActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待还款订单
 */
public class PendingRepaymentFragment extends BaseFragment implements View.OnClickListener, PendingRepayListener, OnRefreshListener {

    /**
     * Sent as the "from" value both to the repaying route and to RepaymentDetailActivity.
     */
    public static int PENDING_FROM = 100;

    private PendingRepaymentViewModel viewModel;
    private PendingRepaymentRepository repository;

    private PendingRepaymentBinding binding;

    private PendingRepayAdapter adapter;

    /**
     * Set by the first response that reaches onNext, even an empty one; while false, each exposure
     * triggers autoRefresh, and failures leave it false.
     */
    private boolean loaded;

    public static PendingRepaymentFragment newInstance() {
        return new PendingRepaymentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.repayment_pendingrepayment_activity, container, false);
        // Obtained through ViewModelProviders, so the same view model instance is returned for
        // this fragment across view re-creation.
        viewModel = ViewModelProviders.of(this).get(PendingRepaymentViewModel.class);
        repository = new PendingRepaymentRepository();

        View root = binding.getRoot();
        // The help row is the only view wired to this fragment's onClick.
        root.findViewById(R.id.pendingrepayment_help_ll).setOnClickListener(this);

        initList();
        return root;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Tracked on every exposure, loaded or not.
        EventTracker.trackEvent("repayment_exp");
        if (!loaded) {
            binding.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRepayClick(PendingRepayModel data) {
        // A null item is ignored and nothing is requested.
        if (data == null) {
            return;
        }
        // Repays with the item's backend and order ids. A null bean shows a generic error toast, a
        // msg containing "http" opens that msg as a web page, and any other msg opens the repaying
        // screen with PENDING_FROM.
        viewModel.repay(repository, data.backend_id, data.order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseInfoBean>() {
                    @Override
                    public void onNext(BaseInfoBean bean) {
                        super.onNext(bean);
                        if (bean == null) {
                            ToastUtils.show(ResourceUtils.getString(R.string.basic_net_error_notice));
                        } else {
                            //还款url
                            if (bean.msg.contains("http")) {
                                // The test is a substring match, and the whole msg is passed as
                                // the page URL.
                                ARouter.getInstance().build("/web/WebViewActivity")
                                        .withString("producturl", bean.msg).navigation();
                            } else {
                                ARouter.getInstance().build("/pay/RepayingActivity").withInt("from", PENDING_FROM).navigation();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String message) {
                        // Uses the server message when it is present, else a generic network error
                        // text; only a toast is shown, so this path touches no binding.
                        ToastUtils.show(TextUtils.isEmpty(message) ? ResourceUtils.getString(R.string.basic_net_error_notice) : message);
                    }
                });
    }

    @Override
    public void onPlanClick(PendingRepayModel data) {
        // Passes the item's next term, backend, order and product ids along with PENDING_FROM; the
        // 0 argument is fixed.
        RepaymentDetailActivity.startWithFrom(getActivity(), data.next_repay_term, data.backend_id, 0, data.order_id, data.product_id, PENDING_FROM);
    }

    private void initList() {
        // The check matters because initList runs on each onCreateView while unregister happens
        // only in onDestroy; EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        String emptyText = ResourceUtils.getString(R.string.repayment_pendingrepayment_empty);
        binding.setEmptyText(emptyText);
        binding.refreshLayout.setEnablePureScrollMode(false);
        binding.refreshLayout.setEnableLoadMore(false);
        // No adapter is set here; loadPending attaches one on the first non-empty response.
        binding.refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(DensityUtils.dp2px(AppContextHolder.getContext(), 10.0F));
        binding.recyclerView.addItemDecoration(itemDecoration);
    }

    private void loadPending() {
        viewModel.fetchPendingRepayments(repository)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PendingRepayBean>() {
                    @Override
                    public void onNext(PendingRepayBean bean) {
                        // When ActivityStateChecker.isAlive returns false, the response is dropped
                        // without touching the binding or loaded.
                        if (!ActivityStateChecker.isAlive(getActivity())) {
                            return;
                        }
                        // Set for empty responses too, so an empty answer also stops automatic
                        // refresh on later exposures.
                        loaded = true;
                        binding.refreshLayout.finishRefresh();
                        if (bean == null || bean.data == null || bean.data.isEmpty()) {
                            showEmpty();
                            return;
                        }
                        showList();
                        // Created once and reused; each later non-empty load only hands it a new
                        // list through setData.
                        if (adapter == null) {
                            adapter = new PendingRepayAdapter(PendingRepaymentFragment.this);
                        }
                        adapter.setData(bean.data);
                        // Attached on every non-empty load; the first call is what makes a list
                        // appear at all, since initList sets no adapter.
                        binding.recyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String message) {
                        if (!ActivityStateChecker.isAlive(getActivity())) {
                            return;
                        }
                        binding.refreshLayout.finishRefresh();
                        // The failure message is shown as given, with no fallback text, and loaded
                        // stays false.
                        ToastUtils.show(message);
                    }
                });
    }

    private void showList() {
        binding.setEmptyVisibility(View.GONE);
        binding.refreshLayout.setVisibility(View.VISIBLE);
        // The help row appears with the list except when faceVariant equals "c"; showEmpty hides
        // it in every variant.
        if (!TextUtils.equals(AppContextHolder.faceVariant, "c")) {
            binding.helpLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showEmpty() {
        binding.setEmptyVisibility(View.VISIBLE);
        binding.refreshLayout.setVisibility(View.GONE);
        binding.helpLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (NetworkUtils.isConnected()) {
            loadPending();
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.basic_network_error));
            // Offline, a toast replaces the request and the animation is stopped at once; loaded
            // stays false.
            binding.refreshLayout.finishRefresh();
        }
        // Tracked on every refresh, including automatic ones from onSupportVisible or the type 5
        // event, and offline attempts.
        EventTracker.trackEvent("Repayment_refresh_clk");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initList, so events keep arriving for the whole fragment
        // lifetime, including while another tab is shown.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches the refresh layout. Type 5 makes the same autoRefresh()
     * call that onSupportVisible makes before the first load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppEvent appEvent) {
        if (appEvent == null) {
            return;
        }
        // Other event types are ignored; type 5 reloads even when data was already loaded.
        if (appEvent.type == 5) {
            binding.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pendingrepayment_help_ll) {
            EventTracker.trackEvent("see_button_clk");
            // Opens the help-center page through the web view route, titled with the
            // basic_help_center string.
            ARouter.getInstance().build("/web/WebViewActivity")
                    .withString("producturl", "https://app.example/land/info/help_center#/phone")
                    .withString("productname", ResourceUtils.getString(R.string.basic_help_center))
                    .navigation();
        }
    }

}
