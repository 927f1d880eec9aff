/*
 * Builds each home-screen request by asking the shared HelpHttpManager for a HomeApi service and
 * calling the matching endpoint. Each method returns the Observable without subscribing, so the
 * caller picks the threads and starts the request; HomeViewModel reaches these package-private
 * methods.
 */
package com.velrirex.daidai.loan.home;

import io.reactivex.Observable;

import com.soldatra.bean.PdHomeBean;
import com.soldatra.bean.RedPointDataBean;
import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.loan.home.bean.HomeRepayDialogBean;
import com.velrirex.daidai.loan.home.bean.OemMatchingResultBean;

import java.util.HashMap;

/**
 * Data repository for home.
 */
public class HomeRepository {

    Observable<HomeRepayDialogBean> getRepayAd(String flag) {
        return HelpHttpManager.getInstance()
                .createService(HomeApi.class)
                .getRepayAd(flag);
    }

    Observable<RedPointDataBean> getRedPoint(String groupId) {
        return HelpHttpManager.getInstance()
                .createService(HomeApi.class)
                .getRedPoint(groupId);
    }

    /**
     * The entries of map are sent as extra query parameters next to module.
     */
    Observable<PdHomeBean> getHomeProducts(String module, HashMap<String, String> map) {
        return HelpHttpManager.getInstance()
                .createService(HomeApi.class)
                .getHomeProducts(module, map);
    }

    Observable<OemMatchingResultBean> getOemMatching() {
        return HelpHttpManager.getInstance()
                .createService(HomeApi.class)
                .getOemMatching();
    }
}
