/*
 * Retrofit declaration of the GET call to the relative path authname/status, which returns an
 * AuthStatusBean.
 */
package com.velrirex.daidai.loan.certification.authstatus;

import io.reactivex.Observable;

import com.velrirex.daidai.loan.jump.auths.bean.AuthStatusBean;

import retrofit2.http.GET;

public interface AuthStatusService {

    @GET("authname/status")
    Observable<AuthStatusBean> getAuthStatus();
}
