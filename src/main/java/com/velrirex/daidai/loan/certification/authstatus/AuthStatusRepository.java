package com.velrirex.daidai.loan.certification.authstatus;

import b.a.ab;

import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.loan.jump.auths.bean.AuthStatusBean;

public class AuthStatusRepository {

    /**
     * Builds the service from the shared HelpHttpManager on every call and returns the request
     * without subscribing.
     */
    public ab<AuthStatusBean> fetchAuthStatus() {
        ab<AuthStatusBean> observable = HelpHttpManager.getInstance()
            .createService(AuthStatusService.class)
            .getAuthStatus();
        return observable;
    }

}
