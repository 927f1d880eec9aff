/*
 * Builds a screen of stacked sections from cardHome.home, picking a layout per entry from its
 * type_name: one of two three-column item grids, a banner pager sized by ratio, or a sortable
 * product list. Every bind gives nested lists a fresh adapter, and grid clicks pass a fast-click
 * check, an analytics event and ProductJumper. The product-list section takes its rank choices
 * from the first stored Config row. Picking a rank serializes the section's items to JSON, sorts
 * them with RankComparator and hands the sorted copy to the product adapter, while the sort title
 * restores the original order.
 */
package com.velrirex.daidai.loan.all.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.soldatra.bean.PdHomeBean;
import com.soldatra.utils.ClickUtils;
import com.soldatra.stats.EventTracker;
import com.facebook.drawee.view.SimpleDraweeView;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.CardHomeBean;
import com.velrirex.daidai.bean.Config;
import com.velrirex.daidai.bean.ProductBean;
import com.velrirex.daidai.bean.RankBean;
import com.velrirex.daidai.event.LoanTabClickEvent;
import com.velrirex.daidai.greendao.DaoManager;
import com.velrirex.daidai.loan.home.adapter.ProductListAdapter;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.soldatra.utils.DensityUtils;
import com.velrirex.daidai.widget.CustomViewPager;
import com.velrirex.daidai.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static String TAG = "CardHomeAdapter";
    /**
     * View types for the four section layouts; getItemViewType returns 0 for anything else, which
     * gets the empty view.
     */
    private final static int TYPE_ZHIMA = 1;
    private final static int TYPE_CARD = 2;
    private final static int TYPE_JINRONG = 3;
    private final static int TYPE_DAI = 4;
    /**
     * Public and reassigned on every product-list bind to the holder bound last.
     */
    public ProductSortViewHolder sortViewHolder;
    /**
     * Choice labels shown above the product list, cleared and refilled on each product-list bind.
     */
    List<String> rankNames = new ArrayList<>();
    List<ProductBean> products = new ArrayList<>();
    /**
     * Config entries of type "rank"; a tapped choice's position is used as the index into this
     * list.
     */
    List<ProductBean> rankProducts = new ArrayList<>();
    public ProductListAdapter productAdapter;
    public ChoiceAdapter choiceAdapter;
    /**
     * Adapter position of the last bound product-list section; -1 until one has been bound.
     */
    public int currentPosition = -1;
    CardHomeBean cardHome;
    private Config config;
    private Context context;

    public HomeCardAdapter(Context context, CardHomeBean cardHome) {
        this.cardHome = cardHome;
        this.context = context;
        // Requires at least one stored Config row, since get(0) throws on an empty result.
        config = DaoManager.getInstance(context).getDaoSession().getConfigDao().loadAll().get(0);
    }

    /**
     * Every type, including 0 and unknown values, gets a holder, so onCreateViewHolder never
     * returns null.
     */
    private RecyclerView.ViewHolder createViewHolderByType(int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_ZHIMA:
                // Inflating with a null parent means the root's XML layout attributes are not
                // applied.
                View view1 = LayoutInflater.from(context).inflate(R.layout.dai_zhima, null, false);
                holder = new ZhimaViewHolder(view1);
                break;
            case TYPE_CARD:
                View view2 = LayoutInflater.from(context).inflate(R.layout.dai_card, null, false);
                holder = new CardViewHolder(view2);
                break;
            case TYPE_JINRONG:
                View view3 = LayoutInflater.from(context).inflate(R.layout.dai_jinrong, null, false);
                holder = new BannerViewHolder(view3);
                break;

            case TYPE_DAI:
                View view4 = LayoutInflater.from(context).inflate(R.layout.dai, null, false);
                holder = new ProductSortViewHolder(view4);
                break;

            default:
                // Type 0, from an unknown type_name or an entry without data, gets this
                // placeholder view.
                View view5 = LayoutInflater.from(context).inflate(R.layout.null_fragment, null, false);
                holder = new EmptyViewHolder(view5);
                break;
        }
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolderByType(viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // getItemViewType gives 0 for null or empty data, so the grid and product-list branches
        // below only run for entries that had at least one item.
        final List<PdHomeBean.DataBeanX.DataBean> data = cardHome.home.get(position).data;

        final PdHomeBean.DataBeanX.ParamsDictBean params_dict = cardHome.home.get(position).params_dict;
        switch (holder.getItemViewType()) {
            case TYPE_ZHIMA:
                if (params_dict != null && params_dict.extra != null) {
                    if (!TextUtils.isEmpty(params_dict.extra.image)) {
                        ((ZhimaViewHolder) holder).image.setImageURI(Uri.parse(params_dict.extra.image));
                    }
                }
                // Three columns; the trailing true reverses the layout so rows are laid out from
                // the bottom.
                GridLayoutManager gManager1 = new GridLayoutManager(context,
                        3, GridLayoutManager.VERTICAL, true);

                // Spacing values are in dp, converted to pixels for the current screen density.
                SpacesItemDecoration spacesItemDecorationLeft1 = new SpacesItemDecoration(DensityUtils.dp2px(context, 10), 0,
                        DensityUtils.dp2px(context, 15),
                        DensityUtils.dp2px(context, 15));
                // Recycled holders keep their decorations, so the flag stops each rebind from
                // adding another one.
                if (!((ZhimaViewHolder) holder).decorated) {
                    ((ZhimaViewHolder) holder).list.addItemDecoration(spacesItemDecorationLeft1);
                    ((ZhimaViewHolder) holder).decorated = true;
                }
                ((ZhimaViewHolder) holder).list.setLayoutManager(gManager1);
                // A new adapter per bind captures this entry's data, which the click handler below
                // indexes by position.
                ZhimaAdapter zhimaAdapter = new ZhimaAdapter(data, context);
                zhimaAdapter.setOnItemClickListener(new ZhimaAdapter.OnItemClickListener() {

                    //-------芝麻信用--------
                    @Override
                    public void onItemClick(View view, int position) {
                        // Rapid repeat taps are dropped before any tracking or navigation happens.
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        // data is the list captured at bind time; a null element is skipped
                        // without tracking.
                        PdHomeBean.DataBeanX.DataBean item = data.get(position);
                        if (item == null) {
                            return;
                        }
                        EventTracker.trackEvent("zhima_all_clk");
                        new ProductJumper(context).dispatchProductClick(item);
                    }
                });
                ((ZhimaViewHolder) holder).list.setAdapter(zhimaAdapter);
                break;
            case TYPE_CARD:
                if (params_dict != null && params_dict.extra != null) {
                    if (!TextUtils.isEmpty(params_dict.extra.image)) {
                        ((CardViewHolder) holder).image.setImageURI(Uri.parse(params_dict.extra.image));
                    }
                }
                LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
                layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                ((CardViewHolder) holder).list.setLayoutManager(layoutManager2);
                GridLayoutManager gManager2 = new GridLayoutManager(context,
                        3, GridLayoutManager.VERTICAL, true);
                ZhimaAdapter cardAdapter = new ZhimaAdapter(data, context);
                cardAdapter.setOnItemClickListener(new ZhimaAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        PdHomeBean.DataBeanX.DataBean item = data.get(position);
                        if (item == null) {
                            return;
                        }
                        // Same flow as the first grid but recorded under its own event name.
                        EventTracker.trackEvent("card_all_clk");
                        new ProductJumper(context).dispatchProductClick(item);
                    }
                });

                SpacesItemDecoration spacesItemDecorationLeft2 = new SpacesItemDecoration(DensityUtils.dp2px(context, 10), 0,
                        DensityUtils.dp2px(context, 15),
                        DensityUtils.dp2px(context, 15));
                if (!((CardViewHolder) holder).decorated) {
                    ((CardViewHolder) holder).list.addItemDecoration(spacesItemDecorationLeft2);
                    ((CardViewHolder) holder).decorated = true;
                }

                ((CardViewHolder) holder).list.setLayoutManager(gManager2);
                ((CardViewHolder) holder).list.setAdapter(cardAdapter);
                break;
            case TYPE_JINRONG:
                // The banner is hidden when there is no data or no params_dict, since its height
                // comes from params_dict.hw.
                if (data != null && data.size() != 0 && params_dict != null) {
                    //banner宽高比：
                    double bannerRatio = params_dict.hw;
                    // Height is screen width times params_dict.hw, truncated: on a 1080-pixel-wide
                    // screen with hw 0.4 the pager becomes 432 pixels tall.
                    float screenWidth = ClickUtils.getDisplayMetrics().widthPixels;
                    //banner的高度：
                    int bannerHeight = (int) (screenWidth * bannerRatio);
                    // The cast assumes the pager sits inside a LinearLayout in the dai_jinrong
                    // layout.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ((BannerViewHolder) holder).bannerPager.getLayoutParams();
                    lp.height = bannerHeight;
                    ((BannerViewHolder) holder).bannerPager.setLayoutParams(lp);
                    ((BannerViewHolder) holder).title.setText(params_dict.section_title);

                    //金融banner曝光：
                    for (PdHomeBean.DataBeanX.DataBean product : data) {
                        // One exposure event per product, fired again whenever this section is
                        // rebound.
                        EventTracker.trackProductEvent("dai_banner_exp", product);
                    }
                    ((BannerViewHolder) holder).bannerPager.showBanners(data, "JinRong_clk");
                } else {
                    ((BannerViewHolder) holder).bannerPager.setVisibility(View.GONE);
                }

                break;
            case TYPE_DAI:
                // Rebinding this section updates currentPosition, sortViewHolder and
                // productAdapter, so the public fields refer to the latest bind.
                currentPosition = position;
                Log.e(TAG, "onBindViewHolder: DAIPosition=" + currentPosition);
                final ProductSortViewHolder productViewHolder = (ProductSortViewHolder) holder;
                sortViewHolder = productViewHolder;
                // The product adapter starts with the entry's data in its given order, which the
                // default sort title later restores.
                productAdapter = new ProductListAdapter(context, data, "all_loan", config.apply_full_desc);

                LinearLayoutManager layoutManager4 = new LinearLayoutManager(context);
                productViewHolder.productList.setLayoutManager(layoutManager4);
                productViewHolder.productList.setAdapter(productAdapter);
                // Cleared first so a rebind does not append the same names again.
                rankNames.clear();
                if (config == null || config.product_segment == null ||
                        config.product_segment.product == null || config.product_segment.product.size() <= 0) {
                    productViewHolder.rankList.setVisibility(View.GONE);
                } else {
                    // products is replaced by the config list on each bind; entries whose
                    // type_name is not "rank" are skipped.
                    products = config.product_segment.product;
                    for (int i = 0; i < products.size(); i++) {
                        // For each "rank" entry, the name of the first element of its data.rank
                        // list becomes a choice label.
                        if (products.get(i).type_name.equals("rank")) {
                            rankNames.add(products.get(i).data.rank.get(0).name);
                            rankProducts.add(products.get(i));
                        }
                    }
                    Log.e(TAG, "onBindViewHolder: " + rankNames);
                    productViewHolder.rankList.setVisibility(View.VISIBLE);
                    // One column per rank name puts all choices in a single row. GridLayoutManager
                    // rejects a span count of 0, so without a "rank" entry one column is used.
                    GridLayoutManager gManager4 = new GridLayoutManager(context,
                            Math.max(1, rankNames.size()), GridLayoutManager.VERTICAL, true);
                    productViewHolder.rankList.setLayoutManager(gManager4);
                    // A fresh ChoiceAdapter starts with selectedIndex -1, so a rebind shows no
                    // rank as chosen.
                    choiceAdapter = new ChoiceAdapter(rankNames, context);
                    productViewHolder.rankList.setAdapter(choiceAdapter);
                    choiceAdapter.setOnChoiceClickListener(new ChoiceAdapter.OnChoiceClickListener() {
                        @Override
                        public void onChoiceClick(View view, final int position) {
                            // Choices are tracked with 1-based labels; the default sort title
                            // below reports 0.
                            EventTracker.trackEventWithLabel("shai_clk", "" + (position + 1));
                            choiceAdapter.selectedIndex = position;
                            choiceAdapter.notifyDataSetChanged();
                            // Picking a rank switches the default sort title to its unselected
                            // look: gray, 13sp, check hidden.
                            productViewHolder.sortTitle.setTextColor(context.getResources().getColor(R.color.txt_gray));
                            productViewHolder.sortTitle.setTextSize(13);
                            productViewHolder.checkView.setVisibility(View.GONE);

                            ProductBean productBean = rankProducts.get(position);
                            if (data == null) {
                                return;
                            } else if (productBean != null && productBean.data != null && productBean.data.rank != null) {
                                // Serializing the items to JSON lets RankComparator read the sort
                                // field by the key string held in the rank entry.
                                com.google.gson.Gson gson = new com.google.gson.Gson();
                                String str = gson.toJson(data);
                                RankBean rankBean = productBean.data.rank.get(0);
                                // Only the first rank element of the entry supplies the key and
                                // direction; the result is a new list, so data keeps its original
                                // order.
                                List<PdHomeBean.DataBeanX.DataBean> sortedData = sortRankedProducts(rankBean, str);
                                updateProductList(sortedData);
                                // Subscribers receive the chosen choice index; the default sort
                                // posts -1.
                                EventBus.getDefault().post(new LoanTabClickEvent(position));
                            }
                        }
                    });
                }

                // Clears any rank choice, shows the default title as selected and puts back the
                // section's original, unsorted data.
                productViewHolder.sortTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.trackEventWithLabel("shai_clk", "" + 0);
                        // choiceAdapter is still null if no bind has reached the branch that
                        // creates it.
                        if (choiceAdapter != null) {
                            choiceAdapter.selectedIndex = -1;
                            choiceAdapter.notifyDataSetChanged();
                        }
                        productViewHolder.sortTitle.setTextColor(context.getResources().getColor(R.color.txt_black));
                        productViewHolder.sortTitle.setTextSize(15);
                        productViewHolder.checkView.setVisibility(View.VISIBLE);
                        updateProductList(data);
                        EventBus.getDefault().post(new LoanTabClickEvent(-1));
                    }
                });
                break;
            default:
                break;
        }

    }

    public void updateProductList(List<PdHomeBean.DataBeanX.DataBean> data) {
        // productAdapter is only assigned while binding a product-list section, so this must not
        // run before one has been bound.
        productAdapter.updateData(data);
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        List<PdHomeBean.DataBeanX.DataBean> data = cardHome.home.get(position).data;
        if (data == null || cardHome.home.get(position).data.size() <= 0) {
            // Type 0 maps to the empty view in createViewHolderByType.
            return 0;
        }
        int type_
                = 0;
        // Each plain type and its "fenqi_" variant share one layout; unmatched names keep type 0.
        switch (cardHome.home.get(position).type_name) {
            case "dai_zhima": //正常芝麻信用卡
            case "fenqi_dai_zhima": //分期芝麻信用卡
                type_ = TYPE_ZHIMA;
                break;
            case "dai_card": //正常信用卡
            case "fenqi_dai_card": //分期信用卡
                type_ = TYPE_CARD;
                break;
            case "dai_jinrong": //正常金融工具
            case "fenqi_dai_jinrong": //分期金融工具
                type_ = TYPE_JINRONG;
                break;
            case "dai": //正常产品列表
            case "fenqi_dai": //分期产品信息列表
                type_ = TYPE_DAI;
                break;
            default:
                break;
        }
        return type_;
    }

    @Override
    public int getItemCount() {
        // A null home list means no sections at all.
        return cardHome.home == null ? 0 : cardHome.home.size();
    }


    class ZhimaViewHolder extends RecyclerView.ViewHolder {
        boolean decorated;
        SimpleDraweeView image;
        RecyclerView list;

        public ZhimaViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.sdv);
            list = (RecyclerView) itemView.findViewById(R.id.rv);
        }
    }

    class CardViewHolder extends RecyclerView.ViewHolder {
        boolean decorated;
        SimpleDraweeView image;
        RecyclerView list;

        public CardViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.sdv);
            list = (RecyclerView) itemView.findViewById(R.id.rv);
        }
    }

    public class ProductSortViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView rankList;
        public RecyclerView productList;
        public TextView sortTitle;
        public View checkView;

        public ProductSortViewHolder(View itemView) {
            super(itemView);
            sortTitle = (TextView) itemView.findViewById(R.id.all_sort_txt);
            rankList = (RecyclerView) itemView.findViewById(R.id.rv_choice);
            productList = (RecyclerView) itemView.findViewById(R.id.listview);
            checkView = itemView.findViewById(R.id.view_check);
        }
    }


    class BannerViewHolder extends RecyclerView.ViewHolder {
        CustomViewPager bannerPager;
        TextView title;

        public BannerViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            bannerPager = (CustomViewPager) itemView.findViewById(R.id.custom_viewpager);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Sorts products by the rank entry's key and direction through JSON: the string is parsed into
     * objects, sorted with RankComparator, and parsed back into beans. Example: key "x" with up 1
     * turns items with x values 3, 1, 2 into the order 1, 2, 3.
     */
    public List<PdHomeBean.DataBeanX.DataBean> sortRankedProducts(RankBean rankBean, String productArray) {
        String rankKey = rankBean.key;
        int rankOrder = rankBean.up;
        JSONArray arr = JSONArray.parseArray(productArray);
        List<JSONObject> obs = new ArrayList<>();
        for (int i = 0; i < arr.size(); i++) {
            obs.add(arr.getJSONObject(i));
        }
        Collections.sort(obs, new RankComparator(rankKey, rankOrder));
        // The same array is emptied and refilled in sorted order before being serialized again.
        arr.clear();
        for (int i = 0; i < obs.size(); i++) {
            arr.add(obs.get(i));
        }
        // Parsing back yields new bean objects, separate from the list passed in by the caller.
        List<PdHomeBean.DataBeanX.DataBean> products = JSONObject.parseArray(arr.toJSONString(), PdHomeBean.DataBeanX.DataBean.class);
        return products;
    }

    /*
    * 比较器，用来给List按照某个字段排序
    * */
    public class RankComparator implements Comparator {
        String rankKey; //根据这个字段进行排序产品列表
        int rankOrder; //0从大到小排序，1从小到大排序

        /**
         * The key names the JSON field to compare; up picks the direction as described on the
         * fields.
         */
        public RankComparator(String key, int up) {
            this.rankKey = key;
            this.rankOrder = up;
        }

        @Override
        public int compare(Object ob1, Object ob2) {
            // Only JSONObject elements are accepted; anything else throws ClassCastException.
            JSONObject product1 = (JSONObject) ob1;
            JSONObject product2 = (JSONObject) ob2;
            return compareByField(product1, product2);
        }

        public int compareByField(JSONObject product1, JSONObject product2) {
            // Each value must be a non-null string containing "%". Example: "0.05%" becomes 5.0
            // and "0.03%" becomes 3.0, a difference of 2. The scaled values are compared exactly,
            // so "0.051%" sorts apart from "0.05%".
            if (rankKey.equals("interest_rate_min_day")) {
                //如果是利率对应的key，需要特殊处理，因为返回的有百分号%
                String rate1 = product1.getString(rankKey);
                String rate2 = product2.getString(rankKey);
                // Keeps the text before the first "%"; Float.valueOf then throws
                // NumberFormatException if that prefix is not a number.
                String r1 = rate1.substring(0, rate1.indexOf("%"));
                String r2 = rate2.substring(0, rate2.indexOf("%"));
                float f1 = Float.valueOf(r1) * 100;
                float f2 = Float.valueOf(r2) * 100;
                if (rankOrder == 0) {
                    return Float.compare(f2, f1);
                } else if (rankOrder == 1) {
                    return Float.compare(f1, f2);
                }

            } else {
                //一般的int类型排序
                int fieldValue1 = product1.getIntValue(rankKey);
                // getIntValue yields 0 for a missing or null field, so such products sort as if
                // their value were 0.
                int fieldValue2 = product2.getIntValue(rankKey);
                if (rankOrder == 0) {
                    // Descending by subtraction: values 5 and 3 give 3 - 5 = -2, so the product
                    // with 5 comes first.
                    return fieldValue2 - fieldValue1;
                } else if (rankOrder == 1) {
                    return fieldValue1 - fieldValue2;
                }
            }
            // Reached for any rankOrder other than 0 or 1; every pair compares equal and the
            // stable sort keeps the original order.
            return 0;
        }
    }
}
