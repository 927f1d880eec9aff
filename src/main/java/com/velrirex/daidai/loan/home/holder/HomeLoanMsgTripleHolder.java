/*
 * Shows three loan-status message rows from a list of exactly three entries, using the same status
 * texts as the two-row holder: a tip and content from string resources, colors by status, a point
 * image driven by is_show_point and a click area per row. The constructor saves the original
 * ColorStateLists of all six text views. bind puts them back only in the 402 and 999 branches,
 * while 213 sets red on both views and 509 sets home_wait_pay_color on one view. Each row's tap
 * runs hideUnlessAlert and then the BaseHolder listener, and rows map to list indexes 0, 1 and 2
 * in order.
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
import com.velrirex.daidai.databinding.HomeAdapterMsgThreeBinding;

import java.util.List;

public class HomeLoanMsgTripleHolder extends BaseHolder<List<HomeLoanMsgBean.HomeLoanDataBean>> {

    private HomeAdapterMsgThreeBinding binding;

    /**
     * Original colors captured once, reused for rows that show status 402 or 999.
     */
    private ColorStateList tipOneColor, contentOneColor, tipTwoColor, contentTwoColor, tipThreeColor, contentThreeColor;

    public HomeLoanMsgTripleHolder(@NonNull View itemView) {
        super(itemView);
        binding = DataBindingUtil.getBinding(itemView);
        if (binding != null) {
            tipOneColor = binding.tipOne.getTextColors();
            contentOneColor = binding.contentOne.getTextColors();
            tipTwoColor = binding.tipTwo.getTextColors();
            contentTwoColor = binding.contentTwo.getTextColors();
            tipThreeColor = binding.tipThree.getTextColors();
            contentThreeColor = binding.contentThree.getTextColors();
        }
    }

    @Override
    public void bind(List<HomeLoanMsgBean.HomeLoanDataBean> molist) {


        // Any list size other than 3 returns with the views as they were.
        if (molist.size() != 3) {
            return;
        }

        if (binding == null) return;
        //第一行
        final HomeLoanMsgBean.HomeLoanDataBean dataBeanSec1 = molist.get(0);

        // Row one: 213 shows decimal_amount with a red tip and content, 402 shows count in the
        // saved colors, 509 shows decimal_amount with only the tip recolored, and 999 shows count
        // in the saved colors and sends an exposure event. Other statuses change nothing in this
        // row.
        if (dataBeanSec1.status == 213) {

            binding.setTipOne(ResourceUtils.getString(R.string.home_overdue_tip));
            binding.setContentOne(ResourceUtils.formatString(R.string.home_three_msg_third_content,String.valueOf(dataBeanSec1.decimal_amount)));

            binding.contentOne.setTextColor(ResourceUtils.getColor(R.color.red));
            binding.tipOne.setTextColor(ResourceUtils.getColor(R.color.red));

        } else if (dataBeanSec1.status == 402) {

            binding.setTipOne(ResourceUtils.getString(R.string.home_two_msg_first_tip));
            // Restoring the saved colors here undoes red from an earlier 213 bind of this recycled
            // holder. For example, a row showing 213 in red that is rebound with 402 goes back to
            // its layout colors.
            binding.tipOne.setTextColor(tipOneColor);
            binding.contentOne.setTextColor(contentOneColor);
            binding.setContentOne(String.valueOf(dataBeanSec1.count));

        } else if (dataBeanSec1.status == 509) {


            binding.setTipOne(ResourceUtils.getString(R.string.home_two_msg_third_tip));
            binding.setContentOne(ResourceUtils.formatString(R.string.home_three_msg_third_content, String.valueOf(dataBeanSec1.decimal_amount) ));
            // In this row, 509 colors only the tip, and contentOne keeps whatever color it last
            // had.
            binding.tipOne.setTextColor(ResourceUtils.getColor(R.color.home_wait_pay_color));

            EventTracker.trackEvent("HomeRepaymentNews_exp");

        } else if (dataBeanSec1.status == 999) {


            binding.setTipOne(ResourceUtils.getString(R.string.refuse_record_title));
            binding.tipOne.setTextColor(tipOneColor);
            binding.contentOne.setTextColor(contentOneColor);

            binding.setContentOne(String.valueOf(dataBeanSec1.count));

            EventTracker.trackEvent("HomeRefuseNews_exp");
        }

        binding.pointOne.setVisibility(dataBeanSec1.is_show_point ? View.VISIBLE : View.GONE);
        // Each bind replaces the listener, so a tap reports the entry bound last.
        binding.clickOne.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (HomeLoanMsgTripleHolder.this.listener!= null) {

                    // The point is hidden before the listener runs, and only when a listener is
                    // set.
                    hideUnlessAlert(binding.pointOne, dataBeanSec1);
                    HomeLoanMsgTripleHolder.this.listener.onLoanClick(dataBeanSec1);
                }
            }
        });

        //第二行msg
        final HomeLoanMsgBean.HomeLoanDataBean dataBeanSec2 = molist.get(1);

        // Row two uses the same texts. Here 509 colors the content rather than the tip and sends
        // its event before setting the content text.
        if (dataBeanSec2.status == 213) {

            binding.setTipTwo(ResourceUtils.getString(R.string.home_overdue_tip));
            binding.setContentTwo(ResourceUtils.formatString(R.string.home_three_msg_third_content,String.valueOf(dataBeanSec2.decimal_amount)));

            binding.tipTwo.setTextColor(ResourceUtils.getColor(R.color.red));
            binding.contentTwo.setTextColor(ResourceUtils.getColor(R.color.red));

        } else if (dataBeanSec2.status == 402) {

            binding.setTipTwo(ResourceUtils.getString(R.string.home_two_msg_first_tip));
            binding.tipTwo.setTextColor(tipTwoColor);
            binding.contentTwo.setTextColor(contentTwoColor);
            binding.setContentTwo(String.valueOf(dataBeanSec2.count));

        } else if (dataBeanSec2.status == 509) {

            binding.setTipTwo(ResourceUtils.getString(R.string.home_two_msg_third_tip));

            EventTracker.trackEvent("HomeRepaymentNews_exp");

            binding.setContentTwo(ResourceUtils.formatString(R.string.home_three_msg_third_content,String.valueOf(dataBeanSec2.decimal_amount)));
            binding.contentTwo.setTextColor(ResourceUtils.getColor(R.color.home_wait_pay_color));

        } else if (dataBeanSec2.status == 999) {

            binding.setTipTwo(ResourceUtils.getString(R.string.refuse_record_title));
            binding.tipTwo.setTextColor(tipTwoColor);
            binding.contentTwo.setTextColor(contentTwoColor);
            binding.setContentTwo(String.valueOf(dataBeanSec2.count));

            EventTracker.trackEvent("HomeRefuseNews_exp");
        }

        // Visibility is set on every bind, so a recycled row doesn't keep an earlier point.
        binding.pointTwo.setVisibility(dataBeanSec2.is_show_point ? View.VISIBLE : View.GONE);
        binding.clickTwo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (HomeLoanMsgTripleHolder.this.listener!= null) {

                    hideUnlessAlert(binding.pointTwo, dataBeanSec2);
                    HomeLoanMsgTripleHolder.this.listener.onLoanClick(dataBeanSec2);
                }
            }
        });

        //第三行

        final HomeLoanMsgBean.HomeLoanDataBean dataBeanSec3 = molist.get(2);

        // Row three follows row two, including 509 coloring only contentThree.
        if (dataBeanSec3.status == 213) {

            binding.setTipThree(ResourceUtils.getString(R.string.home_overdue_tip));

            binding.setContentThree(ResourceUtils.formatString(R.string.home_three_msg_third_content,String.valueOf(dataBeanSec3.decimal_amount)));

            binding.tipThree.setTextColor(ResourceUtils.getColor(R.color.red));
            binding.contentThree.setTextColor(ResourceUtils.getColor(R.color.red));

        } else if (dataBeanSec3.status == 402) {

            binding.setTipThree(ResourceUtils.getString(R.string.home_two_msg_first_tip));
            binding.tipThree.setTextColor(tipThreeColor);
            binding.contentThree.setTextColor(contentThreeColor);
            binding.setContentThree(String.valueOf(dataBeanSec3.count));

        } else if (dataBeanSec3.status == 509) {

            binding.setTipThree(ResourceUtils.getString(R.string.home_two_msg_third_tip));
            binding.setContentThree(ResourceUtils.formatString(R.string.home_three_msg_third_content,String.valueOf(dataBeanSec3.decimal_amount)));
            binding.contentThree.setTextColor(ResourceUtils.getColor(R.color.home_wait_pay_color));

            EventTracker.trackEvent("HomeRepaymentNews_exp");

        } else if (dataBeanSec3.status == 999) {

            binding.setTipThree(ResourceUtils.getString(R.string.refuse_record_title));
            binding.tipThree.setTextColor(tipThreeColor);
            binding.contentThree.setTextColor(contentThreeColor);
            binding.setContentThree(String.valueOf(dataBeanSec3.count));

            EventTracker.trackEvent("HomeRefuseNews_exp");
        }

        binding.pointThree.setVisibility(dataBeanSec3.is_show_point ? View.VISIBLE : View.GONE);
        binding.clickThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (HomeLoanMsgTripleHolder.this.listener!= null) {

                    // Hides pointThree unless the status is 509 or 213, then hands dataBeanSec3 to
                    // the listener.
                    hideUnlessAlert(binding.pointThree, dataBeanSec3);
                    HomeLoanMsgTripleHolder.this.listener.onLoanClick(dataBeanSec3);
                }

            }
        });

    }

    /**
     * Shared by all three rows: the parameters are whichever point view and entry the row passes
     * in, and the point stays visible only for 509 and 213.
     */
    private void hideUnlessAlert(ImageView pointOne, HomeLoanMsgBean.HomeLoanDataBean dataBeanSec1) {
        if (dataBeanSec1.status != 509 && dataBeanSec1.status != 213) {
            pointOne.setVisibility(View.GONE);
        }
    }
}
