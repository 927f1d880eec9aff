package com.welritec;

import b.a.ab;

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
    ab<VipPayBean> requestReportPay(@FieldMap HashMap<String,String> map);

    /**
     * 验证报告微信/支付宝支付结果（客户端）
     */
    @FormUrlEncoded
    @POST("vip/report_pay/verify")
    ab<VipPaySuccessBean> verifyReportPay(@FieldMap HashMap<String,String> map);


    /**
     * 购买VIP商品(微信/支付宝)
     */
    @FormUrlEncoded
    @POST("vip/pay")
    ab<VipPayBean> requestVipPay(@FieldMap HashMap<String,String> map);

    /**
     * 验证vip购买订单（客户端）
     */
    @FormUrlEncoded
    @POST("vip/pay/verify")
    ab<VipPaySuccessBean> verifyVipPay(@FieldMap HashMap<String, String> map);

    @POST("charge/conf")
    ab<PaywayBean> fetchPayWays();

}
