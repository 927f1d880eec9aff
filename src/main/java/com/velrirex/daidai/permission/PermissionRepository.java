/*
 * Thin wrappers that build a PermissionApi service from HelpHttpManager on every call and return
 * its Observables as they are. Nothing is subscribed here, so no request goes out until the caller
 * subscribes.
 */
package com.velrirex.daidai.permission;

import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.permission.bean.PermissionBean;
import com.velrirex.daidai.permission.bean.SilencePermissionBean;

import io.reactivex.Observable;

public class PermissionRepository {

    public Observable<PermissionBean> fetchPermissions(int type, String sceneCode) {
        return HelpHttpManager.getInstance().createService(PermissionApi.class).fetchPermissions(type, sceneCode);
    }

    public Observable<SilencePermissionBean> fetchSilencePermission() {
        return HelpHttpManager.getInstance().createService(PermissionApi.class).fetchSilencePermission();
    }
}
