/*
 * Drives the repaying screen twice from one started activity. Opened by route with no extras, its
 * button must start the main screen with tab extra 0. Opened with the pending-list "from" value,
 * its back image must finish it.
 */
package com.velrirex.daidai.loan.pay;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlaro.ordercenter.PendingRepaymentFragment;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RepayingJobTest {

    @Test
    public void theRepayingScreenLeadsHomeOrBackToThePendingList() {
        Activity start = AppRun.open(AppRun.logIn("13900090601"));
        ARouter.getInstance().build("/pay/RepayingActivity").navigation();
        RepayingActivity repaying = AppRun.open(AppRun.nextStarted(start));
        AppRun.click(repaying.findViewById(R.id.btn));
        Intent home = AppRun.nextStarted(repaying);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The default of -1 makes a missing tab extra fail this check instead of passing as 0.
        assertEquals(0, home.getIntExtra(MainActivity.EXTRA_WHICH_TAB, -1));

        // Opened from the pending repayments, back returns to that list.
        ARouter.getInstance().build("/pay/RepayingActivity").withInt("from", PendingRepaymentFragment.PENDING_FROM).navigation();
        RepayingActivity fromList = AppRun.open(AppRun.nextStarted(start));
        AppRun.click(fromList.findViewById(R.id.headtitlewhite_backimage));
        // Only the finishing is checked; which screen shows beneath it is not asserted.
        assertTrue(fromList.isFinishing());
    }
}
