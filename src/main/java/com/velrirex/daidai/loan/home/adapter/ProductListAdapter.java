/*
 * Lists loan products in a RecyclerView and picks a layout for each product from its backend_id
 * and ui_status. getItemViewType sends products with an empty backend_id to the recommend layout
 * (20) and the others to layouts 0–3, with statuses above 3 shown as 0. createViewHolder inflates
 * the matching holder, and onBindViewHolder fills its views from the product. Every item click
 * goes through openProduct, which drops fast repeat clicks, records a tracking event chosen by the
 * source string, and then hands the product to ProductJumper. The source and limit message are
 * fixed at construction, while updateData swaps in a new list and redraws.
 */
package com.velrirex.daidai.loan.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldatra.bean.PdHomeBean;
import com.soldatra.bean.TagListBean;
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.DateFormatter;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.stats.EventTracker;
import com.facebook.drawee.view.SimpleDraweeView;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.jump.ProductJumper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<PdHomeBean.DataBeanX.DataBean> products;
    /**
     * Screen key that decides which tracking events fire. equals is called on it during binding
     * and in openProduct, so it must not be null.
     */
    private String source;
    /**
     * Shared notice shown in place of a product's own desc whenever that product is limited.
     * Layouts 0–3 wrap it in all_desc_notice, and the recommend layout shows it as is.
     */
    private String limitMessage;

    /**
     * The product list is kept by reference, not copied, so the caller and the adapter share it.
     */
    public ProductListAdapter(Context mContext, List<PdHomeBean.DataBeanX.DataBean> products, String mSource, String message) {
        this.context = mContext;
        this.products = products;
        this.source = mSource;
        this.limitMessage = message;
    }

    /**
     * viewType comes from getItemViewType. Any value outside 0–3 and 20, such as a negative
     * ui_status passed straight through, gets a DefaultViewHolder that onBindViewHolder leaves
     * empty.
     */
    private RecyclerView.ViewHolder createViewHolder(int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 0: //待完善
                holder = new Type0ViewHolder(LayoutInflater.from(context).inflate(R.layout.api_product_item_type0, null, false));
                break;
            case 1: //待申请
                holder = new Type1ViewHolder(LayoutInflater.from(context).inflate(R.layout.api_product_item_type1, null, false));
                break;
            case 2: // 待查看
                holder = new Type2ViewHolder(LayoutInflater.from(context).inflate(R.layout.api_product_item_type2, null, false));
                break;
            case 3: //待还款
                holder = new Type3ViewHolder(LayoutInflater.from(context).inflate(R.layout.api_product_item_type3, null, false));
                break;
            case 20:  // 平台推荐
                holder = new RecommendViewHolder(LayoutInflater.from(context).inflate(R.layout.product_item, null, false));
                break;
            default:
                // 为预留其他类型
                holder = new DefaultViewHolder(LayoutInflater.from(context).inflate(R.layout.null_fragment, null, false));
                break;

        }
        return holder;
    }

    /**
     * A null list is ignored and the current one is kept. Otherwise the new list replaces the old
     * one, and the whole list is redrawn.
     */
    public void updateData(List<PdHomeBean.DataBeanX.DataBean> products) {
        if (products != null) {
            this.products = products;
            ProductListAdapter.this.notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Guards against binding before data exists and against null entries in the list.
        if (products == null || products.isEmpty()) return;
        final PdHomeBean.DataBeanX.DataBean product = products.get(position);
        if (product == null) return;

        // The exposure event for "download" fires once per bean, because the isReport flag is
        // stored on the bean itself. Rebinding the same bean after scrolling does not report
        // again, but fresh beans from updateData do.
        if (source.equals("download") && !product.isReport) {
            EventTracker.trackProductEvent("afterdown_cp_exp", product);
            product.isReport = true;
        }

        // The pattern "#0" prints no decimals; only layout 3 uses it, for example 3000.0 becomes
        // "3000".
        DecimalFormat decimalFormat = new DecimalFormat("#0");
        switch (holder.getItemViewType()) {
            // Layout 0 serves ui_status 0 and every status above 3. Its description shows
            // limitMessage for limited products, and otherwise shows desc, hidden with GONE when
            // desc is empty.
            case 0:
                //待完善
                // 限额时显示统一提示
                if (product.is_limit) {
                    // If a product is limited but limitMessage is empty, descText is neither shown
                    // nor hidden here, so it keeps the visibility it already had.
                    if (!TextUtils.isEmpty(limitMessage)) {
                        ((Type0ViewHolder) holder).descText.setVisibility(View.VISIBLE);
                        ((Type0ViewHolder) holder).descText.setText(ResourceUtils.formatString(R.string.all_desc_notice, limitMessage));
                    }
                } else {
                    if (TextUtils.isEmpty(product.desc)) {
                        ((Type0ViewHolder) holder).descText.setVisibility(View.GONE);
                    } else {
                        ((Type0ViewHolder) holder).descText.setVisibility(View.VISIBLE);
                        ((Type0ViewHolder) holder).descText.setText(ResourceUtils.formatString(R.string.all_desc_notice, product.desc));
                    }
                }
                ((Type0ViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openProduct(product);
                    }
                });

                // 按钮图
                if (!TextUtils.isEmpty(product.btn_img)) {
                    ((Type0ViewHolder) holder).buttonImage.setImageURI(Uri.parse(product.btn_img));
                } else {
                    ((Type0ViewHolder) holder).buttonImage.setImageURI((Uri) null);
                }

                // logo
                ((Type0ViewHolder) holder).logoImage.setImageURI(Uri.parse(products.get(position).logo));
                ((Type0ViewHolder) holder).productName.setText(products.get(position).name);

                ((Type0ViewHolder) holder).tagText.setVisibility(View.GONE);
                // 期限
                ((Type0ViewHolder) holder).limitedText.setText("期限：" + product.period);

                // 非产品隐藏金额和利息
                if (TextUtils.isEmpty(products.get(position).stat_type) || products.get(position).stat_type.equals("product") || products.get(position).stat_type.equals("dai")) {
                    ((Type0ViewHolder) holder).amountText.setVisibility(View.VISIBLE);
                    ((Type0ViewHolder) holder).rateText.setVisibility(View.VISIBLE);
                    // Amounts appear as a range through formatAmountRange. annualized_rate is
                    // multiplied by 100 and printed with one decimal, so 0.12 is shown as "12.0%".
                    // Non-product stat_type values hide both views.
                    int amount_min = products.get(position).amount_min;
                    int amount_max = products.get(position).amount_max;
                    ((Type0ViewHolder) holder).amountText.setText(formatAmountRange(amount_min, amount_max));
                    ((Type0ViewHolder) holder).rateText.setText(String.format("%.1f", product.annualized_rate * 100) + "%");

                } else {
                    ((Type0ViewHolder) holder).amountText.setVisibility(View.GONE);
                    ((Type0ViewHolder) holder).rateText.setVisibility(View.GONE);
                }

                // 小黑卡
                if (product.ui_status == 5) {
                    // Only ui_status 5 reaches this branch, and it does so through the fold into
                    // layout 0. A zero coupon_max hides the reward and shows the first tag
                    // instead. Any other coupon_max shows the coupon prefix string followed by the
                    // amount and the yuan string. tagText was hidden just above, so a recycled
                    // holder shows no old tag unless this branch sets one.
                    if (product.coupon_max == 0) {
                        ((Type0ViewHolder) holder).rewardText.setVisibility(View.GONE);
                        if (products.get(position).tag_list != null && products.get(position).tag_list.size() > 0) {
                            // Only the first entry of tag_list is shown.
                            TagListBean bean = products.get(position).tag_list.get(0);
                            ((Type0ViewHolder) holder).tagText.setVisibility(View.VISIBLE);
                            ((Type0ViewHolder) holder).tagText.setText(bean.name);
                            applyTagColor(((Type0ViewHolder) holder).tagText, bean.color);
                        }
                    } else {
                        ((Type0ViewHolder) holder).rewardText.setText(String.format("%s%s", ResourceUtils.getString(R.string.home_black_card_loan_coupon), product.coupon_max + ResourceUtils.getString(R.string.yuan)));
                        ((Type0ViewHolder) holder).rewardText.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((Type0ViewHolder) holder).rewardText.setVisibility(View.GONE);
                }
                // Statuses 0 and 4, and statuses above 5, show neither reward nor tag.
                break;
            // Layout 1 shows approved_expired when present. When it is absent the text is made
            // INVISIBLE, so it keeps its space instead of collapsing.
            case 1:
                //待申请
                // 审批有效期
                if (!TextUtils.isEmpty(product.approved_expired)) {
                    ((Type1ViewHolder) holder).leftDayText.setText(product.approved_expired);
                    ((Type1ViewHolder) holder).leftDayText.setVisibility(View.VISIBLE);
                } else {
                    ((Type1ViewHolder) holder).leftDayText.setVisibility(View.INVISIBLE);
                }
                // 限额时显示统一提示
                if (product.is_limit) {
                    if (!TextUtils.isEmpty(limitMessage)) {
                        ((Type1ViewHolder) holder).descText.setVisibility(View.VISIBLE);
                        ((Type1ViewHolder) holder).descText.setText(ResourceUtils.formatString(R.string.all_desc_notice, limitMessage));
                    }
                } else {
                    if (TextUtils.isEmpty(product.desc)) {
                        ((Type1ViewHolder) holder).descText.setVisibility(View.GONE);
                    } else {
                        ((Type1ViewHolder) holder).descText.setVisibility(View.VISIBLE);
                        ((Type1ViewHolder) holder).descText.setText(ResourceUtils.formatString(R.string.all_desc_notice, product.desc));
                    }
                }
                ((Type1ViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openProduct(product);
                    }
                });

                // 按钮图
                if (!TextUtils.isEmpty(product.btn_img)) {
                    ((Type1ViewHolder) holder).buttonImage.setImageURI(Uri.parse(product.btn_img));
                } else {
                    ((Type1ViewHolder) holder).buttonImage.setImageURI((Uri) null);
                }

                // logo
                ((Type1ViewHolder) holder).logoImage.setImageURI(Uri.parse(products.get(position).logo));
                ((Type1ViewHolder) holder).productName.setText(products.get(position).name);

                ((Type1ViewHolder) holder).tagText.setVisibility(View.GONE);
                // Unlike layout 0, the first tag is shown whenever tag_list has one. The amount
                // then shows approved_amount divided by 100 when that is non-zero, and otherwise
                // shows amount_max unchanged.
                if (products.get(position).tag_list != null && products.get(position).tag_list.size() > 0) {
                    TagListBean bean = products.get(position).tag_list.get(0);
                    ((Type1ViewHolder) holder).tagText.setVisibility(View.VISIBLE);
                    ((Type1ViewHolder) holder).tagText.setText(bean.name);
                    applyTagColor(((Type1ViewHolder) holder).tagText, bean.color);
                }

                // 审批额度
                if (product.approved_amount != 0) {
                    ((Type1ViewHolder) holder).amountText.setText(product.approved_amount / 100 + "");
                } else {
                    ((Type1ViewHolder) holder).amountText.setText(product.amount_max + "");
                }
                break;
            // Layout 2 binds only the description, a status line built from the product name, and
            // the click; it loads no images.
            case 2:
                //待查看
                // 限额时显示统一提示
                if (product.is_limit) {
                    if (!TextUtils.isEmpty(limitMessage)) {
                        ((Type2ViewHolder) holder).descText.setVisibility(View.VISIBLE);
                        ((Type2ViewHolder) holder).descText.setText(ResourceUtils.formatString(R.string.all_desc_notice, limitMessage));
                    }
                } else {
                    if (TextUtils.isEmpty(product.desc)) {
                        ((Type2ViewHolder) holder).descText.setVisibility(View.GONE);
                    } else {
                        ((Type2ViewHolder) holder).descText.setVisibility(View.VISIBLE);
                        ((Type2ViewHolder) holder).descText.setText(ResourceUtils.formatString(R.string.all_desc_notice, product.desc));
                    }
                }
                ((Type2ViewHolder) holder).backendText.setText(product.name + " 机构审核中...");
                ((Type2ViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openProduct(product);
                    }
                });
                break;
            // Layout 3 shows the loan date formatted from order_created. It also shows
            // total_principal divided by 100.0 through "#0", so 300000 is shown as "3000".
            case 3:
                //待还款
                // 限额时显示统一提示
                if (product.is_limit) {
                    if (!TextUtils.isEmpty(limitMessage)) {
                        ((Type3ViewHolder) holder).descText.setVisibility(View.VISIBLE);
                        ((Type3ViewHolder) holder).descText.setText(ResourceUtils.formatString(R.string.all_desc_notice, limitMessage));
                    }
                } else {
                    if (TextUtils.isEmpty(product.desc)) {
                        ((Type3ViewHolder) holder).descText.setVisibility(View.GONE);
                    } else {
                        ((Type3ViewHolder) holder).descText.setVisibility(View.VISIBLE);
                        ((Type3ViewHolder) holder).descText.setText(ResourceUtils.formatString(R.string.all_desc_notice, product.desc));
                    }
                }
                ((Type3ViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openProduct(product);
                    }
                });
                ((Type3ViewHolder) holder).loanTimeText.setText(DateFormatter.formatDate(product.order_created + "") + "的借款");
                ((Type3ViewHolder) holder).amountText.setText(decimalFormat.format(product.total_principal / 100.0));
                ((Type3ViewHolder) holder).buttonImage.setImageURI(Uri.parse(product.btn_img));
                ((Type3ViewHolder) holder).logoImage.setImageURI(Uri.parse(product.logo));
                ((Type3ViewHolder) holder).productName.setText(product.name);
                break;
            // The recommend layout is used for every product whose backend_id is empty.
            case 20:
                // 推荐
                if (position < 5) {
                    // The exposure event fires on every bind of the first five positions, because
                    // there is no isReport check here. The label joins position and product_id, so
                    // position 2 with product 88 gives "home_recommend_exp_2_88".
                    EventTracker.trackEventWithLabel("home_recommend_exp", "home_recommend_exp_" + position + "_" + products.get(position).product_id);
                }
                // 限额时显示统一提示
                if (product.is_limit) {
                    // Here the limit notice and desc are shown as they are, without the
                    // all_desc_notice wrapper the other layouts use.
                    if (!TextUtils.isEmpty(limitMessage)) {
                        ((RecommendViewHolder) holder).descText.setVisibility(View.VISIBLE);
                        ((RecommendViewHolder) holder).descText.setText(limitMessage);
                    }
                } else {
                    if (TextUtils.isEmpty(product.desc)) {
                        ((RecommendViewHolder) holder).descText.setVisibility(View.GONE);
                    } else {
                        ((RecommendViewHolder) holder).descText.setVisibility(View.VISIBLE);
                        ((RecommendViewHolder) holder).descText.setText(product.desc);
                    }
                }
                ((RecommendViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openProduct(product);
                        // The click event uses the position captured at bind time. It fires after
                        // openProduct even when openProduct returned early for a fast click.
                        if (position < 5) {
                            EventTracker.trackEventWithLabel("home_recommend_clk", "home_recommend_clk_" + position + "_" + product.product_id);
                        }
                    }
                });
                // 按钮图
                if (!TextUtils.isEmpty(product.btn_img)) {
                    ((RecommendViewHolder) holder).buttonImage.setImageURI(Uri.parse(product.btn_img));
                } else {
                    ((RecommendViewHolder) holder).buttonImage.setImageURI((Uri) null);
                }
                // Both branches set the visibility, so a recycled holder never keeps another
                // product's VIP badge.
                if (product.is_vip) {
                    ((RecommendViewHolder) holder).vipTagImage.setVisibility(View.VISIBLE);
                } else {
                    ((RecommendViewHolder) holder).vipTagImage.setVisibility(View.GONE);
                }
                // logo
                ((RecommendViewHolder) holder).logoImage.setImageURI(Uri.parse(products.get(position).logo));
                ((RecommendViewHolder) holder).productName.setText(products.get(position).name);

                ((RecommendViewHolder) holder).tagText.setVisibility(View.GONE);
                // The first tag is shown whenever one exists, after tagText was hidden above to
                // clear the recycled state.
                if (products.get(position).tag_list != null && products.get(position).tag_list.size() > 0) {
                    TagListBean bean = products.get(position).tag_list.get(0);
                    ((RecommendViewHolder) holder).tagText.setVisibility(View.VISIBLE);
                    ((RecommendViewHolder) holder).tagText.setText(bean.name);
                    applyTagColor(((RecommendViewHolder) holder).tagText, bean.color);
                }
                ((RecommendViewHolder) holder).limitedText.setText("期限：" + product.period);

                // 非产品隐藏金额和利息
                if (TextUtils.isEmpty(products.get(position).stat_type) || products.get(position).stat_type.equals("product") || products.get(position).stat_type.equals("dai")) {
                    ((RecommendViewHolder) holder).amountText.setVisibility(View.VISIBLE);
                    ((RecommendViewHolder) holder).rateText.setVisibility(View.VISIBLE);
                    // The amount range and rate follow the same rules as layout 0.
                    int amount_min = products.get(position).amount_min;
                    int amount_max = products.get(position).amount_max;
                    ((RecommendViewHolder) holder).amountText.setText(formatAmountRange(amount_min, amount_max));
                    ((RecommendViewHolder) holder).rateText.setText(String.format("%.1f", product.annualized_rate * 100) + "%");
                } else {
                    ((RecommendViewHolder) holder).amountText.setVisibility(View.GONE);
                    ((RecommendViewHolder) holder).rateText.setVisibility(View.GONE);
                }
                break;
            // DefaultViewHolder has no views to fill.
            default:
                break;
        }
    }

    /**
     * Values below 10000 are printed unchanged. Larger values are divided by 10000, printed with
     * at most one decimal, and given the 万 suffix. For example, (5000, 25000) gives "5000-2.5万"
     * and (10000, 12345) gives "1万-1.2万".
     */
    private String formatAmountRange(int amountMin, int amountMax) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(1);
        return (amountMin >= 10000 ? (nf.format(amountMin / 10000f) + "万") : (amountMin + "")) + "-"
                + (amountMax >= 10000 ? (nf.format(amountMax / 10000f) + "万") : (amountMax + ""));
    }

    /**
     * For example, an empty backend_id gives 20, ui_status 5 gives 0, and ui_status 2 gives 2. It
     * is only called for positions below getItemCount, so products is non-null here.
     */
    @Override
    public int getItemViewType(int position) {
        // 平台推荐的产品，自定义viewType
        if (TextUtils.isEmpty(products.get(position).backend_id)) {
            return 20;
        } else {
            // 状态大于3时按类型0显示
            int status = products.get(position).ui_status;
            int type;
            // Only values above 3 are folded; a negative status is returned unchanged and lands on
            // the default holder.
            if (status > 3) {
                type = 0;
            } else {
                type = status;
            }
            return type;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, which also keeps onBindViewHolder and getItemViewType from
        // being called.
        return products == null ? 0 : products.size();
    }

    /**
     * Each holder looks up its views once when it is created, so binding only sets values. Layout
     * 0 adds a rate, a term line and a reward text to the common set.
     */
    private static class Type0ViewHolder extends RecyclerView.ViewHolder {
        View itemLayout;
        SimpleDraweeView logoImage;
        TextView productName, tagText, amountRangeText, amountText, rateText, limitedText, descText;
        SimpleDraweeView buttonImage;
        TextView rewardText;

        public Type0ViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.layout_product_item);
            logoImage = itemView.findViewById(R.id.image);
            productName = itemView.findViewById(R.id.productname);
            tagText = itemView.findViewById(R.id.tag_tv);
            amountRangeText = itemView.findViewById(R.id.amount_range_txt);
            amountText = itemView.findViewById(R.id.txtamount);  // 额度文字
            rateText = itemView.findViewById(R.id.annualized_rate_tv);
            limitedText = itemView.findViewById(R.id.limited_tv);
            descText = itemView.findViewById(R.id.txtdesc);
            buttonImage = itemView.findViewById(R.id.btn_sdv);
            rewardText = itemView.findViewById(R.id.reward_tv);
        }
    }

    /**
     * Layout 1 carries leftDayText for the approval expiry and has no rate or term views.
     */
    private static class Type1ViewHolder extends RecyclerView.ViewHolder {
        View itemLayout;
        SimpleDraweeView logoImage;
        TextView productName, tagText, amountRangeText, amountText;
        SimpleDraweeView buttonImage;
        TextView descText, leftDayText;

        public Type1ViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.layout_product_item);
            logoImage = itemView.findViewById(R.id.image);
            productName = itemView.findViewById(R.id.productname);
            tagText = itemView.findViewById(R.id.tag_tv);
            amountRangeText = itemView.findViewById(R.id.amount_range_txt);
            amountText = itemView.findViewById(R.id.txtamount);
            buttonImage = itemView.findViewById(R.id.btn_sdv);
            descText = itemView.findViewById(R.id.txtdesc);
            leftDayText = itemView.findViewById(R.id.left_day_txt);
        }
    }

    /**
     * Layout 2 holds only text views; binding sets backendText and descText.
     */
    private static class Type2ViewHolder extends RecyclerView.ViewHolder {
        View itemLayout;
        TextView backendText, timeTipText, descText;

        public Type2ViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.layout_product_item);
            backendText = itemView.findViewById(R.id.txtbackend);
            timeTipText = itemView.findViewById(R.id.txttimetip);
            descText = itemView.findViewById(R.id.txtdesc);
        }
    }

    /**
     * Layout 3 adds loanTimeText for the loan date line.
     */
    private static class Type3ViewHolder extends RecyclerView.ViewHolder {
        View itemLayout;
        SimpleDraweeView logoImage;
        TextView productName, loanTimeText, amountRangeText, amountText, descText;
        SimpleDraweeView buttonImage;

        public Type3ViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.layout_product_item);
            logoImage = itemView.findViewById(R.id.image);
            productName = itemView.findViewById(R.id.productname);
            loanTimeText = itemView.findViewById(R.id.loan_time);
            amountRangeText = itemView.findViewById(R.id.amount_range_txt);
            amountText = itemView.findViewById(R.id.txtamount);
            descText = itemView.findViewById(R.id.txtdesc);
            buttonImage = itemView.findViewById(R.id.btn_sdv);
        }
    }

    /**
     * Empty holder for view types with no layout of their own.
     */
    class DefaultViewHolder extends RecyclerView.ViewHolder {
        public DefaultViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The recommend layout adds vipTagImage, an ImageView rather than a SimpleDraweeView.
     */
    private static class RecommendViewHolder extends RecyclerView.ViewHolder {

        View itemLayout;
        SimpleDraweeView logoImage;
        TextView productName, descText, amountText, rateText, tagText, limitedText, amountRangeText;
        ImageView vipTagImage;
        SimpleDraweeView buttonImage;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.layout_product_item);
            logoImage = itemView.findViewById(R.id.image);
            productName = itemView.findViewById(R.id.productname);
            descText = itemView.findViewById(R.id.txtdesc);
            amountText = itemView.findViewById(R.id.txtamount);
            rateText = itemView.findViewById(R.id.annualized_rate_tv);
            tagText = itemView.findViewById(R.id.tag_tv);
            limitedText = itemView.findViewById(R.id.limited_tv);
            amountRangeText = itemView.findViewById(R.id.amount_range_txt);
            vipTagImage = itemView.findViewById(R.id.vip_tag_img);
            buttonImage = itemView.findViewById(R.id.btn_sdv);
        }
    }

    /**
     * Fills a new solid GradientDrawable with the tag colour on each bind. Color.parseColor
     * accepts forms such as "#FF6600" and throws IllegalArgumentException on a string it cannot
     * parse.
     */
    private void applyTagColor(TextView tv, String color) {
        GradientDrawable v = new GradientDrawable();
        v.setColor(Color.parseColor(color));
        tv.setBackground(v);
    }

    private void openProduct(PdHomeBean.DataBeanX.DataBean product) {
        // Returns without an event or navigation when ClickUtils reports a fast repeat click.
        if (ClickUtils.isFastClick()) return;
        // Only "all_loan", "dai" and "download" record a click event here; any other source goes
        // straight to navigation.
        if (source.equals("all_loan")) { // 全部产品
            EventTracker.trackProductEvent("daquan_all_clk", product);
        } else if (source.equals("dai")) { // 大贷专区
            EventTracker.trackProductEvent("hotdai_clk", product);
        } else if (source.equals("download")) {
            EventTracker.trackProductEvent("afterdown_clk", product);
        }
        // Navigation uses a new ProductJumper on the adapter's context for every accepted click.
        new ProductJumper(context).dispatchProductClick(product);
    }
}
