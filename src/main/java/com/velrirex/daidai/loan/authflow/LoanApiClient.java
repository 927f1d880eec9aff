/*
 * Package-private builders that each forward to exactly one LoanApi method with the same
 * arguments. Callers inside this package get Observables without touching Retrofit themselves.
 * With Retrofit's RxJava adapter, nothing is sent until the returned Observable is subscribed.
 * Threading is left to the caller, as AuthFlowHandler does with subscribeOn and observeOn.
 */
package com.velrirex.daidai.loan.authflow;

import io.reactivex.Observable;

import com.soldatra.bean.StatusBean;
import com.soldatra.bean.api.CardsBean;
import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.bean.BaseInfoBean;

import java.util.HashMap;

/**
 * Builds the loan calls. A new LoanApi proxy is created from HelpHttpManager on every call; none
 * is cached here.
 */
public class LoanApiClient {

    /**
     * The params map is sent as form fields, so every key and value must be a String.
     */
    Observable<BaseInfoBean> buildOrderCall(HashMap<String, String> params) {
        return HelpHttpManager.getInstance().createService(LoanApi.class).createOrder(params);
    }

    Observable<BaseInfoBean> buildH5BindCall(String backend) {
        return HelpHttpManager.getInstance().createService(LoanApi.class).bindH5(backend);
    }

    Observable<BaseInfoBean> buildContractCall(String backend, HashMap<String, String> params) {
        return HelpHttpManager.getInstance().createService(LoanApi.class).submitContract(backend, params);
    }

    Observable<CardsBean> buildBindListCall(String backend) {
        return HelpHttpManager.getInstance().createService(LoanApi.class).fetchBindList(backend);
    }

    /**
     * Here backend ends up as a query parameter rather than a path segment.
     */
    Observable<StatusBean> buildDeviceDataCall(String backend, HashMap<String, String> params) {
        return HelpHttpManager.getInstance().createService(LoanApi.class).submitDeviceData(backend, params);
    }

}
