package com.rallaria;

import android.arch.lifecycle.ViewModel;

import io.reactivex.Observable;

import com.soldatra.bean.api.ApiAuth;
import com.dorlaro.pendingrepayment.bean.BaseInfoBean;
import com.soldatra.bean.api.CardsBean;
import com.velrirex.daidai.bean.api.NewApiSignBean;
import com.soldatra.protocol.bean.PrivacyBean;
import com.rallaria.bean.ConfirmBean;
import com.rallaria.bean.VipInfoRewardBean;

import java.util.HashMap;

/**
 * Holds no state. Each call forwards to the given LoanApi and returns its result unchanged, so
 * callers choose the threads and when to subscribe.
 */
public class RallaRiaViewModel extends ViewModel {

    public Observable<ApiAuth> getLoanStatus(LoanApi helpService, String backend_id) {
        return helpService.getLoanStatus(backend_id);
    }

    public Observable<BaseInfoBean> getContract(LoanApi helpService, HashMap<String, String> hashMap, String backend_id) {
        return helpService.getContract(hashMap, backend_id);
    }

    /**
     * Form values here are integers, unlike the string maps of getContract and sendVcode.
     */
    public Observable<ConfirmBean> toConfirmLoan(LoanApi helpService, String backend_id, HashMap<String, Integer> hashMap) {
        return helpService.toConfirmLoan(backend_id, hashMap);
    }

    public Observable<ConfirmBean> getToConfirm(LoanApi helpService, String backend_id) {
        return helpService.getToConfirm(backend_id);
    }

    public Observable<CardsBean> getBindCards(LoanApi helpService, String backend_id) {
        return helpService.getBindCards(backend_id);
    }

    public Observable<BaseInfoBean> bindH5(LoanApi helpService, String backend_id) {
        return helpService.bindH5(backend_id);
    }

    public Observable<NewApiSignBean> getSign(LoanApi helpService,String backend_id) {
        return helpService.getSign(backend_id);
    }

    public Observable<NewApiSignBean> confirmLoan(LoanApi helpService,String backend_id) {
        return helpService.confirmLoan(backend_id);
    }

    public Observable<NewApiSignBean> openAccount(LoanApi helpService,String backend_id) {
        return helpService.openAccount(backend_id);
    }

    /**
     * The only call that takes no backend id.
     */
    public Observable<VipInfoRewardBean> getVipReward(LoanApi helpService) {
        return helpService.getVipReward();
    }

    /**
     * Both product_id and scene become path segments of the request.
     */
    public Observable<PrivacyBean> getPrivacyProtocol(LoanApi helpService, String product_id, String scene) {
        return helpService.getPrivacyProtocol(product_id, scene);
    }

    public Observable<NewApiSignBean> sendVcode(LoanApi helpService, String backend_id, HashMap<String, String> hashMap) {
        return helpService.sendVcode(backend_id, hashMap);
    }
}
