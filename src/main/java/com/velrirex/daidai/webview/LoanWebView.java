package com.velrirex.daidai.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of the app's web pages, built and set up by LoanWebViewFactory.
 */
public class LoanWebView extends WebView {

    public LoanWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
