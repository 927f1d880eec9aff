/*
 * Builds the flow service from the shared HTTP manager and returns one flow type's request as an
 * Observable. Callers choose the threads.
 */
package com.velrirex.daidai.loan.oem.jump;

import io.reactivex.Observable;

import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.loan.oem.jump.bean.OemJumpBean;

public class OemJumpRepository {

    Observable<OemJumpBean> requestFlow(String type) {
        return HelpHttpManager.getInstance().createService(OemJumpService.class).getFlow(type);
    }

}
