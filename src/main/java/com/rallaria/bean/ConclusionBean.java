/*
 * Carries a loan conclusion: the bounds of the amount range, a first amount, range_amount, the
 * order number and the selectable loan-day terms.
 */
package com.rallaria.bean;

import com.soldatra.INoProGuard;

import java.util.List;

/**
 * 贷款结论
 */
public class ConclusionBean implements INoProGuard {
    //额度区间，最小
    public int min_amount;
    //额度区间，最大
    public int max_amount;
    //额度区间，第一个值
    public int first_amount;
    public int range_amount;

    //订单号
    public String order_no;
    //可选的借款天数集合
    public List<Integer> loan_terms;
}
