package com.velrirex.daidai.loan.jump;

import b.a.ab;

import com.soldatra.bean.api.ApiAuth;
import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.bean.BaseInfoBean;
import com.velrirex.daidai.bean.ReportBean;
import com.velrirex.daidai.loan.jump.auths.bean.AuthStatusBean;
import com.velrirex.daidai.loan.jump.auths.bean.CanLiveVerifyBean;
import com.velrirex.daidai.loan.jump.auths.bean.LiveBizTokenBean;

import java.util.HashMap;

/**
 * Thin wrapper. Each call asks HelpHttpManager for an AuthApi service and returns the request
 * without subscribing to it, so callers choose the threads.
 */
public class AuthApiClient {

    public ab<ApiAuth> fetchLoanStatus(String backendId){
        return HelpHttpManager.getInstance().createService(AuthApi.class).fetchLoanStatus(backendId);
    }

    /**
     * Package-private, like fetchCreditReportStatus, so it can only be called from inside the jump
     * package.
     */
    ab<BaseInfoBean> repayLoan(String name) {
        return HelpHttpManager.getInstance().createService(AuthApi.class).repayLoan(name);

    }


    ab<ReportBean> fetchCreditReportStatus() {
        return HelpHttpManager.getInstance().createService(AuthApi.class).fetchCreditReportStatus();

    }

    public ab<LiveBizTokenBean> fetchLiveToken(){
        return HelpHttpManager.getInstance().createService(AuthApi.class).fetchLiveToken();
    }

    /**
     * The map is passed through unchanged and sent as the form fields of the live auth request.
     */
    public ab<AuthStatusBean> submitLiveAuth(HashMap<String, String> authParamsMap){
        return HelpHttpManager.getInstance().createService(AuthApi.class).submitLiveAuth(authParamsMap);
    }

    public ab<CanLiveVerifyBean> fetchLiveVerifyStatus() {
        return HelpHttpManager.getInstance().createService(AuthApi.class).fetchLiveVerifyStatus();
    }

    public ab<CanLiveVerifyBean> fetchWzLiveVerifyStatus() {
        return HelpHttpManager.getInstance().createService(AuthApi.class).fetchWzLiveVerifyStatus();

    }

    /**
     * Same as submitLiveAuth, but the values may be any Object. Retrofit converts them to strings
     * for the form body.
     */
    public ab<AuthStatusBean> submitWzLiveAuth(HashMap<String, Object> authParamsMap) {
        return HelpHttpManager.getInstance().createService(AuthApi.class).submitWzLiveAuth(authParamsMap);
    }
}
