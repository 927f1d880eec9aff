/*
 * Retrofit declaration of the real-name verification endpoints: status and info queries, OCR
 * uploads, sign requests for the scan and liveness SDKs, confirmation, and protocol fetch and
 * agreement. Paths are relative and resolve against the base URL of the Retrofit instance behind
 * HelpHttpManager. Each call returns an Observable that sends nothing until subscribed.
 */
package com.velrirex.daidai.loan.certification.idcard;

import io.reactivex.Observable;

import com.soldatra.bean.StatusBean;
import com.soldatra.protocol.bean.PrivacyBean;
import com.velrirex.daidai.loan.certification.idcard.bean.OcrInfoBean;
import com.velrirex.daidai.loan.certification.idcard.bean.UploadIDcardBean;
import com.velrirex.daidai.loan.certification.idcard.bean.WzLiveSignBean;
import com.velrirex.daidai.loan.certification.idcard.bean.WzOcrSignBean;
import com.velrirex.daidai.loan.jump.auths.bean.AuthStatusBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Form-encoded POSTs send each map entry as one field, and Retrofit rejects a null key or value in
 * a FieldMap before the request goes out. getProtocol instead sends its single argument as the
 * protocol_id field. Each GET method takes no parameters.
 */
public interface IdcardService {

    // 认证接口
    @GET("authname/status")
    Observable<AuthStatusBean> getAuthStatus();

    /**
     * 上传身份证识别结果.
     *
     * @param map param
     * @return bean
     */
    @FormUrlEncoded
    @POST("authname/ocr")
    Observable<UploadIDcardBean> uploadOcr(@FieldMap Map<String, Object> map);

    /**
     * 获取微众OCR签名参数.
     *
     * @return bean
     */
    @GET("authname/wz_ocr_sign")
    Observable<WzOcrSignBean> getWzOcrSign();

    /**
     * 微众sdk OCR识别结果.
     *
     * @param map param
     * @return bean
     */
    @FormUrlEncoded
    @POST("authname/wz_ocr")
    Observable<StatusBean> submitWzOcr(@FieldMap HashMap<String, String> map);

    /**
     * 上传阿里 sdk 识别结果.
     *
     * @param map param
     * @return bean
     */
    @FormUrlEncoded
    @POST("authname/ali_ocr")
    Observable<UploadIDcardBean> uploadAliOcr(@FieldMap Map<String, Object> map);

    /**
     * 获取微众活体参数.
     *
     * @return bean
     */
    @GET("authname/wz_live_sign")
    Observable<WzLiveSignBean> getWzLiveSign();

    /**
     * 确认实名信息.
     *
     * @param map param
     * @return bean
     */
    @FormUrlEncoded
    @POST("authname/confirm")
    Observable<AuthStatusBean> confirmAuth(@FieldMap Map<String, String> map);

    // 协议
    @FormUrlEncoded
    @POST("protocol/data")
    Observable<PrivacyBean> getProtocol(@Field("protocol_id") String id);

    // 协议
    @FormUrlEncoded
    @POST("protocol/agree")
    Observable<StatusBean> agreeProtocol(@FieldMap HashMap<String, String> map);

    /**
     * 获取实名认证信息.
     *
     * @return bean
     */
    @GET("authname/info")
    Observable<OcrInfoBean> getOcrInfo();
}
