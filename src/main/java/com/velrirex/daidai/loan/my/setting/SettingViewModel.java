package com.velrirex.daidai.loan.my.setting;

import android.arch.lifecycle.ViewModel;

import b.a.ab;

import com.soldatra.bean.StatusBean;

/**
 * Thin layer that passes the account protocol request to the repository.
 */
public class SettingViewModel extends ViewModel {

    // 获取账户协议
    public ab<StatusBean> fetchAccount(SettingRepository repository) {
        return repository.getUserAccount();
    }
}
