/*
 * Fills the card for users with approved orders, choosing a layout by order count. A single order
 * gets the one-order layout with its name, expiry text and amount. Several orders go into a nested
 * list backed by WithdrawCardAdapter, together with an animated total. Both paths then set up the
 * more entry and record an exposure event, and tapping the single card or a list row routes
 * through ProductJumper.
 */
package com.velrirex.daidai.loan.oem.home.holder;

import android.animation.ValueAnimator;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.soldatra.bean.PdHomeBean;
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.DensityUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.stats.EventTracker;
import com.soldatra.widget.SpaceItemDecoration;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.HomeBlackCardWithdrawOemBinding;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.velrirex.daidai.loan.oem.home.adapter.WithdrawCardAdapter;
import com.velrirex.daidai.loan.oem.jump.OemJumpHandler;

import java.text.DecimalFormat;
import java.util.List;

public class ApprovedCardHolder extends RecyclerView.ViewHolder {
    private HomeBlackCardWithdrawOemBinding binding;
    /**
     * Remembers that the spacing decoration is already on the nested list; without it, every
     * rebind would add another decoration and the gaps would grow.
     */
    private boolean spaceDecorationAdded;

    public ApprovedCardHolder(View view) {
        super(view);
        binding = DataBindingUtil.getBinding(view);
    }

    public void bind(final PdHomeBean.DataBeanX.DataBean data) {
        // Null data or an empty order list leaves the views, including the more entry, as an
        // earlier bind left them, and records no exposure.
        if (data == null || binding == null) return;

        final List<PdHomeBean.DataBeanX.DataBean.ApproveOrdersBean> approveOrdersBeans = data.approved_orders;

        if (approveOrdersBeans == null || approveOrdersBeans.isEmpty()) return;

        if (approveOrdersBeans.size() == 1) {
            final PdHomeBean.DataBeanX.DataBean.ApproveOrdersBean approveOrdersBean = approveOrdersBeans.get(0);
            binding.withdrawOneLayout.setVisibility(View.VISIBLE);
            binding.withdrawMoreLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(approveOrdersBean.name)) {
                binding.institutionNameText.setText(approveOrdersBean.name);
            }
            if (!TextUtils.isEmpty(data.card_img)) {
                binding.buttonImage.setImageURI(Uri.parse(data.card_img));
            }
            if (!TextUtils.isEmpty(approveOrdersBean.approved_expired)) {
                binding.leftDayText.setText(String.format("%s%s",
                        ResourceUtils.getString(R.string.home_black_card_expired), approveOrdersBean.approved_expired));
            } else {
                binding.leftDayText.setText(ResourceUtils.getString(R.string.oem_home_black_card_fastest_day_loan));
            }

            DecimalFormat df = new DecimalFormat("#,###");
            // The amount gets the same /100 and grouping as the list rows, e.g. 800000 shows
            // "8,000".
            binding.maxAmountText.setText(df.format(approveOrdersBean.max_amount / 100));
            binding.withdrawOneLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) {
                        new ProductJumper(v.getContext()).routeByLoanStatus(approveOrdersBean.backend_id,
                                approveOrdersBean.product_id, 0, "");
                        EventTracker.trackProductEvent("dtxCard_clk", data);
                    }
                }
            });
        } else {
            binding.withdrawOneLayout.setVisibility(View.GONE);
            binding.withdrawMoreLayout.setVisibility(View.VISIBLE);
            // A layout manager and a fresh adapter are set on every bind, so the list always shows
            // the current orders.
            binding.moreRecyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
            if (!spaceDecorationAdded) {
                binding.moreRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils
                        .dp2px(binding.getRoot().getContext(), 10f)));
                spaceDecorationAdded = true;
            }
            binding.moreRecyclerView.setAdapter(new WithdrawCardAdapter(approveOrdersBeans, data.card_img));

            // The total counts up to approved_amount / 100 each time a multi-order card is bound;
            // the single-order path shows no total.
            animateAmount(data.approved_amount / 100);
        }
        // The more entry and its exposure event appear only when submit_more is set, though the
        // click listener is attached either way.
        binding.moreLayout.setVisibility(data.submit_more ? View.VISIBLE : View.GONE);
        if (data.submit_more) {
            EventTracker.trackEvent("dtxCard_moreCJ_exp");
        }
        binding.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) return;
                new OemJumpHandler(binding.getRoot().getContext()).handleJump("submit_more");
                EventTracker.trackEvent("dtxCard_moreCJ_clk");
            }
        });

        EventTracker.trackProductEvent("dtxCard_exp", data);
    }

    private void animateAmount(int amount) {
        // With a single value, ofInt treats amount as the end value, so the text counts up to it
        // over 1600 ms and is regrouped on every frame.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(amount);
        valueAnimator.setDuration(1600);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (int) valueAnimator.getAnimatedValue();
                DecimalFormat df = new DecimalFormat("#,###");
                binding.totalAmountText.setText(df.format(val));
            }
        });
        valueAnimator.start();
    }
}
