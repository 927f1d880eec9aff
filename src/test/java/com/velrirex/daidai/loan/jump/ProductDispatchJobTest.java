/*
 * Tests what tapping a product on the main screen starts: the ID card step for a new user, a
 * screen named by the lender's last decision, and a VIP offer before an added order. main() grants
 * the storage and notification permissions and logs in before launching, so the main screen opens
 * nothing of its own. Products are found by their shown text through clickableWithText.
 * afterDecision changes the backend status before each tap, so one launched screen serves several
 * decisions.
 */
package com.velrirex.daidai.loan.jump;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallaria.RallaRiaActivity;
import com.soldatra.dialog.CommonDialog;
import com.soldatra.http.api.H5UrlProvider;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.audit.FirstAuditActivity;
import com.velrirex.daidai.loan.audit.fail.AuditFailActivity;
import com.velrirex.daidai.loan.certification.idcard.IDCardActivity;
import com.velrirex.daidai.loan.main.MainActivity;
import com.velrirex.daidai.loan.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductDispatchJobTest {
    private static final String PHONE = "13900090301";
    private static MainActivity main() {
        // The main screen asks for these first; granted, it opens nothing else.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NOTIFICATION_POLICY);
        AppRun.logInOnce(PHONE);
        return AppRun.launch();
    }

    @Test
    public void aNewUserTappingALendersProductIsSentToTheIdCard() {
        MainActivity main = main();
        // A one-element array lets the wait lambda store the view it finds, since a lambda can
        // capture only effectively final locals. The condition both searches and records.
        View[] product = new View[1];
        AppRun.waitFor("the product on the home tab", () -> (product[0] = clickableWithText(main.getWindow().getDecorView(), "Quick Cash")) != null);
        AppRun.click(product[0]);
        Intent next = AppRun.nextStarted(main);
        assertEquals(IDCardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theLendersLastDecisionNamesTheScreen() {
        MainActivity main = main();
        // This waits only until the product is on screen. afterDecision searches for it again on
        // every tap.
        AppRun.waitFor("the product on the home tab", () -> clickableWithText(main.getWindow().getDecorView(), "Salary Advance") != null);
        // Statuses 999, 403 and 401 map to AuditFailActivity, RallaRiaActivity and
        // FirstAuditActivity, and each tap reads its own next intent.
        assertEquals(AuditFailActivity.class.getName(), afterDecision(main, 999).getComponent().getClassName());
        assertEquals(RallaRiaActivity.class.getName(), afterDecision(main, 403).getComponent().getClassName());
        assertEquals(FirstAuditActivity.class.getName(), afterDecision(main, 401).getComponent().getClassName());
    }

    @Test
    public void aUserWithoutVipIsAskedToJoinBeforeAnAddedOrder() {
        MainActivity main = main();
        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        // The last child of the bottom bar is taken as the me tab.
        AppRun.click(bar.getChildAt(bar.getChildCount() - 1));
        // The me tab's window shows Salary Advance and Credit Plus.
        AppRun.waitFor("the products on the me tab", () -> main.findViewById(R.id.me_window_rv) != null
                && ((ViewGroup) main.findViewById(R.id.me_window_rv)).getChildCount() == 2);
        // Taps the image of the second window item (index 1).
        AppRun.click(((ViewGroup) main.findViewById(R.id.me_window_rv)).getChildAt(1).findViewById(R.id.window_img));
        // The notice counts only once a CommonDialog is the latest dialog and is showing.
        AppRun.waitFor("the VIP notice", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        AppRun.click(clickableWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Join VIP"));
        Intent vip = AppRun.nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), vip.getComponent().getClassName());
        // The expected URL is taken from H5UrlProvider itself, not written out.
        assertEquals(H5UrlProvider.getVipUrl(), vip.getStringExtra("producturl"));
    }

    private static Intent afterDecision(MainActivity main, int status) {
        BackendApp.BACKEND.decide(PHONE, "1002", status);
        AppRun.click(clickableWithText(main.getWindow().getDecorView(), "Salary Advance"));
        return AppRun.nextStarted(main);
    }

    /** The clickable view that holds a shown text, null if none. */
    private static View clickableWithText(View view, String text) {
        // A TextView matches only on its exact text and only while shown, so hidden copies of the
        // same name elsewhere are skipped.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            // Walks up from the text through parents that are Views and returns the nearest one
            // with a click listener. For example, a "Quick Cash" label inside a tappable row
            // yields the row. If no ancestor has a listener the walk ends at the root and nothing
            // is returned for this branch.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v;
                }
            }
        }
        // The search is depth-first through children in order, and the first match found wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
