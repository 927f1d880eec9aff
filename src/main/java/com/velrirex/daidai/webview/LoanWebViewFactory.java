/*
 * Builds LoanWebView instances with one fixed set of WebSettings. buildWebView constructs the view
 * with the platform webViewStyle attribute. configureSettings then applies script, zoom, storage,
 * cache and layout options and a layer type chosen by API level before the view is returned.
 */
package com.velrirex.daidai.webview;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;

public class LoanWebViewFactory {
    public LoanWebViewFactory(Context context) {
        this.context = context;
    }

    public LoanWebView createWebView() {
        return buildWebView();
    }

    private LoanWebView buildWebView() {
        // Passing android.R.attr.webViewStyle gives the view the theme's default WebView style, as
        // inflation from XML would.
        LoanWebView webView = new LoanWebView(context, null, android.R.attr.webViewStyle);
        configureSettings(webView);
        return webView;
    }

    private void configureSettings(LoanWebView webView) {
        WebSettings settings = webView.getSettings();

        // Pinning text zoom at 100 keeps page text at its designed size whatever the system font
        // scale.
        settings.setTextZoom(100);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        // Pinch zoom works through the built-in controls while their on-screen buttons stay
        // hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);

        settings.setBlockNetworkImage(false);
        settings.setAllowFileAccess(true);
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        // LOAD_NO_CACHE sends every load to the network even though app cache and database storage
        // are turned on.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);

        settings.setLoadsImagesAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings.setSafeBrowsingEnabled(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            // API 19 and above render with a hardware layer; anything older uses a software layer.
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 19
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else { // below 19
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    private Context context;
}
