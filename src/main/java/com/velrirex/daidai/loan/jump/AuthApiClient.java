/*
 * Thin client over AuthApi. Each call asks the HelpHttpManager singleton for an AuthApi service
 * and returns its Observable unchanged. No scheduler is set here: callers choose their threads,
 * and ProductJumper subscribes on the io scheduler and observes on the main thread. The network
 * request starts only when the returned Observable is subscribed.
 */
package com.velrirex.daidai.loan.jump;

import io.reactivex.Observable;

import com.soldatra.bean.api.ApiAuth;
import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.bean.BaseInfoBean;
import com.velrirex.daidai.bean.ReportBean;
import com.velrirex.daidai.loan.jump.auths.bean.AuthStatusBean;
import com.velrirex.daidai.loan.jump.auths.bean.CanLiveVerifyBean;
import com.velrirex.daidai.loan.jump.auths.bean.LiveBizTokenBean;

import java.util.HashMap;

public class AuthApiClient {

    public Observable<ApiAuth> fetchLoanStatus(String backendId){
        return HelpHttpManager.getInstance().createService(AuthApi.class).fetchLoanStatus(backendId);
    }

    /**
     * Package-private, so only classes in this package can start a repayment through the client;
     * ProductJumper calls it for repayable orders.
     */
    Observable<BaseInfoBean> repayLoan(String name) {
        return HelpHttpManager.getInstance().createService(AuthApi.class).repayLoan(name);

    }


    /**
     * Package-private like repayLoan; the credit-report status is returned as the raw Observable.
     */
    Observable<ReportBean> fetchCreditReportStatus() {
        return HelpHttpManager.getInstance().createService(AuthApi.class).fetchCreditReportStatus();

    }

    public Observable<LiveBizTokenBean> fetchLiveToken(){
        return HelpHttpManager.getInstance().createService(AuthApi.class).fetchLiveToken();
    }

    /**
     * The map is passed through as form fields; it is not copied or checked here.
     */
    public Observable<AuthStatusBean> submitLiveAuth(HashMap<String, String> authParamsMap){
        return HelpHttpManager.getInstance().createService(AuthApi.class).submitLiveAuth(authParamsMap);
    }

    public Observable<CanLiveVerifyBean> fetchLiveVerifyStatus() {
        return HelpHttpManager.getInstance().createService(AuthApi.class).fetchLiveVerifyStatus();
    }

    public Observable<CanLiveVerifyBean> fetchWzLiveVerifyStatus() {
        return HelpHttpManager.getInstance().createService(AuthApi.class).fetchWzLiveVerifyStatus();

    }

    /**
     * Takes Object values, unlike submitLiveAuth, matching the wz_live endpoint's FieldMap type.
     */
    public Observable<AuthStatusBean> submitWzLiveAuth(HashMap<String, Object> authParamsMap) {
        return HelpHttpManager.getInstance().createService(AuthApi.class).submitWzLiveAuth(authParamsMap);
    }
}
