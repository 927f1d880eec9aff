/*
 * Creates the AuthApi service through HelpHttpManager on each call and returns the auth-list
 * request without subscribing. Its method is package-private, so only this package can call it.
 */
package com.velrirex.daidai.loan.oem.accreditauth;

import io.reactivex.Observable;

import com.soldatra.bean.api.ApiAuth;
import com.soldatra.http.HelpHttpManager;

public class AuthRepository {
    Observable<ApiAuth> getAuthList() {
        return HelpHttpManager.getInstance().createService(AuthApi.class).fetchAuthList();
    }
}
