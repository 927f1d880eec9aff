/*
 * Creates the bind-list Observable through HelpHttpManager's BindCardService; the caller chooses
 * threads and subscribes.
 */
package com.velrirex.daidai.loan.oem.bindcard;

import io.reactivex.Observable;

import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.loan.oem.bindcard.bean.OemBindCardBean;

public class BindCardRequest {
    Observable<OemBindCardBean> buildRequest() {
        return HelpHttpManager.getInstance().createService(BindCardService.class).fetchBindList();
    }
}
