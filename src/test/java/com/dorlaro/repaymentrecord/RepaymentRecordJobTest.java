/*
 * Repays a loan directly through RepaymentRepository, then opens the order centre's repayment tab
 * and follows its right-hand title button to RepaymentRecordActivity. It checks that the history
 * holds that one loan with its 6054.00 total and a single term. blockingFirst waits for the repay
 * call's first result, so the history is already updated when the screen opens.
 */
package com.dorlaro.repaymentrecord;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorlaro.R;
import com.dorlaro.ordercenter.OrderActivity;
import com.dorlaro.repaymentdetail.RepaymentRepository;
import com.velrirex.daidai.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.velrirex.daidai.BackendApp.BACKEND;
import static org.junit.Assert.assertEquals;

/** The history of repaid loans. */
@RunWith(RobolectricTestRunner.class)
public class RepaymentRecordJobTest {

    @Test
    public void aRepaidLoanIsInTheHistory() {
        String phone = "13500120006";
        AppRun.logIn(phone);
        // Only product 1002 gets status 509 for this user.
        BACKEND.decide(phone, "1002", 509);
        // The lender takes this loan's one term at once: 6,000 at 0.9 % a month.
        new RepaymentRepository().repay("b02", null).blockingFirst();
        OrderActivity order = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("whichTab", 2));
        AppRun.click(order.findViewById(R.id.right_txt));
        RepaymentRecordActivity record = AppRun.open(AppRun.nextStarted(order));
        RecyclerView list = record.findViewById(R.id.repaymentrecoard_rv);
        // The history list loads asynchronously, so its row is read only once exactly one is
        // attached.
        AppRun.waitFor("the repaid loan", () -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        // 6,000 × 0.9 % × 1 month = 54 interest, giving 6054.00; one term means one row in the
        // inner list.
        assertEquals("6054.00", ((TextView) row.findViewById(R.id.repaymentrecord_header_amount_tv)).getText().toString());
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.repaymentrecord_rv)).getAdapter().getItemCount());
    }
}
