/*
 * Feeds a RecyclerView with one row per approved order, showing its logo, name, grouped amount,
 * expiry note and a button image shared by all rows. Rows are inflated through data binding, so
 * onBindViewHolder can get the binding back from the item view. Tapping a row routes to that
 * order's product and records a click event labelled with its product id.
 */
package com.velrirex.daidai.loan.oem.home.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.utils.TextUtils;
import com.soldatra.bean.PdHomeBean;
import com.soldatra.utils.ClickUtils;
import com.soldatra.stats.EventTracker;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.HomeBlackCardWithdrawItemOemBinding;
import com.velrirex.daidai.loan.jump.ProductJumper;

import java.text.DecimalFormat;
import java.util.List;

public class WithdrawCardAdapter extends RecyclerView.Adapter<WithdrawCardAdapter.WithdrawCardHolder> {
    /**
     * This is the caller's list and may be null, in which case the adapter reports no rows.
     */
    private List<PdHomeBean.DataBeanX.DataBean.ApproveOrdersBean> approvedOrders;
    /**
     * Button image URI applied to every row.
     */
    private String cardImg;

    public WithdrawCardAdapter(List<PdHomeBean.DataBeanX.DataBean.ApproveOrdersBean> approvedOrders,
                               String cardImg) {
        this.approvedOrders = approvedOrders;
        this.cardImg = cardImg;
    }

    @Override
    public WithdrawCardAdapter.WithdrawCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HomeBlackCardWithdrawItemOemBinding binding = DataBindingUtil.inflate(LayoutInflater.from
                (parent.getContext()), R.layout.home_black_card_withdraw_item_oem, parent, false);
        return new WithdrawCardHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(WithdrawCardAdapter.WithdrawCardHolder holder, int position) {
        // This works only because onCreateViewHolder inflated the row through DataBindingUtil; a
        // view inflated any other way yields null and the row stays unfilled.
        final HomeBlackCardWithdrawItemOemBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding == null) {
            return;
        }
        if (approvedOrders == null || approvedOrders.isEmpty()) {
            return;
        }
        final PdHomeBean.DataBeanX.DataBean.ApproveOrdersBean order = approvedOrders.get(position);
        if (order == null) {
            return;
        }
        // A missing logo sets a null URI, so a reused row does not keep the previous order's icon.
        if (!TextUtils.isEmpty(order.logo)) {
            binding.iconImage.setImageURI(order.logo);
        } else {
            binding.iconImage.setImageURI((String) null);
        }
        if (!TextUtils.isEmpty(order.name)) {
            binding.nameText.setText(order.name);
        }
        // max_amount is divided by 100 and grouped by thousands, e.g. 1234500 shows as "12,345".
        DecimalFormat df = new DecimalFormat("#,###");
        binding.amountText.setText(df.format(order.max_amount / 100));
        if (!TextUtils.isEmpty(cardImg)) {
            binding.buttonImage.setImageURI(cardImg);
        } else {
            binding.buttonImage.setImageURI((String) null);
        }
        // Visibility is set in both branches, so a reused row does not keep a stale expiry label.
        if (!TextUtils.isEmpty(order.approved_expired)) {
            binding.approvedExpiredText.setText(order.approved_expired);
            binding.approvedExpiredText.setVisibility(View.VISIBLE);
        } else {
            binding.approvedExpiredText.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind and captures this position's order. isFastClick
        // drops rapid repeat taps, so one tap starts one jump.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    new ProductJumper(v.getContext()).routeByLoanStatus(order.backend_id, order.product_id, 0, "");
                    EventTracker.trackEventWithLabel("dtxCard_clk", "dtxCard_clk_" + order.product_id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return approvedOrders == null ? 0 : approvedOrders.size();
    }

    static class WithdrawCardHolder extends RecyclerView.ViewHolder {
        WithdrawCardHolder(View itemView) {
            super(itemView);
        }
    }
}
