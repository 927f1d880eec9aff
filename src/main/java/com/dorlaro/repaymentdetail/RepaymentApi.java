/*
 * Retrofit declarations for the repayment screen's server calls: the repayment detail, repay
 * submission with or without a count, SMS code submission, membership info and protocol text. Each
 * call returns an RxJava Observable that RepaymentRepository hands upward unchanged.
 */
package com.dorlaro.repaymentdetail;

import io.reactivex.Observable;

import com.soldatra.protocol.bean.PrivacyBean;
import com.dorlaro.repaymentdetail.bean.NewVipBean;
import com.dorlaro.repaymentdetail.bean.RepayBean;
import com.dorlaro.repaymentdetail.bean.RepayDetailBean;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RepaymentApi {
    @FormUrlEncoded
    @POST("loan/repay/{backend_id}")
    Observable<RepayBean> repay(@Path("backend_id") String backendId, @Field("order_id") String orderId);

    /**
     * repay_type receives the activity's repayType, 0 for a single term or 1 for everything owed.
     */
    @GET("loan/repay_detail")
    Observable<RepayDetailBean> getRepayDetail(@Query("term") String term,
                                       @Query("backend_id") String backendId,
                                       @Query("repay_type") int type);

    /**
     * Same path as repay, with an added "num" form field; the view model picks this one whenever
     * num is non-empty.
     */
    @FormUrlEncoded
    @POST("loan/repay/{backend_id}")
    Observable<RepayBean> repayWithNum(@Path("backend_id") String backendId,
                               @Field("num") String num,
                               @Field("order_id") String orderId);

    @GET("vip/info")
    Observable<NewVipBean> getVipInfo();

    /**
     * The map carries code_type, code, num and order_id as built in the activity's submitSmsCode.
     */
    @FormUrlEncoded
    @POST("loan/vcode/{backend_id}")
    Observable<RepayBean> sendRepayCode(@Path("backend_id") String backendId,
                                @FieldMap HashMap<String, String> map);

    @GET("protocol/product/{product_id}/{scene}")
    Observable<PrivacyBean> getProtocol(@Path("product_id") String productId,
                                @Path("scene") String scene);
}
