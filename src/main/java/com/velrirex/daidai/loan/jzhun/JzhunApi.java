/*
 * Retrofit interface: both methods send a GET to the same "product/dai" path with the caller's map
 * as query parameters, and differ only in the bean the response becomes.
 */
package com.velrirex.daidai.loan.jzhun;

import com.soldatra.bean.PdHomeBean;
import com.velrirex.daidai.bean.ProductListBean;

import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface JzhunApi {

    @GET("product/dai")
    Observable<PdHomeBean.DataBeanX> requestRecommend(@QueryMap HashMap<String, String> params);

    @GET("product/dai")
    Observable<ProductListBean> requestProducts(@QueryMap HashMap<String, String> params);
}
