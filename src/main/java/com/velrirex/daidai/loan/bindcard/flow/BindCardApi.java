/*
 * Declares the HTTP calls of the card-binding flow: listing bound cards, starting an H5 bind,
 * pre-binding and confirming with an SMS code, polling bind status, and authorizing an existing
 * card. BindCardRepository builds the service and forwards to each method.
 */
package com.velrirex.daidai.loan.bindcard.flow;

import io.reactivex.Observable;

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
 * returns an Observable stream that the caller subscribes to.
 */
public interface BindCardApi {
	@GET("loan/bindlist/{backend}")
	Observable<CardsBean> getBindList(@Path("backend") String backend);

	/**
	 * POST with no body; the response msg carries the H5 page address that BindCardFlow opens.
	 */
	@POST("loan/h5bind/{backend}")
	Observable<BaseInfoBean> h5Bind(@Path("backend") String backend);

	@FormUrlEncoded
	@POST("loan/prebind/{backend}")
	Observable<BaseInfoBean> preBind(@Path("backend") String backend, @FieldMap Map<String, String> params);

	@FormUrlEncoded
	@POST("loan/confirmbind/{backend}")
	Observable<BaseInfoBean> confirmBind(@Path("backend") String backend, @FieldMap HashMap<String, String> params);

	@GET("loan/status/{backend}")
	Observable<ApiAuth> getBindStatus(@Path("backend") String backend);

	/**
	 * Values are Objects because card_from goes in as an int; Retrofit sends each value in its
	 * string form.
	 */
	@FormUrlEncoded
	@POST("loan/authbind/{backend}")
	Observable<AuthBindCardBean> authBind(@Path("backend") String backend, @FieldMap Map<String, Object> params);
}
