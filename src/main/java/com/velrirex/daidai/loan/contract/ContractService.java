/*
 * Retrofit interface that sends a form-encoded POST to loan/contract/{backend}, with the map
 * entries as form fields and the reply emitted as an RxJava Observable.
 */
package com.velrirex.daidai.loan.contract;

import io.reactivex.Observable;

import com.velrirex.daidai.bean.BaseInfoBean;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ContractService {

    @FormUrlEncoded
    @POST("loan/contract/{backend}")
    Observable<BaseInfoBean> requestContract(@Path("backend") String backend, @FieldMap HashMap<String, String> apiParams);
}
