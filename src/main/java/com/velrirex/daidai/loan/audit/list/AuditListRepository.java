/*
 * Creates an AuditListApi service through HelpHttpManager on every fetch and returns its
 * Observable; the Retrofit request is sent only when that Observable is subscribed.
 */
package com.velrirex.daidai.loan.audit.list;

import io.reactivex.Observable;

import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.loan.audit.bean.AuditListBean;

public class AuditListRepository {

    public Observable<AuditListBean> fetch() {
        return HelpHttpManager.getInstance().createService(AuditListApi.class).getAuditList();
    }
}
