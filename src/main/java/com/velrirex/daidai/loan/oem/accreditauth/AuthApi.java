/*
 * Retrofit interface with one GET to fenqi/auth_list that emits the ApiAuth reply as an
 * Observable.
 */
package com.velrirex.daidai.loan.oem.accreditauth;

import io.reactivex.Observable;

import com.soldatra.bean.api.ApiAuth;

import retrofit2.http.GET;

public interface AuthApi {
    @GET("fenqi/auth_list")
    Observable<ApiAuth> fetchAuthList();
}
