/*
 * Shows the audit list fetched from loan/appraising in a pull-to-refresh RecyclerView. initViews
 * registers this activity as refresh listener and calls autoRefresh, which leads to onRefresh;
 * that checks the network and calls loadList. loadList goes through AuditListViewModel and
 * AuditListRepository to the Retrofit call, then handleData switches between the list and the
 * empty state. The refresh indicator is stopped after a result while the activity is alive, after
 * a failure, and when offline.
 */
package com.velrirex.daidai.loan.audit.list;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldatra.AppContextHolder;
import com.soldatra.base.BaseActivity;
import com.soldatra.http.BaseObserver;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.DensityUtils;
import com.soldatra.utils.NetworkUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.ToastUtils;
import com.soldatra.widget.SpaceItemDecoration;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.ActivityAuditListBinding;
import com.velrirex.daidai.loan.audit.bean.AuditListBean;
import com.velrirex.daidai.loan.audit.list.adapter.AuditListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 待审核列表页面
 */
public class AuditListActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {

    /**
     * Gives access to refreshLayout, recyclerView and the emptyVisibility and emptyText variables
     * of audit_list_activity.
     */
    private ActivityAuditListBinding binding;
    private AuditListViewModel viewModel;
    private AuditListRepository repository;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the layout and returns its binding in one step; initViews relies on this having
        // run. viewModel and repository are plain instances created anew in each onCreate.
        binding = DataBindingUtil.setContentView(this, R.layout.audit_list_activity);
        viewModel = new AuditListViewModel();
        repository = new AuditListRepository();

        initViews();
    }

    /**
     * Returns silently on a null context.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, AuditListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Subscribes on the io scheduler and observes on the main thread, since handleData touches
     * views; each successful non-empty load attaches a new AuditListAdapter instead of updating
     * the old one.
     */
    private void loadList() {
        viewModel.fetchList(repository)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object value) {
                        // BaseObserver is used without a type argument, so onNext receives Object
                        // and casts it to the type the API declares.
                        AuditListBean auditList = (AuditListBean) value;
                        handleData(auditList);
                    }

                    private void handleData(AuditListBean auditList) {
                        // The response can arrive after the activity is closed, so all view work
                        // is skipped then, including finishRefresh.
                        if (!ActivityStateChecker.isAlive(AuditListActivity.this)) {
                            return;
                        }

                        binding.refreshLayout.finishRefresh();

                        // A null response, a null list and an empty list all lead to the empty
                        // state; for example data = [] hides refreshLayout and shows the empty
                        // text.
                        if (auditList == null || auditList.data == null || auditList.data.isEmpty()) {
                            showEmpty();
                            return;
                        }

                        // Makes refreshLayout visible again, which matters when an earlier empty
                        // result had hidden it.
                        showList();
                        binding.recyclerView.setAdapter(new AuditListAdapter(auditList.data));
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                        binding.refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * showList and showEmpty set the empty view and refreshLayout to opposite visibilities.
     */
    private void showList() {
        binding.setEmptyVisibility(View.GONE);
        binding.refreshLayout.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        binding.setEmptyVisibility(View.VISIBLE);
        binding.refreshLayout.setVisibility(View.GONE);
    }

    /**
     * Logs the shz_exp event, then finds the title bar views by id from the binding's root view
     * and configures the refresh layout and RecyclerView.
     */
    private void initViews() {
        EventTracker.trackEvent("shz_exp");

        binding.setEmptyText(ResourceUtils.getString(R.string.audit_empty));

        View header = binding.getRoot();
        TextView textTitle = header.findViewById(R.id.headtitlewhite_titleText);
        textTitle.setText(ResourceUtils.getString(R.string.audit_list));

        ImageView imgBack = header.findViewById(R.id.headtitlewhite_backimage);
        imgBack.setOnClickListener(this);

        binding.refreshLayout.setEnablePureScrollMode(false);//是否启用下拉刷新功能
        binding.refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        binding.refreshLayout.setOnRefreshListener(this);
        // Comes after setOnRefreshListener so the listener is already in place to run the first
        // load.
        binding.refreshLayout.autoRefresh();//第一次进入触发自动刷新

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        // 10 dp converted to pixels for the current density, e.g. 30 px on a device with density
        // 3.0.
        int spacing = DensityUtils.dp2px(AppContextHolder.getContext(), 10.0F);
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(spacing));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.headtitlewhite_backimage) {
            finish();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (NetworkUtils.isConnected()) {
            loadList();
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.basic_network_error));
            binding.refreshLayout.finishRefresh();
        }
    }
}
