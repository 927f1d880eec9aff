/*
 * Shows two loan-status message rows from a list of exactly two entries, each row with its own
 * tip, content, point image and click area. The constructor records each text view's original
 * ColorStateList, and bind puts those colors back before applying status colors, so a recycled row
 * does not keep an earlier entry's red or highlight color. Each tap goes first to hideUnlessAlert
 * and then to the listener inherited from BaseHolder.
 */
package com.velrirex.daidai.loan.home.holder;

import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.soldatra.bean.api.HomeLoanMsgBean;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.stats.EventTracker;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.HomeAdapterMsgTwoBinding;

import java.util.List;

public class HomeLoanMsgPairHolder extends BaseHolder<List<HomeLoanMsgBean.HomeLoanDataBean>> {

    private HomeAdapterMsgTwoBinding binding;
    /**
     * These original colors are captured once at construction and stay null if there is no
     * binding.
     */
    private ColorStateList defaultTipOneColor;
    private ColorStateList defaultContentOneColor;
    private ColorStateList defaultTipTwoColor;
    private ColorStateList defaultContentTwoColor;

    public HomeLoanMsgPairHolder(@NonNull View itemView) {
        super(itemView);
        binding = DataBindingUtil.getBinding(itemView);
        if (binding != null) {
            defaultTipOneColor = binding.tipOne.getTextColors();
            defaultContentOneColor = binding.contentOne.getTextColors();
            defaultTipTwoColor = binding.tipTwo.getTextColors();
            defaultContentTwoColor = binding.contentTwo.getTextColors();
        }
    }

    @Override
    public void bind(List<HomeLoanMsgBean.HomeLoanDataBean> molist) {

        // Any other size, including 0, returns without touching the views, so a recycled holder
        // keeps what it showed before.
        if (molist.size() != 2) {
            return;
        }

        if (binding == null) return;

        //第一行
        final HomeLoanMsgBean.HomeLoanDataBean dataBeanSec1 = molist.get(0);
        // Resetting before the branch matters: a row that showed 213 in red and is rebound with
        // 402 returns to its layout colors, because the 402 branch sets no color itself.
        binding.tipOne.setTextColor(defaultTipOneColor);
        binding.contentOne.setTextColor(defaultContentOneColor);

        // Status 213 paints tip and content red and formats decimal_amount into the content.
        // Status 509 uses the same content format but colors only the tip in this row. Statuses
        // 402 and 999 show count as plain text. Any other status leaves the earlier tip and
        // content text in place.
        if (dataBeanSec1.status == 213) {

            binding.setTipOne(ResourceUtils.getString(R.string.home_overdue_tip));
            binding.setContentOne(ResourceUtils.formatString(R.string.home_three_msg_third_content,String.valueOf(dataBeanSec1.decimal_amount)));
            binding.contentOne.setTextColor(ResourceUtils.getColor(R.color.red));
            binding.tipOne.setTextColor(ResourceUtils.getColor(R.color.red));

        } else if (dataBeanSec1.status == 402) {

            binding.setTipOne(ResourceUtils.getString(R.string.home_two_msg_first_tip));
            binding.setContentOne(String.valueOf(dataBeanSec1.count));

        } else if (dataBeanSec1.status == 509) {


            binding.setTipOne(ResourceUtils.getString(R.string.home_two_msg_third_tip));
            binding.setContentOne(ResourceUtils.formatString(R.string.home_three_msg_third_content, String.valueOf(dataBeanSec1.decimal_amount)));
            // In row two, the 509 branch colors the content instead of the tip.
            binding.tipOne.setTextColor(ResourceUtils.getColor(R.color.home_wait_pay_color));

            EventTracker.trackEvent("HomeRepaymentNews_exp");

        } else if (dataBeanSec1.status == 999) {

            binding.setTipOne(ResourceUtils.getString(R.string.refuse_record_title));
            binding.setContentOne(String.valueOf(dataBeanSec1.count));

            EventTracker.trackEvent("HomeRefuseNews_exp");
        }

        binding.pointOne.setVisibility(dataBeanSec1.is_show_point ? View.VISIBLE : View.GONE);
        binding.clickOne.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (HomeLoanMsgPairHolder.this.listener!= null) {

                    // The point is hidden before the listener runs, and only when a listener is
                    // set.
                    hideUnlessAlert(binding.pointOne, dataBeanSec1);
                    HomeLoanMsgPairHolder.this.listener.onLoanClick(dataBeanSec1);
                }
            }
        });

        //第二行msg
        final HomeLoanMsgBean.HomeLoanDataBean dataBeanSec2 = molist.get(1);
        binding.tipTwo.setTextColor(defaultTipTwoColor);
        binding.contentTwo.setTextColor(defaultContentTwoColor);

        if (dataBeanSec2.status == 213) {
            binding.setTipTwo(ResourceUtils.getString(R.string.home_overdue_tip));

            binding.setContentTwo(ResourceUtils.formatString(R.string.home_three_msg_third_content,String.valueOf(dataBeanSec2.decimal_amount)));

            binding.tipTwo.setTextColor(ResourceUtils.getColor(R.color.red));
            binding.contentTwo.setTextColor(ResourceUtils.getColor(R.color.red));

        } else if (dataBeanSec2.status == 402) {
            binding.setTipTwo(ResourceUtils.getString(R.string.home_two_msg_first_tip));
            binding.setContentTwo(String.valueOf(dataBeanSec2.count));

        } else if (dataBeanSec2.status == 509) {
            binding.setTipTwo(ResourceUtils.getString(R.string.home_two_msg_third_tip));
            binding.setContentTwo(ResourceUtils.formatString(R.string.home_three_msg_third_content,String.valueOf(dataBeanSec2.decimal_amount)));
            binding.contentTwo.setTextColor(ResourceUtils.getColor(R.color.home_wait_pay_color));

            EventTracker.trackEvent("HomeRepaymentNews_exp");

        } else if (dataBeanSec2.status == 999) {
            binding.setTipTwo(ResourceUtils.getString(R.string.refuse_record_title));
            binding.setContentTwo(String.valueOf(dataBeanSec2.count));

            EventTracker.trackEvent("HomeRefuseNews_exp");
        }

        binding.pointTwo.setVisibility(dataBeanSec2.is_show_point ? View.VISIBLE : View.GONE);
        binding.clickTwo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (HomeLoanMsgPairHolder.this.listener!= null) {

                    hideUnlessAlert(binding.pointTwo, dataBeanSec2);
                    // Same order as row one: point first, then the listener call for dataBeanSec2.
                    HomeLoanMsgPairHolder.this.listener.onLoanClick(dataBeanSec2);
                }
            }
        });
    }

    /**
     * Leaves the point visible for 509 and 213, so those entries stay marked after a tap, and
     * hides it for every other status.
     */
    private void hideUnlessAlert(ImageView pointOne, HomeLoanMsgBean.HomeLoanDataBean dataBeanSec1) {
        if (dataBeanSec1.status != 509 && dataBeanSec1.status != 213) {
            pointOne.setVisibility(View.GONE);
        }
    }


}
