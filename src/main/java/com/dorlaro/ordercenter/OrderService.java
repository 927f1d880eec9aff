/*
 * Retrofit interface declaring two GET endpoints whose responses both deserialize into
 * OrderPendingBean.
 */
package com.dorlaro.ordercenter;

import io.reactivex.Observable;

import com.dorlaro.ordercenter.bean.OrderPendingBean;

import retrofit2.http.GET;

public interface OrderService {
    @GET("loan/wait_completed")
    Observable<OrderPendingBean> waitCompleted();

    @GET("loan/wait_loan")
    Observable<OrderPendingBean> waitLoan();
}
