/*
 * Click span for one agreement title in ProtocolHelper's text. A tap opens its url through the web
 * view route, and for the live auth type it also records a tracking event.
 */
package com.soldatra.protocol;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldatra.stats.EventTracker;

/**
 * 协议点击跳转
 */
public class ProtocolLinkSpan extends ClickableSpan {

    private String url;
    private Context context;

    private String type;

    /**
     * Leaves type null, so clicks through this constructor never record the tracking event.
     */
    public ProtocolLinkSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public ProtocolLinkSpan(Context context, String url, String type) {
        this.context = context;
        this.url = url;
        this.type = type;
    }

    /**
     * 去除链接本身的下划线
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        // Not calling super skips ClickableSpan's default link colour, so the colour comes from
        // the ForegroundColorSpan added next to this span.
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // A null url or context makes the tap do nothing.
        if (url == null) {
            return;
        }

        if (context == null) {
            return;
        }

        ARouter.getInstance().build("/web/WebViewActivity").withString("producturl", url).navigation();
        if (TextUtils.equals(type, ProtocolHelper.ACTIVITY_TYPE_LIVE_AUTH)) {
            EventTracker.trackEvent("face_contract_clk");
        }
    }
}
