/*
 * Shows pending orders as data-bound rows in a RecyclerView and forwards row taps to one
 * PendingItemClickListener. onCreateViewHolder inflates the row layout. onBindViewHolder fetches
 * that binding again from the holder's view and sets the model, status badge, logo and amount. It
 * also tags the view with its position, which onClick reads back. The adapter is the click handler
 * of every row, so the listener may be set before or after binding.
 */
package com.dorlaro.ordercenter.adapter;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldatra.stats.EventTracker;
import com.soldatra.utils.ResourceUtils;
import com.dorlaro.R;
import com.dorlaro.binding.PendingItemBinding;
import com.dorlaro.ordercenter.bean.OrderPendingModel;

import java.text.DecimalFormat;
import java.util.List;

/**
 * function: 待完成订单的Adapter
 */

public class PendingOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        View.OnClickListener {

    private List<OrderPendingModel> orders;
    private PendingItemClickListener listener;
    /**
     * Reassigned on every create and bind; each use in onBindViewHolder first reloads it from the
     * holder being bound.
     */
    private PendingItemBinding binding;

    public void setListener(PendingItemClickListener listener) {
        this.listener = listener;
    }

    public PendingOrderAdapter(List<OrderPendingModel> orders) {
        this.orders = orders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.repayment_orderlib_pending_item, parent, false);
        return new PendingViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderPendingModel model = orders.get(position);
        if (holder instanceof PendingViewHolder) {
            // 使用当前ViewHolder对应的binding
            binding = DataBindingUtil.getBinding(holder.itemView);
            // A row view not inflated through DataBindingUtil gives null and is left unbound.
            if (binding == null) return;
            binding.setModel(model);
            // onClick casts this tag back to Integer, and it holds the position at bind time.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
            // Only the supplement and first-submit statuses touch the badge here; other statuses
            // leave it as it is.
            if (model.status == OrderPendingModel.ORDER_SUPPLEMENT) {
                binding.statusText.setText(ResourceUtils.getString(R.string.repayment_orderlib_supplement));
                binding.statusText.setTextColor(ResourceUtils.getColor(R.color.basic_white));
                binding.statusText.setBackground(ResourceUtils.getDrawable(R.drawable.btn_round_orange));
            }
            else if (model.status == OrderPendingModel.ORDER_FIRST_SUBMIT) {
                // First-submit rows get a plain badge in the complete color. Each bind of such a
                // row fires a tracking event whose label ends with the product id, so scrolling it
                // back into view counts again.
                binding.statusText.setText(ResourceUtils.getString(R.string.repayment_orderlib_under_review));
                binding.statusText.setBackground(null);
                binding.statusText.setTextColor(ResourceUtils.getColor(R.color.repayment_orderlib_pending_complete));
                // 埋点
                EventTracker.trackEventWithLabel("dwc_shcp_exp", "dwc_shcp_exp_"
                        + model.product_id);
            }
            // An empty or null logo sets a null URI, so a recycled row does not keep the previous
            // order's logo.
            if (!TextUtils.isEmpty(model.logo)) {
                binding.logoImage.setImageURI(Uri.parse(model.logo));
            } else {
                binding.logoImage.setImageURI((Uri) null);
            }
            DecimalFormat fmt = new DecimalFormat("#,###");
            // approved_amount is an int, so the division truncates before formatting: 123456
            // becomes 1234 and prints as 1,234.
            binding.amountText.setText(fmt.format(model.approved_amount / 100));
        }
    }

    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(v, (Integer) v.getTag());
        }
    }

    private static class PendingViewHolder extends RecyclerView.ViewHolder {
        public PendingViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface PendingItemClickListener {
        void onItemClick(View view, int position);
    }
}
