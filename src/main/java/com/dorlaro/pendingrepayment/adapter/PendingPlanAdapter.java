/*
 * Renders repayment plan rows into RecyclerView items through data binding, filling each row's
 * date and a status text that is either a fixed label or an amount. Rows with status 2 or 3 get a
 * fixed label with its own color. Every other status shows the amount. When the adapter is dimmed,
 * status 0 rows are drawn in gray. The list given to the constructor is kept as is and read again
 * on each bind.
 */
package com.dorlaro.pendingrepayment.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldatra.AppContextHolder;
import com.soldatra.utils.DateFormatter;
import com.soldatra.utils.ResourceUtils;
import com.dorlaro.R;
import com.dorlaro.binding.PendingPlanItemBinding;
import com.dorlaro.pendingrepayment.bean.PendingPlanModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PendingPlanAdapter extends RecyclerView.Adapter {

    /**
     * Never null after construction: a null argument is replaced by an empty list, so getItemCount
     * returns 0.
     */
    private List<PendingPlanModel> planList;
    /**
     * When true, rows with status 0 use the gray color for amount, term and date text.
     */
    private boolean dimmed;

    class PlanViewHolder extends RecyclerView.ViewHolder {

        PlanViewHolder(View itemView) {
            super(itemView);
        }
    }

    public PendingPlanAdapter(List<PendingPlanModel> list, boolean dimmed) {
        planList = list == null ? new ArrayList<PendingPlanModel>() : list;
        this.dimmed = dimmed;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context from AppContextHolder rather than the parent's context.
        // onBindViewHolder later gets the binding back from the root view.
        PendingPlanItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(AppContextHolder.getContext())
                , R.layout.repayment_pendingrepayment_adapter_plan_item
                , parent, false);
        return new PlanViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PlanViewHolder) {
            PendingPlanItemBinding binding = DataBindingUtil.getBinding(holder.itemView);
            // A view with no attached binding is left as it was last bound.
            if (null == binding) {
                return;
            }
            final PendingPlanModel model = planList.get(position);
            binding.setModel(model);
            // repay_time is converted to a string before DateFormatter formats it into the date
            // template.
            binding.dateText.setText(ResourceUtils.formatString(R.string.repayment_pendingrepayment_loan_repayment_date_recently
                    , DateFormatter.formatDate(String.valueOf(model.repay_time))));

            if (model.status == 2) {
                binding.statusText.setText(ResourceUtils.getString(R.string.repayment_pendingrepayment_plan_repaying));
                binding.statusText.setTextColor(ResourceUtils.getColor(R.color.repayment_pendingrepayment_plan_repaying));
            } else if (model.status == 3) {
                binding.statusText.setText(ResourceUtils.getString(R.string.repayment_pendingrepayment_plan_failure));
                binding.statusText.setTextColor(ResourceUtils.getColor(R.color.repayment_pendingrepayment_plan_failure));
            } else {
                // The amount is divided by 100 and printed with two decimals: repay_amount 12345
                // shows as 123.45, and 5 shows as 0.05.
                DecimalFormat df = new DecimalFormat("#0.00");
                binding.statusText.setText(df.format(model.repay_amount / 100d));
                if (dimmed && (model.status == 0)) {
                    binding.statusText.setTextColor(ResourceUtils.getColor(R.color.repayment_textgray));
                } else {
                    binding.statusText.setTextColor(ResourceUtils.getColor(R.color.repayment_textblackcolor));
                }
            }

            // Term and date colors are set in both branches on every bind, so a recycled row does
            // not keep the gray from an earlier item.
            if (dimmed && (model.status == 0)) {
                binding.termText.setTextColor(ResourceUtils.getColor(R.color.repayment_textgray));
                binding.dateText.setTextColor(ResourceUtils.getColor(R.color.repayment_textgray));
            } else {
                binding.termText.setTextColor(ResourceUtils.getColor(R.color.repayment_textblackcolor));
                binding.dateText.setTextColor(ResourceUtils.getColor(R.color.repayment_textblackcolor));
            }

        }
    }

    @Override
    public int getItemCount() {
        return planList.size();
    }

}
