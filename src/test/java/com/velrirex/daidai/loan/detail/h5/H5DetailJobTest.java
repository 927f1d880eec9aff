/*
 * Opens the H5 detail of product 1003 and checks its title, monthly estimate and amount range.
 * Choosing a term must recompute the estimate, and an overlong amount is clamped to the maximum
 * when the keyboard closes. Applying, once confirmed, opens WebViewActivity at the product's page
 * on the backend.
 */
package com.velrirex.daidai.loan.detail.h5;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class H5DetailJobTest {

    @Test
    public void theProductsTermsAndEstimateShowAndApplyOpensItsLink() {
        Activity start = AppRun.open(AppRun.logIn("13900090001"));
        H5ProductDetailActivity.start(start, "1003");
        H5ProductDetailActivity detail = AppRun.open(AppRun.nextStarted(start));
        TextView estimate = detail.findViewById(R.id.interest_content_tv);
        // The title marks that the detail answer has arrived; the estimate and range are read
        // after it.
        AppRun.waitFor("the detail", () -> "Easy Loan".equals(((TextView) detail.findViewById(R.id.product_title_tv)).getText().toString()));
        // 80000 at 12% a year (1% a month) over 24 months: 99200, 4133 a month.
        assertEquals("4133", estimate.getText().toString());
        assertEquals("Amount range 2000-8万", ((TextView) detail.findViewById(R.id.range_amount_tv)).getText().toString());

        AppRun.click(detail.findViewById(R.id.deadline_ll));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        AppRun.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("6月", ((TextView) detail.findViewById(R.id.deadline_content_tv)).getText().toString());
        // With six months: 80000 × 1.06 = 84800, divided by 6 is 14133.33, shown as 14133.
        assertEquals("14133", estimate.getText().toString());
        // An amount too long for an int counts as over the maximum when the keyboard closes.
        EditText amount = detail.findViewById(R.id.input_amount_et);
        AppRun.keyboard(detail, true);
        // 12345678901 is above the int maximum of 2147483647, so it cannot be taken as an int
        // amount.
        amount.setText("12345678901");
        // The amount is checked when the keyboard closes, not on each keystroke, which is why it
        // is opened and closed around the input.
        AppRun.keyboard(detail, false);
        // 80000 is the top of the range shown above as 8万.
        assertEquals("80000", amount.getText().toString());

        AppRun.click(detail.findViewById(R.id.submit_btn_ll));
        // Applying shows a confirmation dialog; only its confirm opens the web page.
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        Intent web = AppRun.nextStarted(detail);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(BackendApp.BACKEND.baseUrl() + "page/easy_loan", web.getStringExtra("producturl"));
    }
}
