/*
 * Follows an APK link from a partner product's web page through to the package installer. The page
 * HTML is fetched from the backend and its link resolved against the base address. The result is
 * handed to the WebView client, which starts DownloadActivity with the URL and a DownloadManager
 * id. That download reports no total size, so the app downloads the file itself, shows 100% and
 * opens the installer. The looper then advances until the backend gets the download event.
 */
package com.velrirex.daidai.loan.download;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.all.AllFragment2;
import com.velrirex.daidai.loan.main.MainActivity;
import com.velrirex.daidai.loan.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadJobTest {

    @Test
    public void theApkLinkOfAProductPageDownloadsTheApkFromTheBackendRecordsItAndOpensTheInstaller() throws Exception {
        AppRun.logIn("13910090030");
        MainActivity main = AppRun.launch();
        // The loans tab's Partner Offer opens its page.
        AppRun.click(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(1));
        RecyclerView products = ((AllFragment2) main.fragments.get(1)).getView().findViewById(R.id.product_list);
        // More than two children means row 2 exists to be read and clicked.
        AppRun.waitFor("the catalogue", () -> products.getChildCount() > 2);
        assertEquals("Partner Offer", AppRun.text(products.getChildAt(2), R.id.tv_name));
        AppRun.click(products.getChildAt(2));
        WebViewActivity web = AppRun.open(AppRun.nextScreen(main));
        shadowOf(web.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.webview_fl)).getChildAt(0);
        // The user follows the page's link to the partner's app, as the page's base address resolves it.
        String html = new Scanner(new URL(shadowOf(page).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next();
        Matcher base = Pattern.compile("<base href=\"([^\"]+)\"").matcher(html);
        Matcher link = Pattern.compile("<a href=\"([^\"]+)\"").matcher(html);
        assertTrue(html, base.find() && link.find());
        // A relative link resolves against the base href as a browser would, giving the backend's
        // download path.
        String apk = URI.create(base.group(1)).resolve(link.group(1)).toString();
        assertEquals(BackendApp.BACKEND.baseUrl() + "download/partner_offer.apk", apk);
        // true means the app's client took the link over rather than letting the WebView load it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, apk));

        Intent next = AppRun.nextStarted(web);
        assertEquals(apk, next.getStringExtra("url"));
        // The system downloader has not learned the size yet.
        DownloadManager system = (DownloadManager) web.getSystemService(Context.DOWNLOAD_SERVICE);
        // The request is found by the id the intent carries, 0 if absent; a total size of -1 keeps
        // the size unknown.
        shadowOf(shadowOf(system).getRequest(next.getLongExtra("downloadId", 0))).setTotalSize(-1);
        DownloadActivity download = AppRun.open(next);
        assertEquals("Partner Offer" + web.getString(R.string.downloading), ((TextView) download.findViewById(R.id.title)).getText().toString());
        // Past twenty polls without a size the app downloads the file itself, then opens the installer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50 * 22));
        Intent install = AppRun.nextScreen(download);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("100%", ((TextView) download.findViewById(R.id.tv_download_progress)).getText().toString());
        // Other products are offered beside the download.
        assertEquals(5, ((RecyclerView) download.findViewById(R.id.productlist)).getAdapter().getItemCount());
        // The download reaches the backend in the next batch of records, with its product.
        AppRun.waitFor("the download record", () -> {
            // Each poll advances the looper ten seconds so records sent in batches go out; the
            // wait ends on an event with router download and product_id 1006.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            return BackendApp.BACKEND.events.stream().anyMatch(event -> event.get("router").getAsString().equals("download")
                    && event.get("product_id").getAsInt() == 1006);
        });
    }
}
