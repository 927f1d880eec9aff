/*
 * With no user logged in, the launch screen starts the login input screen.
 */
package com.velrirex.daidai.loan.launch;

import android.content.Intent;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.loan.login.LoginInputActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void newUserStartsAtTheLoginScreen() {
        // setup() runs create, start and resume, so the launch logic has already run before the
        // next intent is read.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = AppRun.nextStarted(launch);
        assertEquals(LoginInputActivity.class.getName(), next.getComponent().getClassName());
    }
}
