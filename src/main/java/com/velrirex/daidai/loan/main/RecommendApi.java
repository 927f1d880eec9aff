package com.velrirex.daidai.loan.main;

import b.a.ab;

import com.soldatra.bean.PdHomeBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RecommendApi {
    @GET("product/recommend")
    ab<PdHomeBean.DataBeanX> getRecommend(@Query("module_name") String module_name, @Query("size") String size, @Query("id") String id);
}
