package com.dorlaro.ordercenter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorlaro.R;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.loan.audit.FirstAuditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.velrirex.daidai.BackendApp.BACKEND;
import static org.junit.Assert.assertEquals;

/** J50: the order centre's tab of orders waiting to be completed. */
@RunWith(RobolectricTestRunner.class)
public class WaitCompletedJobTest {

    @Test
    public void ordersWaitingToBeCompletedRouteToTheFirstAudit() {
        String phone = "13500120001";
        AppRun.logIn(phone);
        BACKEND.decide(phone, "p1001", 0);
        BACKEND.decide(phone, "p1002", 401);
        // The Me tab's "to complete" entry.
        OrderActivity order = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("whichTab", 0));
        RecyclerView list = list(order, PendingCompleteFragment.class);
        assertEquals("Complete info", row(list, 0, R.id.order_status_tv));
        assertEquals("12,000", row(list, 0, R.id.order_amount_tv));
        assertEquals("Under review", row(list, 1, R.id.order_status_tv));
        assertEquals("6,000", row(list, 1, R.id.order_amount_tv));
        AppRun.click(list.getChildAt(1));
        Intent next = AppRun.nextStarted(order);
        assertEquals(FirstAuditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("b02", next.getStringExtra("backend_id"));
    }

    private static RecyclerView list(OrderActivity order, Class<?> tab) {
        RecyclerView list = order.getSupportFragmentManager().getFragments().stream().filter(tab::isInstance)
                .findFirst().get().getView().findViewById(R.id.recycler_view);
        AppRun.waitFor("the orders", () -> list.getChildCount() == 2);
        return list;
    }

    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }
}
