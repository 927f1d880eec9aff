/*
 * Retrofit declaration of a GET to product/recommend that passes module_name, size and id as query
 * parameters and emits the parsed PdHomeBean.DataBeanX.
 */
package com.velrirex.daidai.loan.web;

import io.reactivex.Observable;

import com.soldatra.bean.PdHomeBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RecommendService {
    @GET("product/recommend")
    Observable<PdHomeBean.DataBeanX> fetchRecommend(@Query("module_name") String moduleName,
                                            @Query("size") String size,
                                            @Query("id") String id);
}
