/*
 * Turns WaitPayApi calls into Observables, building a new service from HelpHttpManager for each
 * query without caching or transforming the result.
 */
package com.velrirex.daidai.loan.waitfetch;

import io.reactivex.Observable;

import com.soldatra.bean.api.ApiAuth;
import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.bean.api.BillBean;

public class WaitPayRepository {

    public Observable<BillBean> queryBill() {
        return HelpHttpManager.getInstance().createService(WaitPayApi.class).getOrder();
    }

    public Observable<ApiAuth> queryAuth(String productId) {
        return HelpHttpManager.getInstance().createService(WaitPayApi.class).getStatusByBackend(productId);
    }
}
