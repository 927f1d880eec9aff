/*
 * Shows the user's pending repayments in a pull-to-refresh list and starts repayment for a chosen
 * item. Requests pass from the activity to PendingRepaymentViewModel, then
 * PendingRepaymentRepository, then the Retrofit API. They run on the io scheduler and deliver on
 * the main thread through BaseObserver. onCreate sets up the binding, view model and repository
 * before initViews triggers the first load, and pull-to-refresh repeats that load. Row actions
 * arrive through PendingRepayListener: repay posts the order and then opens a web page or the
 * native repaying screen, while plan opens the detail screen.
 */
package com.dorlaro.pendingrepayment;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldatra.base.BaseActivity;
import com.soldatra.http.BaseObserver;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.NetworkUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.SpUtils;
import com.soldatra.utils.ToastUtils;
import com.soldatra.widget.SpaceItemDecoration;
import com.dorlaro.R;
import com.dorlaro.binding.PendingRepaymentBinding;
import com.dorlaro.pendingrepayment.adapter.PendingRepayAdapter;
import com.dorlaro.pendingrepayment.bean.BaseInfoBean;
import com.dorlaro.pendingrepayment.bean.PendingRepayBean;
import com.dorlaro.pendingrepayment.bean.PendingRepayModel;
import com.dorlaro.pendingrepayment.callback.PendingRepayListener;
import com.dorlaro.repaymentdetail.RepaymentDetailActivity;
import com.dorlaro.repaymentrecord.RepaymentRecordActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * function: 待还款列表
 */
public class PendingRepaymentActivity extends BaseActivity implements
        View.OnClickListener,
        PendingRepayListener, OnRefreshListener
{
    private PendingRepaymentBinding binding;
    private PendingRepaymentViewModel viewModel;
    private PendingRepayAdapter adapter;
    private PendingRepaymentRepository repository;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.repayment_pendingrepayment_activity);
        // The view model outlives configuration changes, but the repository is created anew in
        // each onCreate and passed into every call.
        viewModel = ViewModelProviders.of(this).get(PendingRepaymentViewModel.class);
        repository = new PendingRepaymentRepository();
        View root = binding.getRoot();
        root.findViewById(R.id.right_txt).setOnClickListener(this);
        root.findViewById(R.id.headtitlewhite_backimage).setOnClickListener(this);
        root.findViewById(R.id.pendingrepayment_help_ll).setOnClickListener(this);
        initViews();
    }

    @Override
    public void onRepayClick(PendingRepayModel model)
    {
        // A null model is ignored and sends no request.
        if (model == null) return;
        viewModel.repay(repository, model.backend_id, model.order_id).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver()
        {
            @Override
            public void onNext(Object o)
            {
                handleBaseInfo((BaseInfoBean) o);
            }

            void handleBaseInfo(BaseInfoBean baseInfo)
            {
                // Hands the result to BaseObserver's own onNext before handling it here.
                super.onNext(baseInfo);
                if (baseInfo == null)
                {
                    ToastUtils.show(ResourceUtils.getString(R.string.basic_net_error_notice));
                } else
                {
                    // Any msg containing the text http is opened in the web view as a page
                    // address; otherwise the native repaying screen opens. msg must be non-null
                    // here, or contains throws.
                    if (baseInfo.msg.contains("http"))
                    {// 是网页类型，不直接请求，跳转到此网页
                        ARouter.getInstance().build("/web/WebViewActivity").withString("producturl", baseInfo.msg).navigation();
                    } else
                    {// 原生页面
                        ARouter.getInstance().build("/pay/RepayingActivity").navigation();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, int code, String msg)
            {
                // Shows the failure message supplied by BaseObserver as a toast.
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public void onPlanClick(PendingRepayModel model)
    {
        // Opens the detail screen for the item's next repayment term, passing 0 as the fourth
        // argument.
        RepaymentDetailActivity.start(this, model.next_repay_term, model.backend_id, 0, model.order_id
                , model.product_id);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    private void initViews()
    {
        // Clears the stored action value on every entry to this screen.
        SpUtils.getInstance(this).put("action", "");
        binding.setEmptyText(ResourceUtils.getString(R.string.repayment_pendingrepayment_empty));
        ((TextView) findViewById(R.id.headtitlewhite_titleText)).setText(ResourceUtils.getString(R.string
                .repayment_pendingrepayment_title));
        TextView right = (TextView) findViewById(R.id.right_txt);
        right.setVisibility(View.VISIBLE);
        right.setText(ResourceUtils.getString(R.string.repayment_record_title));
        right.setBackground(null);
        // 判定是否需要埋点
        String param2 = getIntent().getStringExtra("param2");
        // A non-empty param2 extra records one tracking event per screen creation and clears the
        // action value again.
        if (!TextUtils.isEmpty(param2))
        {
            EventTracker.trackEvent("deeplinkPayback_exp");
            SpUtils.getInstance(PendingRepaymentActivity.this).put("action", "");
        }
        // Refresh stays on and load-more is off, so the list is only ever reloaded whole through
        // onRefresh.
        binding.refreshLayout.setEnablePureScrollMode(false);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(this);
        // The first load starts before the layout manager is set. Results are delivered on the
        // main thread only after onCreate has returned, so the RecyclerView is fully set up when
        // the adapter is attached.
        loadPendingRepayments();
        LinearLayoutManager lm = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(lm);
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(30));

    }

    private void loadPendingRepayments()
    {
        viewModel.fetchPendingRepayments(repository).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver()
                {
                    @Override
                    public void onNext(Object o)
                    {
                        handlePendingList((PendingRepayBean) o);
                    }

                    void handlePendingList(PendingRepayBean model)
                    {
                        // Results that arrive after the activity is gone are dropped, so no view
                        // is touched.
                        if (!ActivityStateChecker.isAlive(PendingRepaymentActivity.this))
                        {
                            return;
                        }
                        // Ends the refresh spinner whether the list came back empty or not.
                        binding.refreshLayout.finishRefresh();
                        // A null body or a null data list is shown the same way as an empty list.
                        if (model != null && model.data != null)
                        {
                            if (model.data.isEmpty())
                            {
                                showEmptyState();
                            } else
                            {
                                showList();
                                // The adapter is created once and reused; each load replaces its
                                // data and sets it on the RecyclerView again.
                                if (adapter == null)
                                {
                                    adapter = new PendingRepayAdapter(PendingRepaymentActivity.this);
                                }
                                adapter.setData(model.data);
                                binding.recyclerView.setAdapter(adapter);
                            }
                        } else
                        {
                            showEmptyState();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg)
                    {
                        if (!ActivityStateChecker.isAlive(PendingRepaymentActivity.this))
                        {
                            return;
                        }
                        // Stops the spinner on failure but leaves the current list or empty state
                        // on screen.
                        binding.refreshLayout.finishRefresh();
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * Hides the empty view through the binding variable and shows the list containers directly;
     * showEmptyState does the reverse.
     */
    private void showList()
    {
        binding.setEmptyVisibility(View.GONE);
        binding.refreshLayout.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.VISIBLE);
    }

    private void showEmptyState()
    {
        binding.setEmptyVisibility(View.VISIBLE);
        binding.refreshLayout.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.GONE);
    }

    // 下拉刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout)
    {
        // Without a connection no request is made, so the spinner has to be stopped here or it
        // would keep spinning.
        if (NetworkUtils.isConnected())
        {
            loadPendingRepayments();
        } else
        {
            ToastUtils.show(ResourceUtils.getString(R.string.basic_network_error));
            binding.refreshLayout.finishRefresh();
        }
        // Tracked on every pull, connected or not.
        EventTracker.trackEvent("Repayment_refresh_clk");
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        // Routes the three click targets registered in onCreate. Back closes the screen, the right
        // header text opens the repayment record, and the help row opens a help page in the web
        // view.
        if (id == R.id.headtitlewhite_backimage)
        {
            finish();
        } else if (id == R.id.right_txt)
        {
            // 埋点
            EventTracker.trackEvent("paymenthistory_clk");
            RepaymentRecordActivity.start(this);
        } else if (id == R.id.pendingrepayment_help_ll)
        {
            EventTracker.trackEvent("see_button_clk");
            String helpUrl = "https://help.lender.example/land/redirect/help_center#/phone";
            ARouter.getInstance().build("/web/WebViewActivity")
                    .withString("producturl", helpUrl)
                    .withString("productname", "帮助中心").navigation();
        }
    }
}
