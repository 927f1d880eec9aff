/*
 * Declares the Retrofit service for the login flow: each method POSTs its string map as
 * form-encoded fields to a relative path and returns an RxJava Observable of the parsed response
 * bean. No request runs until the Observable is subscribed, and the shown callers reach these
 * methods through LoginRepository.
 */
package com.velrirex.daidai.loan.login;

import io.reactivex.Observable;

import com.velrirex.daidai.bean.Config;
import com.velrirex.daidai.bean.GetSmsBean;
import com.velrirex.daidai.bean.LoginBean;
import com.velrirex.daidai.test.bean.TestLogin;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginApi {

    /***
     * 模拟登录
     */
    @FormUrlEncoded
    @POST("mock/test_backend")
    Observable<TestLogin> mockLogin(@FieldMap HashMap<String, String> mockloginParam);


    /***
     * 请求验证码
     */
    @FormUrlEncoded
    @POST("code/code")
    Observable<GetSmsBean> requestSms(@FieldMap HashMap<String, String> requesSmsParam);

    /**
     * 通过验证码登录
     */
    @FormUrlEncoded
    @POST("users/logincode")
    Observable<LoginBean> loginByCode(@FieldMap HashMap<String, String> paramMap);

    @FormUrlEncoded
    @POST("init/init")
    Observable<Config> requestInit(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("users/loginpwd")
    Observable<LoginBean> loginByPassword(@FieldMap HashMap<String, String> paramMapPwd);

    /**
     * Exchanges a one-key login token for a LoginBean; OneKeyLoginHelper sends the fields token
     * and type.
     */
    @FormUrlEncoded
    @POST("users/loginmobile")
    Observable<LoginBean> loginByMobile(@FieldMap HashMap<String, String> paramMapMobile);
}
