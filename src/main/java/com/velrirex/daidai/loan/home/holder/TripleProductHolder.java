/*
 * Binds a home-page row showing the first three products of a list, each with name, monthly rate,
 * description tag and logo. bind collapses the row to zero size when fewer than three products
 * arrive, and restores the saved layout params on the next full bind. The layout reaches the click
 * methods through setItem(this). They open product 0, 1 or 2 through ProductJumper, or switch the
 * main screen to tab 1. Binding each slot and each click record an analytics event with the slot
 * index and the product id.
 */
package com.velrirex.daidai.loan.home.holder;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.soldatra.bean.PdHomeBean;
import com.soldatra.stats.EventTracker;
import com.soldatra.AppContextHolder;
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.DensityUtils;
import com.velrirex.daidai.databinding.MainHotBinding;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.velrirex.daidai.loan.main.MainActivity;

import java.util.List;

public class TripleProductHolder extends RecyclerView.ViewHolder {

    private List<PdHomeBean.DataBeanX.DataBean> products;

    private MainHotBinding binding;

    // Layout params the row had before it was collapsed, or null while it is not collapsed.
    private ViewGroup.LayoutParams collapsedFromParams;

    public TripleProductHolder(View view) {
        super(view);
        // With a null binding, bind returns early and the layout never receives this holder.
        binding = DataBindingUtil.getBinding(view);
        if (binding != null) {
            binding.setItem(this);
        }
    }

    public void bind(List<PdHomeBean.DataBeanX.DataBean> products, PdHomeBean.DataBeanX.ParamsDictBean dictBean) {

        if (binding == null) return;
        if (products == null || products.size() < 3) {
            // The original params are saved only on the first collapse, so repeated collapses do
            // not overwrite them with 0x0.
            if (collapsedFromParams == null) {
                collapsedFromParams = binding.getRoot().getLayoutParams();
            }
            // Zero width and height keep the row in the list while it takes up no space.
            binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(0,0));
            return;
        }
        // Puts back the params saved at collapse, so a recycled holder regains its normal size.
        if (collapsedFromParams != null) {
            binding.getRoot().setLayoutParams(collapsedFromParams);
            collapsedFromParams = null;
        }
        this.products = products;
        // Without dictBean, the banner height and title keep their previous values.
        if (dictBean != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.banner.getLayoutParams();
            // dictBean.up is read as dp and converted to pixels.
            layoutParams.height = DensityUtils.dp2px(AppContextHolder.getContext(), dictBean.up);
            binding.banner.setLayoutParams(layoutParams);
            if (!TextUtils.isEmpty(dictBean.section_title)) {
                binding.loanTitle.setVisibility(View.VISIBLE);
                binding.loanTitle.setText(dictBean.section_title);
            } else {
                binding.loanTitle.setVisibility(View.GONE);
            }
        }
        PdHomeBean.DataBeanX.DataBean firstProduct = this.products.get(0);
        bindFirst(firstProduct);
        PdHomeBean.DataBeanX.DataBean secondProduct = this.products.get(1);
        bindSecond(secondProduct);
        PdHomeBean.DataBeanX.DataBean thirdProduct = this.products.get(2);
        bindThird(thirdProduct);
    }

    private void bindFirst(PdHomeBean.DataBeanX.DataBean product) {
        if (!TextUtils.isEmpty(product.name)) {
            binding.firstName.setText(product.name);
        }
        if (!TextUtils.isEmpty(product.interest_rate_min_month)) {
            // Strips the "/月" suffix from the rate text, so "0.5%/月" shows as "0.5%".
            binding.firstMonthRate.setText(product.interest_rate_min_month.replace("/月", ""));
        }
        if (!TextUtils.isEmpty(product.desc)) {
            binding.firstBottomTag.setText(product.desc);
            binding.firstBottomTag.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the tag's space, so the slot layout does not shift when a product
            // has no description.
            binding.firstBottomTag.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(product.logo)) {
            binding.firstLogo.setImageURI(Uri.parse(product.logo));
        }
        // The API image shows only for products that have a backend_id.
        binding.firstApiImage.setVisibility(TextUtils.isEmpty(product.backend_id) ? View.GONE : View.VISIBLE);
        EventTracker.trackEventWithLabel("hotdai_exp", "hotdai_exp_0_" + product.product_id);
    }

    /**
     * Same steps as bindFirst for the second slot, with slot index 1 in the event label.
     */
    private void bindSecond(PdHomeBean.DataBeanX.DataBean product) {
        if (!TextUtils.isEmpty(product.name)) {
            binding.secondName.setText(product.name);
        }
        if (!TextUtils.isEmpty(product.interest_rate_min_month)) {
            binding.secondMonthRate.setText(product.interest_rate_min_month.replace("/月", ""));
        }
        if (!TextUtils.isEmpty(product.desc)) {
            binding.secondBottomTag.setText(product.desc);
            binding.secondBottomTag.setVisibility(View.VISIBLE);
        } else {
            binding.secondBottomTag.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(product.logo)) {
            binding.secondLogo.setImageURI(Uri.parse(product.logo));
        }
        binding.secondApiImage.setVisibility(TextUtils.isEmpty(product.backend_id) ? View.GONE : View.VISIBLE);
        EventTracker.trackEventWithLabel("hotdai_exp", "hotdai_exp_1_" + product.product_id);
    }

    /**
     * Same steps as bindFirst for the third slot, with slot index 2 in the event label.
     */
    private void bindThird(PdHomeBean.DataBeanX.DataBean product) {
        if (!TextUtils.isEmpty(product.name)) {
            binding.thirdName.setText(product.name);
        }
        if (!TextUtils.isEmpty(product.interest_rate_min_month)) {
            binding.thirdMonthRate.setText(product.interest_rate_min_month.replace("/月", ""));
        }
        if (!TextUtils.isEmpty(product.desc)) {
            binding.thirdBottomTag.setText(product.desc);
            binding.thirdBottomTag.setVisibility(View.VISIBLE);
        } else {
            binding.thirdBottomTag.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(product.logo)) {
            binding.thirdLogo.setImageURI(Uri.parse(product.logo));
        }
        binding.thirdApiImage.setVisibility(TextUtils.isEmpty(product.backend_id) ? View.GONE : View.VISIBLE);
        EventTracker.trackEventWithLabel("hotdai_exp", "hotdai_exp_2_" + product.product_id);
    }

    public void onSeeMoreClick(View view) {
        if (ClickUtils.isFastClick()) return;
        // Ignores fast repeated taps. Otherwise it opens MainActivity on tab 1, passing a source
        // label.
        MainActivity.startWithTab(view.getContext(), 1, "home_page_switch");
        EventTracker.trackEvent("hotdai_seemore_clk");
    }

    /**
     * Uses the list from the last full bind; the product at index 0 is opened and then logged with
     * slot index 0.
     */
    public void onFirstClick(View view) {
        if (ClickUtils.isFastClick()) return;
        new ProductJumper(view.getContext()).dispatchProductClick(products.get(0));
        EventTracker.trackEventWithLabel("hotdai_clk", "hotdai_clk_0_" + products.get(0).product_id);
    }

    /**
     * Same as onFirstClick for the product at index 1.
     */
    public void onSecondClick(View view) {
        if (ClickUtils.isFastClick()) return;
        new ProductJumper(view.getContext()).dispatchProductClick(products.get(1));
        EventTracker.trackEventWithLabel("hotdai_clk", "hotdai_clk_1_" + products.get(1).product_id);
    }

    /**
     * Same as onFirstClick for the product at index 2.
     */
    public void onThirdClick(View view) {
        if (ClickUtils.isFastClick()) return;
        new ProductJumper(view.getContext()).dispatchProductClick(products.get(2));
        EventTracker.trackEventWithLabel("hotdai_clk", "hotdai_clk_2_" + products.get(2).product_id);
    }
}
