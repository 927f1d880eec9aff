/*
 * Declares the two Retrofit endpoints. A GET fetches the pending repayment list, and a
 * form-encoded POST sends order_id to a path chosen by the backend value.
 */
package com.dorlaro.pendingrepayment;

import io.reactivex.Observable;

import com.dorlaro.pendingrepayment.bean.BaseInfoBean;
import com.dorlaro.pendingrepayment.bean.PendingRepayBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PendingRepayApi {

    @GET("loan/pending_repay")
    Observable<PendingRepayBean> fetchPendingRepayments();

    @POST("loan/repay/{backend}")
    @FormUrlEncoded
    Observable<BaseInfoBean> repay(@Path("backend") String backend, @Field("order_id") String order_id);

}
