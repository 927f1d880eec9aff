/*
 * Fills a list of repayment rows, one per plan entry, each showing its period out of the total
 * count, a due date, an amount, a remark and a divider line. The constructor keeps the list,
 * getItemCount sizes it, createPlanHolder inflates rows, and bindPlan writes one entry into a
 * holder that may be recycled from another position.
 */
package com.rallaria.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldatra.AppContextHolder;
import com.soldatra.utils.DateFormatter;
import com.soldatra.utils.ResourceUtils;
import com.rallaria.R;
import com.rallaria.bean.TrialResultBean;

import java.text.DecimalFormat;
import java.util.List;

public class RepayPlanAdapter extends RecyclerView.Adapter{

    private List<TrialResultBean.PlansBean> plans;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPlan((RepayPlanViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPlanHolder(parent, viewType);
    }

    public RepayPlanAdapter(List<TrialResultBean.PlansBean> plans){
        this.plans = plans;
    }

    public RepayPlanViewHolder createPlanHolder(ViewGroup parent, int viewType){
        return new RepayPlanViewHolder(LayoutInflater.from(AppContextHolder.getContext())
                .inflate(R.layout.rallaria_repay_plan_item, parent, false));
    }

    public void bindPlan(final RepayPlanViewHolder holder, int position){
        if(plans == null || plans.isEmpty()){
            return;
        }
        // position comes from RecyclerView and stays below getItemCount, so get stays in range.
        TrialResultBean.PlansBean model = plans.get(position);
        if(model == null){
            return;
        }

        // The format receives the entry's period_no and the list size, so the third entry of six
        // passes 3 and 6.
        holder.termText.setText(ResourceUtils.formatString(R.string.rallaria_repay_detail_term, model.period_no, plans.size()));
        // repay_time is passed to DateFormatter as its decimal string form.
        holder.timeText.setText(DateFormatter.formatDate("" + model.repay_time));
        // Divided by 100 with two fixed decimals, so 9990 gives 99.90.
        String amount = new DecimalFormat("#.00").format(model.repay_amount / 100.0);
        holder.amountText.setText(ResourceUtils.formatString(R.string.rallaria_loan_sure_plan_amount, amount));
        holder.remarkText.setText(model.remark);

        // Both branches are needed because a recycled holder that last showed the final row may
        // now show another one.
        if(position == plans.size()-1){ //最后一条不显示分割线
            holder.line.setVisibility(View.INVISIBLE);
        }else{
            holder.line.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public int getItemCount() {
        return plans == null ? 0 : plans.size();
    }

    class RepayPlanViewHolder extends RecyclerView.ViewHolder{

        TextView amountText;
        TextView termText;
        TextView timeText;
        TextView remarkText;
        View line;

        public RepayPlanViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.exact_time_txt);
            termText = itemView.findViewById(R.id.term_txt);
            amountText = itemView.findViewById(R.id.amount_txt);
            remarkText = itemView.findViewById(R.id.remark_txt);
            line = itemView.findViewById(R.id.line);
        }
    }

}
