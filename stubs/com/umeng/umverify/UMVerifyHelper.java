/*
 * Stand-in for Umeng one-key login (UMVerifyHelper), a sign-in service: it reports its environment
 * unavailable and its number pre-fetch failed, so the app takes its SMS login.
 */
package com.umeng.umverify;

import android.content.Context;

import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthUIConfig;

public class UMVerifyHelper {

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper();
    }

    public void setAuthSDKInfo(String secret) {
    }

    public void setAuthListener(UMTokenResultListener listener) {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }

    public boolean checkEnvAvailable() {
        return false;
    }

    public void accelerateLoginPage(int timeoutMs, UMPreLoginResultListener listener) {
        listener.onTokenFailed("-1", "one-key login unavailable");
    }

    /** Not reached: the pre-fetch never succeeds. */
    public void getLoginToken(Context context, int timeoutMs) {
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }
}
