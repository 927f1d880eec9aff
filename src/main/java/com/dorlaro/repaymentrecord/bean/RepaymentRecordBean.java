/*
 * Response wrapper carrying the list of repayment record entries.
 */
package com.dorlaro.repaymentrecord.bean;

import com.soldatra.INoProGuard;

import java.util.List;

public class RepaymentRecordBean implements INoProGuard {
    public List<RepaymentRecordModel> data;
}
