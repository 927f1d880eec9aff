/*
 * Turns each BankCardApi method into a call on a service obtained from the shared HelpHttpManager
 * instance, passing the backend id and body through unchanged. It keeps no state and calls
 * createService on every request. Retrofit's Rx calls start only when the returned Observable is
 * subscribed, so the caller picks the threads. Public methods can be reached from other packages,
 * while the package-private ones are reached from outside only through BankCardsListViewModel.
 */
package com.velrirex.daidai.loan.bindcard;

import io.reactivex.Observable;

import com.soldatra.bean.api.ApiAuth;
import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.bean.AuthBindCardBean;
import com.velrirex.daidai.bean.BaseInfoBean;
import com.velrirex.daidai.bean.api.CardBean;
import com.velrirex.daidai.bean.api.NewApiSignBean;

import java.util.HashMap;
import java.util.Map;

public class BankCardService {
    public Observable<BaseInfoBean> prebind(String backendId, HashMap<String, String> body) {
        return HelpHttpManager.getInstance().createService(BankCardApi.class).prebind(backendId, body);
    }

    public Observable<AuthBindCardBean> authBind(String backendId, Map<String, Object> body) {
        return HelpHttpManager.getInstance().createService(BankCardApi.class).authBind(backendId, body);
    }

    public Observable<BaseInfoBean> confirmBind(String backendId, HashMap<String, String> body) {
        return HelpHttpManager.getInstance().createService(BankCardApi.class).confirmBind(backendId, body);
    }

    Observable<NewApiSignBean> confirm(String backendId) {
        return HelpHttpManager.getInstance().createService(BankCardApi.class).confirm(backendId);
    }

    Observable<BaseInfoBean> contract(String backendId, HashMap<String, String> body) {
        return HelpHttpManager.getInstance().createService(BankCardApi.class).contract(backendId, body);
    }

    Observable<NewApiSignBean> openAccount(String backendId) {
        return HelpHttpManager.getInstance().createService(BankCardApi.class).openAccount(backendId);
    }

    Observable<NewApiSignBean> sign(String backendId) {
        return HelpHttpManager.getInstance().createService(BankCardApi.class).sign(backendId);
    }

    Observable<CardBean> fetchPrebind(String backendId) {
        return HelpHttpManager.getInstance().createService(BankCardApi.class).fetchPrebind(backendId);
    }

    /**
     * The parameter is named backend here, but it fills the same path segment that backendId fills
     * in the other methods.
     */
    Observable<BaseInfoBean> h5Bind(String backend) {
        return HelpHttpManager.getInstance().createService(BankCardApi.class).h5Bind(backend);
    }

    Observable<ApiAuth> fetchStatus(String backend) {
        return HelpHttpManager.getInstance().createService(BankCardApi.class).fetchStatus(backend);
    }

    /**
     * The body map is sent as form fields, and the id goes into the backend_id placeholder of the
     * path.
     */
    public Observable<NewApiSignBean> requestVcode(String backendId, HashMap<String, String> body) {
        return HelpHttpManager.getInstance().createService(BankCardApi.class).requestVcode(backendId, body);
    }
}
