/*
 * Fills a home module row that shows one or two product images side by side, chosen by module
 * type, and sends taps on either image to ProductJumper along with analytics events. bindData
 * collapses the root to 0x0 and saves its params in collapsedFromParams when the list is empty, or
 * when a type 9 list has fewer than two items; the next non-empty bind restores those params. Type
 * 3 shows a single image when the list has exactly one item and two images when it has more, while
 * type 9 needs two. onFirstClick and onSecondClick read the list stored by the last non-empty
 * bind.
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
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.DensityUtils;
import com.soldatra.stats.EventTracker;
import com.velrirex.daidai.databinding.MainActivityModuleBinding;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.velrirex.daidai.util.ImageLoader;

import java.util.List;

public class HomeCardPairHolder extends RecyclerView.ViewHolder {

    private MainActivityModuleBinding binding;

    private List<PdHomeBean.DataBeanX.DataBean> items;

    // 模块类型
    private int type;

    // Layout params the row had before it was collapsed, or null while it is not collapsed.
    private ViewGroup.LayoutParams collapsedFromParams;

    public HomeCardPairHolder(View itemView, int type) {
        super(itemView);
        this.type = type;
        // A null binding makes bindData return at once. setItem lets the layout's expressions
        // reach this holder.
        binding = DataBindingUtil.getBinding(itemView);

        if (binding != null) {
            binding.setItem(this);
        }


    }

    public void bindData(List<PdHomeBean.DataBeanX.DataBean> data, PdHomeBean.DataBeanX.ParamsDictBean params) {

        if (binding == null) {
            return;
        }
        if (data == null || data.isEmpty()) {
            //移除
            if (collapsedFromParams == null) {
                // The guard keeps the params saved by the first collapse, so repeated empty binds
                // don't overwrite them with the 0x0 params.
                collapsedFromParams = binding.getRoot().getLayoutParams();
            }
            binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            return;
        }
        if (collapsedFromParams != null) {
            binding.getRoot().setLayoutParams(collapsedFromParams);
            collapsedFromParams = null;
        }

        // The list is stored even when the type 9 branch below collapses the row, so the click
        // handlers always see the latest list.
        this.items = data;
        if (params != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.topSpace.getLayoutParams();
            // Top spacing comes from params.up, the title is hidden when section_title is empty,
            // and layoutActivity's height comes from hw.
            layoutParams.height = DensityUtils.dp2px(AppContextHolder.getContext(), params.up);
            binding.topSpace.setLayoutParams(layoutParams);
            //大标题.
            if (!TextUtils.isEmpty(params.section_title)) {
                binding.loanTitle.setVisibility(View.VISIBLE);
                binding.loanTitle.setText(params.section_title);
            } else {
                binding.loanTitle.setVisibility(View.GONE);
            }

            //改变item高度
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) binding.layoutActivity.getLayoutParams();
            layoutParams2.height = getBannerImageADHeightPX(params.hw);
            binding.layoutActivity.setLayoutParams(layoutParams2);

        }
        // Types other than 3 and 9 get only the layout changes above. No image is loaded and no
        // event is sent for them.
        if (type == 3) {

            // With one item, the second image and the space between the images are hidden. With
            // two or more, item 1 goes into logoImage and both views are made visible again, which
            // matters because a recycled holder may have hidden them earlier. Items beyond index 1
            // are ignored.
            if (this.items.size() == 1) {
                if (this.items.get(0) != null) {
                    String image = items.get(0).image;
                    if (!TextUtils.isEmpty(image)) {

                        ImageLoader.getInstance().loadImage(AppContextHolder.getContext(), Uri.parse(image), binding.bannerImage);
                    }
                }


                binding.logoImage.setVisibility(View.GONE);

                binding.space.setVisibility(View.GONE);
                //渠道展示1
                EventTracker.trackProductEvent("home_cc1_exp", this.items.get(0));
            } else {

                if (this.items.get(0) != null) {
                    String image = items.get(0).image;
                    if (!TextUtils.isEmpty(image)) {
                        ImageLoader.getInstance().loadImage(AppContextHolder.getContext(), Uri.parse(image), binding.bannerImage);
                    }
                }
                if (this.items.get(1) != null) {
                    String logoImage = items.get(1).image;
                    if (!TextUtils.isEmpty(logoImage)) {
                        ImageLoader.getInstance().loadImage(AppContextHolder.getContext(), Uri.parse(logoImage), binding.logoImage);
                    }

                }

                //渠道展示1
                EventTracker.trackProductEvent("home_cc1_exp", this.items.get(0));
                //渠道展示2
                EventTracker.trackProductEvent("home_cc2_exp", this.items.get(1));

                binding.space.setVisibility(View.VISIBLE);

                binding.logoImage.setVisibility(View.VISIBLE);

            }


        } else if (type == 9) {
            // Unlike the empty-list case above, this collapse does not return early, but nothing
            // else follows in the method.
            if (this.items.size() < 2) {
                //移除
                if (collapsedFromParams == null) {
                    collapsedFromParams = binding.getRoot().getLayoutParams();
                }
                binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(0, 0));

            } else {
                if (this.items.get(0) != null) {
                    String image = items.get(0).image;
                    if (!TextUtils.isEmpty(image)) {
                        ImageLoader.getInstance().loadImage(AppContextHolder.getContext(), Uri.parse(image), binding.bannerImage);
                    }
                }
                if (this.items.get(1) != null) {
                    String logoImage = items.get(1).image;
                    if (!TextUtils.isEmpty(logoImage)) {

                        ImageLoader.getInstance().loadImage(AppContextHolder.getContext(), Uri.parse(logoImage), binding.logoImage);
                    }
                }


                binding.space.setVisibility(View.VISIBLE);
                binding.logoImage.setVisibility(View.VISIBLE);
                // Both items report the same event name, each with its own product data.
                EventTracker.trackProductEvent("Homehuodong_exp", this.items.get(0));
                EventTracker.trackProductEvent("Homehuodong_exp", this.items.get(1));
            }
        }


    }


    /**
     * Type 3 logs home_cc1_clk and every other type logs Homehuodong_clk; both then dispatch item
     * 0.
     */
    public void onFirstClick(View view) {
        if (ClickUtils.isFastClick()) return; // 防止重复点击
        if (type == 3) {
            EventTracker.trackProductEvent("home_cc1_clk", items.get(0));
        } else {
            EventTracker.trackProductEvent("Homehuodong_clk", items.get(0));
        }
        new ProductJumper(view.getContext()).dispatchProductClick(items.get(0));

    }

    /**
     * Requires at least two stored items, since items.get(1) throws IndexOutOfBoundsException
     * otherwise. For types 3 and 9, bindData makes logoImage visible only in that case.
     */
    public void onSecondClick(View view) {
        if (ClickUtils.isFastClick()) return; // 防止重复点击
        if (type == 3) {
            //渠道点击2
            EventTracker.trackProductEvent("home_cc2_clk", items.get(1));
        } else {
            EventTracker.trackProductEvent("Homehuodong_clk", items.get(1));
        }

        new ProductJumper(view.getContext()).dispatchProductClick(items.get(1));
    }


    /**
     * Uses the same formula as the banner holder. For example, a width of 720 px, dp2px(30) = 60
     * and hw = 0.5 give (720 - 60) * 0.5 = 330 px.
     */
    private int getBannerImageADHeightPX(float hw) {
        return (int) ((ClickUtils.getDisplayMetrics().widthPixels - DensityUtils.dp2px(AppContextHolder.getContext(), 30.0F)) * hw);
    }


}
