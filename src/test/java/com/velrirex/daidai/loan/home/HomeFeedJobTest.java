/*
 * Launches the app through LaunchActivity into MainActivity. It checks that the home feed shows
 * its lender and product modules, an unread count of 1 and the home ad dialog. Tapping a product
 * must open its H5 detail with id 1003, and destroying the activity must unregister the home
 * fragment from EventBus.
 */
package com.velrirex.daidai.loan.home;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.detail.h5.H5ProductDetailActivity;
import com.velrirex.daidai.loan.launch.LaunchActivity;
import com.velrirex.daidai.loan.main.MainActivity;
import com.velrirex.daidai.widget.dialog.HomeAdDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedJobTest {

    @Test
    public void theHomeFeedShowsItsModulesAndATapOpensTheProduct() {
        // With the storage permission the backend asks for already granted, the home shows its ad.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRun.logIn("13800080010");
        // MainActivity is built from the intent LaunchActivity starts, under a controller so it
        // can be destroyed at the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                AppRun.nextStarted(Robolectric.buildActivity(LaunchActivity.class).setup().get())).setup();
        MainActivity main = controller.get();
        View home = main.homeFragment.getView();
        // third_name_tv appears only once the product module is filled, so its presence marks the
        // feed as loaded.
        AppRun.waitFor("the home feed", () -> home.findViewById(R.id.third_name_tv) != null);
        assertEquals("Big Limit", AppRun.text(home, R.id.jigou_name_txt));
        assertEquals("200,000", AppRun.text(home, R.id.max_amount_txt));
        assertEquals("Quick Cash", AppRun.text(home, R.id.first_name_tv));
        assertEquals("Easy Loan", AppRun.text(home, R.id.third_name_tv));
        AppRun.waitFor("the unread welcome message", () -> "1".equals(AppRun.text(home, R.id.msg_num)));
        AppRun.waitFor("the ad", () -> ShadowDialog.getLatestDialog() instanceof HomeAdDialog && ShadowDialog.getLatestDialog().isShowing());

        // The row's click is taken two levels above the name text, so the click goes to that
        // ancestor.
        AppRun.click((View) home.findViewById(R.id.third_name_tv).getParent().getParent());
        Intent detail = AppRun.nextStarted(main);
        assertEquals(H5ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1003", detail.getStringExtra("productid"));

        controller.destroy();
        // After destroy the fragment must be unregistered, otherwise EventBus would keep it as a
        // subscriber past its activity.
        assertFalse(EventBus.getDefault().isRegistered(main.homeFragment));
    }
}
