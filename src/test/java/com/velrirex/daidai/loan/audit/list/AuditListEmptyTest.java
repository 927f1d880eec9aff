/*
 * Checks that a user with no applications sees the empty-state layout instead of the list. The
 * list screen is opened with no active network, so its first refresh ends without data. The
 * network is then restored and a refresh is started by hand, and its result hides the refresh
 * layout and shows no_data_lay with the audit_empty text.
 */
package com.velrirex.daidai.loan.audit.list;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuditListEmptyTest {

    @Test
    public void noApplicationsShowTheEmptyStateInsteadOfTheList() {
        Activity start = AppRun.open(AppRun.logIn("13900099201"));
        // Opened offline, the refresh ends; back online, a pull loads the list.
        ConnectivityManager manager = (ConnectivityManager) start.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network info can be restored after the offline opening.
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        AuditListActivity.start(start);
        AuditListActivity list = AppRun.open(AppRun.nextStarted(start));
        // Runs pending main-thread work, so the offline refresh has ended before the network
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(manager).setActiveNetworkInfo(online);
        // autoRefresh reports whether it started a refresh, so true also shows the first, offline
        // refresh had already ended.
        assertTrue(((SmartRefreshLayout) list.findViewById(R.id.refresh_layout)).autoRefresh());
        AppRun.waitFor("the list hidden", () -> list.findViewById(R.id.refresh_layout).getVisibility() == View.GONE);
        ViewGroup empty = list.findViewById(R.id.no_data_lay);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The message text is the empty layout's second child.
        assertEquals(list.getString(R.string.audit_empty), ((TextView) empty.getChildAt(1)).getText().toString());
    }
}
