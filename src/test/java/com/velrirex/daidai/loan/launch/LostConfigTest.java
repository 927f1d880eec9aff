/*
 * Checks that the launch screen still reaches login after the stored config rows are gone. A first
 * launch runs, the test empties the config table through the greenDAO session, and a second launch
 * must still start login input.
 */
package com.velrirex.daidai.loan.launch;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.greendao.DaoManager;
import com.velrirex.daidai.loan.login.LoginInputActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LostConfigTest {

    @Test
    public void aLaunchAfterTheStoredConfigIsLostStillGoesOn() {
        // The first launch's intent is consumed so the later read sees only the second launch's.
        AppRun.nextStarted(Robolectric.buildActivity(LaunchActivity.class).setup().get());
        // A new database version drops the tables (DaoMaster.DevOpenHelper.onUpgrade).
        DaoManager.getInstance(RuntimeEnvironment.getApplication()).getDaoSession().getConfigDao().deleteAll();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(LoginInputActivity.class.getName(), AppRun.nextStarted(launch).getComponent().getClassName());
    }
}
