/*
 * Thin data source that turns each request into a call on a JzhunApi service from
 * HelpHttpManager's singleton. The cold Observable is returned unsubscribed, so the caller chooses
 * the threads.
 */
package com.velrirex.daidai.loan.jzhun;

import com.soldatra.bean.PdHomeBean;
import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.bean.ProductListBean;

import java.util.HashMap;

import io.reactivex.Observable;

public class JzhunRepository {

    public Observable<PdHomeBean.DataBeanX> requestRecommend(HashMap<String, String> params) {
        // A service is requested from the manager on every call rather than kept in a field.
        return HelpHttpManager.getInstance().createService(JzhunApi.class).requestRecommend(params);
    }

    public Observable<ProductListBean> requestProducts(HashMap<String, String> params) {
        return HelpHttpManager.getInstance().createService(JzhunApi.class).requestProducts(params);
    }
}
