package com.soldatra.stats;

import b.a.ab;

import com.soldatra.bean.StatusBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL's path.
 */
public interface StatsApi {
    //    /stats/behavior
    @POST("stats/behavior")
    ab<StatusBean> reportBehavior(@Body RequestBody body);

    //    /point/apppoints
    @POST("point/apppoints")
    ab<StatusBean> reportAppPoints(@Body RequestBody body);

}
