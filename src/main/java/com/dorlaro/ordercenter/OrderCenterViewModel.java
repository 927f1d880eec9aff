/*
 * Thin ViewModel that returns the two order requests of a caller-supplied OrderDataSource
 * unchanged, leaving threading and subscription to the fragments.
 */
package com.dorlaro.ordercenter;

import android.arch.lifecycle.ViewModel;

import io.reactivex.Observable;

import com.dorlaro.ordercenter.bean.OrderPendingBean;

public class OrderCenterViewModel extends ViewModel {

    Observable<OrderPendingBean> getWaitCompleted(OrderDataSource dataSource) {
        return dataSource.fetchWaitCompleted();
    }

    Observable<OrderPendingBean> getWaitLoan(OrderDataSource dataSource) {
        return dataSource.fetchWaitLoan();
    }
}
