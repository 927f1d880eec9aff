/*
 * Passes the request through unchanged, so the caller chooses the schedulers and owns the
 * subscription; the ViewModel keeps no state.
 */
package com.dorlaro.repaymentrecord;

import android.arch.lifecycle.ViewModel;

import io.reactivex.Observable;

import com.dorlaro.repaymentrecord.bean.RepaymentRecordBean;

public class RepaymentRecordViewModel extends ViewModel {

    public Observable<RepaymentRecordBean> fetchRecords(RepaymentRecordRequest request) {
        return request.createRequest();
    }
}
