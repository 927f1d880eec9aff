/*
 * Wraps the review-auth and product service calls, building a Retrofit service from
 * HelpHttpManager on each call and returning its Observable unchanged. The arguments choose the
 * request: an empty backend or a stat value decides which endpoint is called.
 */
package com.velrirex.daidai.loan.reviewauth;

import android.text.TextUtils;

import io.reactivex.Observable;

import com.soldatra.bean.PdHomeBean;
import com.soldatra.bean.StatusBean;
import com.soldatra.bean.api.ApiAuth;
import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.bean.ReportBean;
import com.velrirex.daidai.loan.detail.api.ApiProductService;
import com.velrirex.daidai.loan.reviewauth.bean.ReviewAuthBannerBean;

import java.util.HashMap;

public class ReviewAuthRepository {

    public Observable<ApiAuth> loadRecommend(String backend) {
        // TextUtils.isEmpty is true for both null and "", so either one uses the call without a
        // backend query.
        return TextUtils.isEmpty(backend) ? HelpHttpManager.getInstance().createService(ReviewAuthApi.class).getRecommend() : HelpHttpManager.getInstance().createService(ReviewAuthApi.class).getRecommendByBackend(backend);
    }

    public Observable<ReportBean> loadReportStatus() {
        return HelpHttpManager.getInstance().createService(ReviewAuthApi.class).getReportStatus();
    }

    public Observable<StatusBean> submitDetailAction(int stat, String backend, HashMap<String, String> action) {
        // Stat 9 goes to submitLiveAuthVerify and 8 goes to submitLiveAuth. Any other value
        // returns null rather than an Observable, so callers must check before subscribing.
        if (stat == 9) {
            return HelpHttpManager.getInstance().createService(ApiProductService.class).submitLiveAuthVerify(backend, action);
        } else if (stat == 8) {
            return HelpHttpManager.getInstance().createService(ApiProductService.class).submitLiveAuth(backend, action);
        }
        return null;
    }

    public Observable<ReviewAuthBannerBean> loadRefuseBanner(int is_review) {
        return HelpHttpManager.getInstance().createService(ReviewAuthApi.class).getRefuseBanner(is_review);
    }

    public Observable<PdHomeBean.DataBeanX> loadReportRecommend() {
        return HelpHttpManager.getInstance().createService(ReviewAuthApi.class).getReportRecommend();
    }

}
