/*
 * Exposes twelve of LoanApi's calls to screens through an Android ViewModel. Each method takes the
 * LoanApi to use as its first argument and returns that call's Observable unchanged. The ViewModel
 * therefore holds no state, and subscription, threading and disposal stay with the caller.
 */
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

public class RallaRiaViewModel extends ViewModel {

    public Observable<ApiAuth> getLoanStatus(LoanApi loanApi, String backend_id) {
        return loanApi.getLoanStatus(backend_id);
    }

    /**
     * Argument order follows LoanApi: the form map first, then backend_id.
     */
    public Observable<BaseInfoBean> getContract(LoanApi loanApi, HashMap<String, String> hashMap, String backend_id) {
        return loanApi.getContract(hashMap, backend_id);
    }

    /**
     * Here backend_id comes before the Integer form map, matching LoanApi.toConfirmLoan.
     */
    public Observable<ConfirmBean> toConfirmLoan(LoanApi loanApi, String backend_id, HashMap<String, Integer> hashMap) {
        return loanApi.toConfirmLoan(backend_id, hashMap);
    }

    public Observable<ConfirmBean> getToConfirm(LoanApi loanApi, String backend_id) {
        return loanApi.getToConfirm(backend_id);
    }

    public Observable<CardsBean> getBindCards(LoanApi loanApi, String backend_id) {
        return loanApi.getBindCards(backend_id);
    }

    public Observable<BaseInfoBean> bindH5(LoanApi loanApi, String backend_id) {
        return loanApi.bindH5(backend_id);
    }

    public Observable<NewApiSignBean> getSign(LoanApi loanApi,String backend_id) {
        return loanApi.getSign(backend_id);
    }

    public Observable<NewApiSignBean> confirmLoan(LoanApi loanApi,String backend_id) {
        return loanApi.confirmLoan(backend_id);
    }

    public Observable<NewApiSignBean> openAccount(LoanApi loanApi,String backend_id) {
        return loanApi.openAccount(backend_id);
    }

    /**
     * Takes no id; only the LoanApi is needed.
     */
    public Observable<VipInfoRewardBean> getVipReward(LoanApi loanApi) {
        return loanApi.getVipReward();
    }

    /**
     * product_id and scene are passed in that order to fill the protocol path.
     */
    public Observable<PrivacyBean> getPrivacyProtocol(LoanApi loanApi, String product_id, String scene) {
        return loanApi.getPrivacyProtocol(product_id, scene);
    }

    /**
     * hashMap becomes the form fields of the POST to loan/vcode/{backend_id}.
     */
    public Observable<NewApiSignBean> sendVcode(LoanApi loanApi, String backend_id, HashMap<String, String> hashMap) {
        return loanApi.sendVcode(backend_id, hashMap);
    }
}
