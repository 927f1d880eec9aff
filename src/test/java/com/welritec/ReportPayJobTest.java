/*
 * Opens PayActivity through ReportJumper from a bare host and checks the report price text. It
 * then buys with the default pay way and waits for a Payment failed toast. Finally it buys with
 * WeChat and waits for the not-installed toast.
 */
package com.welritec;

import android.app.Activity;
import android.widget.TextView;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.loan.jump.ReportJumper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Buying the credit report; neither Alipay nor WeChat can take the payment here. */
@RunWith(RobolectricTestRunner.class)
public class ReportPayJobTest {

    @Test
    public void theReportIsLeftUnpaid() {
        AppRun.logIn("13500120009");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ReportJumper(host, true).checkAndJump();
        PayActivity pay = AppRun.open(AppRun.nextStarted(host));
        assertEquals("Report price: 19.9 yuan", ((TextView) pay.findViewById(R.id.pay_protocol_tv)).getText().toString());
        AppRun.waitFor("the pay ways", () -> pay.findViewById(R.id.wechat_pay_lay).isShown());
        // No pay way is chosen before this first buy, so it uses the one the screen starts with;
        // the wait treats that as Alipay.
        AppRun.click(pay.findViewById(R.id.normal_buy_tv));
        AppRun.waitFor("Alipay's answer", () -> "Payment failed".equals(ShadowToast.getTextOfLatestToast()));
        // Choosing WeChat changes which pay way the same buy button uses.
        AppRun.click(pay.findViewById(R.id.wechat_pay_lay));
        AppRun.click(pay.findViewById(R.id.normal_buy_tv));
        AppRun.waitFor("the WeChat check", () -> "WeChat is not installed".equals(ShadowToast.getTextOfLatestToast()));
    }
}
