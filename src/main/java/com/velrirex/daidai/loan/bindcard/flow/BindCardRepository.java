/*
 * Thin pass-through to BindCardApi. Each call asks the HelpHttpManager singleton for a service and
 * returns its Observable without setting threads, so callers choose subscribeOn and observeOn.
 */
package com.velrirex.daidai.loan.bindcard.flow;

import io.reactivex.Observable;

import com.soldatra.bean.api.ApiAuth;
import com.soldatra.bean.api.CardsBean;
import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.bean.AuthBindCardBean;
import com.velrirex.daidai.bean.BaseInfoBean;

import java.util.HashMap;
import java.util.Map;

public class BindCardRepository {
	/**
	 * Package-private like h5Bind, while the remaining methods are public.
	 */
	Observable<CardsBean> getBindList(String backendId) {
		return HelpHttpManager.getInstance().createService(BindCardApi.class).getBindList(backendId);
	}

	Observable<BaseInfoBean> h5Bind(String backendId) {
		return HelpHttpManager.getInstance().createService(BindCardApi.class).h5Bind(backendId);
	}

	public Observable<BaseInfoBean> preBind(String backendId, Map<String, String> params) {
		return HelpHttpManager.getInstance().createService(BindCardApi.class).preBind(backendId, params);
	}

	/**
	 * Takes a HashMap rather than a Map to match the BindCardApi signature.
	 */
	public Observable<BaseInfoBean> confirmBind(String backendId, HashMap<String, String> params) {
		return HelpHttpManager.getInstance().createService(BindCardApi.class).confirmBind(backendId,  params);
	}

	public Observable<ApiAuth> getBindStatus(String backendId) {
		return HelpHttpManager.getInstance().createService(BindCardApi.class).getBindStatus(backendId);
	}

	public Observable<AuthBindCardBean> authBind(String backendId, Map<String, Object> params) {
		return HelpHttpManager.getInstance().createService(BindCardApi.class).authBind(backendId,  params);
	}
}
