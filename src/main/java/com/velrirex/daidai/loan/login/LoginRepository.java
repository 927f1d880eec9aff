/*
 * Thin data layer for login requests: each method asks the HelpHttpManager singleton for a
 * LoginApi service and forwards the caller's form map unchanged, returning the Observable. No
 * schedulers are applied here, so callers choose threads themselves, as OneKeyLoginHelper does
 * with an io subscription and main-thread observation.
 */
package com.velrirex.daidai.loan.login;

import io.reactivex.Observable;

import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.bean.Config;
import com.velrirex.daidai.bean.GetSmsBean;
import com.velrirex.daidai.bean.LoginBean;
import com.velrirex.daidai.test.bean.TestLogin;

import java.util.HashMap;

/**
 * Holds no state, so an instance can be created per call, as OneKeyLoginHelper.loginWithToken
 * does.
 */
public class LoginRepository {

    public LoginRepository(){

    }

    public Observable<TestLogin> mockLogin(HashMap<String, String> mockloginParam) {
        return HelpHttpManager.getInstance().createService(LoginApi.class).mockLogin(mockloginParam);
    }

    public Observable<GetSmsBean> requestSms(HashMap<String, String> requesSmsParam) {
        return HelpHttpManager.getInstance().createService(LoginApi.class).requestSms(requesSmsParam);
    }

    public Observable<Config> requestInit(HashMap<String, String> params) {
        return HelpHttpManager.getInstance().createService(LoginApi.class).requestInit(params);
    }

    public Observable<LoginBean> loginByCode(HashMap<String, String> paramMap) {
        return HelpHttpManager.getInstance().createService(LoginApi.class).loginByCode(paramMap);
    }

    public Observable<LoginBean> loginByPassword(HashMap<String, String> paramMap) {
        return HelpHttpManager.getInstance().createService(LoginApi.class).loginByPassword(paramMap);
    }

    public Observable<LoginBean> loginByMobile(HashMap<String, String> paramMap) {
        return HelpHttpManager.getInstance().createService(LoginApi.class).loginByMobile(paramMap);
    }
}
