/*
 * ViewModel that forwards both hand-held photo requests to a HandHeldRepository it creates on
 * construction; the activity obtains it through ViewModelProviders, so the same instance is kept
 * across configuration changes.
 */
package com.velrirex.daidai.loan.certification.handheld;

import android.arch.lifecycle.ViewModel;

import io.reactivex.Observable;

import com.soldatra.bean.StatusBean;
import com.velrirex.daidai.loan.certification.idcard.bean.IDCardBean;

import java.util.Map;

public class HandHeldViewMode extends ViewModel {
    private HandHeldRepository repository;

    public HandHeldViewMode() {
        if (repository == null) {
            repository = new HandHeldRepository();
        }
    }

    public Observable<IDCardBean> fetchIdCard(String backendId) {
        return repository.fetchIdCard(backendId);
    }

    public Observable<StatusBean> submitInHandPhoto(String backendId, Map<String, String> params) {
        return repository.submitInHandPhoto(backendId, params);
    }
}
