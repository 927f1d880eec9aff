/*
 * Fetches the account's auth status as an Observable from the HTTP service that HelpHttpManager
 * builds from AuthStatusService; the caller subscribes and picks the threads.
 */
package com.velrirex.daidai.loan.certification.authstatus;

import io.reactivex.Observable;

import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.loan.jump.auths.bean.AuthStatusBean;

public class AuthStatusRepository {

    public Observable<AuthStatusBean> fetchAuthStatus() {
        Observable<AuthStatusBean> observable = HelpHttpManager.getInstance()
            .createService(AuthStatusService.class)
            .getAuthStatus();
        return observable;
    }

}
