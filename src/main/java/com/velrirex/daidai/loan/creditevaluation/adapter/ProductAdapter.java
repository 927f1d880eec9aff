/*
 * RecyclerView adapter for a list of loan products. Each row shows logo, name, maximum amount and
 * minimum interest rate. The rate is daily or monthly depending on period_increase. Each row also
 * gets a progress image picked by row position and an apply button. Tapping a row passes its
 * product to a new ProductJumper and logs a click event labelled with the product id.
 */
package com.velrirex.daidai.loan.creditevaluation.adapter;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldatra.bean.PdHomeBean;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.ResourceUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.InfoProductItemBinding;
import com.velrirex.daidai.loan.jump.ProductJumper;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    private List<PdHomeBean.DataBeanX.DataBean> products;

    /**
     * A null or empty list is ignored and the previous products stay. Otherwise the items are
     * copied into the adapter's own list and every row is rebound.
     */
    public void setProducts(List<PdHomeBean.DataBeanX.DataBean> products) {
        if (products == null || products.isEmpty()) {
            return;
        }
        if (this.products == null) {
            this.products = new ArrayList<>();
        } else {
            this.products.clear();
        }
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        InfoProductItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.info_product_item,
                parent,
                false
        );
        return new ProductViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        InfoProductItemBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding == null) {
            return;
        }
        final PdHomeBean.DataBeanX.DataBean product = products.get(position);
        binding.sdvLogo.setImageURI(Uri.parse(product.logo));
        binding.tvName.setText(product.name);
        // Shown as the plain String.valueOf text of amount_max, with no grouping or currency.
        binding.tvAmount.setText(String.valueOf(product.amount_max));
        // Only the value 1 selects the daily label and day rate. Any other value, including 0,
        // shows the monthly pair.
        if (product.period_increase == 1) {
            binding.txtPeriod.setText(ResourceUtils.getString(R.string.basic_rate_day));
            binding.tvInterest.setText(product.interest_rate_min_day);

        } else {
            binding.txtPeriod.setText(ResourceUtils.getString(R.string.basic_rate_month));
            binding.tvInterest.setText(product.interest_rate_min_month);
        }
        // Only the first five positions get a progress image
        switch (position) {
            case 0:
                binding.ivProgress.setImageDrawable(ResourceUtils.getDrawable(R.drawable.progress_98));
                break;
            case 1:
                binding.ivProgress.setImageDrawable(ResourceUtils.getDrawable(R.drawable.progress_88));
                break;
            case 2:
                binding.ivProgress.setImageDrawable(ResourceUtils.getDrawable(R.drawable.progress_72));
                break;
            case 3:
                binding.ivProgress.setImageDrawable(ResourceUtils.getDrawable(R.drawable.progress_51));
                break;
            case 4:
                binding.ivProgress.setImageDrawable(ResourceUtils.getDrawable(R.drawable.progress_46));
                break;
            default:
                binding.ivProgress.setImageDrawable(null);
                break;
        }
        binding.btn.setImageDrawable(ResourceUtils.getDrawable(R.drawable.btn_apply_now));
        // The listener captures this bind's product. A fresh ProductJumper is created on each tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ProductJumper(holder.itemView.getContext()).dispatchProductClick(product);
                // The label appends product_id to the event name, so product 42 logs as
                // "edpc_cp_clk_42".
                EventTracker.trackEventWithLabel("edpc_cp_clk", "edpc_cp_clk_" + product.product_id);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until the first non-empty setProducts call.
        return products == null ? 0 : products.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        ProductViewHolder(View itemView) {
            super(itemView);
        }
    }
}
