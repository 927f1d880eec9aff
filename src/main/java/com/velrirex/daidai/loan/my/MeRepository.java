/*
 * Wraps each MeApi endpoint in a method that returns its Observable, building the service through
 * HelpHttpManager on every call. It sets no schedulers and subscribes to nothing. Callers pass the
 * repository to MeViewModel, then choose schedulers and subscribe, and the Retrofit call runs only
 * on that subscription.
 */
package com.velrirex.daidai.loan.my;

import io.reactivex.Observable;

import com.soldatra.bean.RedPointBean;
import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.bean.CardsBean;
import com.velrirex.daidai.bean.NewVipBean;
import com.velrirex.daidai.bean.Profile;
import com.velrirex.daidai.loan.my.bean.PwdBean;

import java.util.HashMap;

public class MeRepository {
    public Observable<Profile> updateProfile(HashMap<String, String> params) {
        return HelpHttpManager.getInstance().createService(MeApi.class).updateProfile(params);
    }

    public Observable<Profile> getProfile() {
        return HelpHttpManager.getInstance().createService(MeApi.class).getProfile();
    }

    /**
     * The type argument is sent as the group_id path segment; MeFragment passes all.
     */
    public Observable<RedPointBean> getRedPoints(String type) {
        return HelpHttpManager.getInstance().createService(MeApi.class).getRedPoints(type);
    }

    public Observable<NewVipBean> getVipInfo() {
        return HelpHttpManager.getInstance().createService(MeApi.class).getVipInfo();
    }

    public Observable<PwdBean> updatePassword(HashMap<String, String> params) {
        return HelpHttpManager.getInstance().createService(MeApi.class).updatePassword(params);
    }

    /**
     * The type argument fills the backend path segment of the cards URL.
     */
    public Observable<CardsBean> getUserCards(String type) {
        return HelpHttpManager.getInstance().createService(MeApi.class).getUserCards(type);
    }
}
