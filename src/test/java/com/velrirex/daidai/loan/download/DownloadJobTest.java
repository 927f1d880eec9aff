package com.velrirex.daidai.loan.download;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.soldatra.bean.PdHomeBean;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.velrirex.daidai.loan.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadJobTest {

    @Test
    public void anApkLinkOfAProductPageDownloadsTheApkFromTheBackendAndOpensTheInstaller() {
        Activity from = AppRun.open(AppRun.logIn("13910090030"));
        PdHomeBean.DataBeanX.DataBean product = new PdHomeBean.DataBeanX.DataBean();
        product.type = 2;
        product.product_id = "p1006";
        product.name = "Partner Offer";
        product.link = BackendApp.BACKEND.baseUrl() + "page/partner_offer";
        new ProductJumper(from).dispatchProductClick(product);
        WebViewActivity web = AppRun.open(AppRun.nextStarted(from));
        shadowOf(web.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        String apk = BackendApp.BACKEND.baseUrl() + "download/partner.apk";
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.webview_fl)).getChildAt(0);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, apk));

        Intent next = AppRun.nextStarted(web);
        assertEquals(apk, next.getStringExtra("url"));
        // The system downloader has not learned the size yet.
        DownloadManager system = (DownloadManager) web.getSystemService(Context.DOWNLOAD_SERVICE);
        shadowOf(shadowOf(system).getRequest(next.getLongExtra("downloadId", 0))).setTotalSize(-1);
        DownloadActivity download = AppRun.open(next);
        assertEquals("Partner Offer" + web.getString(R.string.downloading), ((TextView) download.findViewById(R.id.title)).getText().toString());
        // Past twenty polls without a size the app downloads the file itself, then opens the installer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50 * 22));
        Intent install = AppRun.nextStarted(download);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("100%", ((TextView) download.findViewById(R.id.tv_download_progress)).getText().toString());
        // Other products are offered beside the download.
        assertEquals(5, ((RecyclerView) download.findViewById(R.id.productlist)).getAdapter().getItemCount());
    }
}
