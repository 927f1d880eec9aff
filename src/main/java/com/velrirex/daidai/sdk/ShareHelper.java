/*
 * Shares the app's web page to WeChat, taking the title, text, link and thumbnail from the first
 * stored Config row. Missing values fall back to empty strings and the app icon. When WeChat is
 * not installed it only shows a toast and returns, so the listener gets no call.
 */
package com.velrirex.daidai.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.ToastUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.Config;
import com.velrirex.daidai.greendao.DaoManager;
import com.velrirex.daidai.greendao.gen.ConfigDao;
import com.velrirex.daidai.util.AuditIconUtil;
import com.velrirex.daidai.util.AppInfoUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

public class ShareHelper {

    /**
     * Used only through static methods; no instances.
     */
    private ShareHelper() {}

    public static void shareToWeixin(Activity activity, UMShareListener listener) {
        if (!AppInfoUtils.isWeChatInstalled(activity)) {
            ToastUtils.show(ResourceUtils.getString(R.string.wx_notinstall_notice));
            return;
        }
        String shareUrl = "";
        String shareThumb = "";
        String shareDescription = "";
        String shareTitle = "";
        // Each share field starts empty and is replaced only by a non-empty value from the config,
        // so a row with a link but no title shares the link with an empty title.
        ConfigDao configDao = DaoManager.getInstance(activity).getDaoSession().getConfigDao();
        if (configDao != null) {
            List<Config> configList = configDao.loadAll();
            if (configList != null && !configList.isEmpty()) {
                // Only the first row is read; any further rows are ignored.
                Config config = configList.get(0);
                if (config != null) {
                    if (config.share_url != null) {
                        if (!TextUtils.isEmpty(config.share_url.link)) {
                            shareUrl = config.share_url.link;
                        }
                        if (!TextUtils.isEmpty(config.share_url.image)) {
                            shareThumb = config.share_url.image;
                        }
                        if (!TextUtils.isEmpty(config.share_url.title)) {
                            shareTitle = config.share_url.title;
                        }
                        if (!TextUtils.isEmpty(config.share_url.content)) {
                            shareDescription = config.share_url.content;
                        }
                    }
                }
            }


        }
        UMWeb web = new UMWeb(shareUrl);
        web.setDescription(shareDescription);
        web.setTitle(shareTitle);
        UMImage sharedImage;
        // An empty image and the literal value default both fall back to the app icon, e.g. image
        // = default gives AuditIconUtil.getAppIcon().
        if (!TextUtils.isEmpty(shareThumb) && !shareThumb.equals("default")) {
            sharedImage = new UMImage(activity, shareThumb);
        } else {
            sharedImage = new UMImage(activity, AuditIconUtil.getAppIcon());
        }
        // The thumbnail is compressed by scaling rather than by quality.
        sharedImage.compressStyle = UMImage.CompressStyle.SCALE;
        web.setThumb(sharedImage);
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(web).setCallback(listener).share();
    }
}
