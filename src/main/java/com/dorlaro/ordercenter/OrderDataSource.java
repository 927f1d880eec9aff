/*
 * Builds an OrderService through the shared HelpHttpManager on each call and returns its Retrofit
 * Observable, so no request runs until a fragment subscribes.
 */
package com.dorlaro.ordercenter;

import io.reactivex.Observable;

import com.soldatra.http.HelpHttpManager;
import com.dorlaro.ordercenter.bean.OrderPendingBean;

public class OrderDataSource {

    Observable<OrderPendingBean> fetchWaitCompleted() {
        return HelpHttpManager.getInstance().createService(OrderService.class).waitCompleted();
    }

    Observable<OrderPendingBean> fetchWaitLoan() {
        return HelpHttpManager.getInstance().createService(OrderService.class).waitLoan();
    }
}
