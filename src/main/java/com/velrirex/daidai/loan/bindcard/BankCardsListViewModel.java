/*
 * A lifecycle ViewModel that forwards every request to the BankCardService passed in with the call
 * and returns that Observable untouched. It has no fields, so it keeps no results across
 * configuration changes, and the caller handles subscription and threads. Its methods are public,
 * so callers outside the package can reach the package-private service endpoints through it.
 */
package com.velrirex.daidai.loan.bindcard;

import android.arch.lifecycle.ViewModel;

import io.reactivex.Observable;

import com.soldatra.bean.api.ApiAuth;
import com.velrirex.daidai.bean.AuthBindCardBean;
import com.velrirex.daidai.bean.BaseInfoBean;
import com.velrirex.daidai.bean.api.CardBean;
import com.velrirex.daidai.bean.api.NewApiSignBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Obtained through ViewModelProviders, so one instance outlives rotation of the owning activity,
 * even though it stores nothing.
 */
public class BankCardsListViewModel extends ViewModel {

    public Observable<BaseInfoBean> prebind(BankCardService bankCardService, String backendId, HashMap<String, String> body) {
        return bankCardService.prebind(backendId, body);
    }

    public Observable<AuthBindCardBean> authBind(BankCardService bankCardService, String backendId, Map<String, Object> body) {
        return bankCardService.authBind(backendId, body);
    }

    public Observable<BaseInfoBean> confirmBind(BankCardService bankCardService, String backendId, HashMap<String, String> body) {
        return bankCardService.confirmBind(backendId, body);
    }

    public Observable<NewApiSignBean> confirm(BankCardService bankCardService, String backendId) {
        return bankCardService.confirm(backendId);
    }

    public Observable<BaseInfoBean> contract(BankCardService bankCardService, String backendId, HashMap<String, String> body) {
        return bankCardService.contract(backendId, body);
    }

    public Observable<NewApiSignBean> openAccount(BankCardService bankCardService, String backendId) {
        return bankCardService.openAccount(backendId);
    }

    public Observable<NewApiSignBean> sign(BankCardService bankCardService, String backendId) {
        return bankCardService.sign(backendId);
    }

    /**
     * BankCardsListActivity uses this to load the bank list shown in BankCardAdapter.
     */
    public Observable<CardBean> fetchPrebind(BankCardService bankCardService, String backendId) {
        return bankCardService.fetchPrebind(backendId);
    }

    public Observable<BaseInfoBean> h5Bind(BankCardService bankCardService, String backendId) {
        return bankCardService.h5Bind(backendId);
    }

    /**
     * BankCardsListActivity uses this to decide whether the contract consent row appears and how
     * it is checked.
     */
    public Observable<ApiAuth> fetchStatus(BankCardService bankCardService, String backendId) {
        return bankCardService.fetchStatus(backendId);
    }

    public Observable<NewApiSignBean> requestVcode(BankCardService bankCardService, String backendId, HashMap<String, String> body) {
        return bankCardService.requestVcode(backendId, body);
    }
}
