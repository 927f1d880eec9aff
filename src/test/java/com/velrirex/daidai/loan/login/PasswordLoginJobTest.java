/*
 * Sets a password for a newly signed-in number, logs the user out, and then signs in again through
 * the phone-input screen in password mode. A wrong password must be refused with a toast, and the
 * right one must start MainActivity.
 */
package com.velrirex.daidai.loan.login;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.logoff.LogOffManager;
import com.velrirex.daidai.loan.main.MainActivity;
import com.velrirex.daidai.loan.my.SetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PasswordLoginJobTest {
    private static final String PHONE = "13800080006";

    @Test
    public void aUserWithAPasswordLogsInWithIt() {
        SetPasswordActivity set = AppRun.open(AppRun.logIn(PHONE));
        ((EditText) set.findViewById(R.id.et_password)).setText("secret123");
        AppRun.click(set.findViewById(R.id.btn_save_pwd));
        // The screen finishes once the backend has stored the password, so waiting for isFinishing
        // orders the logout after the save.
        AppRun.waitFor("the password saved", set::isFinishing);
        new LogOffManager(set).logOutUser();

        // Two hops: the screen started by the logout is opened, and the screen it starts in turn
        // is the phone-input screen.
        Activity input = AppRun.open(AppRun.nextStarted(AppRun.open(AppRun.nextStarted(set))));
        ((EditText) input.findViewById(R.id.phone_input)).setText(PHONE);
        AppRun.click(input.findViewById(R.id.login_next_btn));
        LoginActivity login = AppRun.open(AppRun.nextStarted(input));
        // Switches LoginActivity from code entry to password entry, which shows et_pwd and
        // btn_login_pwd.
        AppRun.click(login.findViewById(R.id.login_pwd_txt));
        ((CheckBox) login.findViewById(R.id.code_privacy_rl).findViewById(R.id.protocol_cb)).setChecked(true);
        EditText password = login.findViewById(R.id.et_pwd);
        password.setText("secret124");
        AppRun.click(login.findViewById(R.id.btn_login_pwd));
        // The refusal comes back asynchronously, so the test polls for the toast rather than
        // asserting at once.
        AppRun.waitFor("the refusal", () -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));

        password.setText("secret123");
        AppRun.click(login.findViewById(R.id.btn_login_pwd));
        assertEquals(MainActivity.class.getName(), AppRun.nextStarted(login).getComponent().getClassName());
    }
}
