/*
 * Shows a single loan-status message line from the first entry of the list and reports taps to the
 * listener inherited from BaseHolder. The text is a formatted string resource rendered through
 * Html.fromHtml and chosen by status 213, 402, 509 or 999, and a point image follows
 * is_show_point.
 */
package com.velrirex.daidai.loan.home.holder;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;

import com.soldatra.bean.api.HomeLoanMsgBean;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.stats.EventTracker;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.HomeAdapterMsgOneBinding;

import java.util.List;

public class HomeLoanMsgHolder extends BaseHolder<List<HomeLoanMsgBean.HomeLoanDataBean>> {

    public HomeLoanMsgHolder(@NonNull View itemView) {
        super(itemView);
    }
    @Override
    public void bind(List<HomeLoanMsgBean.HomeLoanDataBean> molist) {

        if (molist == null || molist.isEmpty()) {
            return;
        }

        // The binding is looked up on each bind. A null result means the view was not inflated
        // through data binding, and nothing is set.
        final HomeAdapterMsgOneBinding bindMe = DataBindingUtil.getBinding(itemView);
        if (bindMe == null) return;

        final HomeLoanMsgBean.HomeLoanDataBean dataBean = molist.get(0);

        // Statuses 213 and 509 format both count and decimal_amount, while 402 and 999 format only
        // count. Any other status leaves contentText as it was. Only 509 and 999 send an exposure
        // event.
        if (dataBean.status == 213) {

            bindMe.contentText.setText(Html.fromHtml(ResourceUtils.formatString(R.string.home_msg_one_213, dataBean.count, String.valueOf(dataBean.decimal_amount))));

        } else if (dataBean.status == 402) {

            bindMe.contentText.setText(Html.fromHtml(ResourceUtils.formatString(R.string.home_msg_one_402, dataBean.count)));

        } else if (dataBean.status == 509) {

            bindMe.contentText.setText(Html.fromHtml(ResourceUtils.formatString(R.string.home_msg_one_509, dataBean.count, String.valueOf(dataBean.decimal_amount))));

            EventTracker.trackEvent("HomeRepaymentNews_exp");

        } else if (dataBean.status == 999) {

            bindMe.contentText.setText(Html.fromHtml(ResourceUtils.formatString(R.string.home_msg_one_999, dataBean.count)));

            EventTracker.trackEvent("HomeRefuseNews_exp");
        }

        bindMe.pointImage.setVisibility(dataBean.is_show_point ? View.VISIBLE : View.GONE);

        // Each bind replaces the previous listener, so a recycled view reports the entry bound
        // last.
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (HomeLoanMsgHolder.this.listener!= null) {

                    HomeLoanMsgHolder.this.listener.onLoanClick(dataBean);

                    // The point stays visible after a tap for 213 and 509. For other statuses it
                    // is hidden only after the listener has run, and only when a listener is set.
                    if (dataBean.status != 509 && dataBean.status != 213) {

                        bindMe.pointImage.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


}
