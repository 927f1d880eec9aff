/*
 * Runs three WXPayEntryActivity classes from different packages through the same answers, with
 * pay_type set to report. A SendAuth answer leaves the screen open. A pay answer with code 0
 * finishes it, and after the server check it toasts Payment failed and starts nothing. Code -1
 * toasts the same failure.
 */
package com.velrirex.daidai.wxapi;

import android.app.Activity;

import com.soldatra.utils.SpUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.velrirex.daidai.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The three WeChat pay entries: a paid answer is checked with the server; only pay answers close the screen. */
@RunWith(RobolectricTestRunner.class)
public class PayAnswerBranchTest {

    @Test
    public void anUnpaidOrderOrAFailedPayShowsTheFailure() {
        AppRun.logIn("13500120104");
        // A report pay order that the pay provider never confirmed.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).put("pay_type", "report");
        // Each entry class gets a fresh activity, but the login and the pay_type set above are
        // shared by all three.
        for (Class<? extends Activity> entry : Arrays.asList(WXPayEntryActivity.class,
                com.velrirex.fenqia.wxapi.WXPayEntryActivity.class, com.selvobex.CashPocket.wxapi.WXPayEntryActivity.class)) {
            Activity screen = Robolectric.buildActivity(entry).setup().get();
            ((IWXAPIEventHandler) screen).onResp(new SendAuth.Resp());
            assertFalse(entry.getName(), screen.isFinishing());
            // Toasts are reset before each pay answer so that the checks see only the toast that
            // answer raises.
            ShadowToast.reset();
            ((IWXAPIEventHandler) screen).onResp(pay(0));
            assertTrue(screen.isFinishing());
            AppRun.waitFor("the server's check", () -> "Payment failed".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(screen).getNextStartedActivity());
            ShadowToast.reset();
            ((IWXAPIEventHandler) screen).onResp(pay(-1));
            // There is no wait here, so for code -1 the toast must be shown by the time onResp
            // returns.
            assertEquals("Payment failed", ShadowToast.getTextOfLatestToast());
        }
    }

    private static BaseResp pay(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }
}
