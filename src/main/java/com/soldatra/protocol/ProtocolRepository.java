/*
 * Wraps the two form posts of ProtocolApi. Each method returns the Retrofit Observable without
 * subscribing to it, so a request goes out only when a caller subscribes, as ProtocolHelper does
 * on the io scheduler.
 */
package com.soldatra.protocol;

import io.reactivex.Observable;

import com.soldatra.bean.StatusBean;
import com.soldatra.http.HelpHttpManager;

import java.util.HashMap;

/**
 * Creates the Retrofit service on each call from HelpHttpManager.getInstance().
 */
public class ProtocolRepository {

    public Observable<StatusBean> requestProductAgreement(HashMap<String, String> map) {
        return HelpHttpManager.getInstance().createService(ProtocolApi.class).postProductAgree(map);
    }

    public Observable<StatusBean> requestAgreement(HashMap<String, String> map) {
        return HelpHttpManager.getInstance().createService(ProtocolApi.class).postAgree(map);
    }
}
