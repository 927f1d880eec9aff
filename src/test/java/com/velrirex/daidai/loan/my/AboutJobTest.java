/*
 * Opens the About screen from the Me tab and checks that its version label ends with the package's
 * versionName. Five quick taps on the root then open AppInfoActivity.
 */
package com.velrirex.daidai.loan.my;

import android.view.View;
import android.widget.TextView;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.R;
import com.velrirex.daidai.helptool.AppInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutJobTest {

    @Test
    public void theVersionShowsAndFiveQuickTapsOpenTheAppInfo() throws Exception {
        AboutWeActivity about = AppRun.open(AppRun.meTab("13600110051", R.id.about_us_ll));
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertTrue(((TextView) about.findViewById(R.id.version_text)).getText().toString().endsWith("Version V" + version));
        View root = about.findViewById(R.id.about_we_root_ll);
        // Makes Robolectric check started activities against the manifest, so an undeclared
        // AppInfoActivity fails the test.
        shadowOf(about.getApplication()).checkActivities(true);
        // The taps come one after another with no delay, which counts as quick.
        for (int i = 0; i < 5; i++) {
            root.performClick();
        }
        assertEquals(AppInfoActivity.class.getName(), AppRun.open(AppRun.nextScreen(about)).getClass().getName());
    }
}
