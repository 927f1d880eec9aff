/*
 * Wraps the liveness endpoints. Each method builds a LiveVerifyService through the shared
 * HelpHttpManager instance and returns its Observable without applying any schedulers, so the
 * subscriber chooses which threads the request and the result run on.
 */
package com.velrirex.daidai.loan.certification.live;

import io.reactivex.Observable;

import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.loan.certification.live.bean.AliVerifyTokenBean;
import com.velrirex.daidai.loan.jump.auths.bean.AuthStatusBean;
import com.velrirex.daidai.loan.jump.auths.bean.CanLiveVerifyBean;

import java.util.HashMap;

public class LiveVerifyRepository {

    public Observable<AliVerifyTokenBean> getAliVerifyToken() {
        return HelpHttpManager.getInstance().createService(LiveVerifyService.class).getAliVerifyToken();
    }

    public Observable<AuthStatusBean> postLiveAuth(HashMap<String, String> params) {
        return HelpHttpManager.getInstance().createService(LiveVerifyService.class).postLiveAuth(params);
    }

    public Observable<CanLiveVerifyBean> getCanLiveVerify() {
        return HelpHttpManager.getInstance().createService(LiveVerifyService.class).getCanLiveVerify();
    }
}
