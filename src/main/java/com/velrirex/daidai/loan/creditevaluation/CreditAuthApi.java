package com.velrirex.daidai.loan.creditevaluation;

import b.a.ab;

import com.soldatra.bean.api.ApiAuth;

import retrofit2.http.GET;

public interface CreditAuthApi {
    /**
     * Relative path, so the base URL comes from whatever builds this service.
     */
    @GET("fenqi/user_auth")
    ab<ApiAuth> getUserAuth();
}
