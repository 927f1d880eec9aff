/*
 * Lifecycle ViewModel that forwards login requests to a LoginRepository passed in on each call
 * rather than holding one, so it keeps no state between calls.
 */
package com.velrirex.daidai.loan.login;

import android.arch.lifecycle.ViewModel;

import io.reactivex.Observable;

import com.velrirex.daidai.bean.Config;
import com.velrirex.daidai.bean.GetSmsBean;
import com.velrirex.daidai.bean.LoginBean;
import com.velrirex.daidai.test.bean.TestLogin;

import java.util.HashMap;

public class LoginViewModel extends ViewModel {
    public Observable<TestLogin> mockLogin(LoginRepository repository, HashMap<String, String> map) {
        return repository.mockLogin(map);
    }

    public Observable<GetSmsBean> requestSms(LoginRepository repository, HashMap<String, String> map) {
        return repository.requestSms(map);
    }

    public Observable<Config> requestInit(LoginRepository repository, HashMap<String, String> map) {
        return repository.requestInit(map);
    }

    /**
     * Only loginType 0 selects code login; any other value, such as 1 or -1, falls through to
     * password login.
     */
    public Observable<LoginBean> loginByType(LoginRepository repository, int loginType, HashMap<String, String> map) {
        if (loginType == 0) {
            return repository.loginByCode(map);
        }
        return repository.loginByPassword(map);
    }
}
