/*
 * Opens both pay-success screens by route. On its back button, the report screen finishes and
 * starts the ID-card screen for the user logged in here. The VIP screen only finishes.
 */
package com.velrirex.daidai.loan.paysuccess;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.certification.idcard.IDCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PaySuccessJobTest {

    @Test
    public void theReportPaidLeadsAnUnverifiedUserToTheIdCardAndTheVipPaidCloses() {
        Activity start = AppRun.open(AppRun.logIn("13900090701"));
        ARouter.getInstance().build("/pay/ReportPaySuccessActivity").navigation();
        ReportPaySuccessActivity report = AppRun.open(AppRun.nextStarted(start));
        AppRun.click(report.findViewById(R.id.back_btn));
        assertTrue(report.isFinishing());
        // The ID-card start is read from the report screen itself, after it finishes, so that
        // screen must be the one that launches it.
        assertEquals(IDCardActivity.class.getName(), AppRun.nextStarted(report).getComponent().getClassName());

        ARouter.getInstance().build("/pay/VipSuccessActivity").navigation();
        VipSuccessActivity vip = AppRun.open(AppRun.nextStarted(start));
        AppRun.click(vip.findViewById(R.id.back_btn));
        assertTrue(vip.isFinishing());
    }
}
