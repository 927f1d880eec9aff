/*
 * Shows the orders awaiting withdrawal in a pull-to-refresh list and routes each tap by order
 * status. It reuses the pending-complete layout and binding class and loads like its sibling tabs.
 * onSupportVisible calls autoRefresh until a response has arrived, onRefresh checks connectivity
 * and calls loadWithdraw, and the wait_loan response refills the shared orders list in place.
 * loaded is reset in onCreateView, so a rebuilt view loads again on its next exposure.
 */
package com.dorlaro.ordercenter;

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
import com.soldatra.http.BaseObserver;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.DensityUtils;
import com.soldatra.utils.NetworkUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.ToastUtils;
import com.soldatra.widget.SpaceItemDecoration;
import com.dorlaro.R;
import com.dorlaro.binding.PendingCompleteFragmentBinding;
import com.dorlaro.ordercenter.adapter.WithdrawOrderAdapter;
import com.dorlaro.ordercenter.bean.OrderPendingBean;
import com.dorlaro.ordercenter.bean.OrderPendingModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 待提款订单
 */
public class WithdrawFragment extends BaseFragment implements OnRefreshListener {

    /**
     * Key under which ROUTE_FROM_ID is sent to the scheme filter route for withdraw orders without
     * a link.
     */
    public static final String ROUTE_FROM = "route_from";
    public static int ROUTE_FROM_ID = 1000;
    private PendingCompleteFragmentBinding binding;

    private List<OrderPendingModel> orders;
    private WithdrawOrderAdapter adapter;
    private OrderCenterViewModel viewModel;
    private OrderDataSource dataSource;

    private boolean loaded;

    /**
     * The "from" value sent to the second audit route.
     */
    public static int WITHDRAW_FROM = 100;

    public static WithdrawFragment newInstance() {
        return new WithdrawFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.repayment_orderlib_pending_complete_fragment, container, false);
        viewModel = new OrderCenterViewModel();
        dataSource = new OrderDataSource();
        // Reset because the fragment's fields outlive its view: a re-created view starts with an
        // empty list, and without this reset it would never load automatically.
        loaded = false;
        initList();
        return binding.getRoot();
    }

    private void initList() {
        // Shares its binding with PendingCompleteFragment; this empty text is what sets the two
        // apart when no orders come back.
        String emptyText = ResourceUtils.getString(R.string.repayment_orderlib_pending_withdraw_empty);
        binding.setEmptyText(emptyText);
        binding.refreshLayout.setEnablePureScrollMode(false);
        binding.refreshLayout.setEnableLoadMore(false);
        // Only the listener is set here. Loading starts from onSupportVisible.
        binding.refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        orders = new ArrayList<>();
        // The adapter wraps the same orders list that the click listener reads, so both see every
        // refill.
        adapter = new WithdrawOrderAdapter(orders);
        binding.recyclerView.setAdapter(adapter);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(DensityUtils.dp2px(AppContextHolder.getContext(), 10.0F));
        binding.recyclerView.addItemDecoration(itemDecoration);
        adapter.setListener(new WithdrawOrderAdapter.WithdrawItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                OrderPendingModel model = orders.get(pos);
                // ORDER_SECOND_SUBMIT opens the second audit route; ORDER_WITHDRAW goes to the
                // scheme filter route when the model has no link and to the web view otherwise;
                // other statuses are ignored.
                if (model.status == OrderPendingModel.ORDER_SECOND_SUBMIT) {
                    ARouter.getInstance().build("/loan/audit/SecondAuditActivity")
                            .withString("backend_id", model.backend)
                            .withInt("from", WITHDRAW_FROM).navigation();
                } else if (model.status == OrderPendingModel.ORDER_WITHDRAW) {
                    if (TextUtils.isEmpty(model.link)) {
                        // product_id is sent in its string form, e.g. 42 as "42".
                        ARouter.getInstance().build("/route/SchameFilterActivity")
                                .withString("backend_id", String.valueOf(model.backend))
                                .withString("stat_id", String.valueOf(model.product_id))
                                .withInt(ROUTE_FROM, ROUTE_FROM_ID).navigation();
                        // Only the no-link branch is tracked, with a label ending in the product
                        // id, e.g. dtx_button_clk_42.
                        EventTracker.trackEventWithLabel("dtx_button_clk", "dtx_button_clk_" + model.product_id);
                    } else {
                        ARouter.getInstance().build("/web/WebViewActivity")
                                .withString("producturl", model.link).navigation();
                    }
                }
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        EventTracker.trackEvent("dtx_exp");
        // This runs only before the first successful load of this view. Later exposures keep the shown data
        // until onRefresh runs.
        if (!loaded) {
            binding.refreshLayout.autoRefresh();
        }
    }

    private void loadWithdraw() {
        viewModel.getWaitLoan(dataSource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderPendingBean>() {
                    @Override
                    public void onNext(OrderPendingBean bean) {
                        // The response can arrive after the fragment is detached; isAdded guards
                        // the binding calls that follow.
                        if (!isAdded()) {
                            return;
                        }
                        // Set for an empty result too, so an empty answer also stops automatic
                        // refresh on later exposures of this view.
                        loaded = true;
                        binding.refreshLayout.finishRefresh();
                        // A null bean, null data and an empty list all show the empty view; the
                        // previous orders remain in the hidden list.
                        if (bean == null || bean.data == null || bean.data.isEmpty()) {
                            showEmpty();
                            return;
                        }
                        showList();
                        // Cleared and refilled in place because the adapter and the click listener
                        // hold this exact list.
                        orders.clear();
                        orders.addAll(bean.data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String message) {
                        if (!isAdded()) {
                            return;
                        }
                        // A failure only stops the refresh animation; no toast is shown and loaded
                        // stays false, so the next exposure retries.
                        binding.refreshLayout.finishRefresh();
                    }
                });
    }

    private void showList() {
        binding.setEmptyVisibility(View.GONE);
        binding.refreshLayout.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        binding.setEmptyVisibility(View.VISIBLE);
        // The refresh layout wraps the list, so both are hidden while the empty view shows.
        binding.refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // When offline, a toast is shown, the refresh is finished and loadWithdraw is not called.
        if (NetworkUtils.isConnected()) {
            loadWithdraw();
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.basic_network_error));
            // loaded stays false on this path, so the next exposure calls autoRefresh again.
            binding.refreshLayout.finishRefresh();
        }
    }
}
