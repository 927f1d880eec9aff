package com.rallaria;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.soldatra.dialog.SmsCodeDialog;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.loan.audit.SecondAuditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.velrirex.daidai.BackendApp.BACKEND;
import static org.junit.Assert.assertEquals;

/** Confirming a loan goes on by its order status: 403 opens the account, 405 fetches the contract to sign. */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusRouteTest {

    @Test
    public void theConfirmationGoesOnByTheOrderStatus() {
        String phone = "13500120102";
        AppRun.logIn(phone);
        BACKEND.decide(phone, "1001", 403);
        BACKEND.decide(phone, "1002", 405);
        // Approved (403): opening the account sends the order to the second audit.
        RallaRiaActivity confirm = submit("b01", "1001");
        Intent next = AppRun.nextStarted(confirm);
        assertEquals(SecondAuditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("b01", next.getStringExtra("backend_id"));
        // Account opened (405): the contract's status (404) leads to signing with an SMS code.
        submit("b02", "1002");
        AppRun.waitFor("the SMS code dialog", () -> ShadowDialog.getLatestDialog() instanceof SmsCodeDialog);
    }

    /** Opens the confirmation of a lender's order as the order centre does, agrees and submits it. */
    private static RallaRiaActivity submit(String backend, String product) {
        RallaRiaActivity confirm = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), RallaRiaActivity.class)
                .putExtra("backend_id", backend).putExtra("stat_id", product));
        TextView total = confirm.findViewById(R.id.loan_sure_repayment_total_amount);
        AppRun.waitFor("the trial", total::isShown);
        ((CheckBox) confirm.findViewById(R.id.privacy_rl).findViewById(R.id.protocol_cb)).setChecked(true);
        AppRun.click(confirm.findViewById(R.id.loan_sure_btn));
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        return confirm;
    }
}
