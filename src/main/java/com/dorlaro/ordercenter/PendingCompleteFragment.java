/*
 * Shows the orders awaiting completion in a pull-to-refresh list and routes taps by order status.
 * The refresh layout drives loading. onSupportVisible calls autoRefresh until a first response
 * arrives, autoRefresh leads to onRefresh, onRefresh checks connectivity and calls loadOrders, and
 * the response either refills the list or shows the empty view. The red point argument from
 * newInstance decides whether each successful load also posts an AppEvent with type 6. The adapter
 * and the click listener share the orders list, so it is changed in place rather than replaced.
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
import com.soldatra.WebConstants;
import com.soldatra.base.BaseFragment;
import com.soldatra.holder.AppEvent;
import com.soldatra.http.BaseObserver;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.DensityUtils;
import com.soldatra.utils.NetworkUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.ToastUtils;
import com.soldatra.widget.SpaceItemDecoration;
import com.dorlaro.R;
import com.dorlaro.binding.PendingCompleteFragmentBinding;
import com.dorlaro.ordercenter.adapter.PendingOrderAdapter;
import com.dorlaro.ordercenter.bean.OrderPendingBean;
import com.dorlaro.ordercenter.bean.OrderPendingModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 待完成订单
 */
public class PendingCompleteFragment extends BaseFragment implements OnRefreshListener {

    public static final String ROUTE_FROM = "route_from";
    private PendingCompleteFragmentBinding binding;

    public static int REFRESH_DELAY_MS = 2000;

    /**
     * Same list instance the adapter was built with; positions passed to the click listener index
     * into it.
     */
    private List<OrderPendingModel> orders;
    private PendingOrderAdapter adapter;
    private OrderCenterViewModel viewModel;
    private OrderDataSource dataSource;

    /**
     * Set on the first successful response. Until then, every exposure calls refreshLayout.autoRefresh().
     */
    private boolean loaded;
    /**
     * Copied from the arguments in onCreate; 1 makes each successful load post the type 6 event,
     * and any other value does not.
     */
    private int redPoint;

    /**
     * The value goes into the arguments bundle, which the framework keeps when it re-creates the
     * fragment, and onCreate reads it back.
     */
    public static PendingCompleteFragment newInstance(int _redPoint) {
        Bundle args = new Bundle();
        args.putInt("red_point", _redPoint);
        PendingCompleteFragment fragment = new PendingCompleteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built without newInstance; redPoint then stays
        // 0.
        if (getArguments() != null) {
            redPoint = getArguments().getInt("red_point");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.repayment_orderlib_pending_complete_fragment, container, false);
        // A fresh view model and data source are made each time the view is created; neither holds
        // state.
        viewModel = new OrderCenterViewModel();
        dataSource = new OrderDataSource();
        initList();
        return binding.getRoot();
    }

    private void initList() {
        String emptyText = ResourceUtils.getString(R.string.repayment_orderlib_pending_complete_empty);
        binding.setEmptyText(emptyText);
        // Only the listener is set here. Loading starts from onSupportVisible, not from view creation.
        binding.refreshLayout.setEnablePureScrollMode(false);
        // Pull-down refresh only; there is no paging, and each response replaces the whole list.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        orders = new ArrayList<>();
        adapter = new PendingOrderAdapter(orders);
        binding.recyclerView.setAdapter(adapter);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(DensityUtils.dp2px(AppContextHolder.getContext(), 10.0F));
        binding.recyclerView.addItemDecoration(itemDecoration);
        adapter.setListener(new PendingOrderAdapter.PendingItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos comes from the adapter and indexes the same orders list, so it stays valid
                // because the list only changes just before notifyDataSetChanged.
                OrderPendingModel model = orders.get(pos);
                // Only two statuses react: ORDER_SUPPLEMENT posts an AppEvent with type 2 carrying
                // backend and product_id, and ORDER_FIRST_SUBMIT opens the first audit route; any
                // other status does nothing.
                if (model.status == OrderPendingModel.ORDER_SUPPLEMENT) {
                    // A supplement order without a backend value posts nothing.
                    if (!TextUtils.isEmpty(model.backend)) {
                        EventBus.getDefault().post(new AppEvent(2, model.backend, String.valueOf(model.product_id)));
                    }
                } else if (model.status == OrderPendingModel.ORDER_FIRST_SUBMIT) {
                    ARouter.getInstance().build("/loan/audit/FirstAuditActivity")
                            .withString("backend_id", model.backend)
                            .withInt("from", WebConstants.ORDER_CENTER).navigation();
                }
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The exposure is tracked every time the tab becomes visible, whether or not data is
        // loaded.
        EventTracker.trackEvent("dwc_exp");
        if (!loaded) {
            // autoRefresh shows the refresh header and calls the onRefresh listener, which
            // performs the actual request.
            binding.refreshLayout.autoRefresh();
        }
    }

    private void loadOrders() {
        viewModel.getWaitCompleted(dataSource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderPendingBean>() {
                    @Override
                    public void onNext(OrderPendingBean bean) {
                        // The response can arrive after the fragment is detached; isAdded guards
                        // the binding and EventBus calls that follow.
                        if (!isAdded()) {
                            return;
                        }
                        // Posted on every successful response, empty or not, and before the list
                        // is updated.
                        if (redPoint == 1) {
                            EventBus.getDefault().post(new AppEvent(6));
                        }
                        // Set for an empty result too, so an empty answer still stops automatic
                        // refresh on later exposures; failures leave it false, so the next
                        // exposure tries again.
                        loaded = true;
                        binding.refreshLayout.finishRefresh();
                        // A null bean, null data and an empty list all end in the empty view; the
                        // old orders stay in the list, but the list view is hidden.
                        if (bean == null || bean.data == null || bean.data.isEmpty()) {
                            showEmpty();
                            return;
                        }
                        showList();
                        // Cleared and refilled in place because the adapter and the click listener
                        // both hold this list instance.
                        orders.clear();
                        orders.addAll(bean.data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String message) {
                        if (!isAdded()) {
                            return;
                        }
                        // A failure only ends the refresh animation; the previous list or empty
                        // view stays and no message is shown.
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
        // The refresh layout wraps the list, so both disappear together and the empty view takes
        // their place.
        binding.refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // When offline, a toast is shown, the refresh is finished and loadOrders is not called.
        if (NetworkUtils.isConnected()) {
            loadOrders();
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.basic_network_error));
            // loaded stays false on this path, so the next exposure calls autoRefresh again.
            binding.refreshLayout.finishRefresh();
        }
    }
}
