/*
 * Each method gets the tag Api from HelpHttpManager's shared instance and returns its Observable
 * without subscribing, so no request runs until the caller subscribes. Both are package-private
 * and called by OemCollectUserTagViewModel; the repository holds no state.
 */
package com.velrirex.daidai.loan.oem.usertag;

import io.reactivex.Observable;

import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.loan.oem.usertag.bean.OemCollectUserTagBean;
import com.velrirex.daidai.loan.oem.usertag.bean.OemCollectUserTagPostBean;

import java.util.HashMap;

import retrofit2.http.FieldMap;

public class OemCollectUserTagRepository {

    Observable<OemCollectUserTagBean> fetchTags() {
        OemCollectUserTagApi collectUserTagApi = HelpHttpManager.getInstance().createService(OemCollectUserTagApi.class);
        return collectUserTagApi.fetchTags();
    }

    Observable<OemCollectUserTagPostBean> submitTags(@FieldMap HashMap<String, String> params) {
        OemCollectUserTagApi collectUserTagApi = HelpHttpManager.getInstance().createService(OemCollectUserTagApi.class);
        return collectUserTagApi.submitTags(params);
    }
}
