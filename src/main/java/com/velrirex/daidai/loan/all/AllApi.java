/*
 * Retrofit endpoints for the product listing; each returns an RxJava Observable of its parsed
 * bean.
 */
package com.velrirex.daidai.loan.all;

import io.reactivex.Observable;

import com.soldatra.bean.PdHomeBean;
import com.velrirex.daidai.bean.CardHomeBean;
import com.velrirex.daidai.loan.all.bean.HighPassBean;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The recommendation endpoint has its total and module_name values fixed in the path string rather
 * than passed as parameters.
 */
public interface AllApi {

    //获取首页分类列表数据
    @GET("product/home")
    Observable<CardHomeBean> getHome(@Query("module") String listType,@QueryMap HashMap<String,String> queryMap);

    //获取分期负面不通过产品
    @GET("product/module/fenqi_black")
    Observable<PdHomeBean.DataBeanX> getFenqiBlack();

    //高通过率推荐
    @GET("product/report_recommend?total=1&module_name=approve_recommend")
    Observable<HighPassBean> getHighPassRecommend();

}
