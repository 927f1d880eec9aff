/*
 * Retrofit interface whose one method POSTs with no body to protocol/user/account and emits the
 * StatusBean reply as an Observable.
 */
package com.velrirex.daidai.loan.my.setting;

import io.reactivex.Observable;

import com.soldatra.bean.StatusBean;

import retrofit2.http.POST;

public interface ProtocolApi {

    // 获取账户协议
    @POST("protocol/user/account")
    Observable<StatusBean> getUserAccount();
}
