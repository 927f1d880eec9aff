/*
 * Binds recommended products into RecyclerView rows. Each row shows the logo, name, first tag,
 * period, a description or the shared limit text, an optional button image and VIP mark. For some
 * stat types it also shows an amount range and annualized rate. The first bind of each product
 * bean sends an exposure event, and clicks pass a fast-click check before ProductJumper handles
 * them.
 */
package com.velrirex.daidai.loan.oem.recommendH5;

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
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.ClickUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.jump.ProductJumper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class RecommendProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied; never null after the constructor, which swaps a null list for
     * an empty one.
     */
    private List<PdHomeBean.DataBeanX.DataBean> products;
    private Context context;
    /**
     * Text shown instead of the description for products with is_limit set; when empty, their
     * description view is hidden.
     */
    private String limitText;

    public RecommendProductsAdapter(Context mContext, List<PdHomeBean.DataBeanX.DataBean> datas, String limitText) {
        this.context = mContext;
        this.products = datas != null ? datas : new ArrayList<PdHomeBean.DataBeanX.DataBean>();
        this.limitText = limitText;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(context).inflate(R.layout.product_item, null, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (products == null || products.isEmpty()) {
            return;
        }
        // product is final so the click listener below captures this row's product; the later
        // products.get(position) reads return the same object.
        final PdHomeBean.DataBeanX.DataBean product = products.get(position);
        if (null == product) {
            return;
        }

        // isReport lives on the product bean, so the exposure event fires once per bean: scrolling
        // the row back into view does not resend it, while a newly loaded list of beans reports
        // again.
        if (!product.isReport) {
            EventTracker.trackProductEvent("recommend_h5_product_exp", product);
            product.isReport = true;
        }

        // A limited product shows limitText, or nothing if limitText is empty; any other product
        // shows its own desc, or nothing if desc is empty.
        if (product.is_limit) {
            if (!TextUtils.isEmpty(limitText)) {
                ((ProductViewHolder) holder).descView.setVisibility(View.VISIBLE);
                ((ProductViewHolder) holder).descView.setText(limitText);
            } else {
                ((ProductViewHolder) holder).descView.setVisibility(View.GONE);
            }
        } else {
            if (TextUtils.isEmpty(product.desc)) {
                ((ProductViewHolder) holder).descView.setVisibility(View.GONE);
            } else {
                ((ProductViewHolder) holder).descView.setVisibility(View.VISIBLE);
                ((ProductViewHolder) holder).descView.setText(product.desc);
            }
        }

        ((ProductViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each bind sets a new listener, so a recycled holder always clicks the product it
                // currently shows.
                onProductClick(product);
            }
        });

        final SimpleDraweeView buttonImage = ((ProductViewHolder) holder).buttonImage;
        if (!TextUtils.isEmpty(product.btn_img)) {
            Uri uri = Uri.parse(product.btn_img);
            buttonImage.setImageURI(uri);
        }

        if (product.is_vip) {
            ((ProductViewHolder) holder).vipTagView.setVisibility(View.VISIBLE);
        } else {
            ((ProductViewHolder) holder).vipTagView.setVisibility(View.GONE);
        }
        final SimpleDraweeView logoView = ((ProductViewHolder) holder).logoView;
        Uri uri = Uri.parse(products.get(position).logo);
        logoView.setImageURI(uri);
        ((ProductViewHolder) holder).nameView.setText(products.get(position).name);
        ((ProductViewHolder) holder).tagView.setVisibility(View.GONE);
        if (products.get(position).tag_list != null && products.get(position).tag_list.size() > 0) {
            TagListBean tagBean = products.get(position).tag_list.get(0);
            ((ProductViewHolder) holder).tagView.setVisibility(View.VISIBLE);
            ((ProductViewHolder) holder).tagView.setText(tagBean.name);
            setTagBackground(((ProductViewHolder) holder).tagView, tagBean.color);
        }
        ((ProductViewHolder) holder).limitedView.setText("期限：" + product.period);

        // Amount and rate appear only when stat_type is empty, "product" or "dai"; any other value
        // hides both views.
        if (TextUtils.isEmpty(products.get(position).stat_type) || products.get(position).stat_type.equals("product") || products.get(position).stat_type.equals("dai")) {
            ((ProductViewHolder) holder).amountView.setVisibility(View.VISIBLE);
            ((ProductViewHolder) holder).rateView.setVisibility(View.VISIBLE);
            int amount_min = products.get(position).amount_min;
            int amount_max = products.get(position).amount_max;
            // For example amount_min 5000 and amount_max 20000 give "5000-2万", and the rate line
            // below turns an annualized_rate of 0.185 into "18.5%".
            String amount_str = formatAmountRange(amount_min, amount_max);
            ((ProductViewHolder) holder).amountView.setText(amount_str);
            ((ProductViewHolder) holder).rateView.setText(String.format("%.1f", product.annualized_rate *100) + "%");
        } else {
            ((ProductViewHolder) holder).amountView.setVisibility(View.GONE);
            ((ProductViewHolder) holder).rateView.setVisibility(View.GONE);
        }
    }

    /**
     * Values of 10000 or more are divided by 10000, formatted in the default locale with at most
     * one fraction digit and suffixed 万; smaller values are written as plain integers. For example
     * 12000 gives "1.2万", 100000 gives "10万" and 9999 stays "9999".
     */
    private String formatAmountRange(int amount_min, int amount_max) {
        StringBuilder builder = new StringBuilder();
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(1);
        // The float cast keeps the remainder: integer division would turn 12000 into 1 rather than
        // 1.2.
        String minAmount = amount_min >= 10000 ? format.format((float) amount_min / 10000) + "万" : amount_min + "";
        String maxAmount = amount_max >= 10000 ? format.format((float) amount_max / 10000) + "万" : amount_max + "";
        builder.append(minAmount).append("-").append(maxAmount);
        return builder.toString();
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    /**
     * Looks up each row's views once when the row is inflated so binding does not repeat the
     * searches.
     */
    private static class ProductViewHolder extends RecyclerView.ViewHolder {

        View container;
        SimpleDraweeView logoView;
        TextView nameView;
        TextView descView;
        TextView amountRangeView;
        TextView tagView;
        TextView limitedView;
        TextView amountView;
        TextView rateView;
        ImageView vipTagView;
        SimpleDraweeView buttonImage;

        public ProductViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.layout_product_item);
            logoView = (SimpleDraweeView) itemView.findViewById(R.id.image);
            nameView = (TextView) itemView.findViewById(R.id.productname);
            descView = (TextView) itemView.findViewById(R.id.txtdesc);
            amountView = (TextView) itemView.findViewById(R.id.txtamount);
            rateView = (TextView) itemView.findViewById(R.id.annualized_rate_tv);
            tagView = (TextView) itemView.findViewById(R.id.tag_tv);
            limitedView = (TextView) itemView.findViewById(R.id.limited_tv);
            amountRangeView = (TextView) itemView.findViewById(R.id.amount_range_txt);
            vipTagView = (ImageView) itemView.findViewById(R.id.vip_tag_img);
            buttonImage = (SimpleDraweeView) itemView.findViewById(R.id.btn_sdv);
        }
    }

    /**
     * colorStr must be a form Color.parseColor accepts, such as #RRGGBB or #AARRGGBB, or
     * parseColor throws; each call builds a new GradientDrawable filled with that color.
     */
    private void setTagBackground(TextView itemView, String colorStr) {
        GradientDrawable drawable = new GradientDrawable();
        int color = Color.parseColor(colorStr);
        drawable.setColor(color);
        itemView.setBackground(drawable);
    }

    private void onProductClick(PdHomeBean.DataBeanX.DataBean product) {
        // isFastClick returning true marks a rapid repeat, which is dropped; otherwise the click
        // is tracked and a new ProductJumper dispatches it with the adapter's context.
        if (!ClickUtils.isFastClick()) {
            EventTracker.trackProductEvent("recommend_h5_product_clk", product);
            new ProductJumper(context).dispatchProductClick(product);
        }
    }
}
