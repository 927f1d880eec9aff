/*
 * Forwards list and repay requests to the repository the caller passes in, adding no state,
 * caching or scheduling. Callers choose threads and subscribe themselves.
 */
package com.dorlaro.pendingrepayment;

import android.arch.lifecycle.ViewModel;

import io.reactivex.Observable;

import com.dorlaro.pendingrepayment.bean.BaseInfoBean;
import com.dorlaro.pendingrepayment.bean.PendingRepayBean;

public class PendingRepaymentViewModel extends ViewModel
{

    public Observable<PendingRepayBean> fetchPendingRepayments(PendingRepaymentRepository repository)
    {
        return repository.fetchPendingRepayments();
    }

    public Observable<BaseInfoBean> repay(PendingRepaymentRepository repository, String backend, String
            orderId)
    {
        return repository.repay(backend, orderId);
    }

}
