/*
 * Builds a ContractService through HelpHttpManager on each call and returns its observable without
 * subscribing or choosing threads; ContractManager does both.
 */
package com.velrirex.daidai.loan.contract;

import io.reactivex.Observable;

import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.bean.BaseInfoBean;

import java.util.HashMap;

class ContractRequester {
    Observable<BaseInfoBean> requestContract(String backend, HashMap<String, String> params) {
        return HelpHttpManager.getInstance().createService(ContractService.class)
                .requestContract(backend, params);
    }
}
