/*
 * Retrofit endpoints for the tag step, both on fenqi/tag_collect: a GET that loads the tags and a
 * form-encoded POST that sends each map entry as a field.
 */
package com.velrirex.daidai.loan.oem.usertag;

import io.reactivex.Observable;

import com.velrirex.daidai.loan.oem.usertag.bean.OemCollectUserTagBean;
import com.velrirex.daidai.loan.oem.usertag.bean.OemCollectUserTagPostBean;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface OemCollectUserTagApi {

    @GET("fenqi/tag_collect")
    Observable<OemCollectUserTagBean> fetchTags();

    @FormUrlEncoded
    @POST("fenqi/tag_collect")
    Observable<OemCollectUserTagPostBean> submitTags(@FieldMap HashMap<String, String> params);
}
