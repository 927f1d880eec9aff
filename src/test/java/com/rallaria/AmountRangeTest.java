package com.rallaria;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velrirex.daidai.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The amount typed on the loan confirmation is held to the approved range and step, and the trial runs for the corrected amount. */
@RunWith(RobolectricTestRunner.class)
public class AmountRangeTest {

    @Test
    public void anAmountOutOfRangeOrStepIsCorrectedWithItsNotice() {
        // 1,000 to 12,000 in steps of 100, over 3 months at 1.5 % a month.
        RallaRiaActivity confirm = AppRun.confirmation("13500120101");
        type(confirm, "500", "1000", "The least you can borrow is 1000", "1045.00 yuan");
        type(confirm, "20000", "12000", "The most you can borrow is 12000", "12540.00 yuan");
        type(confirm, "1250", "1200", "Enter a multiple of 100", "1254.00 yuan");
        type(confirm, "12345678901", "12000", "The most you can borrow is 12000", "12540.00 yuan");
    }

    /** Types the amount with the keyboard up; closing the keyboard checks it. */
    private static void type(RallaRiaActivity confirm, String typed, String corrected, String notice, String trial) {
        EditText amount = confirm.findViewById(R.id.loan_sure_amount_input_et);
        AppRun.keyboard(confirm, true);
        amount.setText(typed);
        AppRun.keyboard(confirm, false);
        assertEquals(corrected, amount.getText().toString());
        TextView shown = confirm.findViewById(R.id.loan_sure_amount_input_notice_tip);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(notice, shown.getText().toString());
        TextView total = confirm.findViewById(R.id.loan_sure_repayment_total_amount);
        AppRun.waitFor("the trial of " + corrected, () -> total.getText().toString().equals(trial));
    }
}
