/*
 * Chooses between paired links from ApiPaths; each test compares two different literals, so
 * getWalletUrl returns WALLET_URL and getVipUrl returns VIP_URL.
 */
package com.soldatra.http.api;

import android.text.TextUtils;

public class H5UrlProvider {
    public static String getWalletUrl() {
        if (TextUtils.equals("jqns", "lxj")) {
            return ApiPaths.WALLET_FENQI_URL;
        }
        return ApiPaths.WALLET_URL;
    }

    public static String getVipUrl() {
        if (TextUtils.equals("jqns", "lxj")) {
            return ApiPaths.VIP_FENQI_URL;
        }
        return ApiPaths.VIP_URL;
    }
}
