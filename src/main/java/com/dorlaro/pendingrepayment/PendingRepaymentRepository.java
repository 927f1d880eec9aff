/*
 * Builds the PendingRepayApi service from the shared HelpHttpManager on each call and returns its
 * Observables unchanged. Nothing is cached, and the request is sent only when a caller subscribes.
 */
package com.dorlaro.pendingrepayment;

import io.reactivex.Observable;

import com.soldatra.http.HelpHttpManager;
import com.dorlaro.pendingrepayment.bean.BaseInfoBean;
import com.dorlaro.pendingrepayment.bean.PendingRepayBean;

public class PendingRepaymentRepository
{

    public Observable<PendingRepayBean> fetchPendingRepayments()
    {
        return HelpHttpManager.getInstance().createService(PendingRepayApi.class).fetchPendingRepayments();
    }

    Observable<BaseInfoBean> repay(String backend, String orderId)
    {
        return HelpHttpManager.getInstance().createService(PendingRepayApi.class).repay(backend, orderId);
    }

}
