/*
 * Retrofit endpoints for the pending loan order and for a product's loan status.
 */
package com.velrirex.daidai.loan.waitfetch;

import io.reactivex.Observable;

import com.soldatra.bean.api.ApiAuth;
import com.velrirex.daidai.bean.api.BillBean;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface WaitPayApi {

    @GET("loan/order")
    Observable<BillBean> getOrder();

    @GET("loan/status/{backend}")
    Observable<ApiAuth> getStatusByBackend(@Path("backend") String productId);
}
