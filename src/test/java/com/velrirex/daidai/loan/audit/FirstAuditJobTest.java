/*
 * Sets status 401 for product 1001, routes by loan status to the first review screen, and waits
 * for its tip text to load. It then checks the five progress steps and the speed-up button.
 * Pressing that button brings up the VIP offer dialog, whose confirm button starts
 * WebViewActivity.
 */
package com.velrirex.daidai.loan.audit;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.velrirex.daidai.loan.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FirstAuditJobTest {
    private static final String PHONE = "13700100009";

    @Test
    public void theReviewShowsItsFiveStepsAndTheUrgeOffersVipToOthers() {
        Activity start = AppRun.open(AppRun.logIn(PHONE));
        // With 401 as this phone's status for product 1001, routeByLoanStatus starts
        // FirstAuditActivity.
        BackendApp.BACKEND.decide(PHONE, "1001", 401);
        new ProductJumper(start).routeByLoanStatus("b01", "1001", 0, "");
        FirstAuditActivity audit = AppRun.open(AppRun.nextStarted(start));
        TextView mainTip = audit.findViewById(R.id.main_tip_text);
        // The tip is filled from an asynchronous load, so the test waits until it is non-empty.
        AppRun.waitFor("the review", () -> mainTip.getText().length() > 0);
        assertEquals("Quick Cash is reviewing your application for 12000 yuan", mainTip.getText().toString());
        LinearLayout steps = audit.findViewById(R.id.schedule_container);
        // schedule_container holds one child view per step, and the first is the submission step.
        assertEquals(5, steps.getChildCount());
        assertEquals("Application submitted", ((TextView) steps.getChildAt(0).findViewById(R.id.schedule_title)).getText().toString());
        assertEquals("Speed up review", ((TextView) audit.findViewById(R.id.left_button_text)).getText().toString());

        AppRun.click(audit.findViewById(R.id.left_button));
        // The offer (basic_dialog_common): title, message, then cancel and confirm.
        ViewGroup offer = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("VIP members can ask the lender to speed up the review. Join VIP?", ((TextView) offer.getChildAt(1)).getText().toString());
        // Child 2 of the offer is its button row, and that row's child 1 is the confirm button.
        AppRun.click(((ViewGroup) offer.getChildAt(2)).getChildAt(1));
        assertEquals(WebViewActivity.class.getName(), AppRun.nextStarted(audit).getComponent().getClassName());
    }
}
