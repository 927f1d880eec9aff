/*
 * A WebViewClient that keeps its own stack of visited URLs so callers can step back. onPageStarted
 * pushes each new page, and a start that arrives while a load is still running is treated as a
 * redirect. getPreviousPage pops the current entry and returns the one beneath it.
 */
package com.velrirex.daidai.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Stack;

public class WebHistoryClient extends WebViewClient {
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        // The redirecting URL is popped into pendingUrl and pushed back only if the new URL equals
        // the new top. Example: stack [A, B], B redirects to C: B is dropped, giving [A, C].
        if (loading && pageStack.size() > 0) { // redirect
            pendingUrl = pageStack.pop();
        }

        pushPage(url);

        loading = true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (loading || url.startsWith("about:")) {
            loading = false;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    private void pushPage(String url) {
        if (!TextUtils.isEmpty(url) &&
                !url.equalsIgnoreCase(currentPage())) {
            pageStack.push(url);
            pendingUrl = null;
        }else if(!TextUtils.isEmpty(pendingUrl)){
            pageStack.push(pendingUrl);
            pendingUrl = null;
        }
    }

    private synchronized String currentPage() {
        return pageStack.size() > 0 ? pageStack.peek() : null;
    }

    public String getPreviousPage() {
        // Needs at least two entries; both the current and the previous URL are removed, so
        // loading the returned URL pushes it again.
        if (pageStack.size() >= 2) {
            pageStack.pop(); // ignore current
            return pageStack.pop();
        } else {
            return null;
        }
    }

    private boolean loading;
    private final Stack<String> pageStack = new Stack<>();
    private String pendingUrl;
}
