/*
 * Drives the second-review wait screen from start to finish. A logged-in user gets a backend
 * decision and a verified VIP purchase, and is then routed by loan status to SecondAuditActivity,
 * whose tip and mm:ss clock are read back. The test taps the action button and waits for the urge
 * toast and for the reload dialog to close. It then checks that the clock still advances one
 * second per second of main-looper time. becomeVip runs before the routing, so the purchase is
 * already verified when the screen loads.
 */
package com.velrirex.daidai.loan.audit;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.welritec.PayApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SecondAuditJobTest {
    private static final String PHONE = "13700100010";

    @Test
    public void theWaitCountsSecondsAndAVipUrgeReloadsIt() {
        Activity start = AppRun.open(AppRun.logIn(PHONE));
        // The decision is recorded before routing, so the wait screen finds it when it first
        // loads.
        BackendApp.BACKEND.decide(PHONE, "1002", 701);
        becomeVip();
        new ProductJumper(start).routeByLoanStatus("b02", "1002", 0, "");
        SecondAuditActivity wait = AppRun.open(AppRun.nextStarted(start));
        TextView mainTip = wait.findViewById(R.id.main_tip_text);
        // The tip text is filled only once the screen's data load has finished.
        AppRun.waitFor("the wait", () -> mainTip.getText().length() > 0);
        assertEquals("Salary Advance is paying out 6000 yuan", mainTip.getText().toString());

        // Clears earlier toasts, so the wait below can only be met by the toast the tap raises.
        ShadowToast.reset();

        AppRun.click(wait.findViewById(R.id.action_button));
        // Both conditions are needed: the toast shows the urge was answered, and the closed dialog
        // shows the reload ended.
        AppRun.waitFor("the urge and the reload", () -> ShadowToast.getTextOfLatestToast() != null
                && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("The lender will speed up your review", ShadowToast.getTextOfLatestToast());
        // After the reload the wait still counts one second a second (within a tick).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Baseline taken after one settling second, so a tick pending from the reload is not
        // counted.
        int before = seconds(wait);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // The delta of 1 allows for a tick landing on either side of the idle, so a gain of 59, 60
        // or 61 passes.
        assertEquals(60, seconds(wait) - before, 1);
    }

    /** The wait shown ("mm:ss"), in seconds. */
    private static int seconds(Activity wait) {
        // For example "05:30" splits into "05" and "30", giving 5 * 60 + 30 = 330 seconds.
        String[] clock = ((TextView) wait.findViewById(R.id.wait_time_text)).getText().toString().split(":");
        return Integer.parseInt(clock[0]) * 60 + Integer.parseInt(clock[1]);
    }

    /** VIP bought, the pay provider's notice given and the purchase verified, through the app's pay calls. */
    private static void becomeVip() {
        // The pay service comes from the app's own HTTP manager, so these requests take the same
        // path as the app's.
        PayApi pay = HelpHttpManager.getInstance().createService(PayApi.class);
        HashMap<String, String> order = new HashMap<>();
        order.put("goods_id", "vip_month");
        order.put("pay_type", "wechat");
        // blockingFirst makes each step finish before the next, so the provider's notice falls
        // between request and verification.
        pay.requestVipPay(order).blockingFirst();
        // Records the pay provider's notice for this phone before the app asks to verify the
        // purchase.
        BackendApp.BACKEND.payNotify(PHONE);
        pay.verifyVipPay(new HashMap<>()).blockingFirst();
    }
}
