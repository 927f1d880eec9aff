/*
 * Retrofit declaration of the loan endpoints, each returned as an RxJava Observable. Callers
 * supply the backend value. Most calls put it in the path, but device_collect sends it as a query
 * parameter. Endpoints marked form-encoded send the HashMap entries as form fields.
 */
package com.velrirex.daidai.loan.authflow;

import io.reactivex.Observable;

import com.soldatra.bean.StatusBean;
import com.soldatra.bean.api.CardsBean;
import com.velrirex.daidai.bean.BaseInfoBean;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LoanApi {

    @GET("loan/bindlist/{backend}")
    Observable<CardsBean> fetchBindList(@Path("backend") String backend);

    @FormUrlEncoded
    @POST("loan/order")
    Observable<BaseInfoBean> createOrder(@FieldMap HashMap<String, String> map);

    /**
     * Unlike the other POSTs, this one is not form-encoded and carries no fields, only the backend
     * path segment.
     */
    @POST("loan/h5bind/{backend}")
    Observable<BaseInfoBean> bindH5(@Path("backend") String backend);

    @FormUrlEncoded
    @POST("devicedata/device_collect")
    Observable<StatusBean> submitDeviceData(@Query("backend") String backend, @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("loan/contract/{backend}")
    Observable<BaseInfoBean> submitContract(@Path("backend") String backend, @FieldMap HashMap<String, String> params);

}
