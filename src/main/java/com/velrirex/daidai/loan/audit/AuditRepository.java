/*
 * Passes each AuditApi call straight through. Each method takes the shared HelpHttpManager
 * instance, asks it for an AuditApi service and returns that call's Observable unchanged. It adds
 * no threading, caching or error handling, so callers choose the schedulers and subscribe
 * themselves.
 */
package com.velrirex.daidai.loan.audit;

import io.reactivex.Observable;

import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.loan.audit.bean.FirstAuditBean;
import com.velrirex.daidai.loan.audit.bean.SecondAuditBean;
import com.velrirex.daidai.loan.audit.bean.UrgeBean;

public class AuditRepository {

    /**
     * A service is requested from HelpHttpManager on every call rather than held in a field.
     */
    public Observable<FirstAuditBean> fetchFirstAudit(String backendId, int verifyType) {
        return HelpHttpManager
                .getInstance()
                .createService(AuditApi.class)
                .getFirstAudit(backendId, verifyType);
    }

    /**
     * isHome is passed through unchanged as the is_home query value; the FirstAudit and
     * SecondAudit WithHome variants differ only in the bean they parse.
     */
    public Observable<FirstAuditBean> fetchFirstAuditWithHome(String backendId, int verifyType, int isHome) {
        return HelpHttpManager
                .getInstance()
                .createService(AuditApi.class)
                .getFirstAuditWithHome(backendId, verifyType, isHome);
    }

    public Observable<SecondAuditBean> fetchSecondAudit(String backendId, int verifyType) {
        return HelpHttpManager
                .getInstance()
                .createService(AuditApi.class)
                .getSecondAudit(backendId, verifyType);
    }

    public Observable<SecondAuditBean> fetchSecondAuditWithHome(String backendId, int verifyType, int isHome) {
        return HelpHttpManager
                .getInstance()
                .createService(AuditApi.class)
                .getSecondAuditWithHome(backendId, verifyType, isHome);
    }

    /**
     * Returns the urge response for the same backendId and verify type that the status calls use.
     */
    public Observable<UrgeBean> fetchUrge(String backendId, int verifyType) {
        return HelpHttpManager
                .getInstance()
                .createService(AuditApi.class)
                .getUrge(backendId, verifyType);
    }
}
