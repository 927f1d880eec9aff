/*
 * Checks, under Robolectric, that signing in a fresh number by SMS code leads on to
 * SetPasswordActivity.
 */
package com.velrirex.daidai.loan.login;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.loan.my.SetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    @Test
    public void smsLoginSendsANewUserToSetAPassword() {
        // AppRun.logIn hands back the Intent the login started, and only its target class name is
        // compared.
        assertEquals(SetPasswordActivity.class.getName(), AppRun.logIn("13800001111").getComponent().getClassName());
    }
}
