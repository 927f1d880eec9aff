/*
 * Taps each home module and checks where it leads. Row 4's four entrances open the credit
 * evaluation, LoansActivity with its filter, the VIP page and a report page. Rows 5 to 9 open
 * pages under the backend's land/info address, or PayActivity for row 9, and row 10's list must
 * hold two entries. tap clicks a view and returns the next screen started; pair finds an image
 * inside a module of two.
 */
package com.velrirex.daidai.loan.home;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.soldatra.http.api.H5UrlProvider;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.creditevaluation.CreditEvaluationActivity;
import com.velrirex.daidai.loan.jzhun.LoansActivity;
import com.velrirex.daidai.loan.main.MainActivity;
import com.welritec.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home's modules each lead where their entries' types send a user (ProductJumper, ReportJumper). */
@RunWith(RobolectricTestRunner.class)
public class HomeModulesJobTest {

    @Test
    public void eachHomeModuleLeadsToItsScreen() {
        // Granted before launch, ahead of any screen that could ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NOTIFICATION_POLICY);
        AppRun.logIn("13800080020");
        MainActivity main = AppRun.launch();
        RecyclerView home = main.homeFragment.getView().findViewById(R.id.home_rv);
        // Waiting for exactly 11 items ensures every module is in place before rows are indexed by
        // position.
        AppRun.waitFor("the home modules", () -> home.getAdapter() != null && home.getAdapter().getItemCount() == 11);
        // The expected page addresses are built on the backend's own base, so they hold for
        // whatever address it runs on.
        String land = BackendApp.BACKEND.baseUrl() + "land/info/";

        RecyclerView entrances = AppRun.row(home, 4).findViewById(R.id.rv);
        assertEquals(CreditEvaluationActivity.class.getName(), tap(main, entrances.getChildAt(0)).getComponent().getClassName());
        Intent loans = tap(main, entrances.getChildAt(1));
        assertEquals(LoansActivity.class.getName(), loans.getComponent().getClassName());
        // The entry's filter travels as a HashMap under jump_params, with 80 stored as a string.
        assertEquals("80", ((HashMap<?, ?>) loans.getSerializableExtra("jump_params")).get("avg_pass_gte"));
        assertEquals(H5UrlProvider.getVipUrl(), tap(main, entrances.getChildAt(2)).getStringExtra("producturl"));
        assertEquals(land + "report_66#/pay?is_auth=0", tap(main, entrances.getChildAt(3)).getStringExtra("producturl"));

        assertEquals(H5UrlProvider.getVipUrl(), tap(main, pair(home, 5, 0)).getStringExtra("producturl"));
        assertEquals(land + "activityrepay", tap(main, pair(home, 5, 2)).getStringExtra("producturl"));
        assertEquals(land + "raise_66#/pk", tap(main, AppRun.row(home, 7).findViewById(R.id.banner_image)).getStringExtra("producturl"));
        assertEquals(land + "raise_66#/Traise", tap(main, pair(home, 8, 2)).getStringExtra("producturl"));
        assertEquals(PayActivity.class.getName(), tap(main, AppRun.row(home, 9).findViewById(R.id.banner_image)).getComponent().getClassName());
        assertEquals(2, ((ViewGroup) AppRun.row(home, 10).findViewById(R.id.list_view)).getChildCount());
    }

    /** An image of a module of two (main_activity_module): 0 the first, 2 the second. */
    private static View pair(RecyclerView home, int position, int image) {
        // The indexes are child positions inside layout_activity, so 0 and 2 are its first and
        // third children.
        return ((ViewGroup) AppRun.row(home, position).findViewById(R.id.layout_activity)).getChildAt(image);
    }

    private static Intent tap(MainActivity main, View view) {
        AppRun.click(view);
        // nextScreen gives the screen this click started, so each tap checks only its own
        // navigation.
        return AppRun.nextScreen(main);
    }
}
