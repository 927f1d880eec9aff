/*
 * Declares the Retrofit endpoints behind LoanApi. Each method's annotation gives the HTTP verb and
 * a path relative to the Retrofit base URL, and each @Path parameter fills the matching
 * {placeholder}. Path values are URL-encoded, so an id such as a/b is sent as a%2Fb.
 */
package com.rallaria;

import io.reactivex.Observable;

import com.soldatra.bean.api.ApiAuth;
import com.dorlaro.pendingrepayment.bean.BaseInfoBean;
import com.soldatra.bean.api.CardsBean;
import com.velrirex.daidai.bean.api.NewApiSignBean;
import com.soldatra.protocol.bean.PrivacyBean;
import com.rallaria.bean.ConfirmBean;
import com.rallaria.bean.NewVipBean;
import com.rallaria.bean.VipInfoRewardBean;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LoanService {
    @GET("loan/status/{backend_id}")
    Observable<ApiAuth> getLoanStatus(@Path("backend_id") String backend_id);

    @FormUrlEncoded
    @POST("loan/contract/{backend_id}")
    Observable<BaseInfoBean> getContract(@FieldMap HashMap<String, String> hashMap, @Path("backend_id") String backend_id);

    /**
     * Shares its path with getToConfirm below; only the verb differs, POST here and GET there.
     */
    @FormUrlEncoded
    @POST("loan/to_confirm/{backend_id}")
    Observable<ConfirmBean> toConfirmLoan(@Path("backend_id") String backend_id, @FieldMap HashMap<String, Integer> map);

    @GET("loan/to_confirm/{backend_id}")
    Observable<ConfirmBean> getToConfirm(@Path("backend_id") String backend_id);

    @GET("loan/bindlist/{backend_id}")
    Observable<CardsBean> getBindCards(@Path("backend_id") String backend_id);

    /**
     * Posted with no request fields, so only the path carries data; confirmLoan and openAccount
     * work the same way.
     */
    @POST("loan/h5bind/{backend_id}")
    Observable<BaseInfoBean> bindH5(@Path("backend_id") String backend_id);

    @GET("loan/sign/{backend_id}")
    Observable<NewApiSignBean> getSign(@Path("backend_id") String backend_id);

    @POST("loan/confirm/{backend_id}")
    Observable<NewApiSignBean> confirmLoan(@Path("backend_id") String backend_id);

    @POST("loan/openaccount/{backend_id}")
    Observable<NewApiSignBean> openAccount(@Path("backend_id") String backend_id);

    @GET("vip/info/reward")
    Observable<VipInfoRewardBean> getVipReward();

    @GET("vip/info")
    Observable<NewVipBean> getVip();

    @GET("protocol/product/{product_id}/{scene}")
    Observable<PrivacyBean> getPrivacyProtocol(@Path("product_id") String product_id, @Path("scene") String scene);

    @FormUrlEncoded
    @POST("loan/vcode/{backend_id}")
    Observable<NewApiSignBean> sendVcode(@Path("backend_id") String backend_id, @FieldMap HashMap<String, String> hashMap);
}
