/*
 * Opens the trial repayment plan from the loan confirmation's plan link and checks the amount, the
 * total and the last of its three terms.
 */
package com.rallaria;

import android.support.v7.widget.RecyclerView;

import com.velrirex.daidai.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The repayment plan of the loan being confirmed, term by term. */
@RunWith(RobolectricTestRunner.class)
public class RepayPlanDetailJobTest {

    @Test
    public void theTrialPlanIsShownTermByTerm() {
        RallaRiaActivity confirm = AppRun.confirmation("13500120008");
        // Waits until the link is shown before clicking it.
        AppRun.waitFor("the plan's link", () -> confirm.findViewById(R.id.loan_sure_repayment_plan_detail_tv).isShown());
        AppRun.click(confirm.findViewById(R.id.loan_sure_repayment_plan_detail_tv));
        RepayPlanDetailActivity plan = AppRun.open(AppRun.nextStarted(confirm));
        // 12,000 over 3 months at 1.5 % a month.
        assertEquals("12000", AppRun.text(plan.getWindow().getDecorView(), R.id.loan_amount_txt));
        // Total 12,000 + 12,000 × 1.5 % × 3 = 12540.00, split into three terms of 4180.00.
        assertEquals("¥12540.00", AppRun.text(plan.getWindow().getDecorView(), R.id.total_amount_txt));
        RecyclerView terms = plan.findViewById(R.id.rv);
        // The term rows attach asynchronously, so the test waits for all three before reading the
        // last one.
        AppRun.waitFor("the terms", () -> terms.getChildCount() == 3);
        // Child 2 is the last term, labelled with its index and the term count.
        assertEquals("Term 3 of 3", AppRun.text(terms.getChildAt(2), R.id.term_txt));
        assertEquals("4180.00 yuan", AppRun.text(terms.getChildAt(2), R.id.amount_txt));
    }
}
