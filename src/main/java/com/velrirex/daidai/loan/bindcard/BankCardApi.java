/*
 * Declares the Retrofit endpoints for card binding and the loan steps around it. Each endpoint is
 * keyed by a backend id placed in the URL path. Form-encoded calls send their map as form fields,
 * while the other POSTs and the GETs carry only the path. Each call returns an RxJava Observable
 * that emits the decoded response.
 */
package com.velrirex.daidai.loan.bindcard;

import io.reactivex.Observable;

import com.soldatra.bean.api.ApiAuth;
import com.velrirex.daidai.bean.AuthBindCardBean;
import com.velrirex.daidai.bean.BaseInfoBean;
import com.velrirex.daidai.bean.api.CardBean;
import com.velrirex.daidai.bean.api.NewApiSignBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BankCardApi {
    @FormUrlEncoded
    @POST("loan/prebind/{backend}")
    Observable<BaseInfoBean> prebind(@Path("backend") String backend, @FieldMap HashMap<String, String> body);

    @FormUrlEncoded
    @POST("loan/authbind/{backend}")
    Observable<AuthBindCardBean> authBind(@Path("backend") String backend, @FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("loan/confirmbind/{backend}")
    Observable<BaseInfoBean> confirmBind(@Path("backend") String backend, @FieldMap HashMap<String, String> body);

    @POST("loan/confirm/{backend}")
    Observable<NewApiSignBean> confirm(@Path("backend") String backend);

    @FormUrlEncoded
    @POST("loan/contract/{backend}")
    Observable<BaseInfoBean> contract(@Path("backend") String backend, @FieldMap HashMap<String, String> body);

    @POST("loan/openaccount/{backend}")
    Observable<NewApiSignBean> openAccount(@Path("backend") String backend);

    @GET("loan/sign/{backend}")
    Observable<NewApiSignBean> sign(@Path("backend") String backend);

    /**
     * Same path as prebind, but a GET, so it reads the card and bank data instead of submitting
     * it.
     */
    @GET("loan/prebind/{backend}")
    Observable<CardBean> fetchPrebind(@Path("backend") String backend);

    @FormUrlEncoded
    @POST("loan/vcode/{backend_id}")
    Observable<NewApiSignBean> requestVcode(@Path("backend_id") String backendId, @FieldMap HashMap<String, String> body);

    @POST("loan/h5bind/{backend}")
    Observable<BaseInfoBean> h5Bind(@Path("backend") String backend);

    @GET("loan/status/{backend}")
    Observable<ApiAuth> fetchStatus(@Path("backend") String backend);

}
