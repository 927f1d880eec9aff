/*
 * Retrofit endpoint: GET loan/refused_list, with the response parsed into a BillBean Observable.
 */
package com.velrirex.daidai.loan.refuserecord;

import io.reactivex.Observable;

import com.velrirex.daidai.bean.api.BillBean;

import retrofit2.http.GET;

public interface RefuseRecordApi {
    @GET("loan/refused_list")
    Observable<BillBean> getRefusedList();
}
