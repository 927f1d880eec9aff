/*
 * Checks under Robolectric each of the order centre's three tabs, opening each one directly
 * through the whichTab extra. For each tab, the test expects the list to be hidden and the tab's
 * own message to be shown.
 */
package com.dorlaro.ordercenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dorlaro.R;
import com.velrirex.daidai.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** Each tab of the order centre shows its own empty text, not the list, when the user has no such orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderCentreEmptyTest {

    @Test
    public void eachTabWithoutOrdersShowsItsEmptyText() {
        // No decide call is made for this number, so every tab is expected to come back empty.
        AppRun.logIn("13500120105");
        empty(0, PendingCompleteFragment.class, "No orders to complete");
        empty(1, WithdrawFragment.class, "No orders to withdraw");
        empty(2, PendingRepaymentFragment.class, "No repayments due");
    }

    private static void empty(int tab, Class<? extends Fragment> type, String text) {
        OrderActivity order = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("whichTab", tab));
        View screen = AppRun.fragment(order, type);
        // The hidden list marks that the tab's reply has arrived. Checking the text any earlier
        // could fail while loading is still under way.
        AppRun.waitFor("the answer", () -> !screen.findViewById(R.id.recycler_view).isShown());
        assertTrue(text, AppRun.shows(screen, text));
    }
}
