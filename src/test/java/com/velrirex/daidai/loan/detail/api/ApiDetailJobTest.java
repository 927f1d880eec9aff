/*
 * Exercises ApiProductDetailActivity against the test backend, each case opened through one helper
 * under a single login. A normal product shows its title, monthly estimate and six pending
 * authorisations, and submitting opens the first one, the ID card. A product the lender refused
 * disables submitting and sends the user to a recommended H5 product. Failed or empty answers must
 * leave no progress dialog showing and a working pull to refresh.
 */
package com.velrirex.daidai.loan.detail.api;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.certification.idcard.IDCardActivity;
import com.velrirex.daidai.loan.detail.h5.H5ProductDetailActivity;
import com.velrirex.daidai.widget.dialog.Jump2ProductDialog;

import loanbackend.LoanBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiDetailJobTest {
    private static final String PHONE = "13900090101";

    /**
     * Logs in only once for the class and starts the detail from a bare Activity, returning the
     * activity opened by the intent it starts.
     */
    private static ApiProductDetailActivity open(String backendId, String productId) {
        AppRun.logInOnce(PHONE);
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        ApiProductDetailActivity.start(start, backendId, productId);
        return AppRun.open(AppRun.nextStarted(start));
    }

    @Test
    public void theLendersTermsEstimateAndAuthsShowAndSubmitOpensTheFirstAuth() {
        ApiProductDetailActivity detail = open("b01", "1001");
        TextView submit = detail.findViewById(R.id.btn_submit);
        // The submit text becomes "Complete profile" only after the authorisation list loads, so
        // it marks the screen as ready.
        AppRun.waitFor("the auth list", () -> "Complete profile".equals(submit.getText().toString()));
        assertEquals("Quick Cash", ((TextView) detail.findViewById(R.id.product_title_tv)).getText().toString());
        // 50000 at 0.05% a day (1.5% a month) over 12 months: 59000, 4917 a month.
        TextView estimate = detail.findViewById(R.id.yuejun_pay_txt);
        assertEquals("4917", estimate.getText().toString());
        assertEquals(6, ((RecyclerView) detail.findViewById(R.id.detail_api_uncompleted_rv)).getAdapter().getItemCount());

        AppRun.click(detail.findViewById(R.id.detail_api_period_ll));
        // 17417 matches a three-month term at the same 1.5% a month: 50000 × 1.045 = 52250,
        // divided by 3 and rounded is 17417.
        AppRun.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("17417", estimate.getText().toString());

        // With authorisations still pending, submitting opens the first of them rather than
        // applying.
        AppRun.click(detail.findViewById(R.id.submit_btn_ll));
        Intent auth = AppRun.nextStarted(detail);
        assertEquals(IDCardActivity.class.getName(), auth.getComponent().getClassName());
    }

    @Test
    public void aUserTheLenderRefusedIsSentToAnotherProduct() {
        AppRun.logInOnce(PHONE);
        // Recording this decision for product 1005 is what makes the lender refuse this user when
        // that product's detail loads.
        BackendApp.BACKEND.decide(PHONE, "1005", 999);
        ApiProductDetailActivity detail = open("b03", "1005");
        AppRun.waitFor("the recommendation", () -> ShadowDialog.getLatestDialog() instanceof Jump2ProductDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Big Limit cannot take your application", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Try Easy Loan instead", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // Submitting is disabled for a refused user, leaving the recommendation as the way on.
        assertFalse(detail.findViewById(R.id.submit_btn_ll).isEnabled());
        // The recommended product's H5 detail, id 1003, is started with no further click.
        Intent next = AppRun.nextStarted(detail);
        assertEquals(H5ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1003", next.getStringExtra("productid"));
    }

    @Test
    public void aFailedOrEmptyAnswerLeavesNoWaitingDialogOrSpinner() {
        // The lender's terms fail to load.
        LoanBackend.Handler terms = BackendApp.BACKEND.route("protocol/product/{}/{}", c -> {
            throw new LoanBackend.ApiError(500, "down");
        });
        try {
            open("b01", "1001");
            // Only the waiting dialog is checked here: the screen must take down its progress
            // dialog even when the terms call fails.
            AppRun.waitFor("the waiting dialog closed", () -> !waiting());
        } finally {
            BackendApp.BACKEND.route("protocol/product/{}/{}", terms);
        }
        // The product comes without its data.
        LoanBackend.Handler product = BackendApp.BACKEND.route("product/dai/{}", c -> new JsonObject());
        try {
            open("b01", "1001");
            AppRun.waitFor("the waiting dialog closed", () -> !waiting());
        } finally {
            BackendApp.BACKEND.route("product/dai/{}", product);
        }
        // A pull on a product the lender no longer has.
        SmartRefreshLayout refresh = open("b01", "9999").findViewById(R.id.refresh_layout);
        AppRun.waitFor("the waiting dialog closed", () -> !waiting());
        // autoRefresh returns true when a refresh starts, showing the layout still accepts a pull
        // after the failed load.
        assertTrue(refresh.autoRefresh());
        // A refresh still running refuses to start another.
        AppRun.waitFor("the refresh ended", refresh::autoRefresh);
    }

    private static boolean waiting() {
        // Every shown ProgressDialog is checked, not just the latest, so a waiting dialog behind
        // another one is still caught.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }
}
