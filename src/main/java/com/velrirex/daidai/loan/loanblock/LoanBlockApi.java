/*
 * Retrofit declaration of a GET to loan/block_tip that sends block type and backend ID as query
 * parameters.
 */
package com.velrirex.daidai.loan.loanblock;

import io.reactivex.Observable;

import com.velrirex.daidai.loan.loanblock.bean.LoanBlockBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LoanBlockApi {
    @GET("loan/block_tip")
    Observable<LoanBlockBean> getBlockTip(@Query("block_type") String blockType,
                                          @Query("backend_id") String backend_id);


}
