/*
 * Shows recommended products from PdHomeBean in a RecyclerView, one data-bound card each.
 * ProductViewHolder keeps the binding it gets from the inflated view. bind copies the logo, name,
 * first tag, period, monthly interest and average amount into that binding, then routes clicks
 * through ProductJumper. The private helpers colour the tag, shorten large counts and cut the rate
 * after its percent sign.
 */
package com.velrirex.daidai.loan.reviewauth.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldatra.bean.PdHomeBean;
import com.soldatra.bean.TagListBean;
import com.soldatra.AppContextHolder;
import com.soldatra.utils.ResourceUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.RefuseRecommendItemBinding;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.velrirex.daidai.util.ImageLoader;

import java.text.NumberFormat;
import java.util.List;

public class RefuseRecommendAdapter extends RecyclerView.Adapter {

    private List<PdHomeBean.DataBeanX.DataBean> products;
    private Context context;

    public RefuseRecommendAdapter(Context context, List<PdHomeBean.DataBeanX.DataBean> products) {
        this.products = products;
        this.context = context;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RefuseRecommendItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(AppContextHolder.getContext()), R.layout.refuse_recommend_item, parent, false);
        ProductViewHolder viewHolder = new ProductViewHolder(binding.getRoot());
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProduct((ProductViewHolder) holder, position);
    }

    private void bindProduct(ProductViewHolder holder, int pos) {
        PdHomeBean.DataBeanX.DataBean product = products.get(pos);
        if (product == null) {
            return;
        }
        holder.bind(product);
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        private RefuseRecommendItemBinding binding;

        public ProductViewHolder(View itemView) {
            super(itemView);
            // This works only because onCreateViewHolder inflated the view through
            // DataBindingUtil; for a view inflated any other way, getBinding returns null.
            binding = DataBindingUtil.getBinding(itemView);
        }

        public void bind(@NonNull final PdHomeBean.DataBeanX.DataBean product) {
            // Logo, name, period and interest are written only when non-empty, so a recycled card
            // keeps the previous product's image or text for any that are missing.
            if (!TextUtils.isEmpty(product.logo)) {
                ImageLoader.getInstance().loadImage(context, Uri.parse(product.logo), binding.logoRci);
            }

            if (!TextUtils.isEmpty(product.name)) {
                binding.nameTv.setText(product.name);
            }

            if (product.tag_list != null && !product.tag_list.isEmpty()) {
                // Only the first tag is shown; with no tags the tag view is hidden.
                TagListBean tag = product.tag_list.get(0);
                binding.tagTv.setVisibility(View.VISIBLE);
                binding.tagTv.setText(tag.name);
                applyTagColor(binding.tagTv, tag.color);
            } else {
                binding.tagTv.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(product.period)) {
                binding.loanTermTv.setText(ResourceUtils.formatString(R.string.refuse_product_period, product.period));
            }
            if (!TextUtils.isEmpty(product.interest_rate_min_month)) {
                binding.loanInterestTv.setText(ResourceUtils.formatString(R.string.refuse_product_interest_month, trimPercent(product.interest_rate_min_month)));
            }
            binding.avgAmountTv.setText(formatCount(product.avg_amount));
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // product is final so the listener can capture it, and the click passes that
                    // bound product to ProductJumper.
                    new ProductJumper(context).dispatchProductClick(product);
                }
            });
        }
    }

    private void applyTagColor(TextView tagTv, String color) {
        GradientDrawable drawable = new GradientDrawable();
        // Color.parseColor throws IllegalArgumentException when the string is not a colour it
        // recognises.
        drawable.setColor(Color.parseColor(color));
        tagTv.setBackground(drawable);
    }

    private String formatCount(int num) {
        NumberFormat instance = NumberFormat.getInstance();
        instance.setMaximumFractionDigits(1);
        // Values of 10000 and above are divided by 10000 and printed with at most one decimal plus
        // the 万 suffix, so 15000 gives "1.5万" while 9999 stays "9999". NumberFormat.getInstance
        // uses the default locale, so grouping and decimal marks follow that locale.
        return num >= 10000 ? instance.format(((float) num / 10000)) + "万" : String.valueOf(num);
    }

    private String trimPercent(String rate) {
        // Keeps everything up to and including the first %, so "3.5%/month" becomes "3.5%"; a rate
        // with no % is returned as is.
        return rate.contains("%") ? rate.substring(0, rate.indexOf("%") + 1) : rate;
    }
}
