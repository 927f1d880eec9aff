/*
 * Thin data layer that builds an OemHomeApi service from the shared HelpHttpManager on every call
 * and returns the request Observable unchanged. Callers pick the schedulers and subscribe.
 */
package com.velrirex.daidai.loan.oem.home;

import io.reactivex.Observable;

import com.soldatra.http.HelpHttpManager;
import com.soldatra.protocol.bean.PrivacyBean;
import com.velrirex.daidai.loan.oem.home.bean.OemHomeAmountBean;

import java.util.HashMap;

public class OemHomeRepository {

    public Observable<PrivacyBean> getProtocolData(String protocolID) {
        return HelpHttpManager.getInstance().createService(OemHomeApi.class).getProtocolData(protocolID);
    }

    /**
     * Nothing is sent until the returned Observable is subscribed.
     */
    public Observable<OemHomeAmountBean> getExceptAmount(HashMap<String, String> params) {
        return HelpHttpManager.getInstance().createService(OemHomeApi.class).getExceptAmount(params);
    }
}
