/*
 * Shows orders awaiting second review or withdrawal as data-bound rows in a RecyclerView and
 * reports taps to one WithdrawItemClickListener. Rows are inflated in onCreateViewHolder and
 * rebound in onBindViewHolder from the holder's own binding. Binding sets the model, status badge,
 * logo and formatted amount, and tags the row with its position for onClick. Both handled statuses
 * fire a tracking event each time a row is bound.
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
import com.dorlaro.binding.PendingWithdrawItemBinding;
import com.dorlaro.ordercenter.bean.OrderPendingModel;

import java.text.DecimalFormat;
import java.util.List;

public class WithdrawOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        View.OnClickListener {

    private List<OrderPendingModel> orders;
    private WithdrawItemClickListener listener;
    /**
     * Only the latest binding is kept; onBindViewHolder replaces it with the holder's own before
     * touching any view.
     */
    private PendingWithdrawItemBinding binding;

    public void setListener(WithdrawItemClickListener listener) {
        this.listener = listener;
    }

    public WithdrawOrderAdapter(List<OrderPendingModel> orders) {
        this.orders = orders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.repayment_orderlib_pending_withdraw_item, parent, false);
        return new WithdrawViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderPendingModel model = orders.get(position);
        if (holder instanceof WithdrawViewHolder) {
            // 使用当前ViewHolder对应的binding
            binding = DataBindingUtil.getBinding(holder.itemView);
            // Skips rows whose view carries no data binding.
            if(binding==null) return;
            binding.setModel(model);
            // The position stored here is what the listener receives; onClick casts it back to
            // Integer.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
            // Second-submit rows get a plain badge in the complete color, and withdraw rows get
            // white text on the rounded orange drawable. Other statuses leave the badge alone.
            if (model.status == OrderPendingModel.ORDER_SECOND_SUBMIT) {
                binding.statusText.setText(ResourceUtils.getString(R.string.repayment_orderlib_under_review));
                binding.statusText.setBackground(null);
                binding.statusText.setTextColor(ResourceUtils.getColor(R.color.repayment_orderlib_pending_complete));
                // 埋点
                EventTracker.trackEventWithLabel("dtx_shcp_exp", "dtx_shcp_exp_"
                        + model.product_id);
            }
            else if (model.status == OrderPendingModel.ORDER_WITHDRAW) {
                binding.statusText.setText(ResourceUtils.getString(R.string.repayment_orderlib_soon_withdraw));
                binding.statusText.setTextColor(ResourceUtils.getColor(R.color.basic_white));
                binding.statusText.setBackground(ResourceUtils.getDrawable(R.drawable.btn_round_orange));
                // 埋点
                EventTracker.trackEventWithLabel("dtx_cp_exp", "dtx_cp_exp_"
                        + model.product_id);
            }
            // An empty logo sets a null URI so no stale image stays on a reused row.
            if (!TextUtils.isEmpty(model.logo)) {
                binding.logoImage.setImageURI(Uri.parse(model.logo));
            } else {
                binding.logoImage.setImageURI((Uri) null);
            }
            DecimalFormat fmt = new DecimalFormat("#,###");
            // The int division truncates first: 500099 gives 5000, displayed as 5,000.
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
            // With no listener set, taps are ignored.
            listener.onItemClick(v, (Integer) v.getTag());
        }
    }

    private static class WithdrawViewHolder extends RecyclerView.ViewHolder {
        public WithdrawViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface WithdrawItemClickListener {
        void onItemClick(View view, int position);
    }
}
