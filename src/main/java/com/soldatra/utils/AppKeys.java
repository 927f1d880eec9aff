/*
 * Each getter reads one named meta-data entry from this package's manifest through meta. Nothing
 * is cached, so every call queries the PackageManager again.
 */
package com.soldatra.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.soldatra.AppContextHolder;

/** The keys of the WeChat, Umeng, Xiaomi and Meizu SDKs, from the manifest's meta-data. */
public class AppKeys {

    public static String getWeixinAppId() {
        return meta("WX_APP_ID");
    }

    public static String getWeixinAppSecret() {
        return meta("WX_APP_SECRET");
    }

    public static String getUmengAppKey() {
        return meta("UMENG_APPKEY");
    }

    public static String getUmengPushSecret() {
        return meta("UMENG_MESSAGE_SECRET");
    }

    public static String getMiPushAppId() {
        return meta("MIPUSH_APP_ID");
    }

    public static String getMiPushAppKey() {
        return meta("MIPUSH_APP_KEY");
    }

    public static String getMeizuAppId() {
        return meta("MEIZU_APP_ID");
    }

    public static String getMeizuAppKey() {
        return meta("MEIZU_APP_KEY");
    }

    /**
     * Returns "" when the package info cannot be found, when the manifest has no meta-data, or
     * when the name is absent. Other values come back through toString, so a value the manifest
     * holds as a number is returned as its digits.
     */
    private static String meta(String name) {
        Context context = AppContextHolder.getContext();
        // Only NameNotFoundException is caught; a failure to get the context or package manager is
        // not handled here.
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(name);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
