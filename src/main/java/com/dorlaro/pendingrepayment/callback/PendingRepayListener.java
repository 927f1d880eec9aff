/*
 * Callbacks PendingRepayAdapter calls when a record's pay button or plan link is tapped.
 */
package com.dorlaro.pendingrepayment.callback;

import com.dorlaro.pendingrepayment.bean.PendingRepayModel;

public interface PendingRepayListener {

    void onRepayClick(PendingRepayModel model);
    void onPlanClick(PendingRepayModel model);

}
