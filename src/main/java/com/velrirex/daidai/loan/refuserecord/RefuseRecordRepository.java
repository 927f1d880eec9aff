/*
 * Creates a RefuseRecordApi from the HelpHttpManager instance on each call and returns its
 * refused-list Observable without subscribing, which leaves scheduling to the caller.
 */
package com.velrirex.daidai.loan.refuserecord;

import io.reactivex.Observable;

import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.bean.api.BillBean;

public class RefuseRecordRepository {

    public Observable<BillBean> fetchRefusedList() {
        RefuseRecordApi api = HelpHttpManager.getInstance().createService(RefuseRecordApi.class);
        return api.getRefusedList();
    }

}
