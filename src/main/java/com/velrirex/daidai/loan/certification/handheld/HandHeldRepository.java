/*
 * Builds a HandHeldApi service from the shared HelpHttpManager on every call and returns its
 * Observable unchanged, so no request is sent until a caller subscribes and picks the threads.
 */
package com.velrirex.daidai.loan.certification.handheld;

import io.reactivex.Observable;

import com.soldatra.bean.StatusBean;
import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.loan.certification.idcard.bean.IDCardBean;

import java.util.Map;

public class HandHeldRepository {
    public Observable<IDCardBean> fetchIdCard(String backendId) {
        return HelpHttpManager.getInstance().createService(HandHeldApi.class).fetchIdCard(backendId);
    }

    public Observable<StatusBean> submitInHandPhoto(String backendId, Map<String, String> params) {
        return HelpHttpManager.getInstance().createService(HandHeldApi.class).submitInHandPhoto(backendId, params);
    }
}
