/*
 * One plan term of a repaid loan: term name, amount and repaid time.
 */
package com.dorlaro.repaymentrecord.bean;

import com.soldatra.INoProGuard;

public class RepaymentRecordPlanModel implements INoProGuard {
    public String term_name;
    public int repay_amount;
    public int repaid_time;
}
