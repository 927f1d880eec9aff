package com.velrirex.daidai.loan.launch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.detail.api.ApiProductDetailActivity;
import com.velrirex.daidai.loan.logoff.LogOffManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkJobTest {
    private static final String PHONE = "13800080002";

    @Test
    public void aDeepLinkSurvivesLoginAndOpensItsScreen() {
        Activity set = AppRun.open(AppRun.logIn(PHONE));
        new LogOffManager(set).logOutUser();
        AppRun.nextStarted(set); // the launch screen that logging out opens
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jqks://open?type=2&productId=p1001&backendId=b01"));
        Activity input = AppRun.open(AppRun.nextStarted(Robolectric.buildActivity(LaunchActivity.class, link).setup().get()));
        ((EditText) input.findViewById(R.id.phone_input)).setText(PHONE);
        String before = BackendApp.BACKEND.lastCode(PHONE);
        AppRun.click(input.findViewById(R.id.login_next_btn));
        Activity login = AppRun.open(AppRun.nextStarted(input));
        AppRun.waitFor("the SMS code", () -> !BackendApp.BACKEND.lastCode(PHONE).equals(before));
        ((CheckBox) login.findViewById(R.id.code_privacy_rl).findViewById(R.id.protocol_cb)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_code)).setText(BackendApp.BACKEND.lastCode(PHONE));

        Activity main = AppRun.open(AppRun.nextStarted(login));
        Intent detail = AppRun.nextStarted(main);
        // The main screen asks for its permissions first.
        while (detail.getComponent() == null) {
            detail = AppRun.nextStarted(main);
        }
        assertEquals(ApiProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("b01", detail.getStringExtra("backend_id"));
        assertEquals("p1001", detail.getStringExtra("stat_id"));
    }
}
