package com.dorlaro.repaymentrecord.bean;

import com.soldatra.INoProGuard;

import java.util.List;

/**
 * One repaid loan. Amounts are in cents and times in seconds; status 0 is settled at once and
 * status 1 repaid by plan.
 */
public class RepaymentRecordModel implements INoProGuard {
    public String name;
    public int status;
    public int loan_time;
    public int repaid_time;
    public int repaid_amount;
    public String repaid_amount_tip;
    public List<RepaymentRecordPlanModel> repay_plans;
}
