/*
 * Retrofit definition of the flow request: a GET whose last path segment is the flow type,
 * answered as an OemJumpBean.
 */
package com.velrirex.daidai.loan.oem.jump;

import io.reactivex.Observable;

import com.velrirex.daidai.loan.oem.jump.bean.OemJumpBean;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface OemJumpService {

    @GET("fenqi/flow/{location}")
    Observable<OemJumpBean> getFlow(@Path("location") String type);

}
