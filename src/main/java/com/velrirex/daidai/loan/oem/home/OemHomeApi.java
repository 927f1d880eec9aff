/*
 * Retrofit declarations for the OEM home card. Each one posts form-encoded fields and returns an
 * RxJava Observable of the parsed response bean.
 */
package com.velrirex.daidai.loan.oem.home;

import io.reactivex.Observable;

import com.soldatra.protocol.bean.PrivacyBean;
import com.velrirex.daidai.loan.oem.home.bean.OemHomeAmountBean;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OemHomeApi {

    @FormUrlEncoded
    @POST("protocol/data")
    Observable<PrivacyBean> getProtocolData(@Field("protocol_id") String protocolID);

    /**
     * Each entry of params is sent as one form field.
     */
    @FormUrlEncoded
    @POST("fenqi/except")
    Observable<OemHomeAmountBean> getExceptAmount(@FieldMap HashMap<String, String> params);
}
