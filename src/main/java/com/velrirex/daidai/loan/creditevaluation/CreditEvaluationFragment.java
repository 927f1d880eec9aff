/*
 * Shows the user's credit evaluation: a panel with status text or an amount, and below it an auth
 * item list, a product list or an error image. Whenever the fragment becomes visible or is pulled
 * to refresh, loadAuthStatus fetches ApiAuth through the view model and repository. handleAuth
 * then picks a layout from auth_status. Only the branch for a status other than 1, 2 or 3 calls
 * showProductState, which swaps in the product list and loads recommended products. Each
 * show*Layout method sets all four content views, so the last one called decides what is visible.
 */
package com.velrirex.daidai.loan.creditevaluation;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldatra.base.BaseFragment;
import com.soldatra.bean.PdHomeBean;
import com.soldatra.bean.api.ApiAuth;
import com.soldatra.http.BaseObserver;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.ResourceUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.creditevaluation.adapter.AuthItemAdapter;
import com.velrirex.daidai.loan.creditevaluation.adapter.ProductAdapter;
import com.velrirex.daidai.loan.main.MainViewModel;
import com.velrirex.daidai.loan.main.RecommendRepository;
import com.velrirex.daidai.widget.DividerItemDecoration;
import com.velrirex.daidai.widget.PanelView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.List;

public class CreditEvaluationFragment extends BaseFragment implements OnRefreshListener {
    /**
     * Values for the from argument: FROM_BOTTOM_BAR hides the back button, and any other value
     * shows it.
     */
    public static final String FROM_OTHER = "from_other";
    public static final String FROM_BOTTOM_BAR = "from_bottombar";
    /**
     * Passed to AuthItemAdapter when the auth list adapter is first built.
     */
    private static final String APP_CHANNEL="jieqiankuaishou";
    private static final String ARGUMENT_FROM_KEY = "creditevaluation_from";

    @BindView(R.id.headtitleplus_backimage)
    ImageView mBackIV;
    @BindView(R.id.headtitleplus_titleText)
    TextView mTitleTV;
    @BindView(R.id.credit_evaluation_top_tip_tv)
    TextView mTopTipTV;
    @BindView(R.id.credit_evaluation_auth_lv)
    RecyclerView mAuthRV;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.credit_evaluation_product_ll)
    LinearLayout mProductLL;
    @BindView(R.id.credit_evaluation_product_rv)
    RecyclerView mProductRV;
    @BindView(R.id.credit_evaluation_reward_iv)
    ImageView mRewardIV;
    @BindView(R.id.credit_evaluation_error_iv)
    ImageView mErrorIV;
    @BindView(R.id.credit_evaluation_panel)
    PanelView mPanel;

    /**
     * Read from the arguments in onCreate. It falls back to FROM_OTHER only when there are no
     * arguments at all, and stays null if the arguments lack the key.
     */
    private String from;
    /**
     * The adapters and the divider are created on first use and reused across refreshes.
     */
    private AuthItemAdapter authAdapter;
    private ProductAdapter productAdapter;
    private DividerItemDecoration dividerDecoration;


    private CreditAuthRepository authRepository;
    private RecommendRepository recommendRepository;
    private CreditEvaluationViewModel viewModel;
    private MainViewModel mainViewModel;


    /**
     * Keeps from in the fragment arguments, which the framework restores when the fragment is
     * recreated.
     */
    public static CreditEvaluationFragment newInstance(final String from) {
        CreditEvaluationFragment fragment = new CreditEvaluationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_FROM_KEY, from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models come from of(this), so they are scoped to this fragment rather than to
        // the host activity.
        viewModel = ViewModelProviders.of(this).get(CreditEvaluationViewModel.class);
        authRepository = new CreditAuthRepository();
        mainViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        recommendRepository = new RecommendRepository();
        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getString(ARGUMENT_FROM_KEY);
        } else {
            from = FROM_OTHER;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The bind call must come before initViews, which dereferences every bound view.
        View rootView = inflater.inflate(R.layout.credit_evaluation_fragment, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Records an exposure event and reloads the status whenever the fragment becomes visible
        // again.
        EventTracker.trackEvent("edpc_exp");
        loadAuthStatus();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reuses the same load; the spinner is stopped in handleAuth or in
        // onFailure.
        loadAuthStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void loadAuthStatus() {
        // The request runs on the io scheduler and results arrive on the main thread, where the
        // views are updated.
        viewModel.fetchAuth(authRepository)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object p) {
                        super.onNext(p);
                        // The untyped observer result is cast back to ApiAuth.
                        handleAuth((ApiAuth) p);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                        // A late failure can arrive after unbind has set the bound views to null.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Results arriving after the activity is gone are dropped. A null result returns before
     * mRefreshLayout.finishRefresh() is called.
     */
    private void handleAuth(final ApiAuth auth) {
        if (!ActivityStateChecker.isAlive(getActivity())) {
            return;
        }
        if (auth == null) {
            return;
        }
        mRefreshLayout.finishRefresh();
        // Status 3 shows the error image and the failure text, and clears both the top tip and its
        // drawables.
        if (auth.auth_status == 3) {
            showFailureState();
            mPanel.setText(ResourceUtils.getString(R.string.credit_evaluation_failure));
            mPanel.setText1("");
            mTopTipTV.setText("");
            mTopTipTV.setCompoundDrawables(null, null, null, null);

            EventTracker.trackEvent("edpc_fail_exp");
        } else {
            if (auth.auth_status == 1) { //处理中
                showAuthList(auth.auth);
                mPanel.setText(ResourceUtils.getString(R.string.credit_evaluation_pending));
                mPanel.setText1("");
                mTopTipTV.setText(ResourceUtils.getString(R.string.credit_evaluation_amount_tip));
            } else {
                // For statuses other than 1 and 3, the panel shows auth_amount divided by 100 with
                // no decimals; for example, 1234567 becomes 12345.67 and is shown as 12346.
                DecimalFormat decimalFormat = new DecimalFormat("#0");
                mPanel.setText(decimalFormat.format(auth.auth_amount / 100.0));
                mPanel.setText1(ResourceUtils.getString(R.string.credit_evaluation_forecast_amount));
                // The percent passed to the panel is auth_amount divided by 30000.
                mPanel.setPercent(auth.auth_amount / 30000);

                // Status 2 keeps the auth list under the amount; any remaining status switches to
                // the product list.
                if (auth.auth_status == 2) {
                    showAuthList(auth.auth);
                    mTopTipTV.setText(ResourceUtils.getString(R.string.credit_evaluation_amount_tip));
                } else { //授信成功
                    EventTracker.trackEvent("edpc_success_exp");
                    showProductState();
                    mTopTipTV.setText(ResourceUtils.getString(R.string.credit_evaluation_product_tip));
                }
            }
        }
    }

    private void loadProducts() {
        // Requests recommendations with the arguments "5" and null through MainViewModel; failures
        // are ignored, so the list keeps what it showed before.
        mainViewModel.fetchRecommend(recommendRepository, "5",null)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object p) {
                        super.onNext(p);
                        handleProducts((PdHomeBean.DataBeanX) p);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {

                    }
                });
    }

    private void handleProducts(final PdHomeBean.DataBeanX data) {
        if (!ActivityStateChecker.isAlive(getActivity())) {
            return;
        }
        if (data == null) {
            return;
        }
        // The product adapter is attached once and only receives new data on later loads.
        if (productAdapter == null) {
            productAdapter = new ProductAdapter();
            mProductRV.setAdapter(productAdapter);
        }
        productAdapter.setProducts(data.data);
        // Sends one exposure event for each product delivered.
        for (PdHomeBean.DataBeanX.DataBean dataBean:data.data) {
            EventTracker.trackProductEvent("edpc_cp_exp",dataBean);
        }

    }

    private void initViews() {
        mProductRV.setNestedScrollingEnabled(false);
        mErrorIV.setImageResource(R.drawable.credit_evaluation_error);
        // With FROM_BOTTOM_BAR the back image is hidden; for any other value it is shown and, when
        // tapped, finishes the host activity.
        if (TextUtils.equals(FROM_BOTTOM_BAR, from)) {
            mBackIV.setVisibility(View.GONE);
        } else {
            mBackIV.setVisibility(View.VISIBLE);
            mBackIV.setOnClickListener(view -> {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            });
        }
        mPanel.setText("");
        mTitleTV.setText(ResourceUtils.getString(R.string.credit_evaluation_title));
        // Refresh works by pulling down only; load-more is switched off.
        mRefreshLayout.setEnablePureScrollMode(false);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadMore(false);
        // Both lists get vertical linear layouts with nested scrolling turned off.
        mAuthRV.setLayoutManager(new LinearLayoutManager(getContext()));
        mAuthRV.setNestedScrollingEnabled(false);
        mProductRV.setLayoutManager(new LinearLayoutManager(getContext()));
        mProductRV.setNestedScrollingEnabled(false);

    }

    private void showAuthList(final List<ApiAuth.AuthBean> authItems) {
        showAuthLayout();
        if (dividerDecoration == null) {
            dividerDecoration = new DividerItemDecoration(LinearLayoutManager.VERTICAL,
                    R.drawable.credit_evaluation_auth_divider,
                    ResourceUtils.getDimen(R.dimen.dimen_0dp));
        }
        // Adding the divider only when no decoration is present keeps repeated refreshes from
        // stacking dividers.
        if (mAuthRV.getItemDecorationCount() == 0) {
            mAuthRV.addItemDecoration(dividerDecoration);
        }
        if (authAdapter == null) {
            authAdapter = new AuthItemAdapter(APP_CHANNEL);
            mAuthRV.setAdapter(authAdapter);
        }
        // Replaces the adapter's items with the latest auth list on every call.
        authAdapter.setAuthItems(authItems);
    }



    /**
     * Auth layout: the reward image and the auth list are visible, and the products and the error
     * image are hidden.
     */
    private void showAuthLayout() {
        mRewardIV.setVisibility(View.VISIBLE);
        mAuthRV.setVisibility(View.VISIBLE);
        mProductLL.setVisibility(View.GONE);
        mErrorIV.setVisibility(View.GONE);
    }



    private void showFailureState() {
        showErrorLayout();
    }


    /**
     * The error layout hides everything except the error image.
     */
    private void showErrorLayout() {
        mRewardIV.setVisibility(View.GONE);
        mProductLL.setVisibility(View.GONE);
        mAuthRV.setVisibility(View.GONE);
        mErrorIV.setVisibility(View.VISIBLE);
    }

    private void showProductState() {
        // Showing the product layout always triggers a fresh product load.
        showProductLayout();
        loadProducts();
    }

    private void showProductLayout() {
        mRewardIV.setVisibility(View.GONE);
        mAuthRV.setVisibility(View.GONE);
        mProductLL.setVisibility(View.VISIBLE);
        mErrorIV.setVisibility(View.GONE);
    }
}
