/*
 * Forwards bill and auth-status requests to the repository passed into each call; it keeps no
 * fields, so no result is held across configuration changes.
 */
package com.velrirex.daidai.loan.waitfetch;

import android.arch.lifecycle.ViewModel;

import io.reactivex.Observable;

import com.soldatra.bean.api.ApiAuth;
import com.velrirex.daidai.bean.api.BillBean;

public class WaitPayViewModel extends ViewModel {

    public Observable<BillBean> loadBill(WaitPayRepository repository) {
        return repository.queryBill();
    }

    public Observable<ApiAuth> loadAuthStatus(WaitPayRepository repository, String productId) {
        return repository.queryAuth(productId);
    }

}
