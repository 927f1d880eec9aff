/*
 * Walks account deletion from the settings screen. A confirm dialog comes first, then a code
 * dialog that names the masked phone number. A wrong code is refused and the field is cleared; the
 * correct code returns to LaunchActivity with the account gone, so the number later signs in as a
 * new user.
 */
package com.velrirex.daidai.loan.logoff;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.launch.LaunchActivity;
import com.velrirex.daidai.loan.my.SetPasswordActivity;
import com.velrirex.daidai.loan.my.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LogOffJobTest {
    private static final String PHONE = "13600110041";

    @Test
    public void aVerifiedDeletionRemovesTheAccount() {
        SettingActivity settings = AppRun.open(AppRun.meTab(PHONE, R.id.setting_lay));
        AppRun.click(settings.findViewById(R.id.layout_log_off));
        // Both conditions are needed because the latest dialog may be some other dialog before the
        // confirm one appears.
        AppRun.waitFor("the confirm dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.logoff_confirm) != null);
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.logoff_confirm));
        AppRun.waitFor("the code dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.logoff_code_edit) != null);
        Dialog input = ShadowDialog.getLatestDialog();
        // The mask keeps the first three and last four digits: 13600110041 becomes 136****0041.
        assertEquals("Code sent to 136****0041", ((TextView) input.findViewById(R.id.logoff_code_message)).getText().toString());
        EditText code = input.findViewById(R.id.logoff_code_edit);
        String sent = BackendApp.BACKEND.lastCode(PHONE);
        // Whichever of 0000 and 1111 differs from the code sent is typed, so the wrong code can
        // never match by chance.
        code.setText(sent.equals("0000") ? "1111" : "0000");
        // No button is pressed: the refusal follows setText alone, so entering the code submits
        // it.
        AppRun.waitFor("the wrong code refused", () -> "Wrong or expired code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", code.getText().toString());

        // The real code from the backend is entered the same way and completes the deletion.
        code.setText(sent);
        Intent launch = AppRun.nextScreen(settings);
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("Account deleted", ShadowToast.getTextOfLatestToast());
        // The number signs in as a new user again.
        assertEquals(SetPasswordActivity.class.getName(), AppRun.logIn(PHONE).getComponent().getClassName());
    }
}
