/*
 * Shows a loan product screen with a category list on the left, a filtered product list, banners
 * and a VIP bar, all filled from one home response that is cached in cardHome. A pull-to-refresh,
 * whether started by the user, by lazy init or by events, runs onRefresh and then loadData. That
 * path fetches either the home modules or the high-pass data, depending on highPassTab. Picking a
 * category re-binds the cached response with refreshCategories cleared, so only the product filter
 * changes. Both adapters wrap the categories and products lists, which are changed in place and
 * then notified.
 */
package com.velrirex.daidai.loan.all;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldatra.AppContextHolder;
import com.soldatra.base.BaseFragment;
import com.soldatra.bean.CategoryBean;
import com.soldatra.bean.PdHomeBean;
import com.soldatra.utils.AppUtils;
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.LogUtils;
import com.soldatra.utils.NetworkUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.http.api.H5UrlProvider;
import com.soldatra.stats.EventTracker;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.CardHomeBean;
import com.velrirex.daidai.databinding.AllFragmentBinding2;
import com.velrirex.daidai.event.RefreshEvent;
import com.velrirex.daidai.loan.all.adapter.CategoryTitleAdapter;
import com.velrirex.daidai.loan.all.adapter.ProductAdapter;
import com.velrirex.daidai.loan.all.bean.HighPassBean;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.velrirex.daidai.loan.jump.ReportJumper;
import com.velrirex.daidai.loan.main.MainActivity;
import com.velrirex.daidai.loan.web.WebViewActivity;
import com.soldatra.utils.DensityUtils;
import com.soldatra.utils.ScreenUtils2;
import com.velrirex.daidai.widget.CustomViewPager;
import com.velrirex.daidai.widget.ScreenUtils;
import com.velrirex.daidai.widget.SpacesItemDecoration;
import com.soldatra.holder.AppEvent;
import com.soldatra.http.BaseObserver;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import pl.droidsonroids.gif.GifDrawable;

public class AllFragment2 extends BaseFragment implements View.OnClickListener, OnRefreshListener {

    private static final String LOAN_TAG_HOME = "6";
    private static final String LOAN_TAG_CATEGORY = "7";

    /**
     * Created again on every onCreateView and passed to each view-model load call.
     */
    private AllRepository repository;
    private AllViewModel viewModel;
    private AllFragmentBinding2 binding;
    private CategoryTitleAdapter categoryAdapter;
    /**
     * Backing list owned by categoryAdapter; it is cleared and refilled in place so the adapter
     * sees the new items after notifyDataSetChanged.
     */
    private List<CategoryBean> categories = new ArrayList<>();
    private ProductAdapter productAdapter;
    /**
     * Backing list owned by productAdapter; it is filled either by category filtering in
     * bindCategory or with high-pass data, depending on highPassTab.
     */
    private List<PdHomeBean.DataBeanX.DataBean> products = new ArrayList<>();
    /**
     * When true, a re-bind replaces the category list and redraws both banners. selectCategory
     * clears it so a tab switch only refilters products, and onRefresh sets it again.
     */
    public boolean refreshCategories = true;
    private View emptyView;
    private GifDrawable errorGif;
    private TextView titleRight;
    /**
     * True while the selected category has type 1. It decides which loader loadData and
     * onSupportVisible call, and it is checked again when high-pass results arrive.
     */
    private boolean highPassTab;
    /**
     * Index into categories of the chosen tab. It can outlive a shorter category list, which
     * bindCategory clamps.
     */
    private int selectedIndex;
    /**
     * Last non-null home response, kept so selectCategory can rebuild modules without a network
     * call.
     */
    private CardHomeBean cardHome;
    /**
     * Copied from the home response's vip_info. 0 makes the VIP button open the VIP web page; any
     * other value makes it hide the bar.
     */
    private int vipLevel;
    private Fragment childFragment;
    private SpacesItemDecoration productDecoration;

    public static AllFragment2 newInstance() {
        return new AllFragment2();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept across view recreation, so the same view tree is returned and
        // initView runs again on it.
        if (binding == null) {
            binding = (AllFragmentBinding2) DataBindingUtil.inflate(inflater, R.layout.all_new_fragment, container, false);
        }
        viewModel = ViewModelProviders.of(this).get(AllViewModel.class);
        repository = new AllRepository();
        initView();
        return binding.getRoot();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // Starts the refresh animation, which calls onRefresh and does the first load once the
        // fragment is lazily initialized.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // Reloads the high-pass data each time the fragment becomes visible while that tab is
        // selected.
        if (highPassTab) {
            loadHighPassData();
        }
    }

    private void initView() {
        // initView can run more than once because of onCreateView, so registering is guarded to
        // avoid a duplicate-registration error. onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        binding.refreshLayout.setEnablePureScrollMode(false);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setEnableLoadMore(false);
        // Nested scrolling is disabled so the list scrolls inside scrollView. updateListHeight
        // then estimates its full height by hand.
        binding.productList.setNestedScrollingEnabled(false);

        initToolbar(binding.getRoot());
        initCategoryList();
        initProductList();
        initRightTitle();

        DensityUtils.resizeView(binding.highPassLayout, 644, 384, getActivity());
    }

    private void initRightTitle() {
        // Uses the alternate compare icon when exactly two recent products exist. A type-6
        // RefreshEvent switches to the same icon later.
        if (ProductJumper.recentProducts.size() == 2) {
            titleRight.setBackground(ResourceUtils.getDrawable(R.drawable.pk2));
        }
    }

    private void initToolbar(View rootView) {
        ImageView bigTitle = rootView.findViewById(R.id.headtitleplus_backimage);
        bigTitle.setVisibility(View.GONE);

        TextView smallTitle = (TextView) rootView.findViewById(R.id.backtxt);
        smallTitle.setText(ResourceUtils.getString(R.string.loan_all));
        smallTitle.setVisibility(View.VISIBLE);
        smallTitle.setTextColor(ResourceUtils.getColor(R.color.main_top_page_name));
        smallTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        smallTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        titleRight = (TextView) rootView.findViewById(R.id.title_right);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText("");
        titleRight.setBackground(ResourceUtils.getDrawable(R.drawable.detail_pk_img));
        titleRight.setOnClickListener(this);

        binding.highPassIv.setOnClickListener(this);
    }

    private void initProductList() {
        binding.productList.setLayoutManager(new LinearLayoutManager(getActivity()));
        productAdapter = new ProductAdapter(products);
        binding.productList.setAdapter(productAdapter);
        // Removes the previous decoration before adding a new one. Otherwise each re-run of
        // initView would stack another 10dp gap on every item.
        if (productDecoration != null) {
            binding.productList.removeItemDecoration(productDecoration);
        }
        productDecoration = new SpacesItemDecoration(0, 0, DensityUtils.dp2px(AppContextHolder.getContext(),10), 0);
        binding.productList.addItemDecoration(productDecoration);
    }

    private void initCategoryList() {
        categoryAdapter = new CategoryTitleAdapter(categories);
        binding.categoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.categoryList.setAdapter(categoryAdapter);

        categoryAdapter.setOnItemClickListener(new CategoryTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                selectCategory(i);
            }
        });
    }

    private void selectCategory(int i) {
        // Ignores indices past the end of the list. This covers a click that arrives after the
        // list has shrunk.
        if (categories.size() <= i) {
            return;
        }
        selectedIndex = i;
        CategoryBean category = categories.get(selectedIndex);
        if (category == null) {
            return;
        }

        // Keeps the later re-bind from replacing categories or banners, so only products change.
        refreshCategories = false;

        // For type 1, the product list stays hidden and a loader shows until loadHighPassData's
        // callback decides between the list and highPassLayout.
        if (category.type == 1) {
            // 外跳高通过模块标识
            highPassTab = true;
            loadHighPassData();
            binding.productList.setVisibility(View.GONE);
            binding.highPassLayout.setVisibility(View.GONE);
            binding.topBannerLayout.setVisibility(View.GONE);
            binding.bottomBannerLayout.setVisibility(View.VISIBLE);
            binding.loadingLayout.setVisibility(View.VISIBLE);
        } else {
            // 普通分类模块标识
            highPassTab = false;
            // Rebuilds from the cached cardHome. bindCategory filters products by the new
            // selectedIndex's uid without a network call.
            bindHomeModules();
            binding.productList.setVisibility(View.VISIBLE);
            binding.highPassLayout.setVisibility(View.GONE);
            binding.loadingLayout.setVisibility(View.GONE);
        }

        // The label carries the clicked index, for example dai_LeftTab_clk_2 for the third tab.
        EventTracker.trackEventWithLabel("dai_LeftTab_clk", "dai_LeftTab_clk_"+i);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Only with a connection does it hide the error view, show content and reset
        // refreshCategories so the next bind fully rebuilds categories and banners. Without a
        // connection it stops the spinner and shows the error view.
        if (NetworkUtils.isConnected()) {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.scrollView.scrollTo(0, 0);
            refreshCategories = true;
            loadData();
        } else {
            binding.refreshLayout.finishRefresh();
            showNetError();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right:
                new ProductJumper(getContext()).openPkPage();
                EventTracker.trackEvent("dai_pk_clk");
                break;

            case R.id.high_pass_iv:
                new ReportJumper(v.getContext()).checkAndJump();
                EventTracker.trackEvent("dai_gtg_button_clk");
                break;

            case R.id.vip_iv:
                // Non-members are sent to the VIP page. For members the same button is the close
                // icon set in updateVipBar and just hides the bar.
                if (vipLevel == 0) {
                    WebViewActivity.launchAsFragment(getActivity(), H5UrlProvider.getVipUrl(), true);
                } else {
                    binding.vipLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void showNetError() {
        // The ViewStub can be inflated only once, so the error view and its retry handler are
        // built on the first call and reused afterwards.
        if (emptyView == null) {
            emptyView = ((ViewStub) (binding.getRoot().findViewById(R.id.viewStub))).inflate();
            final ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.empty_image);
            final TextView emptyText = (TextView) emptyView.findViewById(R.id.empty_txt);
            final TextView refCashBtn = (TextView) emptyView.findViewById(R.id.refresh_btn);

            try {
                errorGif = new GifDrawable(AppContextHolder.getContext().getResources(), R.drawable.net_error_img);
            } catch (Exception e) {

            }

            emptyImage.setImageResource(R.drawable.net_error);

            emptyText.setText(R.string.net_error_notice);
            refCashBtn.setVisibility(View.VISIBLE);
            refCashBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry goes through autoRefresh, so it reaches onRefresh, which hides this
                    // view again if the network is back.
                    if (binding.refreshLayout.isEnableRefresh()) {
                        binding.refreshLayout.autoRefresh();
                    }

                    // The animated drawable replaces the static image only when it loaded and is
                    // not already running. Each later showNetError stops it again.
                    if (errorGif != null && !errorGif.isPlaying()) {
                        emptyImage.setImageDrawable(errorGif);
                        errorGif.start();
                    }
                }
            });
        } else {
            emptyView.setVisibility(View.VISIBLE);
            if (errorGif != null && errorGif.isPlaying()) {
                errorGif.stop();
            }
        }
        // Content is hidden in both branches, so only the error view is visible.
        binding.contentLayout.setVisibility(View.GONE);
    }

    private void loadData() {
        // Dispatches on the current tab. A high-pass tab refreshes only its own data, not the home
        // modules or categories.
        if (!highPassTab) {
            loadCardHome();
        } else {
            loadHighPassData();
        }
    }

    private void loadHighPassData() {
        viewModel.loadHighPass(repository).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
            @Override
            public void onNext(Object o) {
                HighPassBean highPassBean = (HighPassBean) o;
                super.onNext(highPassBean);

                // The refresh spinner is stopped for every non-failing emission, even when the
                // result is null or the tab has since changed.
                binding.refreshLayout.setVisibility(View.VISIBLE);
                binding.refreshLayout.finishRefresh();
                // highPassTab is re-checked because the user may have left the tab while the
                // request ran. In that case the response does not overwrite the products.
                if (highPassBean != null && highPassTab) {
                    // report_status 1 with a non-empty data list replaces the products. With
                    // status 1 and empty data, only the loader below is hidden.
                    if (highPassBean.report_status == 1) {
                        if (highPassBean.data != null && !highPassBean.data.isEmpty()) {
                            binding.productList.setVisibility(View.VISIBLE);
                            binding.highPassLayout.setVisibility(View.GONE);
                            products.clear();
                            products.addAll(highPassBean.data);
                            productAdapter.notifyDataSetChanged();
                            updateListHeight();
                        }
                    } else {
                        // Any other status shows highPassLayout, whose button leads to
                        // ReportJumper, and logs its exposure.
                        binding.productList.setVisibility(View.GONE);
                        binding.highPassLayout.setVisibility(View.VISIBLE);
                        binding.topBannerLayout.setVisibility(View.GONE);
                        binding.bottomBannerLayout.setVisibility(View.VISIBLE);
                        EventTracker.trackEvent("dai_gtg_button_exp");
                    }
                    binding.loadingLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable throwable, int statusCode, String responseString) {
                binding.refreshLayout.finishRefresh();
            }
        });
    }

    private void loadCardHome() {
        HashMap<String, String> params = new HashMap<>();
        params.put("version", AppUtils.getVersionName());
        String tag = TextUtils.equals("jqns", "lxj") ? LOAN_TAG_HOME : LOAN_TAG_CATEGORY;
        viewModel.loadHome(repository, tag, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
            @Override
            public void onNext(Object o) {
                CardHomeBean cardHomeBean = (CardHomeBean) o;
                super.onNext(cardHomeBean);

                // Returns once the fragment is detached, because the view code below would act on
                // a fragment that is no longer shown.
                if (!isAdded()) {
                    return;
                }

                binding.refreshLayout.setVisibility(View.VISIBLE);
                binding.refreshLayout.finishRefresh();

                // A null result leaves the previous cardHome and UI in place.
                if (cardHomeBean == null) {
                    return;
                }

                cardHome = cardHomeBean;

                if (TextUtils.equals("jqns", "lxj") && getActivity() instanceof MainActivity) {
                    ((MainActivity)getActivity()).applyFaceVariant(cardHome.ab);
                }

                bindHomeModules();

                updateVipBar();
            }

            @Override
            public void onFailure(Throwable throwable, int statusCode, String responseString) {
                binding.refreshLayout.finishRefresh();
            }
        });
    }

    private void updateVipBar() {
        // With no VIP info the bar is hidden and vipLevel keeps its old value.
        if (cardHome == null || cardHome.vip_info == null) {
            binding.vipLayout.setVisibility(View.GONE);
        } else {
            vipLevel = cardHome.vip_info.level;
            binding.vipLayout.setVisibility(View.VISIBLE);
            if (vipLevel == 0) {
                binding.vipTips.setText(ResourceUtils.getString(R.string.all_non_member_tips));
                binding.vipIv.setImageResource(R.drawable.all_vip_see);
                binding.vipLayout.setBackground(ResourceUtils.getDrawable(R.drawable.all_vip_bg));
                binding.vipTips.setTextColor(ResourceUtils.getColor(R.color.color_644002));
            } else {
                binding.vipTips.setText(ResourceUtils.getString(R.string.all_viP_tips));
                binding.vipIv.setImageResource(R.drawable.ic_close);
                binding.vipTips.setTextColor(ResourceUtils.getColor(R.color.txt_gray));
                binding.vipLayout.setBackgroundColor(ResourceUtils.getColor(R.color.all_vip_default_bg));
            }
            // The click listener is set only when the bar is shown, and onClick handles vip_iv by
            // vipLevel.
            binding.vipIv.setOnClickListener(this);
        }
    }

    public void showChildFragment() {
        // A single child instance is created lazily and reused, so later calls replace the
        // container with the same fragment.
        if (childFragment == null) {
            childFragment = new AllFragment();
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.container, childFragment);
        // Commits allowing state loss, because this can run from a network callback after state
        // has been saved.
        transaction.commitAllowingStateLoss();
    }

    private void bindHomeModules() {
        // Without cached modules nothing changes, so a category click before the first successful
        // load leaves the screen as it is.
        if (cardHome == null || cardHome.home == null || cardHome.home.isEmpty()) {
            return;
        }

        // If any module has type_name "dai", the whole layout is handed to the child fragment and
        // no other modules are bound.
        for (int i = 0; i < cardHome.home.size(); i++) {
            if (TextUtils.equals(cardHome.home.get(i).type_name, "dai")) {
                showChildFragment();
                binding.categoryLayout.setVisibility(View.GONE);
                return;
            }
        }

        binding.categoryLayout.setVisibility(View.VISIBLE);
        for (CardHomeBean.HomeBean homeModule : cardHome.home) {
            if (TextUtils.equals(homeModule.type_name, "dai_category")) { // 分类列表
                bindCategory(homeModule);
                // The banner choice is re-measured right after products change, because it depends
                // on the product count.
                updateListHeight();
            } else if (TextUtils.equals(homeModule.type_name, "dai_banner")) { // 广告
                // Banners are rebuilt only on a full refresh, not on a category switch. Only the
                // top pager logs exposures.
                if (refreshCategories) {
                    bindBanner(homeModule, binding.topBannerLayout, binding.topBannerSpace, binding.topBannerPager, true);
                    bindBanner(homeModule, binding.bottomBannerLayout, binding.bottomBannerSpace, binding.bottomBannerPager, false);
                }
            }
        }
    }

    private void updateListHeight() {
        // Estimates each item at 94dp plus a 10dp gap above, between and below. For 3 items that
        // is 3×94 + 4×10 = 322dp in pixels.
        float listHeight = productAdapter.getItemCount() * DensityUtils.dp2px(AppContextHolder.getContext(),94) + ((productAdapter.getItemCount() + 1) * DensityUtils.dp2px(AppContextHolder.getContext(),10));
        float height = getBottomHeight() + listHeight;
        float diff = ScreenUtils2.getScreenHeight() - height;
        LogUtils.d("diff=" + diff);
        // If the estimated total fits on the screen, the banner goes to the bottom. Otherwise it
        // goes above the list.
        if (diff > 0) {
            binding.topBannerLayout.setVisibility(View.GONE);
            binding.bottomBannerLayout.setVisibility(View.VISIBLE);
        } else {
            binding.topBannerLayout.setVisibility(View.VISIBLE);
            binding.bottomBannerLayout.setVisibility(View.GONE);
        }
    }

    private float getBottomHeight() {
        // Adds a fixed 130dp to the current heights of the VIP bar, the top spacer and the top
        // pager, plus the bottom bar height.
        return  DensityUtils.dp2px(AppContextHolder.getContext(),130) + binding.vipLayout.getLayoutParams().height
                + binding.topBannerSpace.getLayoutParams().height + binding.topBannerPager.getLayoutParams().height + ScreenUtils.getBottomStatusBarHeight();
    }

    private void bindBanner(CardHomeBean.HomeBean homeModule, View topBanner, View bannerHolder, CustomViewPager vpBanner, boolean trackExposure) {
        final List<PdHomeBean.DataBeanX.DataBean> banners = homeModule.data;
        final PdHomeBean.DataBeanX.ParamsDictBean paramsDict = homeModule.params_dict;
        LinearLayout.LayoutParams bannerHolderParam = (LinearLayout.LayoutParams) bannerHolder.getLayoutParams();
        // The spacer's height comes from the module's up value in dp.
        bannerHolderParam.height = DensityUtils.dp2px(AppContextHolder.getContext(), paramsDict.up);
        bannerHolder.setLayoutParams(bannerHolderParam);

        // The pager is 70% of the screen width minus 30dp, and its height is that width times hw.
        // For example, 1080px at 3× density gives 756 − 90 = 666px, and hw 0.5 gives 333px.
        int width = (int) (ClickUtils.getDisplayMetrics().widthPixels * 0.7f - DensityUtils.dp2px(AppContextHolder.getContext(), 30));
        LinearLayout.LayoutParams bannerViewParam = (LinearLayout.LayoutParams) vpBanner.getLayoutParams();
        bannerViewParam.height = (int) (width * paramsDict.hw);
        vpBanner.setLayoutParams(bannerViewParam);
        vpBanner.showBanners(banners, "loan_all_banner", new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only the top banner, created with true, logs exposures, so a page shown in both
                // pagers is counted once.
                if (trackExposure) {
                    EventTracker.trackProductEvent("dai_banner_exp", banners.get(i));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void bindCategory(CardHomeBean.HomeBean moduleBean) {
        List<CategoryBean> category = moduleBean.category;
        // Categories are replaced only on a full refresh and only with a non-empty list. An empty
        // or missing list keeps the old tabs.
        if (refreshCategories) {
            if (category != null && !category.isEmpty()) {
                categories.clear();
                categories.addAll(category);
                categoryAdapter.notifyDataSetChanged();
            }
        }

        final List<PdHomeBean.DataBeanX.DataBean> data = moduleBean.data;
        if (data != null && !data.isEmpty()) {
            products.clear();
            // Keeps each item whose category array contains the selected tab's uid, matched by
            // TextUtils.equals. Items that are null or have no categories are skipped.
            if (selectedIndex < categories.size()) {
                String uid = categories.get(selectedIndex).uid;
                for (PdHomeBean.DataBeanX.DataBean item : data) {
                    if (item == null || item.category == null || item.category.length == 0) {
                        continue;
                    }

                    for (String id : item.category) {
                        if (TextUtils.equals(uid, id)) {
                            products.add(item);
                        }
                    }
                }
                productAdapter.notifyDataSetChanged();
            } else if (!categories.isEmpty()) {
                selectedIndex = categories.size()-1;
                categoryAdapter.setSelectedPosition(selectedIndex);
                // selectCategory clears refreshCategories, so the caller's value is saved and
                // restored. This way the rest of the current bind still sees it.
                boolean refresh = refreshCategories;
                selectCategory(selectedIndex);
                refreshCategories = refresh;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        // Three fixed message strings each scroll to the top and do a full refresh. Any other
        // message only reacts to type 6.
        if (TextUtils.equals(refreshEvent.getMessage(), "收到站内信推送")
                || TextUtils.equals(refreshEvent.getMessage(), "刷新认证状态")
                || TextUtils.equals(refreshEvent.getMessage(), "api_refresh")) {
            binding.scrollView.scrollTo(0, 0);
            binding.refreshLayout.autoRefresh();
        } else if (refreshEvent.type == 6) {
            titleRight.setBackground(ResourceUtils.getDrawable(R.drawable.pk2));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppEvent event) {
        if (event == null) {
            return;
        }

        // AppEvent type 1 triggers the same scroll-to-top and full refresh as the message-based
        // RefreshEvents.
        if (event.type == 1) {
            binding.scrollView.scrollTo(0, 0);
            binding.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Balances the registration made in initView, so events stop reaching this fragment after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
