/*
 * Retrofit GET on loan/appraising, resolved against the service's base URL, returning an
 * Observable of AuditListBean.
 */
package com.velrirex.daidai.loan.audit.list;

import io.reactivex.Observable;

import com.velrirex.daidai.loan.audit.bean.AuditListBean;

import retrofit2.http.GET;

public interface AuditListApi {

    @GET("loan/appraising")
    Observable<AuditListBean> getAuditList();
}
