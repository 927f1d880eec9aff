package com.velrirex.daidai.loan.logoff;

import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.bean.CommonStatus;
import com.velrirex.daidai.bean.GetSmsBean;
import com.velrirex.daidai.loan.login.LoginRepository;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * The account-deletion requests. Each call builds its service through HelpHttpManager.
 */
public class LogOffService {

    public Observable<CommonStatus> checkLogOffStatus() {
        return api().checkLogOffStatus();
    }

    public Observable<GetSmsBean> sendSmsCode(HashMap<String, String> params) {
        return new LoginRepository().requestSms(params);
    }

    public Observable<CommonStatus> verifySmsCode(HashMap<String, String> params) {
        return api().verifySmsCode(params);
    }

    /**
     * The session cookie names the account; null params send an empty form.
     */
    public Observable<CommonStatus> logOff(HashMap<String, String> params) {
        return api().logOff(params == null ? new HashMap<String, String>() : params);
    }

    private static LogOffApi api() {
        return HelpHttpManager.getInstance().createService(LogOffApi.class);
    }
}
