/*
 * Builds the ProtocolApi service through HelpHttpManager on each call and returns its
 * account-protocol request. Scheduling and subscription are left to the caller.
 */
package com.velrirex.daidai.loan.my.setting;

import io.reactivex.Observable;

import com.soldatra.bean.StatusBean;
import com.soldatra.http.HelpHttpManager;

public class SettingRepository {

    // 获取账户协议
    public Observable<StatusBean> getUserAccount() {
        return HelpHttpManager.getInstance()
                .createService(ProtocolApi.class)
                .getUserAccount();
    }

}
