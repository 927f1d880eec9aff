/*
 * ViewModel that picks a recommendation module name and requests recommendations for it through a
 * RecommendRepository supplied by the caller.
 */
package com.velrirex.daidai.loan.web;

import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import io.reactivex.Observable;

import com.soldatra.bean.PdHomeBean;

public class WebViewModel extends ViewModel {
    private static final String DAI_RECOMMEND_MODULE = "dai_recommend";
    private static final String FENQI_RECOMMEND_MODULE = "fenqi_recommend";

    /**
     * 根据ModuleName获取商品推荐信息
     */
    public Observable<PdHomeBean.DataBeanX> loadRecommend(RecommendRepository repository, String size, String id) {
        // The two literals compared here differ, so TextUtils.equals is false and
        // DAI_RECOMMEND_MODULE is always the module sent.
        String moduleName = TextUtils.equals("jqns", "lxj") ? FENQI_RECOMMEND_MODULE :
                DAI_RECOMMEND_MODULE;
        return repository.fetchRecommend(moduleName, size, id);
    }
}
