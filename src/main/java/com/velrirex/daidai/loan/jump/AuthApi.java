/*
 * Retrofit declarations for the identity, liveness, loan-status, repayment and credit-report
 * endpoints. Each method returns an RxJava Observable of the parsed response bean, and the paths
 * are relative to the base URL of the service that creates this interface.
 */
package com.velrirex.daidai.loan.jump;

import io.reactivex.Observable;

import com.soldatra.bean.api.ApiAuth;
import com.velrirex.daidai.bean.BaseInfoBean;
import com.velrirex.daidai.bean.ReportBean;
import com.velrirex.daidai.loan.jump.auths.bean.AuthStatusBean;
import com.velrirex.daidai.loan.jump.auths.bean.CanLiveVerifyBean;
import com.velrirex.daidai.loan.jump.auths.bean.LiveBizTokenBean;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AuthApi {
    @GET("authname/live_token")
    Observable<LiveBizTokenBean>
    fetchLiveToken();

    /**
     * Form-encoded POST: each map entry is sent as one form field named by its key.
     */
    @FormUrlEncoded
    @POST("authname/live")
    Observable<AuthStatusBean>
    submitLiveAuth(@FieldMap HashMap<String, String> authParamsMap);

    /**
     * The {backend} segment of the path is replaced by the backendId argument, so an id of "42"
     * requests loan/status/42.
     */
    @GET("loan/status/{backend}")
    Observable<ApiAuth> fetchLoanStatus(@Path("backend") String backendId);

    @GET("authname/live")
    Observable<CanLiveVerifyBean>
    fetchLiveVerifyStatus();

    @GET("authname/wz_live")
    Observable<CanLiveVerifyBean> fetchWzLiveVerifyStatus();

    /**
     * POST with no form body; the only input is the name placed in the {backend} path segment.
     */
    @POST("loan/repay/{backend}")
    Observable<BaseInfoBean> repayLoan(@Path("backend") String name);


    @GET("creditreport/status")
    Observable<ReportBean> fetchCreditReportStatus();

    /**
     * Same form encoding as submitLiveAuth, but the values are Objects, which Retrofit converts to
     * strings field by field.
     */
    @FormUrlEncoded
    @POST("authname/wz_live")
    Observable<AuthStatusBean>
    submitWzLiveAuth(@FieldMap HashMap<String, Object> authParamsMap);
}
