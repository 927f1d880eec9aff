/*
 * Shows one home-page banner row built from the first entry of a module's item list, and sends
 * exposure and click events for it. bindData either collapses the row to zero size when the list
 * is null or empty, keeping its earlier layout params in collapsedFromParams, or restores those
 * params and then applies spacing, title and banner height from the params object before loading
 * the image. onItemClick reads the list stored by bindData, so a non-empty bind must come before
 * any tap. Module type 10 is handled as a report entry, with status-specific events and a
 * ReportJumper; every other type goes through ProductJumper with product events.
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
import com.velrirex.daidai.databinding.ItemHomeBannerBinding;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.velrirex.daidai.loan.jump.ReportJumper;
import com.velrirex.daidai.util.ImageLoader;

import java.util.List;

public class HomeBannerHolder extends RecyclerView.ViewHolder {

    private ItemHomeBannerBinding binding;

    private List<PdHomeBean.DataBeanX.DataBean> items;

    // 模块类型
    private int type;

    // Layout params the row had before it was collapsed, or null while it is not collapsed.
    private ViewGroup.LayoutParams collapsedFromParams;

    public HomeBannerHolder(View itemView, int type) {
        super(itemView);
        this.type = type;
        // getBinding returns the binding already attached to itemView, or null when the view was
        // not inflated through data binding; bindData does nothing in that case. setItem passes
        // this holder to the layout's binding variable, so layout expressions can refer to it.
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
                // Only the first collapse saves the params. A second empty bind in a row would
                // otherwise save the 0x0 params and lose the real ones.
                collapsedFromParams = binding.getRoot().getLayoutParams();
            }
            binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            return;
        }
        // A later non-empty bind of a recycled holder puts the saved params back, so the row
        // regains its size.
        if (collapsedFromParams != null) {
            binding.getRoot().setLayoutParams(collapsedFromParams);
            collapsedFromParams = null;
        }

        this.items = data;

        if (params != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.rootLayout.getLayoutParams();
            // The height of rootLayout comes from params.up passed through dp2px; none of the
            // layout changes here happen when params is null.
            layoutParams.height = DensityUtils.dp2px(AppContextHolder.getContext(), params.up);
            binding.rootLayout.setLayoutParams(layoutParams);
            //大标题.
            if (!TextUtils.isEmpty(params.section_title)) {
                binding.sectionTitle.setVisibility(View.VISIBLE);
                binding.sectionTitle.setText(params.section_title);
            } else {
                binding.sectionTitle.setVisibility(View.GONE);
            }

            //改变item高度
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) binding.bannerContainer.getLayoutParams();
            // The banner container's height scales with the ratio hw; see getBannerImageADHeightPX
            // for how it is worked out.
            layoutParams2.height = getBannerImageADHeightPX(params.hw);
            binding.bannerContainer.setLayoutParams(layoutParams2);

        }
        // Only entry 0 is shown, and later entries are ignored. Exposure events fire only when its
        // image URL is non-empty, and for type 10 only when report_status is 0, 2 or 3.
        if (this.items.get(0) != null) {
            String image = items.get(0).image;
            if (!TextUtils.isEmpty(image)) {
                ImageLoader.getInstance().loadImage(AppContextHolder.getContext(), Uri.parse(image), binding.bannerImage);
                if (type == 10) {
                    if (this.items.get(0).report_status == 0) {

                        EventTracker.trackEvent("home_report_chushi_exp");
                    } else if (this.items.get(0).report_status == 2) {
                        EventTracker.trackEvent("home_report_guoqi_exp");

                    } else if (this.items.get(0).report_status == 3) {

                        EventTracker.trackEvent("home_report_gengxin_exp");
                    }
                } else {

                    EventTracker.trackProductEvent("Homehuodong_exp", this.items.get(0));
                }


            }
        }


    }


    public void onItemClick(View view) {
        if (ClickUtils.isFastClick()) return; // 防止重复点击


        // Type 10 jumps before it logs. The click event uses the same status values 0, 2 and 3 as
        // the exposure events in bindData.
        if (type == 10) {
            new ReportJumper(view.getContext(), true).checkAndJump();
            if (items.get(0).report_status == 0) {

                EventTracker.trackEvent("home_report_chushi_clk");
            } else if (items.get(0).report_status == 2) {
                EventTracker.trackEvent("home_report_guoqi_clk");

            } else if (items.get(0).report_status == 3) {

                EventTracker.trackEvent("home_report_gengxin_clk");
            }
        } else {
            //点击根据返回消息跳转到的相对应的页面
            new ProductJumper(view.getContext()).dispatchProductClick(items.get(0));
            EventTracker.trackProductEvent("Homehuodong_clk", items.get(0));

        }

    }

    /**
     * Takes the screen width minus dp2px(30), multiplies it by hw and truncates toward zero. For
     * example, a width of 1080 px, dp2px(30) = 90 and hw = 0.4 give (1080 - 90) * 0.4 = 396 px.
     */
    private int getBannerImageADHeightPX(float hw) {
        return (int) ((ClickUtils.getDisplayMetrics().widthPixels - DensityUtils.dp2px(AppContextHolder.getContext(), 30.0F)) * hw);
    }


}
