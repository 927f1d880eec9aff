/*
 * Checks that the order centre's withdrawal tab (tab index 1) lists two orders for a signed-in
 * user and routes each one by the status the test backend gives it. The first row goes to
 * SecondAuditActivity. The second goes through SchameFilterActivity to RallaRiaActivity, carrying
 * the lender and product ids. Each BACKEND.decide call must come after logIn and before the screen
 * opens, so the list loads with those statuses.
 */
package com.dorlaro.ordercenter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dorlaro.R;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.loan.audit.SecondAuditActivity;
import com.velrirex.daidai.util.route.SchameFilterActivity;
import com.rallaria.RallaRiaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.velrirex.daidai.BackendApp.BACKEND;
import static org.junit.Assert.assertEquals;

/** The order centre's tab of orders waiting for withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class WaitLoanJobTest {

    @Test
    public void ordersWaitingForWithdrawalRouteToTheSecondAuditOrTheConfirmation() {
        String phone = "13500120002";
        AppRun.logIn(phone);
        // Sets the status the backend reports for one product of this user: product 1005 gets 701
        // and product 1001 gets 404. The two rows below depend on both being set.
        BACKEND.decide(phone, "1005", 701);
        BACKEND.decide(phone, "1001", 404);
        OrderActivity order = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("whichTab", 1));
        RecyclerView list = AppRun.fragment(order, WithdrawFragment.class).findViewById(R.id.recycler_view);
        // The list fills asynchronously, so rows are read only after the looper has run until both
        // are attached.
        AppRun.waitFor("the orders", () -> list.getChildCount() == 2);
        // Row order decides where each click goes: row 0 (50,000) to the second audit, row 1
        // (12,000) to the filter route.
        assertEquals("50,000", AppRun.text(list.getChildAt(0), R.id.order_amount_tv));
        assertEquals("12,000", AppRun.text(list.getChildAt(1), R.id.order_amount_tv));
        AppRun.click(list.getChildAt(0));
        Intent next = AppRun.nextStarted(order);
        assertEquals(SecondAuditActivity.class.getName(), next.getComponent().getClassName());
        AppRun.click(list.getChildAt(1));
        next = AppRun.nextStarted(order);
        assertEquals(SchameFilterActivity.class.getName(), next.getComponent().getClassName());
        // The filter activity is started for real so that the intent it forwards can be read; that
        // intent should carry lender b01 and product 1001.
        Intent confirm = AppRun.nextStarted(AppRun.open(next));
        assertEquals(RallaRiaActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("b01", confirm.getStringExtra("backend_id"));
        assertEquals("1001", confirm.getStringExtra("stat_id"));
    }
}
