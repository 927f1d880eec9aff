/*
 * Checks under Robolectric that tab 0 of the order centre lists a user's two orders with their
 * status and amount. It also checks that clicking the second order starts FirstAuditActivity for
 * that order.
 */
package com.dorlaro.ordercenter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dorlaro.R;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.loan.audit.FirstAuditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.velrirex.daidai.BackendApp.BACKEND;
import static org.junit.Assert.assertEquals;

/** The order centre's tab of orders waiting to be completed. */
@RunWith(RobolectricTestRunner.class)
public class WaitCompletedJobTest {

    @Test
    public void ordersWaitingToBeCompletedRouteToTheFirstAudit() {
        String phone = "13500120001";
        AppRun.logIn(phone);
        // The two decide calls set up this number's orders. After them, the list is expected to
        // show exactly two rows.
        BACKEND.decide(phone, "1001", 0);
        BACKEND.decide(phone, "1002", 401);
        // The Me tab's "to complete" entry.
        OrderActivity order = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("whichTab", 0));
        RecyclerView list = AppRun.fragment(order, PendingCompleteFragment.class).findViewById(R.id.recycler_view);
        // The rows arrive only after a reply, so the test polls the count before it reads any row.
        AppRun.waitFor("the orders", () -> list.getChildCount() == 2);
        assertEquals("Complete info", AppRun.text(list.getChildAt(0), R.id.order_status_tv));
        assertEquals("12,000", AppRun.text(list.getChildAt(0), R.id.order_amount_tv));
        assertEquals("Under review", AppRun.text(list.getChildAt(1), R.id.order_status_tv));
        assertEquals("6,000", AppRun.text(list.getChildAt(1), R.id.order_amount_tv));
        AppRun.click(list.getChildAt(1));
        // The intent started by the order screen shows where the row leads: its target class names
        // the screen and its backend_id extra names the order.
        Intent next = AppRun.nextStarted(order);
        assertEquals(FirstAuditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("b02", next.getStringExtra("backend_id"));
    }
}
