/*
 * Static helpers that report app and device facts: a device id from UTDevice, the packaging
 * channel from ChannelReader with a fallback, whether the WeChat client is installed, and whether
 * the stored Config turns on payload encryption, in which case its id and key are copied into
 * SpUtils. The methods share no state; isTestChannel builds on getMarketChannel, which falls back
 * to getDefaultChannel.
 */
package com.velrirex.daidai.util;

import android.content.Context;
import android.text.TextUtils;

import com.soldatra.AppContextHolder;
import com.soldatra.utils.AppKeys;
import com.soldatra.utils.LogUtils;
import com.soldatra.utils.SpUtils;
import com.channel.reader.core.ChannelReader;
import com.velrirex.daidai.bean.Config;
import com.velrirex.daidai.greendao.DaoManager;
import com.velrirex.daidai.greendao.gen.ConfigDao;
import com.ta.utdid2.device.UTDevice;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppInfoUtils {
    /**
     * 获取设备标识
     *
     * @param context
     */
    public static String getUtdid(Context context) {
        String utdid = UTDevice.getUtdid(context);
        LogUtils.d("utdid is:" + utdid);
        // A null or empty id comes back as an empty string, so callers never receive null.
        return TextUtils.isEmpty(utdid) ? "" : utdid;
    }
    /**
     * 获取当前App的渠道号，如果为空，返回测试渠道
     *
     * @param context 上下文
     * @return 渠道号
     */
    public static String getMarketChannel(Context context) {
        LogUtils.d("market     "+ChannelReader.getChannel(context));

        String market_chanel = ChannelReader.getChannel(context);
        // When ChannelReader finds no channel, the default "jenkins_channel" is returned, and
        // isTestChannel then reports a test channel.
        return TextUtils.isEmpty(market_chanel) ? getDefaultChannel() : market_chanel;
    }
    /**
     * 是否测试渠道
     *
     * @param context 上下文
     * @return true测试渠道，否则false
     */
    public static boolean isTestChannel(Context context) {
        // The channel is looked up again for each comparison; an empty channel becomes
        // "jenkins_channel" here and so yields true.
        return TextUtils.equals(getMarketChannel(context), "unknown_dev")
                || TextUtils.equals(getMarketChannel(context), "jenkins_channel");
    }
    /**
     * 默认的渠道号
     */
    private static String getDefaultChannel() {
        return "jenkins_channel";
    }
    /**
     * 获取微信是否安装
     *
     * @param context 上下文
     * @return true 已安装
     */
    public static boolean isWeChatInstalled(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppKeys.getWeixinAppId());
        return api.isWXAppInstalled();
    }
    /**
     * 应用aes加解密配置
     *
     * @param context 上下文
     * @return true 已应用
     */
    public static  boolean applyEncryptConfig(Context context) {
        ConfigDao configDao = DaoManager.getInstance(context).getDaoSession().getConfigDao();
        // Only the first stored Config row is consulted; with no rows the method returns false and
        // writes nothing.
        if (configDao == null || configDao.loadAll().size() <= 0)
            return false;
        Config config = configDao.loadAll().get(0);
        boolean ret = true;
        // Any one of these stops encryption: no config, http_en differing from Config.HTTP_EN, the
        // local "help_close_encrypt" switch set, or an empty id or key. Values saved by an earlier
        // call stay in place, since nothing is cleared here.
        if(config==null||config.http_en!=Config.HTTP_EN
                ||SpUtils.getInstance(context).get("help_close_encrypt", false)
                ||TextUtils.isEmpty(config.http_enid)
                ||TextUtils.isEmpty(config.http_enk)
                ){
            ret=false;
            return ret;
        }
        // The pair goes into the store for the AppContextHolder context, not for the context
        // passed in.
        SpUtils.getInstance(AppContextHolder.getContext()).put("aes_id", config.http_enid);
        SpUtils.getInstance(AppContextHolder.getContext()).put("aes_key", config.http_enk);
        return ret;
    }
}
