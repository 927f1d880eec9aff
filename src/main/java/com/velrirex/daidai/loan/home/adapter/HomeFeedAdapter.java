/*
 * Builds the home-screen feed list, where each PdHomeBean.DataBeanX entry becomes one RecyclerView
 * row whose layout is chosen from its type_name string. getItemViewType maps type_name to a
 * view-type constant. buildViewHolder then inflates the matching layout and holder, and
 * onBindViewHolder fills it from the entry's data list and params_dict. Black-card rows share
 * mutable state: getItemViewType stores the first entry's ui_status in uiStatus, which both holder
 * creation and binding read. Black-card view types are offset by that status, and
 * normalizeViewType folds them back to one bind case. Taps are throttled with
 * ClickUtils.isFastClick and routed through ProductJumper, OrderActivity or other screens, with
 * tracking events logged alongside.
 */
package com.velrirex.daidai.loan.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldatra.LoanUtils;
import com.soldatra.bean.ChartDataBean;
import com.soldatra.bean.PdHomeBean;
import com.velrirex.daidai.loan.audit.bean.AuditListItemModel;
import com.soldatra.bean.api.HomeLoanMsgBean;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.ResourceUtils;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.view.SimpleDraweeView;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.AuditCardBinding;
import com.velrirex.daidai.databinding.HomeBlackCardOemBinding;
import com.velrirex.daidai.databinding.HomeBlackCardRefuseOemBinding;
import com.velrirex.daidai.databinding.HomeBlackCardWithdrawOemBinding;
import com.velrirex.daidai.databinding.HomeLoanMessageBinding;
import com.velrirex.daidai.databinding.JieHotBinding;
import com.velrirex.daidai.databinding.ItemHomeBannerBinding;
import com.velrirex.daidai.databinding.MainActivityModuleBinding;
import com.velrirex.daidai.databinding.MainHotBinding;
import com.velrirex.daidai.databinding.MainLimitBinding;
import com.velrirex.daidai.loan.audit.list.AuditListActivity;
import com.velrirex.daidai.loan.home.holder.BaseHolder;
import com.velrirex.daidai.loan.home.holder.HomeBannerHolder;
import com.velrirex.daidai.loan.home.holder.HomeCardPairHolder;
import com.velrirex.daidai.loan.home.holder.HorizontalListHolder;
import com.velrirex.daidai.loan.home.holder.LimitAmountHolder;
import com.velrirex.daidai.loan.home.holder.TripleProductHolder;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.velrirex.daidai.loan.main.MainActivity;
import com.velrirex.daidai.loan.oem.home.holder.AmountCardHolder;
import com.velrirex.daidai.loan.oem.home.holder.ApprovedCardHolder;
import com.velrirex.daidai.loan.oem.home.holder.AuditCardHolder;
import com.velrirex.daidai.loan.oem.home.holder.RefuseCardHolder;
import com.velrirex.daidai.loan.oem.jump.OemJumpHandler;
import com.velrirex.daidai.loan.refuserecord.RefuseRecordActivity;
import com.soldatra.utils.DensityUtils;
import com.velrirex.daidai.util.ImageLoader;
import com.velrirex.daidai.widget.CustomViewPager;
import com.velrirex.daidai.widget.HomeCardChartView;
import com.velrirex.daidai.widget.dialog.HomeCardLineExplainDialog;
import com.dorlaro.ordercenter.OrderActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.List;

/**
 * RecyclerView adapter over the list reference given to the constructor. The adapter only reads
 * that list, so the caller must use the usual notify methods after changing it.
 */
public class HomeFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Feed entries in display order. May be null, in which case getItemCount reports 0 and
     * getItemViewType returns 0.
     */
    private List<PdHomeBean.DataBeanX> items;

    /**
     * These types are also passed raw to the holder constructors. Types 3 and 9 share one layout
     * and holder class, 8 and 10 share another, and the holder receives the raw value so it can
     * tell the two apart.
     */
    public static final int TYPE_MODULE = 3;
    public static final int TYPE_LARGE = 8;
    public static final int TYPE_MODULE_2 = 9;
    public static final int TYPE_LARGE_2 = 10;
    public static final int TYPE_JIE_HOT = 11;

    /**
     * Base black-card type. It is returned directly for ui_status values without their own layout,
     * and every offset black-card type normalizes back to it.
     */
    private static final int TYPE_BLACK_CARD = 1;
    private static final int TYPE_ENTRANCE = 2;
    private static final int TYPE_BANNER = 4;
    private static final int TYPE_HOT = 5;
    private static final int TYPE_LOAN_MSG = 6;
    private static final int TYPE_LIMIT = 7;
    /**
     * Added to ui_status 1, 2, 4, 5 or 6 so that each of those statuses gets its own view type;
     * for example, status 4 becomes 1004. RecyclerView then never hands a holder built for one
     * status to a row with another status. This value must stay above every plain type constant,
     * because normalizeViewType treats anything greater as a black card.
     */
    private static final int TYPE_BLACK_CARD_OFFSET = 1000;

    private Context context;
    /**
     * Passed unchanged to LimitAmountHolder.bind for the time-limit row.
     */
    private long serverTime;
    /**
     * Created lazily on the first loan-message bind and reused by every loan-message row
     * afterwards. Its listener and items are replaced on each bind.
     */
    private HomeLoanAdapter loanMsgAdapter;
    /**
     * ui_status of the black-card entry most recently seen by getItemViewType; 0 until one is met.
     */
    private int uiStatus;
    /**
     * Three chart rates (day before yesterday, yesterday, today), reused across binds of the
     * supplement card and handed to HomeCardChartView.setData.
     */
    private float[] rates = new float[3];

    public HomeFeedAdapter(List<PdHomeBean.DataBeanX> list, Context context, long serverTime) {
        items = list;
        this.context = context;
        this.serverTime = serverTime;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry was given type 0 by getItemViewType and so holds an empty placeholder
        // holder, which leaves nothing to bind.
        PdHomeBean.DataBeanX dataBean = items.get(position);
        if (dataBean == null) {
            return;
        }
        List<PdHomeBean.DataBeanX.DataBean> entranceList = dataBean.data;
        PdHomeBean.DataBeanX.ParamsDictBean params = dataBean.params_dict;

        // Offset black-card types collapse to TYPE_BLACK_CARD here, so one case serves every
        // ui_status. Inside that case the holder is cast according to uiStatus, matching the class
        // createBlackCardViewHolder chose.
        switch (normalizeViewType(holder.getItemViewType())) {
            case TYPE_ENTRANCE:
                // 入口
                if (null == entranceList || entranceList.isEmpty()) {
                    EntranceViewHolder viewHolder = (EntranceViewHolder) holder;
                    viewHolder.tvBanner.setVisibility(View.GONE);
                    return;
                }
                EntranceViewHolder viewHolder1 = (EntranceViewHolder) holder;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder1.tvBanner.getLayoutParams();
                // params.up is a spacer height in dp, scaled to pixels by screen density; for
                // example, 10dp on a density-3 screen gives 30px.
                layoutParams.height = DensityUtils.dp2px(context, params.up);
                viewHolder1.tvBanner.setLayoutParams(layoutParams);

                // 每个入口占一列
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, entranceList.size());
                viewHolder1.recyclerView.setLayoutManager(gridLayoutManager);
                // A fresh product adapter and click listener are built on every bind, so a
                // recycled row always reflects the current entranceList.
                HomeProductAdapter adapter = new HomeProductAdapter(entranceList, context);
                adapter.setOnItemClickListener(new HomeProductAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Drops taps that ClickUtils reports as coming too soon after the previous
                        // one, before anything is tracked or opened.
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        // This position is the tapped grid cell, not the feed row, and indexes the
                        // same entranceList the grid adapter was built from.
                        EventTracker.trackProductEvent("entrance_clk", entranceList.get(position));
                        MobclickAgent.onEvent(context, "entrance", position + "");
                        new ProductJumper(context).dispatchProductClick(entranceList.get(position));
                    }
                });
                viewHolder1.recyclerView.setAdapter(adapter);
                // Exposure events are sent for every entrance each time the row is bound,
                // including rebinds after scrolling back.
                for (PdHomeBean.DataBeanX.DataBean productList : entranceList) {
                    EventTracker.trackProductEvent("entrance_exp", productList);
                }
                break;
            case TYPE_BLACK_CARD:
                // 黑卡
                if (null == entranceList || entranceList.isEmpty()) {
                    return;
                }
                final PdHomeBean.DataBeanX.DataBean data = entranceList.get(0);
                if (null == data) {
                    return;
                }

                // The order of the ui_status branches must match createBlackCardViewHolder,
                // because each branch casts the holder to the class that method built for the same
                // value. A mismatch would throw ClassCastException.
                if (uiStatus == 4) {
                    if (!TextUtils.isEmpty(data.name)) {
                        ((BlackCardSupplementViewHolder) holder).nameTxt.setText(data.name);
                    }
                    List<ChartDataBean> chartDataBeans = data.amount_chart;
                    // The chart uses only the first three points: index 0 labels the day before
                    // yesterday, 1 labels yesterday, and 2 supplies today's rate. Lists shorter
                    // than three skip the chart entirely.
                    if (chartDataBeans != null && chartDataBeans.size() >= 3) {
                        ChartDataBean before = chartDataBeans.get(0);
                        ChartDataBean yesterday = chartDataBeans.get(1);
                        ChartDataBean today = chartDataBeans.get(2);
                        if (before != null) {
                            rates[0] = before.rate;
                            if (!TextUtils.isEmpty(before.date)) {
                                ((BlackCardSupplementViewHolder) holder).beforeYesterdayTv.setText(before.date);
                            }
                        }
                        if (yesterday != null) {
                            rates[1] = yesterday.rate;
                            if (!TextUtils.isEmpty(yesterday.date)) {
                                ((BlackCardSupplementViewHolder) holder).yesterdayTv.setText(yesterday.date);
                            }
                        }
                        // The label passed to the chart is amount_max scaled by today's rate and
                        // truncated to an int, followed by 元; for example, amount_max 5000 and
                        // rate 0.8 give "4000元".
                        if (today != null) {
                            rates[2] = today.rate;
                        }
                        ((BlackCardSupplementViewHolder) holder).lineView.setData(rates, (int) (data.amount_max * rates[2]) + "元");
                    }

                    ((BlackCardSupplementViewHolder) holder).applyLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            // The first branch opens the OEM jump flow and logs a click event
                            // chosen by chart_type. The else branch treats the card as a product,
                            // logs CPCard_clk and jumps through ProductJumper.
                            if (TextUtils.equals("jqns", "lxj")) {
                                new OemJumpHandler(context).handleJump("home");
                                if (data.chart_type == 2) {
                                    EventTracker.trackEvent("BuchongCard2_button_clk");
                                } else if (data.chart_type == 3) {
                                    EventTracker.trackEvent("BuchongCard3_button_clk");
                                }
                            } else {
                                EventTracker.trackProductEvent("CPCard_clk", data);
                                new ProductJumper(context).dispatchProductClick(data);
                            }
                        }
                    });
                    ((BlackCardSupplementViewHolder) holder).alertTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            new HomeCardLineExplainDialog(context).show();
                        }
                    });

                    // chart_type 2 or 3 selects the progress image and the step number passed into
                    // the step string. Other values change neither view.
                    if (TextUtils.equals("jqns", "lxj")) {
                        if (data.chart_type == 2) {
                            ((BlackCardSupplementViewHolder) holder).progressIv.setImageResource(R.drawable.oem_home_black_base_info);
                            ((BlackCardSupplementViewHolder) holder).oneStepTv.setText(ResourceUtils.formatString(R.string.oem_home_black_supplement_current_step, "2"));
                            EventTracker.trackEvent("BuchongCard2_exp");
                        } else if (data.chart_type == 3) {
                            ((BlackCardSupplementViewHolder) holder).progressIv.setImageResource(R.drawable.oem_home_black_supplement);
                            ((BlackCardSupplementViewHolder) holder).oneStepTv.setText(ResourceUtils.formatString(R.string.oem_home_black_supplement_current_step, "1"));
                            EventTracker.trackEvent("BuchongCard3_exp");
                        }
                    }

                    return;
                } else if (uiStatus == 1) {
                    ((ApprovedCardHolder) holder).bind(data);
                    return;
                } else if (uiStatus == 5) {
                    if (TextUtils.equals("jqns", "lxj")) {
                        // 没有再借一笔的卡片
                        return;
                    } else {
                        AgainLoanViewHolder holder1 = (AgainLoanViewHolder) holder;
                        // The "#,###" pattern adds grouping separators and drops decimals; for
                        // example, 50000 becomes "50,000" in a locale that groups with commas.
                        holder1.maxAmountTxt.setText(new DecimalFormat("#,###").format(data.amount_max));
                        if (!TextUtils.isEmpty(data.card_img)) {
                            holder1.btnSdv.setImageURI(Uri.parse(data.card_img));
                        }
                        if (!TextUtils.isEmpty(data.name)) {
                            holder1.nameTxt.setText(data.name);
                        }
                        // A coupon_max of 0 hides the coupon line. Any other value shows the label
                        // resource followed by the amount and the yuan resource.
                        if (data.coupon_max == 0) {
                            holder1.couponTv.setVisibility(View.GONE);
                        } else {
                            holder1.couponTv.setText(String.format("%s%s", ResourceUtils.getString(R.string.home_black_card_loan_coupon), data.coupon_max + ResourceUtils.getString(R.string.yuan)));
                            holder1.couponTv.setVisibility(View.VISIBLE);
                        }
                        setInterestRate(holder1.interestTxt, data);
                        // 显示到账时间
                        if (!TextUtils.isEmpty(data.loan_time)) {
                            // The arrival-time text is prefix resource + loan_time + suffix
                            // resource. The else branch hides the view, so a recycled holder does
                            // not keep an earlier value.
                            holder1.termTxt.setText(String.format("%s%s%s", ResourceUtils.getString(R.string.home_black_card_most_fast), data.loan_time, ResourceUtils.getString(R.string.home_black_card_loan)));
                            holder1.termTxt.setVisibility(View.VISIBLE);
                        } else {
                            holder1.termTxt.setVisibility(View.GONE);
                        }

                        // The listener is reattached on every bind so it captures the current data
                        // rather than the entry the recycled holder showed last.
                        holder1.itemLay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ClickUtils.isFastClick()) {
                                    return;
                                }
                                EventTracker.trackProductEvent("CPCard_clk", data);
                                new ProductJumper(context).dispatchProductClick(data);
                            }
                        });
                    }
                } else if (uiStatus == 2) {
                    // 审核中的卡片
                    ((AuditCardHolder) holder).bind(data);
                    return;
                } else if (uiStatus == 6) {
                    // 拒贷
                    ((RefuseCardHolder) holder).bind(data);
                    return;
                } else {
                    // This branch fills the BlackCardViewHolder that createBlackCardViewHolder
                    // builds under the same condition.
                    if (!TextUtils.equals("jqns", "lxj")) {
                        // 其他oem
                        BlackCardViewHolder holder1 = (BlackCardViewHolder) holder;
                        holder1.maxAmountTxt.setText(new DecimalFormat("#,###").format(data.amount_max));
                        if (!TextUtils.isEmpty(data.card_img)) {
                            holder1.btnSdv.setImageURI(Uri.parse(data.card_img));
                        }
                        if (!TextUtils.isEmpty(data.name)) {
                            holder1.nameTxt.setText(data.name);
                        }
                        setInterestRate(holder1.interestTxt, data);
                        // 显示到账时间
                        if (!TextUtils.isEmpty(data.loan_time)) {
                            holder1.termTxt.setText(String.format("%s%s%s", ResourceUtils.getString(R.string.home_black_card_most_fast), data.loan_time, ResourceUtils.getString(R.string.home_black_card_loan)));
                            holder1.termTxt.setVisibility(View.VISIBLE);
                        } else {
                            holder1.termTxt.setVisibility(View.GONE);
                        }

                        holder1.itemLay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ClickUtils.isFastClick()) {
                                    return;
                                }
                                EventTracker.trackProductEvent("CPCard_clk", data);
                                new ProductJumper(context).dispatchProductClick(data);
                            }
                        });
                    }
                }
                break;
            case TYPE_BANNER:
                // An empty banner list hides both the pager and its spacer.
                if (null == entranceList || entranceList.isEmpty()) {
                    BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
                    bannerViewHolder.viewPager.setVisibility(View.GONE);
                    bannerViewHolder.tvBanner.setVisibility(View.GONE);
                    return;
                }
                BannerViewHolder viewHolder2 = (BannerViewHolder) holder;
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) viewHolder2.tvBanner.getLayoutParams();
                layoutParams2.height = DensityUtils.dp2px(context, params.up);
                viewHolder2.tvBanner.setLayoutParams(layoutParams2);

                // Banner height follows its width: screen width minus 30dp of margin, times
                // params.hw. For example, a 1080px screen at density 3 gives 1080 − 90 = 990px
                // wide, and hw 0.4 then gives 396px tall.
                int realWidth = ClickUtils.getDisplayMetrics().widthPixels - DensityUtils.dp2px(context, 30.0F);
                int bannerHeight = (int) (realWidth * params.hw);
                LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) viewHolder2.viewPager.getLayoutParams();
                layoutParams3.height = bannerHeight;
                viewHolder2.viewPager.setLayoutParams(layoutParams3);
                // Copied to a final local so the anonymous page listener can read it.
                final List<PdHomeBean.DataBeanX.DataBean> finalEntranceList = entranceList;
                viewHolder2.viewPager.showBanners(entranceList, "buttonBanner", new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Exposure is logged only when the host is MainActivity with its home
                        // fragment visible, and only for a page index inside the list.
                        if (context instanceof MainActivity && ((MainActivity) context).homeFragment.isSupportVisible()) {
                            if (!finalEntranceList.isEmpty() && finalEntranceList.size() > position)
                                EventTracker.trackProductEvent("buttonBanner_exp", finalEntranceList.get(position));
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                break;
            // The remaining cases delegate to their holder classes, passing the entry's list and
            // params as they are.
            case TYPE_HOT:
                ((TripleProductHolder) holder).bind(entranceList, params);
                break;
            case TYPE_LOAN_MSG:
                // The loan-message row reads loan_msg_data instead of the data list. Without it,
                // the holder is not bound.
                HomeLoanMsgBean loanMsgBean = dataBean.loan_msg_data;
                if (loanMsgBean == null) {
                    return;
                }
                ((LoanMsgViewHolder) holder).bind(loanMsgBean, params);
                break;
            case TYPE_LIMIT:
                ((LimitAmountHolder) holder).bind(entranceList, params, serverTime);
                break;
            // Both module types share one holder class and bind call; the holder was built with
            // the raw type so it can tell them apart.
            case TYPE_MODULE:
            case TYPE_MODULE_2:
                ((HomeCardPairHolder) holder).bindData(entranceList, params);
                break;
            case TYPE_LARGE:
            case TYPE_LARGE_2:
                ((HomeBannerHolder) holder).bindData(entranceList, params);
                break;
            case TYPE_JIE_HOT:
                ((HorizontalListHolder) holder).bind(entranceList, params);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An empty or missing list, or a null entry, yields type 0, which buildViewHolder turns
        // into an empty placeholder row.
        if (null == items || items.isEmpty()) {
            return 0;
        }
        PdHomeBean.DataBeanX item = items.get(position);
        if (null == item) {
            return 0;
        }
        // loan_msg is matched with TextUtils.equals before the switch, so it needs no case there.
        if (TextUtils.equals(item.type_name, "loan_msg")) {
            // 首页借款信息
            return TYPE_LOAN_MSG;
        }
        switch (item.type_name) {
            // These three black-card types share one view type per ui_status group, and this case
            // also records the first entry's ui_status in uiStatus as a side effect.
            // createBlackCardViewHolder and the black-card bind branch both read that field to pick the holder class and the
            // matching cast. RecyclerView asks for the item type before it creates or binds a
            // holder, and that is what fills uiStatus in time. The item must carry at least one
            // data entry, because get(0) throws on an empty list and a null list throws
            // NullPointerException.
            case "fenqi_home_card":
            case "estimate_amount":
            case "review_estimate_amount":
                // 黑卡
                uiStatus = item.data.get(0).ui_status;
                return blackCardViewType(uiStatus);
            case "fenqi_banner":
            case "buttonbanner":
                return TYPE_BANNER;
            case "fenqi_entrance":
            case "jq_entrance":
                // 入口
                return TYPE_ENTRANCE;
            case "fenqi_activity":
            case "activity":
                return TYPE_MODULE;
            case "fenqi_hot":
            case "hot":
                return TYPE_HOT;
            case "time_limit_amount":
                return TYPE_LIMIT;
            case "activity_module_1":
                return TYPE_LARGE;
            case "activity_module_2":
                return TYPE_MODULE_2;
            case "report_module":
                return TYPE_LARGE_2;
            case "jie_hot":
                return TYPE_JIE_HOT;
            // Unknown type_name values fall back to 0 and render as the empty placeholder.
            default:
                return 0;
        }
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    /**
     * Gives statuses 1, 2, 4, 5 and 6 distinct types; for example, 2 becomes 1002. Any other
     * status, such as 0 or 3, shares TYPE_BLACK_CARD (1).
     */
    private static int blackCardViewType(int status) {
        switch (status) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
                return TYPE_BLACK_CARD_OFFSET + status;
            default:
                return TYPE_BLACK_CARD;
        }
    }

    /**
     * Folds any offset black-card type back to TYPE_BLACK_CARD; for example, 1004 becomes 1.
     * Values up to 1000 pass through unchanged, so plain type 1 still maps to itself.
     */
    private static int normalizeViewType(int viewType) {
        return viewType > TYPE_BLACK_CARD_OFFSET ? TYPE_BLACK_CARD : viewType;
    }

    /**
     * Chooses the layout by normalized type. Type 0 and any value without a case fall to the
     * placeholder layout.
     */
    private RecyclerView.ViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (normalizeViewType(viewType)) {
            case TYPE_BLACK_CARD:
                holder = createBlackCardViewHolder();
                break;
            case TYPE_ENTRANCE:
                // The layouts in these cases are inflated with a null parent, so attributes on the
                // XML root that need a parent are not turned into layout params. The data-binding
                // cases pass parent with attach set to false instead.
                View view = LayoutInflater.from(context).inflate(R.layout.entrance_fragment, null, false);
                holder = new EntranceViewHolder(view);
                break;
            case TYPE_BANNER:
                View view1 = LayoutInflater.from(context).inflate(R.layout.button_banner_fragment, null, false);
                holder = new BannerViewHolder(view1);
                break;
            case TYPE_HOT:
                MainHotBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.main_hot, parent, false);
                holder = new TripleProductHolder(binding.getRoot());
                break;
            case TYPE_LOAN_MSG:
                HomeLoanMessageBinding msgBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_loan_message, parent, false);
                holder = new LoanMsgViewHolder(msgBinding.getRoot());
                break;
            case TYPE_LIMIT:
                MainLimitBinding limitBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.main_limit, parent, false);
                holder = new LimitAmountHolder(limitBinding.getRoot());
                break;
            case TYPE_MODULE:
            case TYPE_MODULE_2:
                MainActivityModuleBinding binding1 = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.main_activity_module, parent, false);
                // viewType is passed without normalizing, so the holder receives 3 or 9 here, and
                // 8 or 10 in the next case.
                holder = new HomeCardPairHolder(binding1.getRoot(), viewType);
                break;
            case TYPE_LARGE:
            case TYPE_LARGE_2:
                ItemHomeBannerBinding binding2 = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.main_activity_large, parent, false);
                holder = new HomeBannerHolder(binding2.getRoot(), viewType);
                break;
            case TYPE_JIE_HOT:
                JieHotBinding binding3 = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.jie_hot, parent, false);
                holder = new HorizontalListHolder(binding3.getRoot());
                break;
            default:
                View view2 = LayoutInflater.from(context).inflate(R.layout.null_fragment, null, false);
                holder = new NullViewHolder(view2);
        }
        return holder;
    }

    /**
     * Reads uiStatus as last set by getItemViewType. Status 4 gives the supplement card, 1 the
     * approved card, 5 the again-loan card, 2 the audit card, 6 the refuse card, and any other
     * status one of the default amount-card layouts. The black-card bind case must cast along the
     * same mapping.
     */
    private RecyclerView.ViewHolder createBlackCardViewHolder() {
        RecyclerView.ViewHolder holder;
        if (uiStatus == 4) {
            View view = LayoutInflater.from(context).inflate(R.layout.home_black_card_supplement, null, false);
            holder = new BlackCardSupplementViewHolder(view);
        } else if (uiStatus == 1) {
            HomeBlackCardWithdrawOemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_black_card_withdraw_oem, null, false);
            holder = new ApprovedCardHolder(binding.getRoot());
        } else if (uiStatus == 5) {
            if (TextUtils.equals("jqns", "lxj")) {
                // 没有再借一笔
                holder = new NullViewHolder(LayoutInflater.from(context).inflate(R.layout.null_fragment, null, false));
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.home_black_card_loan_again, null, false);
                holder = new AgainLoanViewHolder(view);
            }
        } else if (uiStatus == 2) {
            // 审核中的卡片
            AuditCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_black_card_check_oem, null, false);
            holder = new AuditCardHolder(binding.getRoot());
        } else if (uiStatus == 6) {
            // 拒贷
            HomeBlackCardRefuseOemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_black_card_refuse_oem, null, false);
            holder = new RefuseCardHolder(binding.getRoot());
        } else if (TextUtils.equals("jqns", "lxj")) {
            HomeBlackCardOemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_black_card_oem, null, false);
            holder = new AmountCardHolder(binding.getRoot());
        } else {
            // 其他oem
            View view1 = LayoutInflater.from(context).inflate(R.layout.home_black_card, null, false);
            holder = new BlackCardViewHolder(view1);
        }
        return holder;
    }

    /**
     * interest_rate_type 0, 1 or 2 selects the day, month or year string resource. Each is
     * formatted with the rate as text and a literal percent sign; for example, type 1 with rate
     * 0.5 passes "0.5" and "%". Other type values leave the text as it was.
     */
    private void setInterestRate(TextView view, PdHomeBean.DataBeanX.DataBean bean) {
        if (bean == null || view == null) {
            return;
        }
        switch (bean.interest_rate_type) {
            case 0:
                view.setText(ResourceUtils.formatString(R.string.home_card_rate_day, String.valueOf(bean.interest_rate), "%"));
                break;
            case 1:
                view.setText(ResourceUtils.formatString(R.string.home_card_rate_month, String.valueOf(bean.interest_rate), "%"));
                break;
            case 2:
                view.setText(ResourceUtils.formatString(R.string.home_card_rate_year, String.valueOf(bean.interest_rate), "%"));
                break;
            default:
                break;
        }
    }

    /**
     * Empty holder for placeholder rows; nothing is ever bound to it.
     */
    private static class NullViewHolder extends RecyclerView.ViewHolder {

        NullViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row with a spacer view sized from params.up above a grid of entrance products.
     */
    private class EntranceViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        View tvBanner;

        public EntranceViewHolder(View itemView) {
            super(itemView);
            tvBanner = itemView.findViewById(R.id.tv_banner);
            recyclerView = itemView.findViewById(R.id.rv);
        }
    }

    /**
     * Row with the custom banner pager and its spacer; both views are resized on every bind.
     */
    private class BannerViewHolder extends RecyclerView.ViewHolder {
        CustomViewPager viewPager;
        View tvBanner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            tvBanner = itemView.findViewById(R.id.tv_banner);
            viewPager = itemView.findViewById(R.id.custom_viewpager);
        }
    }

    /**
     * Views of the default product card filled by the fallback ui_status branch.
     */
    private class BlackCardViewHolder extends RecyclerView.ViewHolder {
        TextView maxAmountTxt;
        SimpleDraweeView btnSdv;
        TextView nameTxt;
        TextView interestTxt;
        TextView termTxt;
        CardView itemLay;

        public BlackCardViewHolder(View itemView) {
            super(itemView);
            maxAmountTxt = (TextView) itemView.findViewById(R.id.max_amount_txt);
            btnSdv = (SimpleDraweeView) itemView.findViewById(R.id.btn_sdv);
            nameTxt = (TextView) itemView.findViewById(R.id.jigou_name_txt);
            interestTxt = (TextView) itemView.findViewById(R.id.min_interest_txt);
            termTxt = (TextView) itemView.findViewById(R.id.max_term_txt);
            itemLay = (CardView) itemView.findViewById(R.id.item_lay);
        }
    }

    /**
     * The same product-card views as BlackCardViewHolder plus the coupon line, used for ui_status
     * 5.
     */
    private class AgainLoanViewHolder extends RecyclerView.ViewHolder {
        TextView nameTxt;
        TextView couponTv;
        TextView maxAmountTxt;
        SimpleDraweeView btnSdv;
        TextView interestTxt;
        TextView termTxt;
        CardView itemLay;

        public AgainLoanViewHolder(View itemView) {
            super(itemView);
            nameTxt = (TextView) itemView.findViewById(R.id.jigou_name_txt);
            couponTv = (TextView) itemView.findViewById(R.id.offical_tv);
            maxAmountTxt = (TextView) itemView.findViewById(R.id.max_amount_txt);
            btnSdv = (SimpleDraweeView) itemView.findViewById(R.id.btn_sdv);
            interestTxt = (TextView) itemView.findViewById(R.id.min_interest_txt);
            termTxt = (TextView) itemView.findViewById(R.id.max_term_txt);
            itemLay = (CardView) itemView.findViewById(R.id.item_lay);
        }
    }

    /**
     * Holds the entry from the loan-message row's data binding and forwards bind calls to the
     * adapter's bindLoanMsg.
     */
    private class LoanMsgViewHolder extends RecyclerView.ViewHolder {
        private HomeLoanMessageBinding binding;

        public LoanMsgViewHolder(View itemView) {
            super(itemView);
            // getBinding returns the binding that DataBindingUtil.inflate attached to this root in
            // buildViewHolder, so itemView must come from that inflate call.
            binding = DataBindingUtil.getBinding(itemView);
        }

        public void bind(@NonNull HomeLoanMsgBean bean, @NonNull PdHomeBean.DataBeanX.ParamsDictBean paramsDict) {
            bindLoanMsg(binding, bean, paramsDict);
        }
    }

    /**
     * Hides the whole row when there are no messages. Otherwise it shows the message list, sizes
     * the spacer from paramsDict.up, and shows the repayment image when one is given. The
     * RelativeLayout.LayoutParams cast relies on tvBanner's parent in this layout being a
     * RelativeLayout.
     */
    private void bindLoanMsg(HomeLoanMessageBinding binding, HomeLoanMsgBean bean, PdHomeBean.DataBeanX.ParamsDictBean paramsDict) {
        if (null == bean || null == bean.data || bean.data.isEmpty()) {
            binding.rootLayout.setVisibility(View.GONE);
            return;
        }
        // Shared across rows; setItems below replaces its content with this bean's messages.
        if (null == loanMsgAdapter) {
            loanMsgAdapter = new HomeLoanAdapter();
        }
        binding.rootLayout.setVisibility(View.VISIBLE);
        binding.homeMsgsRv.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.tvBanner.getLayoutParams();
        layoutParams2.height = DensityUtils.dp2px(context, paramsDict.up);
        binding.tvBanner.setLayoutParams(layoutParams2);
        binding.tvBanner.setVisibility(View.VISIBLE);

        // Replaced on each bind. It routes a tapped message by its status code to an order tab,
        // audit routing, the order screen or the refuse record list.
        loanMsgAdapter.setListener(new BaseHolder.OnLoanItemListener() {
            @Override
            public void onLoanClick(HomeLoanMsgBean.HomeLoanDataBean bean) {
                if (null == bean) {
                    return;
                }
                // Status codes without a case are ignored.
                switch (bean.status) {
                    case 213:
                        // 逾期
                        OrderActivity.startWithTab(context, 2);
                        EventTracker.trackEvent("Home_overdueNews_clk");
                        break;
                    case 402:
                        // 在审核
                        if (bean.count == 1) {
                            List<AuditListItemModel> items = bean.data;
                            if (null == items || items.isEmpty()) {
                                return;
                            }
                            new ProductJumper(context).routeByLoanStatus(items.get(0).backend, String.valueOf(items.get(0).product_id), 0, LoanUtils.JUMP_SOURCE);
                        } else if (bean.count > 1) {
                            AuditListActivity.start(context);
                        }
                        break;
                    case 509:
                        // 还款
                        Intent intent = new Intent(context, OrderActivity.class);
                        intent.putExtra("whichTab", 2);
                        context.startActivity(intent);
                        EventTracker.trackEvent("HomeRepaymentNews_clk");
                        break;
                    case 999:
                        // 拒贷
                        RefuseRecordActivity.start(context);
                        EventTracker.trackEvent("HomeRefuseNews_clk");
                        break;
                }
            }
        });
        // RecyclerView lays out no children until it has both an adapter and a layout manager, so
        // setting them in this order is harmless.
        binding.homeMsgsRv.setAdapter(loanMsgAdapter);
        binding.homeMsgsRv.setLayoutManager(new LinearLayoutManager(context));
        loanMsgAdapter.setItems(bean.data);
        binding.homeMsgsRv.setVisibility(View.VISIBLE);

        // An empty repay_image hides the overdue image and sends no exposure event.
        if (!TextUtils.isEmpty(bean.repay_image)) {
            binding.homeOverdueIv.setVisibility(View.VISIBLE);
            binding.homeOverdueIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    OrderActivity.startWithTab(context, 2);
                }
            });
            // Once the bitmap loads, the image view is resized to the bitmap's pixel size.
            // Returning false from both callbacks lets Glide go on to deliver the result or the
            // error to the target as usual.
            ImageLoader.getInstance().loadImage(context, Uri.parse(bean.repay_image), binding.homeOverdueIv, new RequestListener<Uri, Bitmap>() {
                @Override
                public boolean onResourceReady(Bitmap bitmap, Uri s, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    DensityUtils.resizeView(binding.homeOverdueIv, width, height, context);
                    return false;
                }

                @Override
                public boolean onException(Exception e, Uri s, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }
            });
            EventTracker.trackEvent("Home_overdueNews_exp");
        } else {
            binding.homeOverdueIv.setVisibility(View.GONE);
        }
    }

    /**
     * Views of the supplement card for ui_status 4: name, two date labels, the help text that
     * opens the explanation dialog, the apply area, the chart and the step indicator.
     */
    private class BlackCardSupplementViewHolder extends RecyclerView.ViewHolder {
        TextView nameTxt;
        TextView beforeYesterdayTv;
        TextView yesterdayTv;
        TextView alertTv;
        LinearLayout applyLayout;
        HomeCardChartView lineView;
        AppCompatImageView progressIv;
        TextView oneStepTv;

        public BlackCardSupplementViewHolder(View itemView) {
            super(itemView);
            nameTxt = itemView.findViewById(R.id.jigou_name_txt);
            beforeYesterdayTv = itemView.findViewById(R.id.before_yesterday_tv);
            yesterdayTv = itemView.findViewById(R.id.yesterday_tv);
            alertTv = itemView.findViewById(R.id.alert_tv);
            applyLayout = itemView.findViewById(R.id.apply_rl);
            lineView = itemView.findViewById(R.id.line_view);
            progressIv = itemView.findViewById(R.id.progress_iv);
            oneStepTv = itemView.findViewById(R.id.one_step_tv);
        }
    }
}
