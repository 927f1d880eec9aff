package com.velrirex.daidai.loan.oem.accreditauth;

import b.a.ab;

import com.soldatra.bean.api.ApiAuth;
import com.soldatra.http.HelpHttpManager;

public class AuthRepository {
    /**
     * Package-private. Builds the AuthApi service on every call.
     */
    ab<ApiAuth> getAuthList() {
        return HelpHttpManager.getInstance().createService(AuthApi.class).fetchAuthList();
    }
}
