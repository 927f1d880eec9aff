/*
 * Retrofit interface for the repayment record endpoint, returning the parsed response as an RxJava
 * Observable.
 */
package com.dorlaro.repaymentrecord;

import io.reactivex.Observable;

import com.dorlaro.repaymentrecord.bean.RepaymentRecordBean;

import retrofit2.http.GET;

public interface RepaymentRecordApi {

    @GET("loan/repay_record")
    Observable<RepaymentRecordBean> getRecords();
}
