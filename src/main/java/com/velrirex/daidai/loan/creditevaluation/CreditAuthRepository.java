/*
 * Each call builds the CreditAuthApi service from HelpHttpManager.getInstance() and returns its
 * unsubscribed user-auth request.
 */
package com.velrirex.daidai.loan.creditevaluation;

import io.reactivex.Observable;

import com.soldatra.bean.api.ApiAuth;
import com.soldatra.http.HelpHttpManager;

public class CreditAuthRepository {

    public Observable<ApiAuth> requestAuth() {
        CreditAuthApi api = HelpHttpManager.getInstance().createService(CreditAuthApi.class);
        return api.getUserAuth();
    }
}
