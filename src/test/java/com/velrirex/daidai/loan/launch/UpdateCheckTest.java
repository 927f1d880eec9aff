/*
 * Sets the fake backend's latest version to 9.9.9 and checks the launch screen's update popup in
 * two modes. When forced, the popup holds the launch, five seconds of idling start nothing, and
 * its left button queues one download. When optional, the right button lets the launch go on to
 * login. popupAfter waits for a popup other than the one passed, so the second launch's popup is
 * not confused with the first.
 */
package com.velrirex.daidai.loan.launch;

import android.app.DownloadManager;
import android.content.Context;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.login.LoginInputActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Test
    public void aForcedUpdateBlocksEntryAndAnOptionalOneLetsTheUserGoOn() {
        BackendApp.BACKEND.latestVersion = "9.9.9";
        BackendApp.BACKEND.forceUpdate = true;
        LaunchActivity forced = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        PopupWindow dialog = popupAfter(null);
        assertEquals("Version 9.9.9 is out. Update now?", text(dialog, R.id.popup_content));
        // Five seconds of main-looper time with no next screen show that the forced popup holds
        // the launch in place.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(forced).getNextStartedActivity());
        AppRun.click(dialog.getContentView().findViewById(R.id.popup_left));
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // One request in the shadowed DownloadManager shows that the left button started the
        // download.
        assertEquals(1, shadowOf(downloads).getRequestCount());

        BackendApp.BACKEND.forceUpdate = false;
        LaunchActivity optional = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        PopupWindow offer = popupAfter(dialog);
        AppRun.click(offer.getContentView().findViewById(R.id.popup_right));
        assertEquals(LoginInputActivity.class.getName(), AppRun.nextStarted(optional).getComponent().getClassName());
    }

    private static PopupWindow popupAfter(PopupWindow before) {
        // The comparison is by reference. A null start means any popup counts.
        AppRun.waitFor("the update dialog", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(PopupWindow popup, int id) {
        return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
    }
}
