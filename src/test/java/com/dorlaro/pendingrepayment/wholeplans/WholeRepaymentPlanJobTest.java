/*
 * Opens the whole repayment plan from a loan row's plan tip, then checks its total, its three
 * terms and the two ways to leave it. Paying the next term and settling everything both start
 * RepaymentDetailActivity. The only difference between them is the int extra
 * repayment_detail_repay_type: 0 for the next term, 1 for settling.
 */
package com.dorlaro.pendingrepayment.wholeplans;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorlaro.R;
import com.dorlaro.binding.PendingRepayItemBinding;
import com.dorlaro.pendingrepayment.PendingRepaymentActivity;
import com.dorlaro.repaymentdetail.RepaymentDetailActivity;
import com.velrirex.daidai.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.velrirex.daidai.BackendApp.BACKEND;
import static org.junit.Assert.assertEquals;

/** The whole repayment plan of a loan, paying its next term or settling it all. */
@RunWith(RobolectricTestRunner.class)
public class WholeRepaymentPlanJobTest {

    @Test
    public void theWholePlanPaysTheNextTermOrSettlesAll() {
        String phone = "13500120004";
        AppRun.logIn(phone);
        BACKEND.decide(phone, "1001", 509);
        PendingRepaymentActivity pending = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), PendingRepaymentActivity.class));
        RecyclerView loans = pending.findViewById(R.id.recycler_view);
        AppRun.waitFor("the loan to repay", () -> loans.getChildCount() == 1);
        // The plan tip is reached through the row's data binding rather than by an id lookup on
        // the row view.
        AppRun.click(DataBindingUtil.<PendingRepayItemBinding>getBinding(loans.getChildAt(0)).planTipText);
        // The plan activity is started from the captured intent so that its views can be checked.
        WholeRepaymentPlanActivity whole = AppRun.open(AppRun.nextStarted(pending));
        // 12,000 over 3 months at 1.5 % a month: 4,180 a term.
        assertEquals("12540.00", ((TextView) whole.findViewById(R.id.pendingrepayment_header_amount_tv)).getText().toString());
        // Three terms of 4,180 add up to the 12540.00 total: 12,000 plus 12,000 × 1.5 % × 3 = 540.
        assertEquals(3, ((RecyclerView) whole.findViewById(R.id.pendingrepayment_whole_plan_rv)).getAdapter().getItemCount());
        AppRun.click(whole.findViewById(R.id.pendingrepayment_header_btn_tv));
        Intent next = AppRun.nextStarted(whole);
        assertEquals(RepaymentDetailActivity.class.getName(), next.getComponent().getClassName());
        // The default -1 is used only when the extra is missing, so this assertion also fails if
        // the extra is absent.
        assertEquals(0, next.getIntExtra("repayment_detail_repay_type", -1));
        AppRun.click(whole.findViewById(R.id.pendingrepayment_whole_settle_tv));
        // Settling starts the same activity; only the repay type differs, 1 instead of 0.
        assertEquals(1, AppRun.nextStarted(whole).getIntExtra("repayment_detail_repay_type", -1));
    }
}
