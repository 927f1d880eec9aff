/*
 * Gets the order Api from HelpHttpManager's shared instance on each call and returns its
 * Observable unsubscribed, so no request runs until a caller subscribes.
 */
package com.velrirex.daidai.loan.oem.order;

import io.reactivex.Observable;

import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.loan.oem.order.bean.OemOrderStatusBean;

import java.util.HashMap;

public class OemOrderRepository {


    public Observable<OemOrderStatusBean> submitBulkOrder(HashMap<String, String> params) {
        final OemOrderApi oemOrderApi = HelpHttpManager.getInstance().createService(OemOrderApi.class);
        return oemOrderApi.submitBulkOrder(params);
    }
}
