/*
 * Declares a Retrofit form-encoded POST to loan/order that sends every map entry as a form field
 * and emits a BaseInfoBean.
 */
package com.velrirex.daidai.loan.order;

import io.reactivex.Observable;

import com.velrirex.daidai.bean.BaseInfoBean;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderApi {

	@FormUrlEncoded
	@POST("loan/order")
	Observable<BaseInfoBean> submit(@FieldMap HashMap<String, Object> params);

}
