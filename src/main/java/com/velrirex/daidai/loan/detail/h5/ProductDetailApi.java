/*
 * A Retrofit interface for the product detail endpoints. Its paths are relative to the base URL of
 * the Retrofit instance that creates it. Each method returns an Observable of the response parsed
 * into the given bean.
 */
package com.velrirex.daidai.loan.detail.h5;

import io.reactivex.Observable;

import com.soldatra.protocol.bean.PrivacyBean;
import com.velrirex.daidai.loan.detail.h5.bean.H5LoanListBean;
import com.velrirex.daidai.loan.detail.h5.bean.ProductDetailBean;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ProductDetailApi {
    @GET("product/dai")
    Observable<ProductDetailBean> getProduct();

    /**
     * pid is substituted into the path segment. The no-argument variant above requests the same
     * resource without an id.
     */
    @GET("product/dai/{pid}")
    Observable<ProductDetailBean> getProductById(@Path("pid")String pid);

    @GET("protocol/product/{product_id}/{scene}")
    Observable<PrivacyBean> getPrivacyProtocol(@Path("product_id")String productId, @Path("scene")String scene);
    /**
     * FormUrlEncoded is required for FieldMap. Each map entry is sent as one form field in the
     * POST body.
     */
    @FormUrlEncoded
    @POST("shareamount/share_amount")
    Observable<H5LoanListBean> postShareAmount(@FieldMap HashMap<String,String> fieldMap);
    /**
     * productId is sent as the p_id query parameter.
     */
    @GET("shareamount/amount_list")
    Observable<H5LoanListBean> getAmountList(@Query("p_id") String productId);
}
