/*
 * Holds no state; fetchRefusedBills passes straight through to whichever repository the caller
 * supplies.
 */
package com.velrirex.daidai.loan.refuserecord;

import android.arch.lifecycle.ViewModel;

import io.reactivex.Observable;

import com.velrirex.daidai.bean.api.BillBean;

public class RefuseRecordViewModel extends ViewModel {
    public Observable<BillBean> fetchRefusedBills(RefuseRecordRepository repository) {
        return repository.fetchRefusedList();
    }
}
