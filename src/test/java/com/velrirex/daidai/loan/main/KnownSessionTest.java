/*
 * After a login that the backend keeps, LaunchActivity goes straight to MainActivity. The test
 * then opens that Intent, so MainActivity's own start-up runs as well.
 */
package com.velrirex.daidai.loan.main;

import android.content.Intent;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.loan.launch.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class KnownSessionTest {

    @Test
    public void aSessionTheBackendKnowsStartsAtMain() {
        AppRun.logIn("13800002222");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = AppRun.nextStarted(launch);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Opening the Intent runs MainActivity's setup; an exception there would fail the test.
        AppRun.open(next);
    }
}
