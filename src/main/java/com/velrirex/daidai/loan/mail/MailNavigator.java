/*
 * Turns a tapped mail item into a screen launch, chosen by the item's loan_type.
 */
package com.velrirex.daidai.loan.mail;

import android.content.Context;

import com.soldatra.stats.EventTracker;
import com.velrirex.daidai.loan.mail.bean.MessageContentBean;
import com.velrirex.daidai.loan.refuserecord.RefuseRecordActivity;
import com.dorlaro.ordercenter.OrderActivity;
import com.dorlaro.repaymentrecord.RepaymentRecordActivity;

public class MailNavigator {

    public static final int TYPE_SHOUXIN = 0;
    public static final int TYPE_ORDER = 1;
    public static final int TYPE_REPAYMENT = 2;
    public static final int TYPE_REFUSE = 3;

    private Context context;

    public MailNavigator(Context context) {
        this.context = context;
    }

    /**
     * A null item or null context does nothing, and so does a loan_type outside 0 to 3. Types 0
     * and 1 both open OrderActivity, on tab 1 and tab 2 respectively. Only types 0 and 3 record a
     * tracking event before the screen opens.
     */
    public void navigate(MessageContentBean.MessageContentDataBean bean){
        if (bean == null || context == null){
            return;
        }
        switch (bean.loan_type){
            case TYPE_SHOUXIN:
                EventTracker.trackEvent("new_shouxinNews_clk");
                OrderActivity.startWithTab(context, 1);
                break;
            case TYPE_ORDER:
                OrderActivity.startWithTab(context, 2);
                break;
            case TYPE_REPAYMENT:
                RepaymentRecordActivity.start(context);
                break;
            case TYPE_REFUSE:
                EventTracker.trackEvent("new_RefuseNews_clk");
                RefuseRecordActivity.start(context);
                break;
        }
    }
}
