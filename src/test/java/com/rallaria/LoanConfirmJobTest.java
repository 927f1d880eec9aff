/*
 * Confirms an approved Quick Cash loan end to end on RallaRiaActivity. It checks the default
 * trial, changes the amount and term and waits for the new trial. It then ticks the agreement,
 * confirms the agreement dialog and enters the SMS code the backend sent. AppRun.confirmation
 * signs in, sets product 1001 to 404 and waits for the first trial, so every step here starts from
 * a loaded screen.
 */
package com.rallaria;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.soldatra.dialog.SmsCodeDialog;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.loan.audit.SecondAuditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.velrirex.daidai.BackendApp.BACKEND;
import static org.junit.Assert.assertEquals;

/** Confirming an approved loan: the amount and term chosen, their trial, the agreement and the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoanConfirmJobTest {

    @Test
    public void theLoanChosenIsConfirmedWithTheSmsCode() {
        String phone = "13500120007";
        RallaRiaActivity confirm = AppRun.confirmation(phone);
        TextView total = confirm.findViewById(R.id.loan_sure_repayment_total_amount);
        // Default trial of 12,000 over 3 months: 12,000 × 1.5 % × 3 = 540, giving 12540.00 yuan.
        assertEquals("12540.00 yuan", total.getText().toString());
        assertEquals("Confirm loan: Quick Cash", ((TextView) confirm.findViewById(R.id.headtitleplus_titleText)).getText().toString());
        // The amount is cleared with the keyboard up, then typed anew and a term chosen.
        EditText amount = confirm.findViewById(R.id.loan_sure_amount_input_et);
        // The field is cleared while the keyboard is up, and closing the keyboard makes the screen
        // check it; the new amount is then typed with the keyboard down.
        AppRun.keyboard(confirm, true);
        amount.setText("");
        AppRun.keyboard(confirm, false);
        amount.setText("6000");
        // Child 1 of the term list is the second term option, which the expected trial shows to be
        // 6 months: 6,000 × 1.5 % × 6 = 540, giving 6540.00.
        AppRun.click(((RecyclerView) confirm.findViewById(R.id.loan_sure_term_rv)).getChildAt(1));
        // 6,000 over 6 months at 1.5 % a month.
        AppRun.waitFor("the trial of 6,000 over 6 months", () -> total.getText().toString().equals("6540.00 yuan"));

        ((CheckBox) confirm.findViewById(R.id.privacy_rl).findViewById(R.id.protocol_cb)).setChecked(true);
        AppRun.click(confirm.findViewById(R.id.loan_sure_btn));
        // The loan button first shows the lender's agreement dialog; confirming it leads on to the
        // SMS code dialog.
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        AppRun.waitFor("the SMS code dialog", () -> ShadowDialog.getLatestDialog() instanceof SmsCodeDialog);
        SmsCodeDialog sms = (SmsCodeDialog) ShadowDialog.getLatestDialog();
        // The code typed is the last one the backend sent to this phone.
        sms.getCodeEdit().setText(BACKEND.lastCode(phone));
        AppRun.click(sms.findViewById(R.id.btn_ok));
        Intent next = AppRun.nextStarted(confirm);
        assertEquals(SecondAuditActivity.class.getName(), next.getComponent().getClassName());
        // The lender is passed on to the second audit in the backend_id extra: b01, as set by
        // confirmation.
        assertEquals("b01", next.getStringExtra("backend_id"));
    }
}
