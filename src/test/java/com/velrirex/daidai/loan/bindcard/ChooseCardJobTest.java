/*
 * Binds a saved card for lender b01. Five auth items are passed and a card is bound with lender
 * b02, so routing the last auth item opens BankCardsListActivity. The first row shows the bank
 * name and a masked number. Tapping it sends an SMS code, and entering the code the backend sent
 * to the account phone opens FirstAuditActivity.
 */
package com.velrirex.daidai.loan.bindcard;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChooseCardJobTest {
    private static final String PHONE = "13700100008";

    @Test
    public void aSavedCardChosenIsBoundWithItsSmsCodeAndTheApplicationGoesOn() {
        Activity start = AppRun.open(AppRun.logIn(PHONE));
        for (String item : new String[]{"name", "contacts", "profile", "inhand", "operator"}) {
            BackendApp.BACKEND.passed(PHONE, item);
        }
        // A card bound with another lender, through the app's own calls (the add-card job).
        AppRun.bindCard(PHONE, "b02", "6217000000123456786", "CCB", "China Construction Bank");

        ApiAuth status = new AuthApiClient().fetchLoanStatus("b01").blockingFirst();
        AuthRouter.routeAuth(start, status.auth.get(status.auth.size() - 1), "1001", status, 0);
        BankCardsListActivity list = AppRun.open(AppRun.nextStarted(start));
        ListView cards = list.findViewById(R.id.recycler_view);
        // Rows exist only once the cards have loaded.
        AppRun.waitFor("the cards", () -> cards.getChildCount() > 0);
        View row = cards.getChildAt(0);
        assertEquals("China Construction Bank", ((TextView) row.findViewById(R.id.tv_bank_name)).getText().toString());
        // Only the last four digits of 6217000000123456786 show, so the masked number ends in
        // 6786.
        assertEquals("****  ****  ****  6786", ((TextView) row.findViewById(R.id.tv_bank_no)).getText().toString());

        AppRun.click(row.findViewById(R.id.main));
        // The null check is needed because no dialog may exist yet when the wait starts.
        AppRun.waitFor("the SMS code", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sms = ShadowDialog.getLatestDialog();
        ((EditText) sms.findViewById(R.id.et_sms)).setText(BackendApp.BACKEND.lastCode(PHONE));
        AppRun.click(sms.findViewById(R.id.btn_ok));
        assertEquals(FirstAuditActivity.class.getName(), AppRun.nextStarted(list).getComponent().getClassName());
    }
}
