/*
 * Checks that a view link received while logged out survives login. The test logs in, logs out
 * through LogOffManager and logs in again carrying the link. It then expects the product detail
 * screen to open with the link's ids.
 */
package com.velrirex.daidai.loan.launch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.loan.detail.api.ApiProductDetailActivity;
import com.velrirex.daidai.loan.logoff.LogOffManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkJobTest {
    private static final String PHONE = "13800080002";

    @Test
    public void aDeepLinkSurvivesLoginAndOpensItsScreen() {
        Activity set = AppRun.open(AppRun.logIn(PHONE));
        new LogOffManager(set).logOutUser();
        // The launch screen's intent is consumed here so it does not stand in for the detail
        // screen later.
        AppRun.nextStarted(set); // the launch screen that logging out opens
        // The link carries type=2 plus the product and backend ids that the detail screen should
        // receive.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jqks://open?type=2&productId=1001&backendId=b01"));
        Activity main = AppRun.open(AppRun.logIn(PHONE, link));
        // The main screen asks for its permissions first.
        Intent detail = AppRun.nextScreen(main);
        assertEquals(ApiProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // backendId "b01" arrives as "backend_id" and productId "1001" as "stat_id".
        assertEquals("b01", detail.getStringExtra("backend_id"));
        assertEquals("1001", detail.getStringExtra("stat_id"));
    }
}
