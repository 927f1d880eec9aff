package com.velrirex.daidai.loan.bindcard.flow;

import b.a.ab;

import com.soldatra.bean.api.ApiAuth;
import com.soldatra.bean.api.CardsBean;
import com.velrirex.daidai.bean.AuthBindCardBean;
import com.velrirex.daidai.bean.BaseInfoBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit endpoints for card binding. Every path puts the backend id in {backend}, and each call
 * returns an ab stream that the caller subscribes to.
 */
public interface BindCardApi {
	@GET("loan/bindlist/{backend}")
	ab<CardsBean> getBindList(@Path("backend") String backend);

	@POST("loan/h5bind/{backend}")
	ab<BaseInfoBean> h5Bind(@Path("backend") String backend);

	@FormUrlEncoded
	@POST("loan/prebind/{backend}")
	ab<BaseInfoBean> preBind(@Path("backend") String backend, @FieldMap Map<String, String> params);

	@FormUrlEncoded
	@POST("loan/confirmbind/{backend}")
	ab<BaseInfoBean> confirmBind(@Path("backend") String backend, @FieldMap HashMap<String, String> params);

	@GET("loan/status/{backend}")
	ab<ApiAuth> getBindStatus(@Path("backend") String backend);

	@FormUrlEncoded
	@POST("loan/authbind/{backend}")
	ab<AuthBindCardBean> authBind(@Path("backend") String backend, @FieldMap Map<String, Object> params);
}
