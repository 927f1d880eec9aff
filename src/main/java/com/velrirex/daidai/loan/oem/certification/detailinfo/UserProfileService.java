/*
 * Wraps `ProfileApi` for callers by building a service through `HelpHttpManager` on each call and
 * always passing group "1". Both methods return cold RxJava observables, so nothing is sent until
 * a caller subscribes.
 */
package com.velrirex.daidai.loan.oem.certification.detailinfo;

import io.reactivex.Observable;

import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.bean.ProfilePostErrorBean;
import com.velrirex.daidai.bean.UserDetailBean;

import java.util.HashMap;

public class UserProfileService {

    /**
     * A new service proxy is created on every call, so repeated calls share no request state here.
     */
    public Observable<UserDetailBean> fetchProfile() {
        return HelpHttpManager.getInstance()
                .createService(ProfileApi.class)
                .fetchProfile("1");
    }

    public Observable<ProfilePostErrorBean> postProfile(HashMap<String, String> data) {
        return HelpHttpManager.getInstance()
                .createService(ProfileApi.class)
                .postProfile(data, "1");
    }
}
