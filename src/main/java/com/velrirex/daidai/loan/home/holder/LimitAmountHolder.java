/*
 * Binds a home-page row that shows the first three products of a list. Each product gets a name,
 * top amount, logo, used-share bar and status label, and the row also has a countdown to the end
 * of the day. bind collapses the row to zero size when fewer than three products arrive, and
 * restores the saved layout params on the next full bind. The product list is kept so the layout's
 * click methods can open the product at index 0, 1 or 2 through ProductJumper. Binding each slot
 * and each click record an analytics event labelled with the slot index and the product id.
 */
package com.velrirex.daidai.loan.home.holder;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.soldatra.AppContextHolder;
import com.soldatra.bean.PdHomeBean;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.DensityUtils;
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.ResourceUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.MainLimitBinding;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.velrirex.daidai.loan.web.WebViewActivity;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Shows three products with their used share and a countdown to the end of the day. setLoanItem(this)
 * exposes the click methods to the layout.
 */
public class LimitAmountHolder extends RecyclerView.ViewHolder {
    private List<PdHomeBean.DataBeanX.DataBean> products;
    private MainLimitBinding binding;
    // Layout params the row had before it was collapsed, or null while it is not collapsed.
    private ViewGroup.LayoutParams collapsedFromParams;

    public LimitAmountHolder(View view) {
        super(view);
        // With a null binding, bind returns early and the click methods are never wired to the
        // layout.
        binding = DataBindingUtil.getBinding(view);
        if (binding != null) {
            binding.setLoanItem(this);
        }
    }

    /**
     * currentTime is in seconds; it is multiplied by 1000 below to get milliseconds.
     */
    public void bind(List<PdHomeBean.DataBeanX.DataBean> products, PdHomeBean.DataBeanX.ParamsDictBean dictBean, long currentTime) {
        if (binding == null) return;
        if (products == null || products.size() < 3) {
            // The original params are saved only on the first collapse. A second collapse in a row
            // would otherwise store the 0x0 params and lose the real size.
            if (collapsedFromParams == null) {
                collapsedFromParams = binding.getRoot().getLayoutParams();
            }
            // Zero width and height keep the row in the list while it takes up no space.
            binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            return;
        }
        // Puts back the params saved at collapse, so a recycled holder regains its normal size.
        if (collapsedFromParams != null) {
            binding.getRoot().setLayoutParams(collapsedFromParams);
            collapsedFromParams = null;
        }
        // Kept for the click handlers, which index into it at 0, 1 and 2.
        this.products = products;

        // Without dictBean, the banner height, title and header keep whatever they showed before.
        if (dictBean != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.bannerView.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(AppContextHolder.getContext(), dictBean.up);
            binding.bannerView.setLayoutParams(layoutParams);
            if (!TextUtils.isEmpty(dictBean.section_title)) {
                binding.loanTitle.setVisibility(View.VISIBLE);
                binding.loanTitle.setText(dictBean.section_title);
            } else {
                binding.loanTitle.setVisibility(View.GONE);
            }
            // The header icon and text change only when values are present; otherwise the current
            // ones remain.
            if (dictBean.extra != null && dictBean.extra.skip_title != null) {
                if (!TextUtils.isEmpty(dictBean.extra.skip_title.icon)) {
                    binding.limitAmountLogo.setImageURI(Uri.parse(dictBean.extra.skip_title.icon));
                }
                if (!TextUtils.isEmpty(dictBean.extra.skip_title.name)) {
                    binding.headerText.setText(dictBean.extra.skip_title.name);
                }
            }
        }
        PdHomeBean.DataBeanX.DataBean firstProduct = this.products.get(0);
        bindFirst(firstProduct);
        PdHomeBean.DataBeanX.DataBean secondProduct = this.products.get(1);
        bindSecond(secondProduct);
        PdHomeBean.DataBeanX.DataBean thirdProduct = this.products.get(2);
        bindThird(thirdProduct);

        // count down the time left until the end of the day
        long today = currentTime * 1000;
        // Computes the time left until 23:59:59 in the default time zone. At 14:25:10 this gives 9
        // h 34 min 49 s.
        binding.countDownView.setTimeHour(23 - parseTimePart(today, "HH"));
        binding.countDownView.setTimeMinute(59 - parseTimePart(today, "mm"));
        binding.countDownView.setTimeSecond(59 - parseTimePart(today, "ss"));
    }

    private static int parseTimePart(long time, String format) {
        try {
            // Formats the millisecond time with the given pattern in the default zone and parses
            // the digits. Any failure returns 0, which sets that countdown part to its maximum of
            // 23 or 59.
            return Integer.parseInt(new SimpleDateFormat(format).format(time));
        } catch (Exception e) {
            return 0;
        }
    }

    private void bindFirst(PdHomeBean.DataBeanX.DataBean product) {
        if (!TextUtils.isEmpty(product.name)) {
            binding.firstNameText.setText(product.name);
        }

        // %d prints amount_max as a whole number, so 5000 shows as ￥5000.
        binding.firstMonthRateText.setText(String.format("￥%d", product.amount_max));

        if (!TextUtils.isEmpty(product.logo)) {
            binding.firstLogo.setImageURI(Uri.parse(product.logo));
        }

        // There are three states. A used share below 100 enables the slot and shows the remaining
        // share. A full share with is_add_order stays enabled with the add-order label. A full
        // share without is_add_order disables the slot and hides the rate bar.
        if (product.limit_rate == 100) {
            if (product.is_add_order) {
                binding.firstLimitRateLayout.setEnabled(true);
                binding.firstLimitRateTitle.setText("去加单");
                // In this branch limit_rate is 100, so the remaining share shown is always 0%.
                binding.firstLimitRateContent.setText("剩" + (100 - product.limit_rate) + "%");
                binding.firstLimitRateSeekbar.setProgress(product.limit_rate);
                binding.firstLimitRate.setVisibility(View.VISIBLE);
                binding.firstLimitRateLayout.setBackgroundResource(R.drawable.home_limit_amount_bg);
            } else {
                binding.firstLimitRateLayout.setEnabled(false);
                binding.firstLimitRateTitle.setText(ResourceUtils.getString(R.string.home_loan_failure));
                binding.firstLimitRate.setVisibility(View.GONE);
            }
        } else {
            binding.firstLimitRateLayout.setEnabled(true);
            binding.firstLimitRateTitle.setText(ResourceUtils.getString(R.string.home_loan_more));
            binding.firstLimitRate.setVisibility(View.VISIBLE);
            // For example, limit_rate 30 fills the bar to 30 and shows 70% remaining.
            binding.firstLimitRateContent.setText("剩" + (100 - product.limit_rate) + "%");
            binding.firstLimitRateSeekbar.setProgress(product.limit_rate);
            binding.firstLimitRateLayout.setBackgroundResource(R.drawable.home_limit_amount_have_bg);
        }
        // The API icon shows only for products that have a backend_id.
        binding.firstApiIcon.setVisibility(TextUtils.isEmpty(product.backend_id) ? View.GONE : View.VISIBLE);

        // The exposure event label carries slot index 0 and the product id.
        EventTracker.trackEventWithLabel("xiandai_exp", "xiandai_exp_0_" + product.product_id);
    }

    /**
     * Same steps as bindFirst for the second slot, with slot index 1 in the event label.
     */
    private void bindSecond(PdHomeBean.DataBeanX.DataBean product) {
        if (!TextUtils.isEmpty(product.name)) {
            binding.secondNameText.setText(product.name);
        }
        binding.secondMonthRateText.setText(String.format("￥%d", product.amount_max));

        if (!TextUtils.isEmpty(product.logo)) {
            binding.secondLogo.setImageURI(Uri.parse(product.logo));
        }

        if (product.limit_rate == 100) {
            if (product.is_add_order) {
                binding.secondLimitRateLayout.setEnabled(true);
                binding.secondLimitRateTitle.setText("去加单");
                binding.secondLimitRateContent.setText("剩" + (100 - product.limit_rate) + "%");
                binding.secondLimitRateSeekbar.setProgress(product.limit_rate);
                binding.secondLimitRate.setVisibility(View.VISIBLE);
                binding.secondLimitRateLayout.setBackgroundResource(R.drawable.home_limit_amount_bg);
            } else {
                binding.secondLimitRateLayout.setEnabled(false);
                binding.secondLimitRateTitle.setText(ResourceUtils.getString(R.string.home_loan_failure));
                binding.secondLimitRate.setVisibility(View.GONE);
            }
        } else {
            binding.secondLimitRateLayout.setEnabled(true);
            binding.secondLimitRateTitle.setText(ResourceUtils.getString(R.string.home_loan_more));
            binding.secondLimitRate.setVisibility(View.VISIBLE);
            binding.secondLimitRateContent.setText("剩" + (100 - product.limit_rate) + "%");
            binding.secondLimitRateSeekbar.setProgress(product.limit_rate);
            binding.secondLimitRateLayout.setBackgroundResource(R.drawable.home_limit_amount_have_bg);
        }
        binding.secondApiIcon.setVisibility(TextUtils.isEmpty(product.backend_id) ? View.GONE : View.VISIBLE);
        EventTracker.trackEventWithLabel("xiandai_exp", "xiandai_exp_1_" + product.product_id);
    }

    /**
     * Same steps as bindFirst for the third slot, with slot index 2 in the event label.
     */
    private void bindThird(PdHomeBean.DataBeanX.DataBean product) {
        if (!TextUtils.isEmpty(product.name)) {
            binding.thirdNameText.setText(product.name);
        }
        binding.thirdMonthRateText.setText(String.format("￥%d", product.amount_max));

        if (!TextUtils.isEmpty(product.logo)) {
            binding.thirdLogo.setImageURI(Uri.parse(product.logo));
        }

        if (product.limit_rate == 100) {
            if (product.is_add_order) {
                binding.thirdLimitRateLayout.setEnabled(true);
                binding.thirdLimitRateTitle.setText("去加单");
                binding.thirdLimitRateContent.setText("剩" + (100 - product.limit_rate) + "%");
                binding.thirdLimitRateSeekbar.setProgress(product.limit_rate);
                binding.thirdLimitRate.setVisibility(View.VISIBLE);
                binding.thirdLimitRateLayout.setBackgroundResource(R.drawable.home_limit_amount_bg);
            } else {
                binding.thirdLimitRateLayout.setEnabled(false);
                binding.thirdLimitRateTitle.setText(ResourceUtils.getString(R.string.home_loan_failure));
                binding.thirdLimitRate.setVisibility(View.GONE);
            }
        } else {
            binding.thirdLimitRateLayout.setEnabled(true);
            binding.thirdLimitRateTitle.setText(ResourceUtils.getString(R.string.home_loan_more));
            binding.thirdLimitRate.setVisibility(View.VISIBLE);
            binding.thirdLimitRateContent.setText("剩" + (100 - product.limit_rate) + "%");
            binding.thirdLimitRateSeekbar.setProgress(product.limit_rate);
            binding.thirdLimitRateLayout.setBackgroundResource(R.drawable.home_limit_amount_have_bg);
        }
        binding.thirdApiIcon.setVisibility(TextUtils.isEmpty(product.backend_id) ? View.GONE : View.VISIBLE);
        EventTracker.trackEventWithLabel("xiandai_exp", "xiandai_exp_2_" + product.product_id);
    }

    /**
     * Ignores fast repeated taps. Otherwise it opens a fixed web page titled from a string
     * resource and records the click.
     */
    public void onSeeMoreClick(View view) {
        if (ClickUtils.isFastClick()) return;
        WebViewActivity.launchWithName(view.getContext(), "https://v4.partner.example/land/info/raise_66#/Traise", ResourceUtils.getString(R.string.home_limit_amount));
        EventTracker.trackEvent("xiandai_seemore_clk");
    }

    /**
     * Uses the list from the last full bind. The product at index 0 is opened and then logged with
     * slot index 0.
     */
    public void onFirstClick(View view) {
        if (ClickUtils.isFastClick()) return;
        new ProductJumper(view.getContext()).dispatchProductClick(products.get(0));
        EventTracker.trackEventWithLabel("xiandai_clk", "xiandai_clk_0_" + products.get(0).product_id);
    }

    /**
     * Same as onFirstClick for the product at index 1.
     */
    public void onSecondClick(View view) {
        if (ClickUtils.isFastClick()) return;
        new ProductJumper(view.getContext()).dispatchProductClick(products.get(1));
        EventTracker.trackEventWithLabel("xiandai_clk", "xiandai_clk_1_" + products.get(1).product_id);
    }

    /**
     * Same as onFirstClick for the product at index 2.
     */
    public void onThirdClick(View view) {
        if (ClickUtils.isFastClick()) return;
        new ProductJumper(view.getContext()).dispatchProductClick(products.get(2));
        EventTracker.trackEventWithLabel("xiandai_clk", "xiandai_clk_2_" + products.get(2).product_id);
    }
}
