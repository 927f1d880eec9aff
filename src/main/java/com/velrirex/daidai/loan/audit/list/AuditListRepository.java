package com.velrirex.daidai.loan.audit.list;

import b.a.ab;

import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.loan.audit.bean.AuditListBean;

public class AuditListRepository {

    /**
     * Creates the service on every call; each call returns a new request stream.
     */
    public ab<AuditListBean> fetch() {
        return HelpHttpManager.getInstance().createService(AuditListApi.class).getAuditList();
    }
}
