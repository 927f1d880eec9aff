/*
 * ViewModel that forwards the account-protocol request to whichever SettingRepository it is given;
 * it holds no state, and the caller subscribes.
 */
package com.velrirex.daidai.loan.my.setting;

import android.arch.lifecycle.ViewModel;

import io.reactivex.Observable;

import com.soldatra.bean.StatusBean;

public class SettingViewModel extends ViewModel {

    // 获取账户协议
    public Observable<StatusBean> fetchAccount(SettingRepository repository) {
        return repository.getUserAccount();
    }
}
