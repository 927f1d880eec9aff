/*
 * Checks where a user without a credit report lands after tapping the score on a product's H5
 * detail screen. The test opens the detail through its static start and waits for the product
 * title to load. It then reads the intent that the tap starts.
 */
package com.velrirex.daidai.loan.jump;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.detail.h5.H5ProductDetailActivity;
import com.velrirex.daidai.loan.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CreditReportJobTest {

    @Test
    public void aUserWithoutTheReportIsOfferedItsPayPageToVerifyFirst() {
        Activity start = AppRun.open(AppRun.logIn("13900090501"));
        H5ProductDetailActivity.start(start, "1003");
        H5ProductDetailActivity detail = AppRun.open(AppRun.nextStarted(start));
        // The title text is the sign that the product data has arrived, so the tap comes only
        // after it.
        AppRun.waitFor("the detail", () -> "Easy Loan".equals(((TextView) detail.findViewById(R.id.product_title_tv)).getText().toString()));
        AppRun.click(detail.findViewById(R.id.detail_score_tv));
        Intent page = AppRun.nextStarted(detail);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The expected URL is the fake backend's base plus the report's pay route, with is_auth=0
        // in its query.
        assertEquals(BackendApp.BACKEND.baseUrl() + "land/info/report_66#/pay?is_auth=0", page.getStringExtra("producturl"));
    }
}
