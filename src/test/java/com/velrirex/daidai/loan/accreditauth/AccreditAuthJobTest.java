/*
 * Walks a signed-in user from a home entry of type 6, through the credit evaluation screen, to the
 * authorisation list. The backend replacement's per-phone state decides what each screen shows.
 * The backend is told the name check passed before the jump, and that the carrier check failed
 * while the list is in the background. The controller's restart then makes the list show the
 * lender's tip dialog. Each nextStarted call reads the intent started by the click just before it.
 */
package com.velrirex.daidai.loan.accreditauth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.soldatra.bean.PdHomeBean;
import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.creditevaluation.CreditEvaluationActivity;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.velrirex.daidai.widget.dialog.LoanBlockHelperDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AccreditAuthJobTest {

    /** The authorisations to choose from, and the lender's tip when one fails. */
    @Test
    public void theAuthorisationsOpenTheirChecksAndAFailedOneShowsTheLendersTip() {
        String phone = "13910090070";
        Activity from = AppRun.open(AppRun.logIn(phone));
        // Recorded before the evaluation screen opens, so the checks it loads already reflect a
        // passed name check for this phone.
        BackendApp.BACKEND.passed(phone, "name");
        PdHomeBean.DataBeanX.DataBean entry = new PdHomeBean.DataBeanX.DataBean();
        entry.type = 6;
        new ProductJumper(from).dispatchProductClick(entry);
        CreditEvaluationActivity evaluation = AppRun.open(AppRun.nextStarted(from));
        RecyclerView checks = evaluation.findViewById(R.id.credit_evaluation_auth_lv);
        AppRun.waitFor("the checks", () -> checks.getAdapter() != null);
        // The test relies on the check at row 3 being the one that leads to the authorisation
        // list.
        AppRun.click(AppRun.row(checks, 3).findViewById(R.id.item_layout));

        Intent intent = AppRun.nextStarted(evaluation);
        // Built from the captured intent through a controller, not AppRun.open, so the test can
        // later drive the pause-to-resume cycle itself.
        ActivityController<AccreditAuthActivity> accredit = Robolectric.buildActivity(AccreditAuthActivity.class, intent).setup();
        RecyclerView list = accredit.get().findViewById(R.id.accredit_auth_rv);
        AppRun.waitFor("the authorisations", () -> list.getAdapter() != null);
        // A title, then the two records of which one is needed.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Phone carrier", AppRun.text(AppRun.row(list, 1), R.id.auth_name));
        assertEquals("Shopping records", AppRun.text(AppRun.row(list, 2), R.id.auth_name));
        // Row 0 is the title, so row 1 is the carrier; its click opens the backend's operator page
        // in a web screen.
        AppRun.click(AppRun.row(list, 1));
        assertEquals(BackendApp.BACKEND.baseUrl() + "page/operator", AppRun.nextStarted(accredit.get()).getStringExtra("producturl"));

        // The carrier's check fails; back on the list the lender says why.
        BackendApp.BACKEND.failed(phone, "operator");
        // Going through stop, restart and resume, as when the user comes back from the carrier
        // page, is what brings up the failure tip.
        accredit.pause().stop().restart().start().resume();
        AppRun.waitFor("the tip", () -> ShadowDialog.getLatestDialog() instanceof LoanBlockHelperDialog);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("Phone carrier check failed", ((TextView) tip.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("The lender could not read your phone bills.", ((TextView) tip.findViewById(R.id.tv_message)).getText().toString());
        AppRun.click(tip.findViewById(R.id.service_iv));
        // The tip's service icon opens the help centre on the help host, with nothing after "id=".
        assertEquals(HelpHttpManager.helpBaseUrl + "land/info/help_center#/help?from=details&id=",
                AppRun.nextStarted(accredit.get()).getStringExtra("producturl"));
    }
}
