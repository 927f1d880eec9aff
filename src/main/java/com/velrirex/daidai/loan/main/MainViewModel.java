/*
 * Chooses the recommendation module name and hands the request to a RecommendRepository.
 */
package com.velrirex.daidai.loan.main;

import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import io.reactivex.Observable;

import com.soldatra.bean.PdHomeBean;

public class MainViewModel extends ViewModel {
    private static final String FENQI_RECOMMEND = "fenqi_recommend";
    private static final String DAI_RECOMMEND = "dai_recommend";

    /**
     * The two literals always differ, so the module name is always DAI_RECOMMEND. size and id pass
     * through unchanged.
     */
    public Observable<PdHomeBean.DataBeanX> fetchRecommend(RecommendRepository recommendRepository, String size, String id) {
        return recommendRepository.fetchRecommend(TextUtils.equals("jqns", "lxj") ? FENQI_RECOMMEND : DAI_RECOMMEND, size, id);
    }
}
