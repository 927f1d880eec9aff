/*
 * Launches the main screen for a user with a recorded decision and switches to the Me tab. The tab
 * must show the not-VIP notice, the masked phone number, an unread count of 2 and two items in the
 * window list. Tapping the records entry opens RefuseRecordActivity with a red-point count of 1
 * and hides the red point.
 */
package com.velrirex.daidai.loan.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.main.MainActivity;
import com.velrirex.daidai.loan.refuserecord.RefuseRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MeTabJobTest {
    private static final String PHONE = "13800080013";

    @Test
    public void theMeTabShowsTheUsersStateAndOpensItsEntries() {
        AppRun.logIn(PHONE);
        // Recorded before launch, so the Me tab's first load already includes it.
        BackendApp.BACKEND.decide(PHONE, "1001", 999);
        MainActivity main = AppRun.launch();
        // Child 3 of the bottom bar is the Me tab.
        AppRun.click(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(3));
        View me = ((MeFragment) main.fragments.get(3)).getView();
        // The notice is empty until the user's state has loaded, so a non-empty text marks the
        // load as done.
        AppRun.waitFor("the VIP state", () -> AppRun.text(me, R.id.me_vip_notice_tv).length() > 0);
        assertEquals(main.getString(R.string.me_not_vip_notice), AppRun.text(me, R.id.me_vip_notice_tv));
        // 13800080013 is masked to 138****0013.
        assertEquals("138****0013", AppRun.text(me, R.id.txtphone));
        // Unread: the welcome message and the refusal's loan message.
        assertEquals("2", AppRun.text(me, R.id.msg_num));
        assertEquals(2, ((RecyclerView) me.findViewById(R.id.me_window_rv)).getAdapter().getItemCount());

        // The refusal shows as a red point on the records, which goes with the tap.
        assertEquals(View.VISIBLE, me.findViewById(R.id.refuse_count_iv).getVisibility());
        AppRun.click(me.findViewById(R.id.record_ll));
        Intent records = AppRun.nextStarted(main);
        assertEquals(RefuseRecordActivity.class.getName(), records.getComponent().getClassName());
        // The red-point count travels to RefuseRecordActivity as an extra.
        assertEquals(1, records.getIntExtra(RefuseRecordActivity.RED_POINT_EXTRA, 0));
        assertEquals(View.GONE, me.findViewById(R.id.refuse_count_iv).getVisibility());
    }
}
