/*
 * Builds a RecommendService through HelpHttpManager's shared instance on each call and returns its
 * recommendation request as an Observable.
 */
package com.velrirex.daidai.loan.web;

import io.reactivex.Observable;

import com.soldatra.bean.PdHomeBean;
import com.soldatra.http.HelpHttpManager;

public class RecommendRepository {
    public Observable<PdHomeBean.DataBeanX> fetchRecommend(String moduleName, String size, String id) {
        RecommendService service = HelpHttpManager.getInstance().createService(RecommendService.class);
        return service.fetchRecommend(moduleName, size, id);
    }
}
