/*
 * Builds the OrderApi service from the shared HelpHttpManager instance on each call. It returns
 * the submit Observable, whose request runs only once it is subscribed.
 */
package com.velrirex.daidai.loan.order;

import io.reactivex.Observable;

import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.bean.BaseInfoBean;

import java.util.HashMap;

public class OrderRepository {

	Observable<BaseInfoBean> submit(HashMap<String, Object> params) {
		return HelpHttpManager.getInstance().createService(OrderApi.class).submit(params);
	}

}
