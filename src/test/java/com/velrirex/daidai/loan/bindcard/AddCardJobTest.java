/*
 * Binds a new bank card for lender b01. Five auth items are passed, and the last item of the
 * fetched auth list is routed to BindCardActivity, which fills in the account phone. The test
 * types a card number, picks a bank from the popup and goes on, which sends an SMS code. The test
 * expects a wrong code to be refused with a toast. It then changes the phone and enters the code
 * sent to that number, after which FirstAuditActivity opens. next() confirms the terms dialog
 * whenever it is showing.
 */
package com.velrirex.daidai.loan.bindcard;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soldatra.bean.api.ApiAuth;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.audit.FirstAuditActivity;
import com.velrirex.daidai.loan.jump.AuthApiClient;
import com.velrirex.daidai.loan.jump.auths.AuthRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddCardJobTest {
    private static final String PHONE = "13700100006";
    private static final String CARD_PHONE = "13700100016";

    @Test
    public void aCardIsBoundWithItsSmsCodeAndTheLoanApplicationGoesOn() {
        Activity start = AppRun.open(AppRun.logIn(PHONE));
        // All items but the bank card pass, so routing the last item of the list opens
        // BindCardActivity.
        for (String item : new String[]{"name", "contacts", "profile", "inhand", "operator"}) {
            BackendApp.BACKEND.passed(PHONE, item);
        }
        // blockingFirst waits for the status, so routing sees the items just passed.
        ApiAuth status = new AuthApiClient().fetchLoanStatus("b01").blockingFirst();
        AuthRouter.routeAuth(start, status.auth.get(status.auth.size() - 1), "1001", status, 0);
        BindCardActivity bind = AppRun.open(AppRun.nextStarted(start));
        TextView phone = bind.findViewById(R.id.bank_phone);
        // The phone field is filled only once the bank list has loaded.
        AppRun.waitFor("the banks", () -> phone.getText().length() > 0);
        assertEquals(PHONE, phone.getText().toString());

        ((EditText) bind.findViewById(R.id.bank_card_no)).setText("6222020200112233446");
        AppRun.click(bind.findViewById(R.id.choice_bank));
        PopupWindow banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Submits the popup's default choice, which gives the bank asserted below.
        AppRun.click(banks.getContentView().findViewById(R.id.txtSelectDataSubmit));
        assertEquals("Industrial and Commercial Bank of China", ((TextView) bind.findViewById(R.id.choice_bank)).getText().toString());
        next(bind);
        // Both the backend's code for the account phone and the SMS dialog must exist before a
        // code is typed.
        AppRun.waitFor("the SMS code", () -> BackendApp.BACKEND.lastCode(PHONE) != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_sms) != null);
        Dialog sms = ShadowDialog.getLatestDialog();

        ((EditText) sms.findViewById(R.id.et_sms)).setText("00000");
        AppRun.click(sms.findViewById(R.id.btn_ok));
        AppRun.waitFor("the wrong code refused", () -> "Wrong or expired code".equals(ShadowToast.getTextOfLatestToast()));
        // Dismissed, so the wait below is met only when the next request shows the dialog again.
        sms.dismiss();
        // With the card's own phone entered, the next code is sent to that number.
        phone.setText(CARD_PHONE);
        next(bind);
        // Waits on the same dialog object, which the screen shows again for the new code.
        AppRun.waitFor("a new code", sms::isShowing);
        // The tip ends with the number the new code went to.
        assertTrue(((TextView) sms.findViewById(R.id.txt_sms_tip)).getText().toString().endsWith(CARD_PHONE));
        ((EditText) sms.findViewById(R.id.et_sms)).setText(BackendApp.BACKEND.lastCode(CARD_PHONE));
        AppRun.click(sms.findViewById(R.id.btn_ok));
        assertEquals(FirstAuditActivity.class.getName(), AppRun.nextStarted(bind).getComponent().getClassName());
    }

    /** Next, agreeing to the lender's terms each time they are shown. */
    private static void next(Activity bind) {
        AppRun.click(bind.findViewById(R.id.btn_next));
        Dialog terms = ShadowDialog.getLatestDialog();
        // The terms dialog does not come with every tap, so it is confirmed only when it is
        // showing and has a confirm button.
        if (terms.isShowing() && terms.findViewById(R.id.confirm_tv) != null) {
            AppRun.click(terms.findViewById(R.id.confirm_tv));
        }
    }
}
