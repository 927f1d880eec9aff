/*
 * Follows one term's repayment from the pending list to RepayingActivity. The detail screen shows
 * term 1, the agreement box is ticked, the lender's agreement dialog is confirmed and an SMS code
 * dialog follows. The code is first left empty, then set to a value that differs from the
 * backend's last code, and finally set to the real code; each refusal is checked through its
 * toast. BACKEND.lastCode is read at each step to get the code the dialog expects.
 */
package com.dorlaro.repaymentdetail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorlaro.R;
import com.dorlaro.pendingrepayment.PendingRepaymentActivity;
import com.soldatra.dialog.SmsCodeDialog;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.loan.pay.RepayingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.velrirex.daidai.BackendApp.BACKEND;
import static org.junit.Assert.assertEquals;

/** Confirming the repayment of a term with the agreement and an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class RepaymentDetailJobTest {

    @Test
    public void aTermIsRepaidWithTheSmsCode() {
        String phone = "13500120005";
        AppRun.logIn(phone);
        BACKEND.decide(phone, "1001", 509);
        PendingRepaymentActivity pending = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), PendingRepaymentActivity.class));
        RecyclerView loans = pending.findViewById(R.id.recycler_view);
        AppRun.waitFor("the loan to repay", () -> loans.getChildCount() == 1);
        AppRun.click(loans.getChildAt(0).findViewById(R.id.pendingrepayment_header_btn_tv));
        RepaymentDetailActivity detail = AppRun.open(AppRun.nextStarted(pending));
        // The decor view is searched so that shows() can find the term texts anywhere on the
        // screen.
        View screen = detail.getWindow().getDecorView();
        // The first of 3 terms of 12,000 at 1.5 % a month.
        AppRun.waitFor("the term", () -> AppRun.shows(screen, "Term 1") && AppRun.shows(screen, "4180.00"));
        // The agreement text arrives after the screen opens, so the box is ticked only once its
        // row has content.
        AppRun.waitFor("the agreement row", () -> ((TextView) detail.findViewById(R.id.privacy_rl)
                .findViewById(R.id.protocol_content_tv)).getText().length() > 0);
        ((CheckBox) detail.findViewById(R.id.privacy_rl).findViewById(R.id.protocol_cb)).setChecked(true);
        AppRun.click(detail.findViewById(R.id.btn_repay));
        // The lender's agreement is shown each time; agreeing goes on with the repayment.
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        // The SMS dialog appears only after the agreement is confirmed and the looper has run, so
        // the test waits for it rather than reading it at once.
        AppRun.waitFor("the SMS code dialog", () -> ShadowDialog.getLatestDialog() instanceof SmsCodeDialog);
        SmsCodeDialog sms = (SmsCodeDialog) ShadowDialog.getLatestDialog();
        AppRun.click(sms.findViewById(R.id.btn_ok));
        // An empty code is refused at once with a toast; no wait is needed.
        assertEquals("Please enter the SMS code", ShadowToast.getTextOfLatestToast());
        // The wrong code is chosen so that it always differs from the real one: 1111 if the last
        // code is 0000, otherwise 0000.
        sms.getCodeEdit().setText("0000".equals(BACKEND.lastCode(phone)) ? "1111" : "0000");
        AppRun.click(sms.findViewById(R.id.btn_ok));
        // Unlike the empty-code refusal, this one is waited for.
        AppRun.waitFor("the refusal", () -> "The code is wrong or has expired".equals(ShadowToast.getTextOfLatestToast()));
        sms.getCodeEdit().setText(BACKEND.lastCode(phone));
        AppRun.click(sms.findViewById(R.id.btn_ok));
        // Only the correct code moves on, and the activity started is RepayingActivity.
        assertEquals(RepayingActivity.class.getName(), AppRun.nextStarted(detail).getComponent().getClassName());
    }
}
