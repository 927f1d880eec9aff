/*
 * Declares the Retrofit GET endpoints for the loan audit screens. Four calls share the
 * loan/process_status/{backendId} URL and differ only in the bean they parse and in whether an
 * is_home query is added; getUrge uses loan/urge instead. Each returns an RxJava Observable, so no
 * request is sent until a caller subscribes.
 */
package com.velrirex.daidai.loan.audit;

import io.reactivex.Observable;

import com.velrirex.daidai.loan.audit.bean.FirstAuditBean;
import com.velrirex.daidai.loan.audit.bean.SecondAuditBean;
import com.velrirex.daidai.loan.audit.bean.UrgeBean;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AuditApi {

    @GET("loan/process_status/{backendId}")
    Observable<FirstAuditBean> getFirstAudit(
            @Path("backendId") String backendId,
            @Query("verify_type") int verifyType);

    /**
     * Same request as getFirstAudit plus the is_home query value.
     */
    @GET("loan/process_status/{backendId}")
    Observable<FirstAuditBean> getFirstAuditWithHome(
            @Path("backendId") String backendId,
            @Query("verify_type") int verifyType,
            @Query("is_home") int isHome);

    @GET("loan/process_status/{backendId}")
    Observable<SecondAuditBean> getSecondAudit(
            @Path("backendId") String backendId,
            @Query("verify_type") int verifyType);

    @GET("loan/process_status/{backendId}")
    Observable<SecondAuditBean> getSecondAuditWithHome(
            @Path("backendId") String backendId,
            @Query("verify_type") int verifyType,
            @Query("is_home") int isHome);

    @GET("loan/urge/{backendId}")
    Observable<UrgeBean> getUrge(
            @Path("backendId") String backendId,
            @Query("verify_type") int verifyType);

}
