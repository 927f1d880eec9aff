/*
 * Declares the Retrofit call that posts a bulk order as form fields to fenqi/bulk_submit and emits
 * the parsed OemOrderStatusBean.
 */
package com.velrirex.daidai.loan.oem.order;

import io.reactivex.Observable;

import com.velrirex.daidai.loan.oem.order.bean.OemOrderStatusBean;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OemOrderApi {

    @FormUrlEncoded
    @POST("fenqi/bulk_submit")
    Observable<OemOrderStatusBean> submitBulkOrder(@FieldMap HashMap<String, String> params);

}
