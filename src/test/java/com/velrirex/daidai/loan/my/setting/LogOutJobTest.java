/*
 * From the settings screen, the user protocol link must open WebViewActivity on the backend's
 * account page. Logging out through the confirm popup must return to LaunchActivity with the
 * stored is_login flag cleared. Opening that launch screen then leads to the phone-input login.
 */
package com.velrirex.daidai.loan.my.setting;

import android.content.Intent;

import com.soldatra.utils.SpUtils;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.launch.LaunchActivity;
import com.velrirex.daidai.loan.login.LoginInputActivity;
import com.velrirex.daidai.loan.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogOutJobTest {

    @Test
    public void theProtocolOpensAndLogOutReturnsToTheLaunchScreenSignedOut() {
        SettingActivity settings = AppRun.open(AppRun.meTab("13600110031", R.id.setting_lay));
        AppRun.click(settings.findViewById(R.id.setting_user_protocol_rl));
        Intent protocol = AppRun.nextScreen(settings);
        assertEquals(WebViewActivity.class.getName(), protocol.getComponent().getClassName());
        // The page URL is the backend base URL followed by page/account.
        assertEquals(BackendApp.BACKEND.baseUrl() + "page/account", protocol.getStringExtra("producturl"));

        AppRun.click(settings.findViewById(R.id.tv_log_out));
        // popup_left is the popup's confirm choice; without it no logout happens.
        AppRun.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_left));
        Intent launch = AppRun.nextScreen(settings);
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        // The launch screen reads this stored flag, which the logout has set to false.
        assertFalse(SpUtils.getInstance(settings).get("is_login", false));
        // The backend no longer knows the session: the launch goes to the login screen.
        Intent next = AppRun.nextScreen(AppRun.open(launch));
        assertEquals(LoginInputActivity.class.getName(), next.getComponent().getClassName());
    }
}
