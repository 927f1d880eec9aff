/*
 * Wraps each JSON batch as an application/json request body and returns the matching StatsApi call
 * as an Observable. The service is requested from HelpHttpManager on every upload.
 */
package com.soldatra.stats;

import com.soldatra.bean.StatusBean;
import com.soldatra.http.HelpHttpManager;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Posts the reporters' JSON batches: router records to stats/behavior, errors to point/apppoints. */
class StatsUploader {

    /**
     * The charset makes RequestBody.create encode the string as UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    Observable<StatusBean> uploadRouterEvents(String json) {
        return api().reportBehavior(RequestBody.create(JSON, json));
    }

    Observable<StatusBean> uploadErrorEvents(String json) {
        return api().reportAppPoints(RequestBody.create(JSON, json));
    }

    private static StatsApi api() {
        return HelpHttpManager.getInstance().createService(StatsApi.class);
    }
}
