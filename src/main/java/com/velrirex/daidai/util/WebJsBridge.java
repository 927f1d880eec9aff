package com.velrirex.daidai.util;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.soldatra.holder.OemRefreshMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * The page's "jsInterface": its calls reach the hosting WebViewActivity as OemRefreshMessage
 * actions: 0 closes the page, 1 reloads it, 2 picks a contact for it.
 */
public class WebJsBridge {

    public WebJsBridge(WebView webView, Activity activity) {
    }

    @JavascriptInterface
    public void closePage() {
        EventBus.getDefault().post(new OemRefreshMessage(0));
    }

    @JavascriptInterface
    public void reloadPage() {
        EventBus.getDefault().post(new OemRefreshMessage(1));
    }

    @JavascriptInterface
    public void pickContact() {
        EventBus.getDefault().post(new OemRefreshMessage(2));
    }
}
