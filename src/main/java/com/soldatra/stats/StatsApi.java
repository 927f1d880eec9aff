/*
 * Retrofit declarations of two POST endpoints, each sending a caller-built RequestBody and
 * emitting the parsed StatusBean through an RxJava Observable.
 */
package com.soldatra.stats;

import io.reactivex.Observable;

import com.soldatra.bean.StatusBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface StatsApi {
    //    /stats/behavior
    @POST("stats/behavior")
    Observable<StatusBean> reportBehavior(@Body RequestBody body);

    //    /point/apppoints
    @POST("point/apppoints")
    Observable<StatusBean> reportAppPoints(@Body RequestBody body);

}
