/*
 * Opens the station mail screen from the Me tab after the backend records a decision for the user.
 * The test checks the unread badge and that the loan-message tab is opened first. Tapping the loan
 * message's link opens RefuseRecordActivity, and tapping the row on the second tab opens the
 * message detail with the masked number.
 */
package com.velrirex.daidai.loan.mail;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.MailItemBinding;
import com.velrirex.daidai.loan.refuserecord.RefuseRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MessagesJobTest {
    private static final String PHONE = "13600110061";

    @Test
    public void aRefusalOpensTheRefusalsAndTheWelcomeItsDetail() {
        Intent messages = AppRun.meTab(PHONE, R.id.message_lay);
        // The decision is recorded before the mail screen opens, so its loan message is already
        // among the unread when the tabs load.
        BackendApp.BACKEND.decide(PHONE, "1001", 999);
        StationMailActivity mail = AppRun.open(messages);
        TabLayout tabs = mail.findViewById(R.id.tl_mail);
        // The tabs are filled after an asynchronous load, hence the wait for all three.
        AppRun.waitFor("the tabs", () -> tabs.getTabCount() == 3);
        // The badge on the second tab reads 1, its single unread message.
        assertEquals("1", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_red_tv)).getText().toString());
        // The first tab with unread messages opens: the loan messages.
        ViewPager pager = mail.findViewById(R.id.vp_content);
        assertEquals(0, pager.getCurrentItem());
        // Row 0 of the first page's list is a data-bound view, so DataBindingUtil returns its
        // MailItemBinding.
        MailItemBinding refusal = DataBindingUtil.getBinding(shown(pager, 0, 1).getChildAt(0));
        assertEquals("See why", refusal.loanTipText.getText().toString());
        AppRun.click(refusal.loanTipText);
        assertEquals(RefuseRecordActivity.class.getName(), AppRun.nextScreen(mail).getComponent().getClassName());

        AppRun.click(tabs.getTabAt(1).view);
        // The second page holds one message; tapping its row starts StationMsgDetailActivity.
        AppRun.click(shown(pager, 1, 1).getChildAt(0));
        StationMsgDetailActivity detail = AppRun.open(AppRun.nextScreen(mail));
        // Title, time and content stand above the link.
        TextView content = (TextView) ((ViewGroup) detail.findViewById(R.id.check_now_tv).getParent()).getChildAt(2);
        // The number is masked as 136****0061, with the first three and last four digits kept.
        assertEquals("Your account 136****0061 is ready.", content.getText().toString());
    }

    /**
     * Takes the page's fragment from the pager's adapter and waits until its list shows exactly
     * count rows, so callers read rows only after the load has finished.
     */
    private static RecyclerView shown(ViewPager pager, int page, int count) {
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.rv);
        AppRun.waitFor("the messages", () -> list.getChildCount() == count);
        return list;
    }
}
