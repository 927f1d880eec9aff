/*
 * Declares Retrofit GET endpoints for refusal recommendations, the refusal banner, credit report
 * status and report recommendations. ReviewAuthRepository builds it through HelpHttpManager, and
 * each method returns an RxJava Observable of the parsed body.
 */
package com.velrirex.daidai.loan.reviewauth;

import io.reactivex.Observable;

import com.soldatra.bean.PdHomeBean;
import com.soldatra.bean.api.ApiAuth;
import com.velrirex.daidai.bean.ReportBean;
import com.velrirex.daidai.loan.reviewauth.bean.ReviewAuthBannerBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ReviewAuthApi {

    @GET("loan/refuse_recommend")
    Observable<ApiAuth> getRecommend();

    /**
     * Same path as getRecommend, with backend added as a query parameter.
     */
    @GET("loan/refuse_recommend")
    Observable<ApiAuth> getRecommendByBackend(@Query("backend") String backend);

    @GET("product/refuse_buttonbanner")
    Observable<ReviewAuthBannerBean> getRefuseBanner(@Query("is_review") int is_review);

    @GET("creditreport/status")
    Observable<ReportBean> getReportStatus();

    @GET("product/report_recommend")
    Observable<PdHomeBean.DataBeanX> getReportRecommend();
}
