/*
 * Shows the all-products list. A pull-to-refresh reload fetches product/home card data through
 * AllViewModel and AllRepository, rebuilds HomeCardAdapter and hides the network-error stub.
 * Reloads start from onLazyInitView, from onSupportVisible once 30 minutes have passed since the
 * last request, from the retry button, and from three EventBus event types. Scrolling past the
 * adapter's current row reveals a sticky header. Its rank chips are built once from the stored
 * Config and reorder homeList through the adapter, and the default-sort button restores the
 * original order. Header chips and the in-list choice adapter are kept in the same selection
 * state.
 */
package com.velrirex.daidai.loan.all;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldatra.base.BaseFragment;
import com.soldatra.bean.PdHomeBean;
import com.soldatra.holder.AppEvent;
import com.soldatra.http.BaseObserver;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.AppUtils;
import com.soldatra.utils.NetworkUtils;
import com.soldatra.utils.ResourceUtils;
import com.velrirex.daidai.MyApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.CardHomeBean;
import com.velrirex.daidai.bean.Config;
import com.velrirex.daidai.bean.ProductBean;
import com.velrirex.daidai.databinding.AllFragmentBinding;
import com.velrirex.daidai.event.LoanTabClickEvent;
import com.velrirex.daidai.event.RefreshEvent;
import com.velrirex.daidai.greendao.DaoManager;
import com.velrirex.daidai.loan.all.adapter.ChoiceAdapter;
import com.velrirex.daidai.loan.all.adapter.HomeCardAdapter;
import com.velrirex.daidai.loan.jzhun.JzhunActivity;
import com.velrirex.daidai.loan.main.MainActivity;
import com.velrirex.daidai.widget.MyScrollView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;

public class AllFragment extends BaseFragment implements View.OnClickListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    /**
     * Kept across view recreation, because onCreateView inflates only while it is null.
     */
    public AllFragmentBinding binding;

    public static AllFragment newInstance(){
        AllFragment instance = new AllFragment();
        return instance;
    }

    private AllViewModel viewModel;
    private AllRepository repository;
    private Config config;//排行榜的数据源

    private LinearLayoutManager layoutManager;
    private HomeCardAdapter homeAdapter;
    private int selectedRank = -1; //排行榜位置（index为排行榜的position，没有就是-1）
    private ChoiceAdapter rankAdapter;//排行榜adapter
    private List<String> rankNames = new ArrayList<>(); //排行榜名称
    private List<ProductBean> productList = new ArrayList<>(); //产品数组
    private List<ProductBean> rankProducts = new ArrayList<>(); //排行榜数据
    /**
     * Cleared to null on every load and filled lazily by the scroll listener from homeBean.home at
     * selectedRank. Rank clicks do nothing while it is null.
     */
    private List<PdHomeBean.DataBeanX.DataBean> homeList;//产品数据，用于切换排行榜的时候从这里拿
    private CardHomeBean homeBean;
    /**
     * Set at the end of setupRankFilter, so the chips and click handlers are built at most once
     * per fragment, and rankNames and rankProducts are filled only that one time.
     */
    private boolean initialized;
    /**
     * Set at construction, so the first onSupportVisible never sees stale data; onLazyInitView does the first
     * load.
     */
    private long lastRefreshTime = Calendar.getInstance().getTimeInMillis();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.all_fragment, container, false);
        }
        // ViewModelProviders returns the fragment-scoped AllViewModel, while the repository is
        // replaced on every call.
        viewModel = ViewModelProviders.of(this).get(AllViewModel.class);
        repository = new AllRepository();

        // The root is passed because the title bar views are looked up inside it.
        setupViews(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        refreshIfStale();
    }

    private void refreshIfStale(){
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // 30 * 60 * 1000 is 1,800,000 ms, so a tab shown 29 minutes after the last request stays
        // as it is, and one shown at 30 minutes reloads. onRefresh resets the clock when a request
        // starts, not when it completes.
        if(currentTime - lastRefreshTime >= 30 * 60 * 1000){
          binding.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // First load. The staleness check in onSupportVisible only covers later visits.
        binding.refreshLayout.autoRefresh();
    }

    private void setupViews(View titleView){

        // Guarded because onCreateView, and so this method, can run more than once, while
        // onDestroy is the only place that unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //下拉刷新功能
        binding.refreshLayout.setEnablePureScrollMode(false);
        binding.refreshLayout.setOnRefreshListener(this);//监听
        binding.refreshLayout.setEnableLoadMore(false);
        binding.recyclerView.setNestedScrollingEnabled(false);

        //title view
        ImageView imageView = (ImageView) titleView.findViewById(R.id.headtitleplus_backimage);
        imageView.setVisibility(View.GONE);
        TextView backTxt = (TextView) titleView.findViewById(R.id.backtxt);
        backTxt.setText(ResourceUtils.getString(R.string.loan_all));
        backTxt.setVisibility(View.VISIBLE);
        backTxt.setTextColor(ResourceUtils.getColor(R.color.main_top_page_name));
        backTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);// 修改字体大小
        backTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));// 加粗

        TextView rightBtn = (TextView) titleView.findViewById(R.id.title_right);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("");
        rightBtn.setBackground(getResources().getDrawable(R.drawable.icon_jztj));
        rightBtn.setOnClickListener(this);

        //顶部选择区
        binding.headChoice.setVisibility(View.GONE);

        //获取排行榜数据数据源
        config = DaoManager.getInstance(getActivity()).getDaoSession().getConfigDao().loadAll().get(0);

        //滑动事件
        binding.scrollView.setScrollListener(new MyScrollView.ScrollListener() {
            @Override
            public void setScrollListener(int x, int y, int oldx, int oldy) {
                // Nothing happens until an adapter exists and marks a current row; that row index
                // becomes selectedRank.
                if(homeAdapter == null || homeAdapter.currentPosition == -1){return;}
                selectedRank = homeAdapter.currentPosition;
                int autoTop= 0;
                if (layoutManager != null) {
                    // autoTop is that row's top edge, which is compared below against the scroll
                    // offset y.
                    autoTop = layoutManager.findViewByPosition(selectedRank).getTop();
                }
                //滑动超过自动出现顶部选择区
                if (autoTop > 0) {
                    // Example: with autoTop 600, scrolling from y 590 to 610 shows the header and
                    // scrolling back from 610 to 590 hides it. Moving within one side of 600
                    // changes nothing.
                    if (y > oldy && y > autoTop) {
                        //向下滑动
                        binding.headChoice.setVisibility(View.VISIBLE);
                    } else if (y < oldy && y < autoTop) {
                        //向上滑动
                        binding.headChoice.setVisibility(View.GONE);
                    }
                    // Takes that row's product data once per load, since onNext resets homeList to
                    // null.
                    if(homeList == null && homeBean != null && homeBean.home!=null&& homeBean.home.get(selectedRank)!=null) {
                        homeList = homeBean.home.get(selectedRank).data;//产品数据
                    }
                    // The rank filter is built on the first scroll that passes this point, once
                    // selectedRank and homeList are known.
                    if(!initialized){
                        setupRankFilter();
                    }
                }
            }
        });


    }

    private void setupRankFilter(){
        // Returns without setting initialized, so a later scroll tries again.
        if(selectedRank == -1){
            binding.defaultSortIndicator.setVisibility(View.GONE);
            return;
        }
            //顶部左侧分类单选
            binding.defaultSortIndicator.setVisibility(View.VISIBLE);
            //排行榜列表数据
            if(config == null||config.product_segment == null||config.product_segment.product == null||config.product_segment.product.size()<=0) {
                // With no rank segments the chip row is hidden, but the default-sort handler below
                // is still attached.
                binding.rankRecycler.setVisibility(View.GONE);
            }else {
                // Collects, in order, each product entry whose type_name is "rank", using its
                // first rank name as the chip label, so chip position i matches rankProducts index
                // i.
                productList = config.product_segment.product;
                for (int i = 0; i < productList.size(); i++) {
                    //将排行榜数据集合放到另一个数据源中去
                    if (productList.get(i).type_name.equals("rank")) {
                        rankNames.add(productList.get(i).data.rank.get(0).name);
                        rankProducts.add(productList.get(i));
                    }
                }
                binding.rankRecycler.setVisibility(View.VISIBLE);

                //顶部列表的标签设置（单选）
                GridLayoutManager rankNameLayoutManager = new GridLayoutManager(getActivity(), Math.max(1, rankNames.size()), GridLayoutManager.VERTICAL, true);
                binding.rankRecycler.setLayoutManager(rankNameLayoutManager); //左侧排行榜
                rankAdapter = new ChoiceAdapter(rankNames, getActivity());
                binding.rankRecycler.setAdapter(rankAdapter);

                rankAdapter.setOnChoiceClickListener(new ChoiceAdapter.OnChoiceClickListener() {

                    @Override
                    public void onChoiceClick(View view, int position) {
                        // The tracked label is 1-based, which leaves 0 for the default-sort click.
                        EventTracker.trackEventWithLabel("shai_clk", (position + 1) + "");
                        rankAdapter.selectedIndex = position;
                        rankAdapter.notifyDataSetChanged();
                        binding.defaultSort.setTextColor(ResourceUtils.getColor(R.color.txt_gray));
                        binding.defaultSort.setTextSize(13);
                        binding.defaultSortIndicator.setVisibility(View.GONE);
                        //重置下方列表中的排行榜选择状态
                        homeAdapter.choiceAdapter.selectedIndex = position;
                        homeAdapter.choiceAdapter.notifyDataSetChanged();
                        homeAdapter.sortViewHolder.checkView.setVisibility(View.GONE);
                        ProductBean bean = rankProducts.get(position);
                        if(homeList==null){return;}
                        if(bean==null||bean.data==null||bean.data.rank==null){return;}
                        // homeList is passed as Gson JSON, and the first rank entry of the chosen
                        // segment decides the order. The result replaces the adapter's list, while
                        // homeList keeps the default order for the default-sort button.
                        List<PdHomeBean.DataBeanX.DataBean> rankList = homeAdapter.sortRankedProducts(bean.data.rank.get(0), new com.google.gson.Gson().toJson(homeList));
                        homeAdapter.updateProductList(rankList);
                    }

                });
            }

        //默认数据排序功能
        binding.defaultSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both chip selections, restores the larger black default-sort style in the
                // header and the list, and puts homeList back in its original order.
                EventTracker.trackEventWithLabel("shai_clk", "0");
                if (rankAdapter != null) {
                    rankAdapter.selectedIndex = -1;
                    rankAdapter.notifyDataSetChanged();
                }
                binding.defaultSort.setTextColor(ResourceUtils.getColor(R.color.txt_black));
                binding.defaultSort.setTextSize(15);
                binding.defaultSort.setVisibility(View.VISIBLE);
                binding.defaultSortIndicator.setVisibility(View.VISIBLE);
                //重置下方列表中的筛选状态
                if (homeAdapter.choiceAdapter != null) {
                    homeAdapter.choiceAdapter.selectedIndex = -1;
                    homeAdapter.choiceAdapter.notifyDataSetChanged();
                }
                homeAdapter.sortViewHolder.sortTitle.setTextColor(ResourceUtils.getColor(R.color.txt_gray));
                homeAdapter.sortViewHolder.sortTitle.setTextSize(13);
                homeAdapter.sortViewHolder.checkView.setVisibility(View.VISIBLE);


                homeAdapter.updateProductList(homeList);
            }
        });
        initialized = true;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // When offline, the refresh spinner stops at once and the error view replaces the list.
        // When online, the list scrolls to the top before loading.
        if (NetworkUtils.isConnected()) {
            binding.scrollView.scrollTo(0, 0);
            loadHomeData();
            lastRefreshTime = System.currentTimeMillis();
        } else {
            binding.refreshLayout.finishRefresh();
            showNetError();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_right) {
            //精准推荐
            MobclickAgent.onEvent(getActivity(), "loan_product_list_accurate_recommend");
            Intent intent  =  new Intent(getActivity(), JzhunActivity.class);
            startActivity(intent);
        }
    }

    private View emptyView;
    private TextView emptyTitle;
    private TextView refreshButton;
    private GifDrawable errorGif;

    private void showNetError() {
        // The ViewStub is inflated only on the first error. Later errors just show the inflated
        // view again and stop a playing GIF.
        if (emptyView == null) {
            ViewStub stub = (ViewStub) binding.getRoot().findViewById(R.id.viewStub);
            emptyView = stub.inflate();
            final ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.empty_image);
            emptyTitle = (TextView) emptyView.findViewById(R.id.empty_txt);
            refreshButton = (TextView) emptyView.findViewById(R.id.refresh_btn);
            // If the GIF cannot be created, errorGif stays null and the retry button only reloads.
            try {
                errorGif = new GifDrawable(MyApp.getInstance().getResources(), R.drawable.net_error_img);
            } catch (Exception e) {

            }
            emptyImage.setImageResource(R.drawable.net_error);
            emptyTitle.setText(R.string.net_error_notice);
            refreshButton.setVisibility(View.VISIBLE);
            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry goes through the same onRefresh path, then swaps the static image for
                    // the GIF and starts it.
                    if (binding.refreshLayout != null && binding.refreshLayout.isEnableRefresh()) {
                        binding.refreshLayout.autoRefresh();
                    }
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
        // The list stays hidden while the error view shows; onNext makes it visible again.
        if (binding.refreshLayout != null) {
            binding.refreshLayout.setVisibility(View.GONE);
        }

    }

    //首页点击筛选时如果选择非全部跳页 排行榜选择相应筛选
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoanTabClickEvent evt) {
        // A position other than -1 selects that header chip and dims default sort, and -1 restores
        // the default-sort look. Only the header changes here; the list order is left as it is.
        if(evt.getPosition()!=-1){
            if(rankAdapter!=null){
             rankAdapter.selectedIndex = evt.getPosition();
             rankAdapter.notifyDataSetChanged();
            }
            binding.defaultSort.setTextColor(ResourceUtils.getColor(R.color.txt_gray));
            binding.defaultSort.setTextSize(13);
            binding.defaultSortIndicator.setVisibility(View.GONE);
        }else{
            if(rankAdapter!=null) {
                rankAdapter.selectedIndex = -1;
                rankAdapter.notifyDataSetChanged();
            }
            binding.defaultSort.setTextColor(ResourceUtils.getColor(R.color.txt_black));
            binding.defaultSort.setTextSize(15);
            binding.defaultSort.setVisibility(View.VISIBLE);
            binding.defaultSortIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the app version name as a query parameter along with the listType module value.
     */
    private void loadHomeData(){
        HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put("version", AppUtils.getVersionName());

        String listType = TextUtils.equals("jqns", "lxj") ? "6" : "7";
        // The request runs on the io scheduler and its results arrive on the main thread, where
        // the views are updated.
        viewModel.loadHome(repository, listType ,queryMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CardHomeBean>(){
                    @Override
                    public void onNext(CardHomeBean cardHomeBean) {
                        super.onNext(cardHomeBean);
                        // A result that arrives after the fragment is detached is dropped.
                        if(!isAdded()) return;
                        binding.refreshLayout.setVisibility(View.VISIBLE);
                        if (emptyView != null) {
                            emptyView.setVisibility(View.GONE);
                        }
                        // Ends the refresh animation after a 200 ms delay.
                        binding.refreshLayout.finishRefresh(200);
                        if(cardHomeBean == null) return;//接口数据为空的情况
                        if(TextUtils.equals("jqns", "lxj") && ActivityStateChecker.isAlive(getActivity())
                                && getActivity() instanceof MainActivity) {
                            ((MainActivity)getActivity()).setAbData(cardHomeBean.ab);
                        }

                        // Each load replaces the layout manager and the adapter, so the scroll
                        // listener and chip handlers work on the new adapter, and homeList is
                        // cleared so it is read again from the new data.
                        homeBean = cardHomeBean;
                        homeList = null;
                        layoutManager = new LinearLayoutManager(getActivity());
                        binding.recyclerView.setLayoutManager(layoutManager);
                        homeAdapter = new HomeCardAdapter(getActivity(), cardHomeBean);
                        binding.recyclerView.setAdapter(homeAdapter);

                        // 如果为空说明首次初始化页面，那么就不需要进行重置操作了
                        if(rankAdapter == null && !initialized)return;
                        // Later loads clear the header chip selection and restore the default-sort
                        // look, matching the unsorted data in the new adapter.
                        if (rankAdapter != null) {
                            rankAdapter.selectedIndex = -1;
                            rankAdapter.notifyDataSetChanged();
                        }
                        binding.defaultSort.setTextColor(ResourceUtils.getColor(R.color.txt_black));
                        binding.defaultSort.setTextSize(15);
                        binding.defaultSort.setVisibility(View.VISIBLE);
                        binding.defaultSortIndicator.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                        // Same handling as the offline branch of onRefresh: stop the spinner and
                        // show the error view.
                        if(!isAdded()) return;
                        binding.refreshLayout.finishRefresh();
                        showNetError();
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in setupViews.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent evt){
        // Any of these three exact messages scrolls to the top and reloads; other messages are
        // ignored.
        if (evt.getMessage().equals("收到站内信推送") || evt.getMessage().equals("刷新认证状态") || evt.getMessage().equals("api_refresh")) {
            binding.scrollView.scrollTo(0, 0);
            binding.refreshLayout.autoRefresh();
        }

   }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppEvent event) {
        if (event == null) {
            return;
        }
        // Only event type 1 reloads; other types are ignored.
        if (event.type == 1) {
            binding.scrollView.scrollTo(0, 0);
            binding.refreshLayout.autoRefresh();
        }

    }

}
