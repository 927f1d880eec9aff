/*
 * Lists repayment records as one card per RepaymentRecordModel, binding dates, amounts and a term
 * count into each card. Cards whose status is 1 also show a nested list of repayment plans through
 * RepaymentRecordPlanAdapter, and any other status hides that list. The view holder has no fields,
 * so each bind looks the binding up again from the item view.
 */
package com.dorlaro.repaymentrecord.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldatra.utils.DateFormatter;
import com.soldatra.utils.ResourceUtils;
import com.dorlaro.R;
import com.dorlaro.binding.RepaymentRecordAdapterBinding;
import com.dorlaro.repaymentrecord.bean.RepaymentRecordModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RepaymentRecordAdapter extends RecyclerView.Adapter {

    private List<RepaymentRecordModel> records;

    public RepaymentRecordAdapter(List<RepaymentRecordModel> records) {
        // A null list becomes an empty one, so getItemCount and get never see null.
        this.records = records == null ? new ArrayList<>() : records;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RepaymentRecordAdapterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.repayment_record_adapter, parent, false);
        return new RecordViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Item views come from the data-binding inflate in onCreateViewHolder, so the binding can
        // be found from the root view; a view without one is left unbound.
        RepaymentRecordAdapterBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding == null) return;
        if (holder instanceof RecordViewHolder) {
            RepaymentRecordModel model = records.get(position);
            binding.setModel(model);

            // loan_time is turned into a string before it goes to DateFormatter.
            binding.loanDate.setText(ResourceUtils.formatString(R.string.repayment_pendingrepayment_loan_date_tip
                    , DateFormatter.formatDate(String.valueOf(model.loan_time))));

            // Both branches set visibility, so a recycled card never keeps an old message.
            if (TextUtils.isEmpty(model.repaid_amount_tip)) {
                binding.amountTopMsg.setVisibility(View.GONE);
            } else {
                binding.amountTopMsg.setVisibility(View.VISIBLE);
                binding.amountTopMsg.setText(ResourceUtils.formatString(R.string.repayment_pendingrepayment_header_amount_tip_msg, model.repaid_amount_tip));
            }

            if (model.repay_plans != null) {
                // Shows how many plan entries the record has; a null plan list clears the text so
                // a recycled card does not keep the previous count.
                binding.tipText.setText(ResourceUtils.formatString(R.string.repayment_record_repaid_terms, model.repay_plans.size()));
            } else {
                binding.tipText.setText("");
            }

            // amounts are in hundredths, shown with two decimals
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            // Example: repaid_amount 12345 is shown as 123.45, and 5 as 0.05.
            binding.amountText.setText(decimalFormat.format(model.repaid_amount / 100.0));
            binding.allRepaidDate.setText(ResourceUtils.formatString(R.string.repayment_record_all_repaid_date
                    , DateFormatter.formatDate(String.valueOf(model.repaid_time))));

            if (model.status == 1) {
                binding.recyclerView.setVisibility(View.VISIBLE);
                // A fresh plan adapter and layout manager are created on every bind; a null
                // repay_plans gives an empty nested list.
                RepaymentRecordPlanAdapter adapter = new RepaymentRecordPlanAdapter(model.repay_plans);
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
                binding.recyclerView.setAdapter(adapter);
            } else {
                binding.recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    class RecordViewHolder extends RecyclerView.ViewHolder {

        RecordViewHolder(View itemView) {
            super(itemView);
        }
    }
}
