/*
 * Walks one user through a lender product's auth items in order. Each round opens the product
 * detail, taps "Complete profile", checks the screen that starts and then marks that item passed
 * on the fake backend, so the next round sees the following item. types and screens are paired by
 * index and must stay the same length and order.
 */
package com.velrirex.daidai.loan.jump.auths;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.accreditauth.AccreditAuthActivity;
import com.velrirex.daidai.loan.bindcard.BindCardActivity;
import com.velrirex.daidai.loan.certification.contact.ContactActivity;
import com.velrirex.daidai.loan.certification.detailinfo.DetailInfoActivity;
import com.velrirex.daidai.loan.certification.handheld.HandHeldActivity;
import com.velrirex.daidai.loan.certification.idcard.IDCardActivity;
import com.velrirex.daidai.loan.detail.api.ApiProductDetailActivity;
import com.velrirex.daidai.loan.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AuthRouterJobTest {
    private static final String PHONE = "13900090801";

    @Test
    public void eachAuthItemLeftOpensItsScreen() {
        Activity start = AppRun.open(AppRun.logIn(PHONE));
        String[] types = {"name", "contacts", "profile", "inhand", "operator"};
        Class<?>[] screens = {IDCardActivity.class, ContactActivity.class, DetailInfoActivity.class, HandHeldActivity.class, WebViewActivity.class};
        for (int i = 0; i < types.length; i++) {
            // Round i expects screens[i]. Round 0, with nothing passed, opens IDCardActivity; once
            // "name" has passed, round 1 opens ContactActivity.
            assertEquals(screens[i].getName(), supplement(start, "b01", "1001").getComponent().getClassName());
            // The item is marked passed only after the assert, so the assert sees it still
            // pending.
            BackendApp.BACKEND.passed(PHONE, types[i]);
        }
        // With all five items passed, the next step opened is card binding.
        assertEquals(BindCardActivity.class.getName(), supplement(start, "b01", "1001").getComponent().getClassName());
        // The optional items of a lender stand in one entry that opens their list.
        assertEquals(AccreditAuthActivity.class.getName(), supplement(start, "b03", "1005").getComponent().getClassName());
    }

    /** Opens the lender's product as the app does and taps "Complete profile"; returns the screen it opens. */
    private static Intent supplement(Activity start, String backendId, String productId) {
        // Each round starts a new detail screen from the same start activity, so rounds share no
        // detail state.
        ApiProductDetailActivity.start(start, backendId, productId);
        ApiProductDetailActivity detail = AppRun.open(AppRun.nextStarted(start));
        // The button label loading shows that the auth list has arrived before the tap.
        AppRun.waitFor("the auth list", () -> "Complete profile".equals(((TextView) detail.findViewById(R.id.btn_submit)).getText().toString()));
        // The tap goes to the enclosing submit_btn_ll layout, not to the btn_submit text.
        AppRun.click(detail.findViewById(R.id.submit_btn_ll));
        return AppRun.nextStarted(detail);
    }
}
