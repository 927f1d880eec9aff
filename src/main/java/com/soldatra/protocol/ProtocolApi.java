package com.soldatra.protocol;

import io.reactivex.Observable;

import com.soldatra.bean.StatusBean;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Both post form-encoded fields from the map. The paths are relative to the base URL in
 * HelpHttpManager.
 */
public interface ProtocolApi {

    @FormUrlEncoded
    @POST("protocol/product_agree")
    Observable<StatusBean> postProductAgree(@FieldMap HashMap<String, String> bodyMap);

    @FormUrlEncoded
    @POST("protocol/agree")
    Observable<StatusBean> postAgree(@FieldMap HashMap<String, String> bodyMap);
}
