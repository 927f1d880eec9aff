/*
 * Retrofit interface for the union profile endpoint: a form-encoded POST sends profile fields, and
 * a GET reads them back. Both target the same path and take a "group" query parameter.
 */
package com.velrirex.daidai.loan.oem.certification.detailinfo;

import io.reactivex.Observable;

import com.velrirex.daidai.bean.ProfilePostErrorBean;
import com.velrirex.daidai.bean.UserDetailBean;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ProfileApi {
    /**
     * Each map entry becomes a form field in the request body.
     */
    @FormUrlEncoded
    @POST("auth/unionprofiles")
    Observable<ProfilePostErrorBean> postProfile(@FieldMap HashMap<String, String> data, @Query("group") String group);

    @GET("auth/unionprofiles")
    Observable<UserDetailBean> fetchProfile(@Query("group") String group);
}
