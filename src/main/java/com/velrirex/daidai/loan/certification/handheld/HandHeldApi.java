/*
 * Declares the Retrofit calls for the auth/inhand endpoint: a form-encoded POST that submits the
 * hand-held photo path, and a GET that returns the photo already stored, each sending the backend
 * id as a query parameter.
 */
package com.velrirex.daidai.loan.certification.handheld;

import io.reactivex.Observable;

import com.soldatra.bean.StatusBean;
import com.velrirex.daidai.loan.certification.idcard.bean.IDCardBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HandHeldApi {
    @FormUrlEncoded()
    @POST("auth/inhand")
    Observable<StatusBean> submitInHandPhoto(@Query("backend") String backend, @FieldMap Map<String, String> params);

    @GET("auth/inhand")
    Observable<IDCardBean> fetchIdCard(@Query("backend") String backend);

}
