/*
 * Sets up the app's third-party services in one call: Xiaomi, Huawei and Meizu push channels,
 * WeChat keys for sharing, Umeng analytics tagged with the market channel, and Umeng push with its
 * notification service. Every step reads the context from AppContextHolder, so that holder must be
 * filled before initialize runs.
 */
package com.velrirex.daidai.sdk;

import com.soldatra.AppContextHolder;
import com.soldatra.utils.AppKeys;
import com.soldatra.utils.LogUtils;
import com.velrirex.daidai.push.UmengNotificationService;
import com.velrirex.daidai.util.AppInfoUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

/**
 * 应用第三方SDK初始化入口
 */

public class SdkInitializer {

    public static void initialize() {

        //初始化小米推送
        MiPushRegistar.register(
                AppContextHolder.getContext(),
                AppKeys.getMiPushAppId(),
                AppKeys.getMiPushAppKey());

        //初始化华为推送
        HuaWeiRegister.register(AppContextHolder.getContext());

        //初始化魅族推送
        MeizuRegister.register(
                AppContextHolder.getContext(),
                AppKeys.getMeizuAppId(),
                AppKeys.getMeizuAppKey());

        //初始化友盟分享
        PlatformConfig.setWeixin(
                AppKeys.getWeixinAppId(),
                AppKeys.getWeixinAppSecret());

        // The market channel is passed to UMConfigure.init so analytics are grouped by channel.
        String channelName = AppInfoUtils.getMarketChannel(AppContextHolder.getContext());

        //初始化友盟统计
        UMConfigure.init(
                AppContextHolder.getContext(),
                AppKeys.getUmengAppKey(),
                channelName,
                UMConfigure.DEVICE_TYPE_PHONE,
                AppKeys.getUmengPushSecret());

        // Umeng's own log output is turned off after init.
        UMConfigure.setLogEnabled(false);

        //初始化友盟推送
        PushAgent mPushAgent = PushAgent.getInstance(AppContextHolder.getContext());
        // Push messages are handed to UmengNotificationService, which is set before register is
        // called.
        mPushAgent.setPushIntentServiceClass(UmengNotificationService.class);
        // Both callbacks only log; this class does not keep the device token.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                LogUtils.d("deviceToken--------" + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtils.d("deviceToken getFail-------s:" + s + ",s1:" + s1);
            }
        });
    }

}
