/*
 * Opens the credit evaluation through ProductJumper with an entry of type 6. It checks the tip and
 * the four checks in order. Only the identity check may start: tapping another shows the auth_no
 * toast, while tapping the identity opens IDCardActivity.
 */
package com.velrirex.daidai.loan.creditevaluation;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.soldatra.bean.PdHomeBean;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.certification.idcard.IDCardActivity;
import com.velrirex.daidai.loan.jump.ProductJumper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CreditEvaluationJobTest {

    @Test
    public void theEvaluationListsTheChecksAndStartsWithTheIdentity() {
        Activity from = AppRun.open(AppRun.logIn("13910090060"));
        PdHomeBean.DataBeanX.DataBean entry = new PdHomeBean.DataBeanX.DataBean();
        entry.type = 6;
        new ProductJumper(from).dispatchProductClick(entry);
        CreditEvaluationActivity evaluation = AppRun.open(AppRun.nextStarted(from));
        RecyclerView checks = evaluation.findViewById(R.id.credit_evaluation_auth_lv);
        // The list's adapter is only set once the checks arrive, so its presence marks the screen
        // as loaded.
        AppRun.waitFor("the checks", () -> checks.getAdapter() != null);
        assertEquals(evaluation.getString(R.string.credit_evaluation_amount_tip),
                ((TextView) evaluation.findViewById(R.id.credit_evaluation_top_tip_tv)).getText().toString());
        String[] names = {"Identity", "Contacts", "Profile", "Authorisations"};
        // The count is compared first so a longer or shorter list cannot pass the name loop
        // unnoticed.
        assertEquals(names.length, checks.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], AppRun.text(AppRun.row(checks, i), R.id.auth_name));
        }
        // The other checks wait for the identity.
        AppRun.click(AppRun.row(checks, 1).findViewById(R.id.item_layout));
        assertEquals(evaluation.getString(R.string.auth_no), ShadowToast.getTextOfLatestToast());
        // The identity row depends on nothing before it, so its tap starts the ID card screen.
        AppRun.click(AppRun.row(checks, 0).findViewById(R.id.item_layout));
        assertEquals(IDCardActivity.class.getName(), AppRun.nextStarted(evaluation).getComponent().getClassName());
    }
}
