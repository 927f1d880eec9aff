/*
 * Wraps each LoanService endpoint in a plain method that returns the RxJava Observable for one
 * HTTP call. Every method asks HelpHttpManager.getInstance() for a LoanService implementation and
 * passes its arguments on unchanged, so the URL, HTTP verb and form encoding all come from
 * LoanService's annotations. Nothing here subscribes or picks threads; the caller subscribes and
 * chooses schedulers. The class keeps no fields of its own.
 */
package com.rallaria;

import io.reactivex.Observable;

import com.soldatra.bean.api.ApiAuth;
import com.dorlaro.pendingrepayment.bean.BaseInfoBean;
import com.soldatra.bean.api.CardsBean;
import com.velrirex.daidai.bean.api.NewApiSignBean;
import com.soldatra.http.HelpHttpManager;
import com.soldatra.protocol.bean.PrivacyBean;
import com.rallaria.bean.ConfirmBean;
import com.rallaria.bean.NewVipBean;
import com.rallaria.bean.VipInfoRewardBean;

import java.util.HashMap;

public class LoanApi {
    public Observable<ApiAuth> getLoanStatus(String backend_id) {
        return HelpHttpManager.getInstance().createService(LoanService.class)
                .getLoanStatus(backend_id);
    }

    /**
     * Each map entry becomes one form field of the POST body, and backend_id fills the URL path;
     * the map comes before the id here, unlike in toConfirmLoan.
     */
    public Observable<BaseInfoBean> getContract(HashMap<String, String> map, String backend_id) {
        return HelpHttpManager.getInstance().createService(LoanService.class)
                .getContract(map, backend_id);
    }

    /**
     * Integer values are sent as their decimal text, so an entry key→3 goes out as the field
     * key=3.
     */
    public Observable<ConfirmBean> toConfirmLoan(String backend_id, HashMap<String, Integer> hashMap) {
        return HelpHttpManager.getInstance().createService(LoanService.class)
                .toConfirmLoan(backend_id, hashMap);
    }

    /**
     * Reads, by GET, the same loan/to_confirm path that toConfirmLoan posts to.
     */
    public Observable<ConfirmBean> getToConfirm(String backend_id) {
        return HelpHttpManager.getInstance().createService(LoanService.class)
                .getToConfirm(backend_id);
    }

    public Observable<CardsBean> getBindCards(String backend_id) {
        return HelpHttpManager.getInstance().createService(LoanService.class)
                .getBindCards(backend_id);
    }

    public Observable<BaseInfoBean> bindH5(String backend_id) {
        return HelpHttpManager.getInstance().createService(LoanService.class)
                .bindH5(backend_id);
    }

    public Observable<NewApiSignBean> getSign(String backend_id) {
        return HelpHttpManager.getInstance().createService(LoanService.class).getSign(backend_id);
    }

    public Observable<NewApiSignBean> confirmLoan(String backend_id) {
        return HelpHttpManager.getInstance().createService(LoanService.class).confirmLoan(backend_id);
    }

    public Observable<NewApiSignBean> openAccount(String backend_id) {
        return HelpHttpManager.getInstance().createService(LoanService.class).openAccount(backend_id);
    }

    public Observable<VipInfoRewardBean> getVipReward() {
        return HelpHttpManager.getInstance().createService(LoanService.class).getVipReward();
    }

    /**
     * Not forwarded by RallaRiaViewModel.
     */
    public Observable<NewVipBean> getVip() {
        return HelpHttpManager.getInstance().createService(LoanService.class).getVip();
    }

    /**
     * This is the only call keyed by product and scene rather than backend_id; both values fill
     * URL path segments.
     */
    public Observable<PrivacyBean> getPrivacyProtocol(String product_id, String scene) {
        return HelpHttpManager.getInstance().createService(LoanService.class).getPrivacyProtocol(product_id, scene);
    }

    public Observable<NewApiSignBean> sendVcode(String backend_id, HashMap<String, String> hashMap) {
        return HelpHttpManager.getInstance().createService(LoanService.class).sendVcode(backend_id, hashMap);
    }
}
