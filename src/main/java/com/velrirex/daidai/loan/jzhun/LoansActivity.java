/*
 * Shows a pull-to-refresh list of loan products. onCreate wires the views and starts an automatic
 * refresh, and after a delay that refresh calls loadProducts. A successful response is kept in
 * productData and as JSON in searchKey, then setupAdapter builds the list with ads placed between
 * products. A network failure swaps the list for an inflated error view whose button refreshes
 * again. Rank tabs built from the stored Config re-sort the last JSON response by a rank key
 * without a new request, while the all-sort tab reloads the unsorted list; intent extras can
 * narrow the query and theme the header.
 */
package com.velrirex.daidai.loan.jzhun;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.soldatra.base.BaseActivity;
import com.soldatra.bean.PdHomeBean;
import com.soldatra.http.BaseObserver;
import com.google.gson.Gson;
import com.velrirex.daidai.MyApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.Config;
import com.velrirex.daidai.bean.DaiAdBean;
import com.velrirex.daidai.bean.ProductBean;
import com.velrirex.daidai.bean.ProductListBean;
import com.velrirex.daidai.bean.RankBean;
import com.velrirex.daidai.bean.RedButtonBean;
import com.velrirex.daidai.databinding.ActivityLoansBinding;
import com.velrirex.daidai.greendao.DaoManager;
import com.velrirex.daidai.loan.all.adapter.ChoiceAdapter;
import com.velrirex.daidai.loan.home.adapter.ProductListAdapter;
import com.soldatra.utils.DensityUtils;
import com.soldatra.utils.ScreenUtils2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import pl.droidsonroids.gif.GifDrawable;

public class LoansActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {

    TextView titleText;

    TextView whiteTitleText;

    TextView rightTitle;

    View whiteTopLayout;

    ViewStub viewStub;

    ImageView backImage;

    ImageView whiteBackImage;

    String fromModule;

    String fromIndex;

    /**
     * Query parameters for every product request, taken from the "jump_params" extra or else an
     * empty map; loadProducts writes with_module into it, so that key stays for later requests.
     */
    HashMap<String, String> jumpParams = new HashMap<>();

    public Config config = null;

    ActivityLoansBinding binding;

    private ProductListAdapter adapter;

    /**
     * Last successful response; it stays null until a load succeeds, and showProducts builds
     * nothing while it is null.
     */
    private ProductListBean productData;

    /**
     * Gson JSON of productData; rank sorting parses this string rather than productData, and rank
     * taps do nothing while it is empty.
     */
    private String searchKey;

    private ChoiceAdapter rankAdapter;

    RedButtonBean allLoanButton = null;

    /**
     * Set when the activity object is built and reset to the current time each time a refresh
     * starts its load.
     */
    public long startTime = Calendar.getInstance().getTimeInMillis();

    List<String> rankNames = new ArrayList<>();

    List<ProductBean> productList = new ArrayList<>();

    /**
     * Kept parallel to rankNames, so index i in both lists belongs to the same rank tab.
     */
    List<ProductBean> rankProducts = new ArrayList<>();

    View emptyView;

    private GifDrawable netErrorDrawable;

    /**
     * Next ad to insert; setupAdapter resets it to 0, so every rebuild starts from the first ad.
     */
    private int adIndex;

    private TextView emptyText;

    private TextView refreshButton;

    private PdHomeBean.DataBeanX.ParamsDictBean paramsDict;

    JzhunViewModel viewModel;

    JzhunRepository repository;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before initViews, which reads views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_loans);
        viewModel = ViewModelProviders.of(this).get(JzhunViewModel.class);
        repository = new JzhunRepository();

        initViews();
        // Fires onRefresh, which performs the first load.
        binding.refreshLayout.autoRefresh();
    }

    void initViews() {

        viewStub = findViewById(R.id.viewStub);
        titleText = findViewById(R.id.headtitleplus_titleText);
        whiteTitleText = findViewById(R.id.headtitlewhite_titleText);
        backImage = findViewById(R.id.headtitleplus_backimage);
        whiteBackImage = findViewById(R.id.headtitlewhite_backimage);
        rightTitle = findViewById(R.id.title_right);
        whiteTopLayout = findViewById(R.id.white_top_lay);
        backImage.setOnClickListener(this);
        whiteBackImage.setOnClickListener(this);
        binding.allSortTxt.setOnClickListener(this);
        rightTitle.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.productRecycler.setLayoutManager(manager);
        // The sort tab gets a quarter of the screen width, e.g. 1080 px gives 270 px.
        int screenWidth = ScreenUtils2.getScreenWidth(this) / 4;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        binding.allSortTxt.setLayoutParams(lp);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromModule = bundle.getString("from_module");
            fromIndex = bundle.getString("from_index");
            // If extras exist but lack this key, jumpParams becomes null and the else branch below
            // replaces it with an empty map.
            jumpParams = (HashMap<String, String>) bundle.get("jump_params");
        }

        if (jumpParams != null && jumpParams.size() > 0) {
            binding.headerImage.setVisibility(View.VISIBLE);
            binding.plusTopLayout.setVisibility(View.GONE);
            whiteTopLayout.setVisibility(View.VISIBLE);
            // The tests match the map's toString, so a key or a value containing the text counts.
            // The first matching branch wins, and if none matches the header keeps its default
            // title and image.
            if (jumpParams.toString().contains("is_new")) {
                whiteTitleText.setText("新品推荐");
                DensityUtils.resizeView(binding.headerImage, 750, 278, this);
                binding.headerImage.setImageResource(R.drawable.new_product);
                binding.refreshLayout.setBackgroundColor(getResources().getColor(R.color.xinpin_color));
            } else if (jumpParams.toString().contains("avg_pass")) {
                whiteTitleText.setText("高通过率");
                DensityUtils.resizeView(binding.headerImage, 750, 278, this);
                binding.headerImage.setImageResource(R.drawable.gaotong_product);
                binding.refreshLayout.setBackgroundColor(getResources().getColor(R.color.gaotong_color));
            } else if (jumpParams.toString().contains("amount_max_lte")) {
                whiteTitleText.setText("急速小额");
                DensityUtils.resizeView(binding.headerImage, 750, 320, this);
                binding.headerImage.setImageResource(R.drawable.jisu_product);
                binding.refreshLayout.setBackgroundColor(getResources().getColor(R.color.xiaoe_color));
            } else if (jumpParams.toString().contains("amount_max_gte")) {
                whiteTitleText.setText("大额分期");
                DensityUtils.resizeView(binding.headerImage, 750, 320, this);
                binding.headerImage.setImageResource(R.drawable.gaoe_product);
                binding.refreshLayout.setBackgroundColor(getResources().getColor(R.color.gaoe_color));
            }
            // Filtered lists hide the sort bar.
            binding.sortLayout.setVisibility(View.GONE);
        } else {
            jumpParams = new HashMap<>();
        }
        titleText.setText("贷款大全");
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnablePureScrollMode(false);

        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText(R.string.accurate_recommend_text);

        // Needs at least one stored Config row, since get(0) on an empty result throws; the null
        // check below only covers a null row.
        config = DaoManager.getInstance(this).getDaoSession().getConfigDao().loadAll().get(0);
        rankNames.clear();

        if (config != null && config.product_segment != null && config.product_segment.product != null
                && config.product_segment.product.size() > 0) {
            // Replaces the field's list with the config list; setupAdapter uses a local list of
            // the same name instead.
            productList = config.product_segment.product;
            for (int k = 0; k < productList.size(); k++) {
                if (productList.get(k).type_name.equals("rank")) {
                    // Only the first rank entry of each rank product names its tab, and the click
                    // handler sorts by that same entry.
                    rankNames.add(productList.get(k).data.rank.get(0).name);
                    rankProducts.add(productList.get(k));
                }
            }
            binding.rankRecycler.setVisibility(View.VISIBLE);
            // The span count equals the tab count, so all tabs share one row.
            GridLayoutManager manager2 = new GridLayoutManager(this, rankNames.size(), GridLayoutManager.VERTICAL, true);
            binding.rankRecycler.setLayoutManager(manager2);
            rankAdapter = new ChoiceAdapter(rankNames, this);
            rankAdapter.setOnChoiceClickListener(new ChoiceAdapter.OnChoiceClickListener() {
                @Override
                public void onChoiceClick(View view, int position) {
                    // The tapped tab is marked and the all-sort text greyed before any check, so
                    // the selection changes even when no data has loaded yet.
                    rankAdapter.selectedIndex = position;
                    rankAdapter.notifyDataSetChanged();
                    binding.allSortTxt.setTextColor(getResources().getColor(R.color.textgray));
                    ProductBean productBean = rankProducts.get(position);
                    // There is nothing to sort until a load has succeeded.
                    if (TextUtils.isEmpty(searchKey)) {
                        return;
                    }
                    if (productBean != null && productBean.data != null && productBean.data.rank != null) {
                        // The sorted list replaces the adapter content in place. It comes from the
                        // raw response data only, so the ads inserted by setupAdapter are absent
                        // after a rank sort.
                        List<PdHomeBean.DataBeanX.DataBean> infos = sortRankData(productBean.data.rank.get(0), searchKey);
                        if (infos == null || infos.size() == 0)
                            return;
                        if (infos != null && infos.size() != 0) {
                            adapter.updateData(infos);
                        }
                    }
                }
            });
            binding.rankRecycler.setAdapter(rankAdapter);
        } else {
            binding.rankRecycler.setVisibility(View.GONE);
        }

        // When several buttons have show_class "all_loan", the loop keeps the last one.
        if (config != null && config.red_button != null) {
            List<RedButtonBean> buttons = config.red_button;
            for (int i = 0; i < buttons.size(); i++) {
                RedButtonBean buttonBean = buttons.get(i);
                if (buttonBean != null && buttonBean.show_class.equals("all_loan")) {
                    allLoanButton = buttons.get(i);
                }
            }
        }
    }

    public void loadProducts(HashMap<String, String> params) {
        // Written into the caller's map, usually jumpParams, so the key persists across reloads.
        params.put("with_module", "dai_ad");
        viewModel.fetchProducts(repository, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProductListBean>() {
                    @Override
                    public void onNext(ProductListBean data) {
                        onProductsLoaded(data);
                    }


                    public void onProductsLoaded(ProductListBean data) {
                        // Passes the data to BaseObserver's own onNext before storing it.
                        super.onNext(data);
                        productData = data;
                        // This JSON copy is what sortRankData later parses.
                        searchKey = new Gson().toJson(data);
                        showProducts();
                    }

                    @Override
                    public void onFailure(Throwable throwable, int code, String msg) {
                        // Only failures whose message contains "网络连接" show the error page;
                        // refreshLayout.finishRefresh() runs for every failure.
                        if (msg.contains("网络连接")) {
                            showNetError();
                        }
                        binding.refreshLayout.finishRefresh();
                    }
                });

    }

    void showProducts() {
        // emptyView exists only after a network error has inflated it, and this swaps it back for
        // the list.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
            binding.refreshLayout.setVisibility(View.VISIBLE);
        }
        // Ends the refresh animation after 200 ms, even when the data is null.
        binding.refreshLayout.finishRefresh(200);
        if (productData == null) {
            return;
        }
        setupAdapter();
    }

    //排序
    public List<PdHomeBean.DataBeanX.DataBean> sortRankData(RankBean rank, String applyInfo) {
        String key = rank.key;
        // up picks the direction in RankComparator: 0 sorts descending, 1 ascending.
        int up = rank.up;

        // The sort works on the JSON copy, so it needs no knowledge of the bean fields beyond the
        // "data" array.
        JSONObject jsonObject = JSONObject.parseObject(applyInfo);
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        List<JSONObject> jsonObjectList = new ArrayList<>();

        for (int i = 0; i < jsonArray.size(); i++) {
            jsonObjectList.add(jsonArray.getJSONObject(i));
        }

        // Collections.sort is stable, so items with equal values keep their response order, as do
        // all items when up is neither 0 nor 1.
        Collections.sort(jsonObjectList, new RankComparator(key, up));
        // The array is emptied and refilled in sorted order, then the whole object is rebuilt as a
        // DataBeanX whose data field Gson fills from that array.
        jsonArray.clear();
        for (int j = 0; j < jsonObjectList.size(); j++) {
            jsonArray.add(jsonObjectList.get(j));
        }

        jsonObject.put("data", jsonArray);
        String jsonString = JSONObject.toJSONString(jsonObject);
        PdHomeBean.DataBeanX bean = new Gson().fromJson(jsonString, PdHomeBean.DataBeanX.class);

        return bean.data;
    }

    /**
     * Compares JSON objects on one key; with the raw type it accepts Object, so only JSONObject
     * elements may be passed.
     */
    public class RankComparator implements Comparator {
        String key;
        int order;

        @Override
        public int compare(Object o1, Object o2) {
            return compareJson((JSONObject) o1, (JSONObject) o2);

        }

        public RankComparator(String key, int order) {
            this.key = key;
            this.order = order;
        }

        public int compareJson(JSONObject jsObject1, JSONObject jsObject2) {
            if (key.equals("interest_rate_min_day")) {
                // The rate is scaled by 100 and the two values are compared as floats, so
                // 0.035 and 0.031 become 3.5 and 3.1 and keep their order.
                float leftValue = jsObject1.getFloat(key) * 100;
                float rightValue = jsObject2.getFloat(key) * 100;
                if (order == 0) {
                    return Float.compare(rightValue, leftValue);
                } else if (order == 1) {
                    return Float.compare(leftValue, rightValue);
                }
            } else {
                // Other keys are read as ints; e.g. with order 0, values 5 and 9 give 9 - 5 = 4 >
                // 0, so 9 sorts first.
                int leftValue = jsObject1.getIntValue(key);
                int rightValue = jsObject2.getIntValue(key);
                if (order == 0) {
                    return rightValue - leftValue;
                } else if (order == 1) {
                    return leftValue - rightValue;
                }
            }
            // Reached for any order other than 0 or 1, which makes all items equal.
            return 0;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // The reload waits 500 ms after the pull starts.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clears any rank selection, because the reload returns the unsorted list.
                if (rankAdapter != null) {
                    rankAdapter.selectedIndex = -1;
                    rankAdapter.notifyDataSetChanged();
                }
                loadProducts(jumpParams);
                startTime = System.currentTimeMillis();
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headtitleplus_backimage:
            case R.id.headtitlewhite_backimage:
                finish();
                break;
            case R.id.title_right:
                // Logs an analytics event before opening the recommendation page.
                MobclickAgent.onEvent(this, "loan_product_list_accurate_recommend");
                openJzhunPage();
                break;
            case R.id.all_sort_txt:
                // The same reset and reload as a refresh, without the delay; the all-sort text is
                // highlighted here, while rank taps grey it.
                if (rankAdapter != null) {
                    rankAdapter.selectedIndex = -1;
                    rankAdapter.notifyDataSetChanged();
                }
                loadProducts(jumpParams);
                binding.allSortTxt.setTextColor(getResources().getColor(R.color.noticetext));
                break;
            default:
                break;
        }
    }


    public void openJzhunPage() {
        Intent intent = new Intent(this, JzhunActivity.class);
        startActivity(intent);

    }

    public void showNetError() {
        // A ViewStub inflates only once, so the first call builds emptyView and later calls only
        // show it again.
        if (emptyView == null) {
            emptyView = viewStub.inflate();
            final ImageView emptyImage = emptyView.findViewById(R.id.empty_image);
            emptyText = emptyView.findViewById(R.id.empty_txt);
            refreshButton = emptyView.findViewById(R.id.refresh_btn);
            try {
                // If the GIF fails to load, netErrorDrawable stays null; the retry button then
                // only refreshes, and the static image stays.
                netErrorDrawable = new GifDrawable(MyApp.getInstance().getResources(), R.drawable.net_error_img);
            } catch (Exception e) {
            }
            // The static image shows first, and the GIF replaces it only when the retry button is
            // pressed.
            emptyImage.setImageResource(R.drawable.net_error);
            emptyText.setText(R.string.net_error_notice);
            refreshButton.setVisibility(View.VISIBLE);
            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (binding.refreshLayout != null && binding.refreshLayout.isEnableRefresh()) {
                        binding.refreshLayout.autoRefresh();
                    }
                    if (netErrorDrawable != null && !netErrorDrawable.isPlaying()) {
                        emptyImage.setImageDrawable(netErrorDrawable);
                        netErrorDrawable.start();
                    }
                }
            });

        } else {

            emptyView.setVisibility(View.VISIBLE);

            // Stops the animation that an earlier retry started.
            if (netErrorDrawable != null && netErrorDrawable.isPlaying()) {
                netErrorDrawable.stop();
            }
        }

        if (binding.refreshLayout != null) {
            // The list stays hidden until showProducts makes it visible after a successful load.
            binding.refreshLayout.setVisibility(View.GONE);
        }
    }


    void setupAdapter() {
        adIndex = 0;
        List<PdHomeBean.DataBeanX.DataBean> productList = new ArrayList<>();
        // Copies the response list, so inserting ads leaves productData.data unchanged.
        productList.addAll(productData.data);
        DaiAdBean daiAdBean = productData.dai_ad;
        int adnum = 0;
        if (daiAdBean != null && daiAdBean.params_dict != null && daiAdBean.params_dict.event_action != null
                && daiAdBean.params_dict.event_action.params != null && daiAdBean.params_dict.event_action.params.get("dai_ad_num") != null) {
            // The count arrives as a Double and is truncated, e.g. 3.0 gives 3; a missing value
            // leaves 0, which turns ads off.
            adnum = ((Double) daiAdBean.params_dict.event_action.params.get("dai_ad_num")).intValue();
        }
        // insert one ad after every adnum products, cycling through the ads
        if (adnum > 0 && daiAdBean != null && daiAdBean.data != null && daiAdBean.data.size() > 0) {
            List<PdHomeBean.DataBeanX.DataBean> adInfoList = daiAdBean.data;
            paramsDict = daiAdBean.params_dict;
            // The bound is re-read as the list grows. With adnum 2 and products P0 to P5, i=3
            // inserts A0 at 2 and i=6 inserts A1 at 5, giving P0 P1 A0 P2 P3 A1 P4 P5. Then i=9
            // exceeds the size of 8 and ends the loop, so the last two products get no ad after
            // them.
            for (int i = 0; i <= productList.size(); i++) {
                if (i % (adnum + 1) == 0 && i != 0) {
                    productList.add(i - 1, adInfoList.get(adIndex));
                    adIndex++;
                    // Wraps back to the first ad when there are fewer ads than slots.
                    if (adIndex == adInfoList.size()) {
                        adIndex = 0;
                    }
                }
            }
        }
        // A new adapter is created on every load, and rank taps update whichever adapter the
        // latest load set; config must be non-null here.
        adapter = new ProductListAdapter(this, productList, "all_loan", config.apply_full_desc);
        binding.productRecycler.setAdapter(adapter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
