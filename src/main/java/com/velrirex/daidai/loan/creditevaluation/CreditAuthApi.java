/*
 * Retrofit definition of a GET on fenqi/user_auth that returns an ApiAuth observable.
 */
package com.velrirex.daidai.loan.creditevaluation;

import io.reactivex.Observable;

import com.soldatra.bean.api.ApiAuth;

import retrofit2.http.GET;

public interface CreditAuthApi {
    @GET("fenqi/user_auth")
    Observable<ApiAuth> getUserAuth();
}
