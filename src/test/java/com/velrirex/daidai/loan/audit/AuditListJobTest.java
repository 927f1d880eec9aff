/*
 * Gives one phone statuses for two products, then opens the review list and checks each row's
 * product name and amount text. This phone number is used only here, which keeps its backend state
 * apart from the other tests.
 */
package com.velrirex.daidai.loan.audit;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.databinding.DataBindingUtil;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.AuditListItemBinding;
import com.velrirex.daidai.loan.audit.list.AuditListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AuditListJobTest {
    private static final String PHONE = "13700100012";

    @Test
    public void theApplicationsInReviewAreListedAndOneOpensItsProgress() {
        Activity start = AppRun.open(AppRun.logIn(PHONE));
        BackendApp.BACKEND.decide(PHONE, "1001", 401);
        // Product 1002 gets two statuses in a row, yet the list shows a single row for it.
        BackendApp.BACKEND.decide(PHONE, "1002", 403);
        BackendApp.BACKEND.decide(PHONE, "1002", 701);
        AuditListActivity.start(start);
        AuditListActivity list = AppRun.open(AppRun.nextStarted(start));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The rows load asynchronously; waiting for exactly two keeps later lookups from reading
        // an empty list.
        AppRun.waitFor("the list", () -> rows.getChildCount() == 2);
        // Rows are read through their data bindings to reach the bound text views.
        AuditListItemBinding first = DataBindingUtil.getBinding(rows.getChildAt(0));
        AuditListItemBinding second = DataBindingUtil.getBinding(rows.getChildAt(1));
        assertEquals("Quick Cash", first.tvDisplay.getText().toString());
        assertEquals("Amount not approved yet", first.tvAmount.getText().toString());
        assertEquals("Salary Advance", second.tvDisplay.getText().toString());
        assertEquals("Approved: 6000", second.tvAmount.getText().toString());

        // The second row, whose amount is approved, opens SecondAuditActivity.
        AppRun.click(rows.getChildAt(1));
        assertEquals(SecondAuditActivity.class.getName(), AppRun.nextStarted(list).getComponent().getClassName());
    }
}
