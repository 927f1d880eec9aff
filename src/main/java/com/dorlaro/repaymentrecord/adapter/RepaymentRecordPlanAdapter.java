/*
 * Lists the repayment plans of one record inside a record card, showing each plan's amount and
 * repaid date. Like the outer adapter, its holder keeps no view references, and the binding is
 * read back from the item view on each bind.
 */
package com.dorlaro.repaymentrecord.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldatra.utils.DateFormatter;
import com.soldatra.utils.ResourceUtils;
import com.dorlaro.R;
import com.dorlaro.binding.RepaymentRecordAdapterPlanBinding;
import com.dorlaro.repaymentrecord.bean.RepaymentRecordPlanModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RepaymentRecordPlanAdapter extends RecyclerView.Adapter {

    private List<RepaymentRecordPlanModel> plans;

    public RepaymentRecordPlanAdapter(List<RepaymentRecordPlanModel> plans) {
        // Null becomes an empty list, so a record without plans shows no rows instead of failing.
        this.plans = plans == null ? new ArrayList<>() : plans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RepaymentRecordAdapterPlanBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.repayment_record_adapter_plan, parent, false);
        return new PlanViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RepaymentRecordAdapterPlanBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding == null) return;
        // Only PlanViewHolder instances are bound, and those are the only holders
        // onCreateViewHolder makes.
        if (holder instanceof PlanViewHolder) {
            RepaymentRecordPlanModel model = plans.get(position);
            binding.setPlan(model);

            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            // Amounts are divided by 100 and shown with two decimals: 250 becomes 2.50, and 7
            // becomes 0.07.
            binding.repayAmountText.setText(decimalFormat.format(model.repay_amount / 100.0));
            // The date shown is the plan's repaid_time, passed to DateFormatter as a string.
            binding.dateText.setText(ResourceUtils.formatString(R.string.repayment_pendingrepayment_loan_repayment_date_recently,
                    DateFormatter.formatDate(String.valueOf(model.repaid_time))));
        }
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    class PlanViewHolder extends RecyclerView.ViewHolder {

        PlanViewHolder(View itemView) {
            super(itemView);
        }
    }
}
