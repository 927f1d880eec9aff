/*
 * Forwards the auth request to the given CreditAuthRepository and holds no state, so no result is
 * cached across configuration changes.
 */
package com.velrirex.daidai.loan.creditevaluation;

import android.arch.lifecycle.ViewModel;

import io.reactivex.Observable;

import com.soldatra.bean.api.ApiAuth;

public class CreditEvaluationViewModel extends ViewModel {


    public Observable<ApiAuth> fetchAuth(CreditAuthRepository repository) {
        return repository.requestAuth();
    }

}
