/*
 * Checks the order centre's repayment tab and the standalone PendingRepaymentActivity when the
 * test backend holds two loans. The first loan opens RepaymentDetailActivity for its first term.
 * The loan at position 1 offers "Check repayment" and goes straight to RepayingActivity. The
 * private row helper waits until both loans have loaded, then scrolls so that the requested row is
 * bound before it is read.
 */
package com.dorlaro.pendingrepayment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorlaro.R;
import com.dorlaro.ordercenter.OrderActivity;
import com.dorlaro.ordercenter.PendingRepaymentFragment;
import com.dorlaro.repaymentdetail.RepaymentDetailActivity;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.loan.pay.RepayingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.velrirex.daidai.BackendApp.BACKEND;
import static org.junit.Assert.assertEquals;

/** The loans to repay (the order centre's third tab, PendingRepaymentActivity) and repaying one. */
@RunWith(RobolectricTestRunner.class)
public class PendingRepaymentJobTest {

    @Test
    public void aNativeLoanOpensItsRepaymentDetailAnOtherIsRepaidAtOnce() {
        String phone = "13500120003";
        AppRun.logIn(phone);
        // Both products get status 509, which should give two loans to repay; the row helper waits
        // for exactly that count of 2.
        BACKEND.decide(phone, "1001", 509);
        BACKEND.decide(phone, "1002", 509);
        // The Me tab's bills entry. 12,000 over 3 months at 1.5 % a month.
        OrderActivity order = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("whichTab", 2));
        View tab = AppRun.fragment(order, PendingRepaymentFragment.class);
        View row = row(tab, 0);
        // Expected total: 12,000 × 1.5 % × 3 months = 540 interest, so 12,000 + 540 = 12540.00.
        assertEquals("12540.00", AppRun.text(row, R.id.pendingrepayment_header_amount_tv));
        AppRun.click(row.findViewById(R.id.pendingrepayment_header_btn_tv));
        Intent detail = AppRun.nextStarted(order);
        assertEquals(RepaymentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries its extras as strings: term "1" and lender "b01".
        assertEquals("1", detail.getStringExtra("repayment_detail_term"));
        assertEquals("b01", detail.getStringExtra("repayment_detail_backend_id"));

        // 6,000 for a month at 0.9 %, repaid on the lender's side.
        PendingRepaymentActivity pending = AppRun.open(new Intent(order, PendingRepaymentActivity.class));
        // The row is looked up from the decor view, since row() only needs some view that contains
        // the recycler_view id.
        row = row(pending.getWindow().getDecorView(), 1);
        // 6,000 × 0.9 % × 1 month = 54 interest, so 6054.00.
        assertEquals("6054.00", AppRun.text(row, R.id.pendingrepayment_header_amount_tv));
        assertEquals("Check repayment", AppRun.text(row, R.id.pendingrepayment_header_btn_tv));
        AppRun.click(row.findViewById(R.id.pendingrepayment_header_btn_tv));
        assertEquals(RepayingActivity.class.getName(), AppRun.nextStarted(pending).getComponent().getClassName());
    }

    /**
     * Waits until the adapter exists and holds two loans, scrolls to the position, then waits for
     * its holder. Without the scroll, findViewHolderForAdapterPosition returns null for a position
     * that has not been laid out.
     */
    private static View row(View screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        AppRun.waitFor("the loans to repay", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.scrollToPosition(position);
        AppRun.waitFor("the row", () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
