/*
 * Feeds one push message through two services the way the push SDK hands it over.
 * UmengNotificationService receives the JSON body, and the service it starts, built here as
 * MyNotificationService, shows a notification. The test sends that notification's content intent
 * and reads the activity it starts. Logged out, this is the launch screen marked with start-from
 * 1; after logIn, it is the StationMailActivity named in the body.
 */
package com.velrirex.daidai.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.loan.launch.LaunchActivity;
import com.velrirex.daidai.loan.mail.StationMailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
    /**
     * The text must reach the shown notification, and activity names the screen a logged-in user
     * is sent to.
     */
    private static final String PUSH = "{\"display_type\":\"notification\",\"body\":{\"title\":\"New message\",\"text\":\"Your loan was approved\","
            + "\"after_open\":\"go_activity\",\"activity\":\"com.velrirex.daidai.loan.mail.StationMailActivity\"},\"extra\":{\"news_id\":\"n8\"}}";

    @Test
    public void aPushOpensItsScreenWhenLoggedInElseTheLaunchScreen() throws Exception {
        Intent launch = openPush();
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(1, launch.getIntExtra(LaunchActivity.EXTRA_START_FROM, 0));

        AppRun.logIn("13800080003");
        assertEquals(StationMailActivity.class.getName(), openPush().getComponent().getClassName());
    }

    /** The push as Umeng hands it over; its notification is shown, then tapped. Returns the screen it opens. */
    private static Intent openPush() throws PendingIntent.CanceledException {
        Application app = RuntimeEnvironment.getApplication();
        Intent message = new Intent().putExtra("body", PUSH);
        Robolectric.buildService(UmengNotificationService.class, message).create().startCommand(0, 1);
        // The second service is built from the intent the first one started, so the first must
        // start a service for any notification to appear.
        Robolectric.buildService(MyNotificationService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The newest shown notification is taken, as this helper runs twice within one test.
        Notification notification = shown.get(shown.size() - 1);
        assertEquals("Your loan was approved", notification.extras.getString(Notification.EXTRA_TEXT));
        notification.contentIntent.send();
        AppRun.waitFor("the screen of the push", () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }
}
