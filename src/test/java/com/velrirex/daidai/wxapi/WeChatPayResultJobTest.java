/*
 * Goes from ReportJumper to PayActivity, chooses WeChat pay and buys, which in the test toasts
 * that WeChat is not installed. It then opens the app's WXPayEntryActivity with intents shaped
 * like WeChat's answers. A code -2 answer toasts Payment cancelled; after payNotify on the test
 * backend, a code 0 answer starts ReportPaySuccessActivity.
 */
package com.velrirex.daidai.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.jump.ReportJumper;
import com.velrirex.daidai.loan.paysuccess.ReportPaySuccessActivity;
import com.welritec.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.velrirex.daidai.BackendApp.BACKEND;
import static org.junit.Assert.assertEquals;

/** WeChat's answer to a report payment, checked with the backend. */
@RunWith(RobolectricTestRunner.class)
public class WeChatPayResultJobTest {

    @Test
    public void aPaidReportOpensItsSuccessScreen() {
        String phone = "13500120011";
        AppRun.logIn(phone);
        // A bare Activity hosts ReportJumper, so the pay screen's start is read from that host.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ReportJumper(host, true).checkAndJump();
        PayActivity pay = AppRun.open(AppRun.nextStarted(host));
        AppRun.waitFor("the pay ways", () -> pay.findViewById(R.id.wechat_pay_lay).isShown());
        AppRun.click(pay.findViewById(R.id.wechat_pay_lay));
        AppRun.click(pay.findViewById(R.id.normal_buy_tv));
        AppRun.waitFor("the pay order", () -> "WeChat is not installed".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.open(weChatAnswer(-2));
        assertEquals("Payment cancelled", ShadowToast.getTextOfLatestToast());
        // WeChat Pay tells the backend the order is paid, then WeChat answers the app.
        BACKEND.payNotify(phone);
        WXPayEntryActivity result = AppRun.open(weChatAnswer(0));
        assertEquals(ReportPaySuccessActivity.class.getName(), AppRun.nextStarted(result).getComponent().getClassName());
    }

    /** The intent WeChat opens the app's pay entry with. */
    private static Intent weChatAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle answer = new Bundle();
        // toBundle writes errCode and the other PayResp fields into the bundle, which becomes the
        // intent's extras.
        resp.toBundle(answer);
        // The same content string goes into both the content extra and the checksum, so the two
        // must match.
        String content = "weixin://pay";
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, 1, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX);
    }
}
