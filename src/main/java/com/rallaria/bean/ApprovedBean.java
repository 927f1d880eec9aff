/*
 * Holds an approved-loan result: term choices with display states, the amount-input mode, the loan
 * conclusion, a reward and a trial calculation.
 */
package com.rallaria.bean;

import com.soldatra.INoProGuard;

import java.util.List;

public class ApprovedBean implements INoProGuard {
    public static final int INPUT_AMOUNT_AUTO = 0;
    public static final int INPUT_AMOUNT_MANUAL = 1;

    /**
     * key是term(天数)，
     * value则是{"可选"，"已选"，"不可选"}
     */
    public List<LinkAmountModel> term_type;

    //输入金额的类型
    public int input_amount;

    public ConclusionBean conclusion;

    public VipRewardBean reward;

    // 试算结果
    public TrialResultBean trial_result;

}
