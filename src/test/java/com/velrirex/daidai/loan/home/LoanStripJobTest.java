/*
 * Logs a user in, has the fake backend fund loan 1001, and checks the home tab's loan strip and
 * the screen a tap on it opens. The strip is read only once the home fragment has inflated it.
 */
package com.velrirex.daidai.loan.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorlaro.ordercenter.OrderActivity;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoanStripJobTest {
    private static final String PHONE = "13800080011";

    @Test
    public void theStripShowsTheBillsDueAndOpensTheBills() {
        AppRun.logIn(PHONE);
        // Funded: 12,000 over 3 months, 1.5% interest a month.
        BackendApp.BACKEND.decide(PHONE, "1001", 509);
        MainActivity main = AppRun.launch();
        View home = main.homeFragment.getView();
        // The strip appears only after the home data loads, so the view is polled rather than read
        // right after launch.
        AppRun.waitFor("the loan strip", () -> home.findViewById(R.id.content_text) != null);
        TextView strip = home.findViewById(R.id.content_text);
        // 12,000 plus three months of 1.5% interest (3 × 180) gives the one bill's 12540.00.
        assertEquals("1 bills due, 12540.00 in total", strip.getText().toString());

        // The tap goes to the strip's parent row, and it should open the orders screen on tab
        // index 2.
        AppRun.click((View) strip.getParent());
        Intent bills = AppRun.nextStarted(main);
        assertEquals(OrderActivity.class.getName(), bills.getComponent().getClassName());
        assertEquals(2, bills.getIntExtra("whichTab", 0));
    }
}
