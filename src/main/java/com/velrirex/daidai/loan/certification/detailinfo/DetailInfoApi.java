/*
 * Wraps two calls on DetailInfoService, each through a service built from the shared
 * HelpHttpManager instance, and returns their Observables so callers choose threads and subscribe.
 */
package com.velrirex.daidai.loan.certification.detailinfo;

import io.reactivex.Observable;

import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.bean.ProfilePostErrorBean;
import com.velrirex.daidai.bean.UserDetailBean;

import java.util.HashMap;

public class DetailInfoApi {

    /**
     * Sends the fixed value "1" as the second argument beside the backend id.
     */
    public Observable<UserDetailBean> fetchUserDetail(String backendId) {
        return HelpHttpManager
                .getInstance()
                .createService(DetailInfoService.class)
                .fetchProfile(backendId, "1");
    }

    public Observable<ProfilePostErrorBean> postProfile(HashMap<String, String> params, String backendId, String organization_id) {
        return HelpHttpManager
                .getInstance()
                .createService(DetailInfoService.class)
                .submitProfile(params, backendId, organization_id);
    }
}
