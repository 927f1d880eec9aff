/*
 * Declares the HTTP endpoints for product detail, auth status, protocol text and live-auth
 * submission, each returning an RxJava Observable. Paths are relative to the base URL of the
 * instance that creates the service.
 */
package com.velrirex.daidai.loan.detail.api;

import io.reactivex.Observable;

import com.soldatra.bean.StatusBean;
import com.soldatra.bean.api.ApiAuth;
import com.soldatra.protocol.bean.PrivacyBean;
import com.velrirex.daidai.loan.detail.h5.bean.ProductDetailBean;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiProductService {
    @GET("product/dai")
    Observable<ProductDetailBean> fetchProductDetail();

    @GET("product/dai/{pid}")
    Observable<ProductDetailBean> fetchProductDetailById(@Path("pid") String pid);

    @GET("loan/status/{backendId}")
    Observable<ApiAuth> fetchAuthStatus(@Path("backendId") String backendId);

    /**
     * Both arguments fill path segments, so the product id and the scene must each be a single
     * segment.
     */
    @GET("protocol/product/{product_id}/{scene}")
    Observable<PrivacyBean> fetchProtocol(@Path("product_id") String pid, @Path("scene") String scene);

    /**
     * Sends the map entries as form-encoded body fields, and sends backend as a query parameter.
     */
    @FormUrlEncoded
    @POST("auth/live")
    Observable<StatusBean> submitLiveAuth(@Query("backend") String backendId, @FieldMap HashMap<String, String> texFields);

    /**
     * Same request as submitLiveAuth, but with need_verify=1 fixed in the path; Retrofit adds the
     * backend query parameter after it.
     */
    @FormUrlEncoded
    @POST("auth/live?need_verify=1")
    Observable<StatusBean> submitLiveAuthVerify(@Query("backend") String backendId, @FieldMap HashMap<String, String> textFields);
}
