/*
 * Sets the backend's status for one product, routes by loan status to the screen that status
 * selects, then checks the refusal text and that back leads home.
 */
package com.velrirex.daidai.loan.audit;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.audit.fail.AuditFailActivity;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.velrirex.daidai.loan.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AuditFailJobTest {
    private static final String PHONE = "13700100011";

    @Test
    public void aRefusedApplicationOpensTheResultAndBackGoesHome() {
        Activity start = AppRun.open(AppRun.logIn(PHONE));
        // With 999 as this phone's status for product 1001, routeByLoanStatus starts
        // AuditFailActivity carrying the backend id.
        BackendApp.BACKEND.decide(PHONE, "1001", 999);
        new ProductJumper(start).routeByLoanStatus("b01", "1001", 0, "");
        Intent next = AppRun.nextStarted(start);
        assertEquals("b01", next.getStringExtra("backend_id"));
        AuditFailActivity fail = AppRun.open(next);
        assertEquals("Review result", ((TextView) fail.findViewById(R.id.headtitlewhite_titleText)).getText().toString());
        TextView refused = fail.findViewById(R.id.review_auth_backend_refused_tv);
        // The refusal text arrives after an asynchronous load, so the test waits until it is
        // non-empty before comparing.
        AppRun.waitFor("the result", () -> refused.getText().length() > 0);
        assertEquals("Declined by Quick Cash", refused.getText().toString());

        AppRun.click(fail.findViewById(R.id.headtitlewhite_backimage));
        // The back image starts MainActivity, as the started intent shows.
        assertEquals(MainActivity.class.getName(), AppRun.nextStarted(fail).getComponent().getClassName());
    }
}
