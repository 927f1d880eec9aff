/*
 * Thin ViewModel layer over IdcardApi. Each method passes its arguments through and returns the
 * resulting Observable unchanged, so callers pick schedulers and subscribe themselves. Five of the
 * API's calls are exposed here.
 */
package com.velrirex.daidai.loan.certification.idcard;

import android.arch.lifecycle.ViewModel;

import io.reactivex.Observable;

import com.soldatra.bean.StatusBean;
import com.soldatra.protocol.bean.PrivacyBean;
import com.velrirex.daidai.loan.certification.idcard.bean.UploadIDcardBean;
import com.velrirex.daidai.loan.jump.auths.bean.AuthStatusBean;

import java.util.HashMap;
import java.util.Map;

public class IDCardViewModel extends ViewModel {
    private static final String TAG = "IDCardViewModel";

    /**
     * Owned by this ViewModel instance, so it lasts as long as the ViewModel survives
     * configuration changes.
     */
    private IdcardApi api = new IdcardApi();

    public Observable<AuthStatusBean> getAuthStatus() {
        return api.getAuthStatus();
    }

    public Observable<UploadIDcardBean> uploadOcr(Map<String, Object> map) {
        return api.uploadOcr(map);
    }

    public Observable<AuthStatusBean> confirmAuth(Map<String, String> map) {
        return api.confirmAuth(map);
    }

    public Observable<PrivacyBean> getProtocol(String id) {
        return api.getProtocol(id);
    }

    public Observable<StatusBean> agreeProtocol(HashMap<String, String> map) {
        return api.agreeProtocol(map);
    }
}
