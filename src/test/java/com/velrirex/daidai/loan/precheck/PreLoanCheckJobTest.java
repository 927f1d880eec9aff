/*
 * Logs in, launches the main screen and taps the third child of its bottom bar. It then expects a
 * web view that loaded the check page's URL on the test backend, and a SESSION cookie set for that
 * URL.
 */
package com.velrirex.daidai.loan.precheck;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreLoanCheckJobTest {

    @Test
    public void theCheckTabShowsTheCheckPageWithTheSession() {
        AppRun.logIn("13910090040");
        Activity main = AppRun.launch();
        // The third tab of the config's tab bar ("ceping").
        AppRun.click(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(2));
        // The web container is waited for, not read at once, because the tab switch may not have
        // produced it yet.
        AppRun.waitFor("the check page", () -> main.findViewById(R.id.webview_fl) != null);
        WebView page = (WebView) ((ViewGroup) main.findViewById(R.id.webview_fl)).getChildAt(0);
        String url = BackendApp.BACKEND.baseUrl() + "land/info/raise_66#raise?pd=jqns";
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // contains is used, not equals, because the cookie string can list other cookies besides
        // SESSION.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("SESSION="));
    }
}
