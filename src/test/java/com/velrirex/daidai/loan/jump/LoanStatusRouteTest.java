/*
 * Calls ProductJumper.routeByLoanStatus directly for each loan status the fake backend can report,
 * and checks which screen it starts and what "from" value it passes on. Each check goes through
 * after(), which builds a fresh blank activity, sets the status on the backend and reads the next
 * started intent. Checks therefore never see each other's intents.
 */
package com.velrirex.daidai.loan.jump;

import android.app.Activity;
import android.content.Intent;

import com.dorlaro.ordercenter.OrderActivity;
import com.soldatra.Constants;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.loan.audit.FirstAuditActivity;
import com.velrirex.daidai.loan.audit.SecondAuditActivity;
import com.velrirex.daidai.loan.certification.idcard.IDCardActivity;
import com.velrirex.daidai.loan.pay.RepayingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoanStatusRouteTest {
    private static final String PHONE = "13900099101";
    @Test
    public void aReviewOpensItsStepWithTheCallersRefreshAndAnUnexplainedRefusalRestartsTheAuths() {
        // Status 401 from the "api_list" caller opens the first audit step, which carries
        // PD_HOME_BOTTOM_WEBVIEW_REFRESH as its "from".
        Intent first = after("1001", 401, "api_list");
        assertEquals(FirstAuditActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(Constants.PD_HOME_BOTTOM_WEBVIEW_REFRESH, first.getIntExtra("from", -1));
        // The caller's PD_DETAIL_BACK_REFRESH_VERIFY comes out on the second audit step as
        // PD_DETAIL_BACK_REFRESH.
        Intent second = after("1001", 701, Constants.PD_DETAIL_BACK_REFRESH_VERIFY);
        assertEquals(SecondAuditActivity.class.getName(), second.getComponent().getClassName());
        assertEquals(Constants.PD_DETAIL_BACK_REFRESH, second.getIntExtra("from", -1));
        // With an empty caller no "from" extra is set, so the default -1 is read back.
        assertEquals(-1, after("1001", 701, "").getIntExtra("from", -1));
        // 508 without a remark sends the user back to the identity steps.
        assertEquals(IDCardActivity.class.getName(), after("1001", 508, "").getComponent().getClassName());
    }

    @Test
    public void aPaidOutLoanIsRepaidInTheOrdersOrOnTheLendersSide() {
        // Status 509 on product 1001 opens the orders screen on tab index 2.
        Intent orders = after("1001", 509, "");
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(2, orders.getIntExtra(OrderActivity.WHICH_TAB, 0));
        // Salary Advance (b02) is repaid on the lender's side.
        assertEquals(RepayingActivity.class.getName(), after("1002", 509, "").getComponent().getClassName());
    }

    private static Intent after(String productId, int status, String from) {
        // This is the once-only login variant, because after() runs several times within one test.
        AppRun.logInOnce(PHONE);
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        BackendApp.BACKEND.decide(PHONE, productId, status);
        // The backend id follows from the product id: "1001" gives "b01" and any other id gives
        // "b02". The 0 is passed through unchanged.
        new ProductJumper(start).routeByLoanStatus(productId.equals("1001") ? "b01" : "b02", productId, 0, from);
        return AppRun.nextStarted(start);
    }
}
