/*
 * Declares the Retrofit endpoints of the payment flow. Report and VIP purchases each have a create
 * call and a verify call, which post the given map as form-encoded fields. A separate POST with no
 * fields returns the offered payment methods. Each call returns an RxJava Observable.
 */
package com.welritec;

import io.reactivex.Observable;

import com.welritec.bean.PaywayBean;
import com.welritec.bean.VipPayBean;
import com.welritec.bean.VipPaySuccessBean;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PayApi {
    /**
     * 报告微信/支付宝支付
     */
    @FormUrlEncoded
    @POST("vip/report_pay")
    Observable<VipPayBean> requestReportPay(@FieldMap HashMap<String,String> map);

    /**
     * 验证报告微信/支付宝支付结果（客户端）
     */
    @FormUrlEncoded
    @POST("vip/report_pay/verify")
    Observable<VipPaySuccessBean> verifyReportPay(@FieldMap HashMap<String,String> map);


    /**
     * 购买VIP商品(微信/支付宝)
     */
    @FormUrlEncoded
    @POST("vip/pay")
    Observable<VipPayBean> requestVipPay(@FieldMap HashMap<String,String> map);

    /**
     * 验证vip购买订单（客户端）
     */
    @FormUrlEncoded
    @POST("vip/pay/verify")
    Observable<VipPaySuccessBean> verifyVipPay(@FieldMap HashMap<String, String> map);

    /**
     * Not form-encoded, because no fields are sent.
     */
    @POST("charge/conf")
    Observable<PaywayBean> fetchPayWays();

}
