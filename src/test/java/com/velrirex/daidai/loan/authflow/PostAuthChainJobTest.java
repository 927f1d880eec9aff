/*
 * Covers what follows when a user applies for a lender's product. apply() logs in, opens
 * ApiProductDetailActivity through its start helper, waits for the auth list, ticks the agreement
 * box, taps submit and confirms the terms dialog. In the first test the permission notice and the
 * system request are answered, after which FirstAuditActivity opens for b02. In the second,
 * permissions are granted up front and six auth items passed, and BindCardActivity opens with the
 * lender and product ids. The product screen's controller is kept in a field so it can be
 * destroyed after each test.
 */
package com.velrirex.daidai.loan.authflow;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.audit.FirstAuditActivity;
import com.velrirex.daidai.loan.bindcard.BindCardActivity;
import com.velrirex.daidai.loan.detail.api.ApiProductDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostAuthChainJobTest {

    private static final String PHONE = "13900090201";
    /**
     * Set by apply; closeTheProduct dereferences it, so each test in this class must call apply.
     */
    private ActivityController<ApiProductDetailActivity> detail;

    /** A product screen left open would take the next test's agreement (EventBus) as its own. */
    @After
    public void closeTheProduct() {
        // Runs pause, stop and destroy in lifecycle order, ending with the screen destroyed.
        detail.pause().stop().destroy();
    }

    @Test
    public void permissionsGrantedTheOrderIsSubmittedAndItsReviewOpens() {
        ApiProductDetailActivity screen = apply("b02", "1002");
        // Waits until the latest dialog is the permission notice, recognised by its know_tv
        // button.
        AppRun.waitFor("the permissions asked", () -> ShadowDialog.getLatestDialog().findViewById(R.id.know_tv) != null);
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.know_tv));
        // Robolectric records the permission request as a started intent with this action; taking
        // it here also clears it before the review intent is read.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, AppRun.nextStarted(screen).getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // Granting on the application makes later permission checks agree with the results passed
        // to the callback below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // One result per requested permission, in the same order as the request.
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Delivers the user's answer by calling the callback directly, as the system would.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);

        Intent review = AppRun.nextStarted(screen);
        assertEquals(FirstAuditActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("b02", review.getStringExtra("backend_id"));
    }

    @Test
    public void aLenderThatPaysToACardAsksForOneFirst() {
        AppRun.logInOnce(PHONE);
        // Every item passes, the bank card included; lender b01 still sends the user to the card
        // form.
        for (String type : new String[]{"name", "contacts", "profile", "inhand", "operator", "bankcard"}) {
            BackendApp.BACKEND.passed(PHONE, type);
        }
        // With these already held, the next screen started after applying is the card form, with
        // no permission request before it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA);
        ApiProductDetailActivity screen = apply("b01", "1001");
        Intent card = AppRun.nextStarted(screen);
        assertEquals(BindCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("b01", card.getStringExtra("backend_id"));
        assertEquals("1001", card.getStringExtra("PRODUCT_ID"));
    }

    /** Opens the lender's product as the app does, agrees to its terms and applies. */
    private ApiProductDetailActivity apply(String backendId, String productId) {
        AppRun.logInOnce(PHONE);
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        ApiProductDetailActivity.start(start, backendId, productId);
        // Built from the intent the start helper sent, so the screen gets the same extras as in
        // the app.
        detail = Robolectric.buildActivity(ApiProductDetailActivity.class, AppRun.nextStarted(start)).setup();
        ApiProductDetailActivity screen = detail.get();
        // The button reads "Get my loan" only once the auth list has loaded.
        AppRun.waitFor("the auth list", () -> "Get my loan".equals(((TextView) screen.findViewById(R.id.btn_submit)).getText().toString()));
        ((CheckBox) screen.findViewById(R.id.privacy_rl).findViewById(R.id.protocol_cb)).setChecked(true);
        AppRun.click(screen.findViewById(R.id.submit_btn_ll));
        // Confirms the lender's terms dialog that the submit opens.
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        return screen;
    }
}
