/*
 * Pass-through layer: fetchList returns the repository's Observable unchanged, so threading and
 * subscription are left entirely to AuditListActivity.
 */
package com.velrirex.daidai.loan.audit.list;

import android.arch.lifecycle.ViewModel;

import io.reactivex.Observable;

import com.velrirex.daidai.loan.audit.bean.AuditListBean;

public class AuditListViewModel extends ViewModel {

    public Observable<AuditListBean> fetchList(AuditListRepository repository) {
        return repository.fetch();
    }
}
