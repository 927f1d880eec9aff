/*
 * Retrofit declarations of the account-deletion endpoints: a status check by GET and two
 * form-encoded POSTs. Each returns the server's CommonStatus as an RxJava Observable.
 */
package com.velrirex.daidai.loan.logoff;

import com.soldatra.http.api.ApiPaths;
import com.velrirex.daidai.bean.CommonStatus;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface LogOffApi {

    @GET(ApiPaths.CHECK_LOGOFF)
    Observable<CommonStatus> checkLogOffStatus();

    @FormUrlEncoded
    @POST(ApiPaths.VERIFY_CODE)
    Observable<CommonStatus> verifySmsCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiPaths.LOGOFF)
    Observable<CommonStatus> logOff(@FieldMap Map<String, String> params);
}
