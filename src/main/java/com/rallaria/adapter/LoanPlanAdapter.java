/*
 * Shows each repayment plan entry of a trial result as one row with its period number and amount.
 * RecyclerView sizes the list through getItemCount, creates rows through createPlanHolder and
 * fills them through bindPlan, which reads the list passed to the constructor. The adapter keeps
 * that same list reference, so later edits to the list appear only after a redraw.
 */
package com.rallaria.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldatra.AppContextHolder;
import com.soldatra.utils.ResourceUtils;
import com.rallaria.R;
import com.rallaria.bean.TrialResultBean;

import java.text.DecimalFormat;
import java.util.List;

public class LoanPlanAdapter extends RecyclerView.Adapter{

    private List<TrialResultBean.PlansBean> plans;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createPlanHolder is the only source of holders and it ignores
        // viewType.
        bindPlan((PlanViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPlanHolder(parent, viewType);
    }

    public LoanPlanAdapter(List<TrialResultBean.PlansBean> plans){
        this.plans = plans;
    }

    public PlanViewHolder createPlanHolder(ViewGroup parent, int viewType){
        // Inflates with the context from AppContextHolder rather than the parent's; passing parent
        // with attachToRoot false gives the row its layout params, and RecyclerView attaches the
        // row itself.
        return new PlanViewHolder(LayoutInflater.from(AppContextHolder.getContext())
                .inflate(R.layout.rallaria_loan_sure_plan_item, parent, false));
    }

    public void bindPlan(final PlanViewHolder holder, int position){
        if(plans == null || plans.isEmpty()){
            return;
        }
        TrialResultBean.PlansBean model = plans.get(position);
        if(model == null){
            return;
        }

        holder.termText.setText(ResourceUtils.formatString(R.string.rallaria_loan_sure_plan_term, model.period_no));
        // repay_amount is divided by 100 and shown with exactly two decimals: 123456 becomes
        // 1234.56, and 50 becomes .50 because the # pattern drops a zero integer digit.
        String amount = new DecimalFormat("#.00").format(model.repay_amount / 100.0);
        holder.amountText.setText(ResourceUtils.formatString(R.string.rallaria_loan_sure_plan_amount, amount));

    }


    @Override
    public int getItemCount() {
        return plans == null ? 0 : plans.size();
    }

    class PlanViewHolder extends RecyclerView.ViewHolder{

        TextView amountText;
        TextView termText;

        public PlanViewHolder(View itemView) {
            super(itemView);
            amountText = itemView.findViewById(R.id.plan_amount_txt);
            termText = itemView.findViewById(R.id.term_txt);
        }
    }

}
