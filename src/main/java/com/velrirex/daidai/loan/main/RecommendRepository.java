/*
 * Builds a RecommendApi from the shared HelpHttpManager and returns its recommendation request as
 * an Observable, adding no scheduling of its own.
 */
package com.velrirex.daidai.loan.main;

import io.reactivex.Observable;

import com.soldatra.bean.PdHomeBean;
import com.soldatra.http.HelpHttpManager;

/**
 * 推荐模块Repository
 */
public class RecommendRepository {

    public Observable<PdHomeBean.DataBeanX> fetchRecommend(String module_name, String size, String id) {
        return HelpHttpManager.getInstance().createService(RecommendApi.class).getRecommend(module_name, size, id);
    }
}
