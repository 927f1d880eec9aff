/*
 * Shows a repayment plan. start() packs a TrialResultBean and a loan amount string into the
 * launching Intent, and onCreate inflates the data-bound layout and then fills the views from
 * those extras. The total is the sum of the bean's interest, fee, other fee and principal,
 * converted from hundredths. The bean's repay_plans list feeds a RepayPlanAdapter in a vertical
 * RecyclerView, and the header back image closes the screen.
 */
package com.rallaria;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldatra.base.BaseActivity;
import com.soldatra.utils.MoneyFormatUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.widget.SpaceItemDecoration;
import com.rallaria.adapter.RepayPlanAdapter;
import com.rallaria.bean.TrialResultBean;
import com.rallaria.binding.RepayPlanDetailBinding;

public class RepayPlanDetailActivity extends com.soldatra.base.BaseActivity implements View.OnClickListener {
    private RepayPlanDetailBinding binding;
    private String loanAmount ;
    private TrialResultBean trialResult;
    TextView titleText;
    ImageView backButton;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews runs, because initViews writes to it.
        binding = DataBindingUtil.setContentView(this, R.layout.rallaria_repay_plan_detail);
        initViews();
    }


    public static void start(Context context, TrialResultBean result,String loanAmount){
        // Returns without launching when any input is missing, so start() never opens the screen
        // without both extras.
        if(TextUtils.isEmpty(loanAmount) || context == null || result == null) return;
        Intent intent = new Intent(context,RepayPlanDetailActivity.class);
        intent.putExtra("trail_bean",result);
        intent.putExtra("loan_amount",loanAmount);
        context.startActivity(intent);
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.headtitleplus_titleText);
        backButton = (ImageView) findViewById(R.id.headtitleplus_backimage);
        backButton.setOnClickListener(this);
        // These extra keys must match the ones written in start().
        loanAmount = getIntent().getStringExtra("loan_amount");
        trialResult = getIntent().getParcelableExtra("trail_bean");
        titleText.setText(ResourceUtils.getString(R.string.rallaria_repay_plan_title));
        // The title is set before this check so it shows even when the extras are missing; in that
        // case the rest of the screen stays unfilled.
        if(TextUtils.isEmpty(loanAmount) || trialResult == null) return;
        binding.loanAmountText.setText(loanAmount);
        // Amounts are in hundredths, and the sum is cast to double before dividing, so a total of
        // 123456 gives 1234.56 rather than 1234.
        double money = (double)(trialResult.total_interest + trialResult.total_fee + trialResult.other_fee + trialResult.total_principal) / 100;
        String total = "¥" +  MoneyFormatUtils.format(money);
        binding.totalAmountText.setText(total);
        LinearLayoutManager layoutManager = new LinearLayoutManager(RepayPlanDetailActivity.this);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(0,0,10,0));
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(new RepayPlanAdapter(trialResult.repay_plans));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.headtitleplus_backimage) {
            finish();
        }

    }
}
