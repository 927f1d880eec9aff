/*
 * Exercises MainActivity built from LaunchActivity's own Intent. The test checks the configured
 * tab titles, the backend notice in DefaultHintDialog and the first row of PermissionMergeDialog.
 * It then checks that the home feed's "More" switches to the loan tab, that tapping the Me tab
 * makes it current, and that an AppEvent posted on EventBus opens IDCardActivity. The controller
 * is kept so that an Intent the screen starts can be delivered back to the same instance.
 */
package com.velrirex.daidai.loan.main;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldatra.holder.AppEvent;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.certification.idcard.IDCardActivity;
import com.velrirex.daidai.loan.launch.LaunchActivity;
import com.velrirex.daidai.widget.dialog.DefaultHintDialog;
import com.velrirex.daidai.widget.dialog.PermissionMergeDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainShellJobTest {

    @Test
    public void theShellShowsTheConfiguredTabsItsDialogsAndSwitchesTabs() {
        // The notice is added before login and launch, so the main screen receives it when it
        // loads.
        BackendApp.BACKEND.notices.add(new String[]{"Holiday hours", "Repayments made on 1 May are booked on 2 May."});
        AppRun.logIn("13800080009");
        // MainActivity is built from the Intent LaunchActivity actually started, with any extras
        // it carries, rather than from a bare one.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                AppRun.nextStarted(Robolectric.buildActivity(LaunchActivity.class).setup().get())).setup();
        MainActivity main = controller.get();
        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++) {
            titles.append(((TextView) ((ViewGroup) bar.getChildAt(i)).getChildAt(1)).getText()).append(' ');
        }
        // Unlike the fixed fallback tabs, these titles come from the backend's tab config.
        assertEquals("Home Loans Check Me ", titles.toString());
        // Several dialogs can be showing at once, so each is found by its type instead of taken as
        // the latest.
        Dialog notice = shown(DefaultHintDialog.class);
        assertEquals("Holiday hours", text(notice.findViewById(R.id.hint_title)));
        assertEquals("Repayments made on 1 May are booked on 2 May.", text(notice.findViewById(R.id.hint_text)));
        ViewGroup permissions = shown(PermissionMergeDialog.class).findViewById(R.id.recycler_view);
        // Child 1 of the first permission row holds its text.
        assertEquals("To keep your loan documents", text(((ViewGroup) permissions.getChildAt(0)).getChildAt(1)));

        // The home feed's "More" opens the loan tab through the main screen's intent.
        View home = main.homeFragment.getView();
        AppRun.waitFor("the popular loans", () -> home.findViewById(R.id.hot_ll) != null);
        // Child 1 of hot_ll is the "More" link.
        AppRun.click(((ViewGroup) home.findViewById(R.id.hot_ll)).getChildAt(1));
        // The Intent the link starts is handed back to the same activity through newIntent,
        // instead of being opened as a new screen.
        controller.newIntent(AppRun.nextScreen(main));
        // The switch may finish after the click returns, so the test waits until the loan fragment
        // is shown.
        AppRun.waitFor("the loan tab", () -> !((Fragment) main.fragments.get(1)).isHidden());
        assertTrue(((Fragment) main.fragments.get(0)).isHidden());

        AppRun.click(bar.getChildAt(3));
        assertEquals(MainActivity.TAB_MY, MainActivity.currentTab);
        assertFalse(((Fragment) main.fragments.get(3)).isHidden());

        // The order centre posts this for an order still to complete.
        EventBus.getDefault().post(new AppEvent(2, "b01", "1001"));
        Intent next = AppRun.nextScreen(main);
        assertEquals(IDCardActivity.class.getName(), next.getComponent().getClassName());
        // The second AppEvent value, b01, is passed on as the backend_id extra.
        assertEquals("b01", next.getStringExtra("backend_id"));
    }

    /**
     * Waits until a dialog of the given type is among those shown, then returns the first of them.
     */
    private static Dialog shown(Class<? extends Dialog> type) {
        AppRun.waitFor(type.getSimpleName(), () -> ShadowDialog.getShownDialogs().stream().anyMatch(type::isInstance));
        return ShadowDialog.getShownDialogs().stream().filter(type::isInstance).findFirst().get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
