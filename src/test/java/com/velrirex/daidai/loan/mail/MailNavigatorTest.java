/*
 * Checks how MailNavigator maps a message's loan_type to a screen. The credit type opens
 * OrderActivity on tab 1 and the order type opens it on tab 2. The repayment type opens
 * RepaymentRecordActivity, and type 4 starts nothing.
 */
package com.velrirex.daidai.loan.mail;

import android.app.Activity;
import android.content.Intent;

import com.dorlaro.ordercenter.OrderActivity;
import com.dorlaro.repaymentrecord.RepaymentRecordActivity;
import com.velrirex.daidai.loan.mail.bean.MessageContentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MailNavigatorTest {

    @Test
    public void aMessagesLoanTypeOpensItsOrdersTabOrTheRepaymentsAndAnUnknownTypeNothing() {
        // A bare Activity is enough as host, since only the Intents it is asked to start are
        // inspected.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent credit = open(activity, MailNavigator.TYPE_SHOUXIN);
        assertEquals(OrderActivity.class.getName(), credit.getComponent().getClassName());
        assertEquals(1, credit.getIntExtra(OrderActivity.WHICH_TAB, 0));
        assertEquals(2, open(activity, MailNavigator.TYPE_ORDER).getIntExtra(OrderActivity.WHICH_TAB, 0));
        assertEquals(RepaymentRecordActivity.class.getName(), open(activity, MailNavigator.TYPE_REPAYMENT).getComponent().getClassName());
        // For type 4 no activity is started, so the helper returns null.
        assertNull(open(activity, 4));
    }

    /**
     * Builds a message with only loan_type set, navigates with it, and returns the next started
     * Intent or null; reading that Intent removes it, so each call sees only its own.
     */
    private static Intent open(Activity activity, int loanType) {
        MessageContentBean.MessageContentDataBean message = new MessageContentBean.MessageContentDataBean();
        message.loan_type = loanType;
        new MailNavigator(activity).navigate(message);
        return shadowOf(activity).getNextStartedActivity();
    }
}
