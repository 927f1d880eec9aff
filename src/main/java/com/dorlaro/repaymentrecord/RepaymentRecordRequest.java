/*
 * Builds the repayment record call from the shared HTTP manager's RepaymentRecordApi service;
 * nothing is sent until the returned Observable is subscribed.
 */
package com.dorlaro.repaymentrecord;

import io.reactivex.Observable;

import com.soldatra.http.HelpHttpManager;
import com.dorlaro.repaymentrecord.bean.RepaymentRecordBean;

public class RepaymentRecordRequest {

    public Observable<RepaymentRecordBean> createRequest() {
        return HelpHttpManager.getInstance().createService(RepaymentRecordApi.class)
                .getRecords();
    }
}
