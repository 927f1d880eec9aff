package com.velrirex.daidai.loan.my;

import b.a.ab;

import com.soldatra.bean.RedPointBean;
import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.bean.CardsBean;
import com.velrirex.daidai.bean.NewVipBean;
import com.velrirex.daidai.bean.Profile;
import com.velrirex.daidai.loan.my.bean.PwdBean;

import java.util.HashMap;

/**
 * Thin wrapper over MeApi. Each call builds the service from HelpHttpManager and returns its
 * result without subscribing. The callers shown here choose the threads and subscribe.
 */
public class MeRepository {
    public ab<Profile> updateProfile(HashMap<String, String> params) {
        return HelpHttpManager.getInstance().createService(MeApi.class).updateProfile(params);
    }

    public ab<Profile> getProfile() {
        return HelpHttpManager.getInstance().createService(MeApi.class).getProfile();
    }

    public ab<RedPointBean> getRedPoints(String type) {
        return HelpHttpManager.getInstance().createService(MeApi.class).getRedPoints(type);
    }

    public ab<NewVipBean> getVipInfo() {
        return HelpHttpManager.getInstance().createService(MeApi.class).getVipInfo();
    }

    public ab<PwdBean> updatePassword(HashMap<String, String> params) {
        return HelpHttpManager.getInstance().createService(MeApi.class).updatePassword(params);
    }

    /**
     * The type string becomes the {backend} path segment of the request.
     */
    public ab<CardsBean> getUserCards(String type) {
        return HelpHttpManager.getInstance().createService(MeApi.class).getUserCards(type);
    }
}
