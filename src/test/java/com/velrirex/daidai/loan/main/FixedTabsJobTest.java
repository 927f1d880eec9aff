/*
 * With the backend's tab-bar config turned off, the main screen falls back to four fixed bottom
 * tabs. The test reads each tab's title and waits for its icon to load. It then taps the third tab
 * and checks that it becomes the current tab and that its fragment is shown.
 */
package com.velrirex.daidai.loan.main;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class FixedTabsJobTest {

    @Test
    public void aConfigWithoutTabsGetsTheFixedFourWithTheirIcons() {
        // Set before login and launch, so MainActivity receives no tab config when it loads.
        BackendApp.BACKEND.tabbar = false;
        AppRun.logIn("13800180001");
        MainActivity main = AppRun.launch();
        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) bar.getChildAt(i);
            // In each tab view, child 0 is the icon and child 1 the title; each title is followed
            // by a space, which accounts for the trailing space in the expected string.
            titles.append(((TextView) tab.getChildAt(1)).getText()).append(' ');
            AppRun.waitFor("the icon of tab " + i, () -> ((ImageView) tab.getChildAt(0)).getDrawable() != null);
        }
        assertEquals("首页 贷款大全 必看 我的 ", titles.toString());

        AppRun.click(bar.getChildAt(2));
        // currentTab is static, so the tap is seen without going through the activity instance.
        assertEquals(MainActivity.TAB_PRE_CHECK, MainActivity.currentTab);
        assertFalse(((Fragment) main.fragments.get(2)).isHidden());
    }
}
