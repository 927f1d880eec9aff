/*
 * Walks one WebViewActivity through a product page. It checks the loaded URL, the title and the
 * SESSION cookie, then a reload asked for through the bridge registered as jsInterface. A file
 * chooser is answered with one picked image, a PDF link must open a new web screen that wraps it
 * in the bundled pdf.html, and the back key must raise a stay dialog whose cancel button finishes
 * the screen. Every step uses the same activity and its ShadowWebView, so the steps run in order.
 */
package com.velrirex.daidai.loan.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.util.WebJsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageJobTest {

    /**
     * The screen's WebView is taken as the first child of webview_fl, so the web screen must add
     * it there before anything else.
     */
    private static WebView webView(Activity screen) {
        return (WebView) ((ViewGroup) screen.findViewById(R.id.webview_fl)).getChildAt(0);
    }

    @Test
    public void aProductPageOpensWithTheSessionAndItsBridgeUploadAndStayDialog() {
        Activity from = AppRun.open(AppRun.logIn("13910090020"));
        String link = BackendApp.BACKEND.baseUrl() + "page/partner_offer";
        // As the H5 product detail opens its product's link.
        WebViewActivity web = AppRun.open(new Intent(from, WebViewActivity.class)
                .putExtra("producturl", link).putExtra("productid", "1006")
                .putExtra("productname", "Partner Offer").putExtra("is_retain", true));
        WebView page = webView(web);
        ShadowWebView shadow = shadowOf(page);
        assertEquals(link, shadow.getLastLoadedUrl());
        assertEquals("Partner Offer", ((TextView) web.findViewById(R.id.headtitleplus_titleText)).getText().toString());
        // The whole cookie string is also the failure message, so a missing SESSION shows what was
        // stored.
        assertTrue(CookieManager.getInstance().getCookie(link), CookieManager.getInstance().getCookie(link).contains("SESSION="));

        // The page calls the bridge to reload itself.
        ((WebJsBridge) shadow.getJavascriptInterface("jsInterface")).reloadPage();
        AppRun.waitFor("the reload", () -> shadow.getReloadInvocations() == 1);

        // The page asks for a picture: the user grants the camera and picks one.
        shadowOf(web.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A one-slot array lets the lambda store the chosen URIs, since a lambda can only capture
        // effectively final locals.
        Uri[][] picked = new Uri[1][];
        // The params ask to open one image, with capture off; the remaining getters return null.
        shadow.getWebChromeClient().onShowFileChooser(page, (ValueCallback<Uri[]>) uris -> picked[0] = uris, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // receiveResult hands the chooser's result back to the activity as if the picker returned
        // the photo, which must reach the callback as its first element.
        shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, picked[0][0]);

        // A link to a PDF opens in a web screen of its own, through the app's PDF page.
        String pdf = BackendApp.BACKEND.baseUrl() + "page/terms.pdf";
        // true means the web view client takes the PDF link itself instead of loading it in the
        // current page.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, pdf));
        WebViewActivity pdfScreen = AppRun.open(AppRun.nextStarted(web));
        // The PDF's URL is appended unencoded as the query of the asset page.
        assertEquals("file:///android_asset/pdf.html?" + pdf, shadowOf(webView(pdfScreen)).getLastLoadedUrl());

        // Leaving the product page asks the user to stay.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppRun.waitFor("the stay dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        assertTrue(web.isFinishing());
    }
}
