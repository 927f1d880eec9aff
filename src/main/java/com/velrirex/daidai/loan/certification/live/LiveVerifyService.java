/*
 * Declares the Retrofit endpoints for liveness: fetching a token, checking whether liveness may
 * run, and posting the result as form fields. The check and the post share one relative path and
 * differ only by GET versus POST.
 */
package com.velrirex.daidai.loan.certification.live;

import io.reactivex.Observable;

import com.velrirex.daidai.loan.certification.live.bean.AliVerifyTokenBean;
import com.velrirex.daidai.loan.jump.auths.bean.AuthStatusBean;
import com.velrirex.daidai.loan.jump.auths.bean.CanLiveVerifyBean;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface LiveVerifyService {

    @GET("authname/ali_live_token")
    Observable<AliVerifyTokenBean> getAliVerifyToken();

    /**
     * FormUrlEncoded is required for FieldMap. Each map entry becomes one form field, and Retrofit
     * rejects a null key or a null value in the map.
     */
    @FormUrlEncoded
    @POST("authname/ali_live")
    Observable<AuthStatusBean> postLiveAuth(@FieldMap HashMap<String, String> params);

    @GET("authname/ali_live")
    Observable<CanLiveVerifyBean> getCanLiveVerify();
}
