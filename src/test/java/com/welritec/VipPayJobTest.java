/*
 * Starts PayActivity for vip at price 99 and checks its price text. It then expects the VIP buy
 * button to start WebViewActivity with H5UrlProvider's VIP URL as the producturl extra.
 */
package com.welritec;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.soldatra.http.api.H5UrlProvider;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.loan.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Buying VIP, which the pay screen leaves to the VIP page. */
@RunWith(RobolectricTestRunner.class)
public class VipPayJobTest {

    @Test
    public void theVipFlowOpensTheVipPage() {
        AppRun.logIn("13500120010");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The last argument, 99, is the price that the protocol text is expected to show.
        PayActivity.start(host, "vip", "1", "99");
        PayActivity pay = AppRun.open(AppRun.nextStarted(host));
        assertEquals("VIP price: 99 yuan", ((TextView) pay.findViewById(R.id.pay_protocol_tv)).getText().toString());
        AppRun.click(pay.findViewById(R.id.vip_buy_tv));
        Intent page = AppRun.nextStarted(pay);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // producturl is the extra that WebViewActivity loads, as the web page test checks.
        assertEquals(H5UrlProvider.getVipUrl(), page.getStringExtra("producturl"));
    }
}
