/*
 * Calls PushRouter.openMessage directly with UMessages parsed from JSON and reads the intent it
 * starts. With is_login set, a named app screen opens with the tab extra and
 * FLAG_ACTIVITY_NEW_TASK. An empty or unknown activity gives the launch screen with start-from 1.
 */
package com.velrirex.daidai.push;

import android.app.Application;
import android.content.Intent;

import com.soldatra.utils.SpUtils;
import com.umeng.message.entity.UMessage;
import com.velrirex.daidai.loan.launch.LaunchActivity;
import com.velrirex.daidai.loan.mail.StationMailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushRouterTest {

    @Test
    public void aLoggedInUserGetsTheNamedScreenWithItsExtrasAndAnUnknownScreenGivesTheLaunchScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The login flag is written straight to preferences, not set by logging in, and it stays
        // set for the loop below. So the launch-screen fallback is checked for a logged-in user.
        SpUtils.getInstance(app).put("is_login", true);
        Intent screen = open(app, "com.velrirex.daidai.loan.mail.StationMailActivity", ",\"extra\":{\"news_id\":\"n9\",\"tab\":\"2\"}");
        assertEquals(StationMailActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("2", screen.getStringExtra("tab"));
        // Masking keeps only the new-task bit, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, screen.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // No screen named, or one the app doesn't have: the launch screen, marked as opened from a push.
        for (String activity : new String[]{"", "com.velrirex.daidai.NoSuchScreen"}) {
            Intent launch = open(app, activity, "");
            assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
            assertEquals(1, launch.getIntExtra(LaunchActivity.EXTRA_START_FROM, 0));
        }
    }

    private static Intent open(Application app, String activity, String extra) throws Exception {
        // activity is placed inside quotes without escaping, and extra is appended after the body.
        // So extra must be empty or begin with its own comma.
        PushRouter.openMessage(app, new UMessage(new JSONObject("{\"body\":{\"activity\":\"" + activity + "\"}" + extra + "}")));
        return shadowOf(app).getNextStartedActivity();
    }
}
