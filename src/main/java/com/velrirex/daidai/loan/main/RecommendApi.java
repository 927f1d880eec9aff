/*
 * Retrofit declaration of the GET product/recommend call, sending module_name, size and id as
 * query parameters.
 */
package com.velrirex.daidai.loan.main;

import io.reactivex.Observable;

import com.soldatra.bean.PdHomeBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RecommendApi {
    @GET("product/recommend")
    Observable<PdHomeBean.DataBeanX> getRecommend(@Query("module_name") String module_name, @Query("size") String size, @Query("id") String id);
}
