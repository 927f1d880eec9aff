/*
 * Retrofit interface declaring a GET to fenqi/bind_list that emits its response as an
 * OemBindCardBean.
 */
package com.velrirex.daidai.loan.oem.bindcard;

import io.reactivex.Observable;

import com.velrirex.daidai.loan.oem.bindcard.bean.OemBindCardBean;

import retrofit2.http.GET;

public interface BindCardService {
    @GET("fenqi/bind_list")
    Observable<OemBindCardBean> fetchBindList();
}
