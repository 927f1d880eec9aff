/*
 * Shows a list of product beans as image pages in a ViewPager. With two or more items it reports a
 * huge page count and wraps each page number back into the list with a modulo, so swiping never
 * reaches an end. Each page is inflated when the pager asks for it, and its image is loaded from
 * the bean's URL. A click records a tracking event whose name depends on the source given to
 * setData, then passes the bean to ProductJumper. setData must be called before the pager first
 * asks for the count, because getCount reads items directly.
 */
package com.velrirex.daidai.loan.home.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldatra.bean.PdHomeBean;
import com.soldatra.stats.EventTracker;
import com.facebook.drawee.view.SimpleDraweeView;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.jump.ProductJumper;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    /**
     * One of the two source values that make a click record "dai_banner_clk"; onClick compares
     * against the same literal.
     */
    public static final String LOAN_ALL_BANNER = "loan_all_banner";
    private Context context;
    private List<PdHomeBean.DataBeanX.DataBean> items;
    /**
     * Source key given to setData; only the click handler reads it, to choose the event name.
     */
    private String source;

    public BannerPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the references and does not notify the pager, so new data appears once the pager
     * next queries the adapter.
     */
    public void setData(List<PdHomeBean.DataBeanX.DataBean> items, String source) {
        this.items = items;
        this.source = source;
    }

    @Override
    public void startUpdate(View container) {

    }

    @Override
    public int getCount() {
        // Zero or one banner gives the real count, so a single image does not scroll; two or more
        // report Integer.MAX_VALUE so that instantiateItem can wrap positions.
        if (items.size() <= 1) {
            return items.size();
        } else {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are returned from instantiateItem as the inflated View itself, so the key object
        // and the view are the same.
        return view.equals(o);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    /**
     * Reduces the pager's page number modulo the list size; with 3 banners, page 7 shows item 7 %
     * 3 = 1.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //对ViewPager页号求模取出View列表中要显示的项
        position %= items.size();
        final PdHomeBean.DataBeanX.DataBean bean = items.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.viewpager_item, container, false);
        SimpleDraweeView iv = (SimpleDraweeView) view.findViewById(R.id.iv);
        // The image is loaded only when the bean and its URL exist; otherwise the view shows the
        // layout's default.
        if (bean != null && bean.image != null) {
            iv.setImageURI(Uri.parse(bean.image));
        }
        // The page has to be added to the container here, because the layout was inflated with
        // attachToRoot false.
        container.addView(view);
        // The bean is stored as the view's tag so the click handler can check that the page has
        // data.
        iv.setTag(bean);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PdHomeBean.DataBeanX.DataBean tag_bean = (PdHomeBean.DataBeanX.DataBean) view.getTag();
                if (tag_bean == null) return;
                // Both "JinRong_clk" and LOAN_ALL_BANNER record "dai_banner_clk". Any other
                // source, null included, records "buttonBanner_clk".
                if (TextUtils.equals(source, "JinRong_clk") || TextUtils.equals(source, "loan_all_banner")) {
                    EventTracker.trackProductEvent("dai_banner_clk", bean);
                } else {
                    EventTracker.trackProductEvent("buttonBanner_clk", bean);
                }
                // Navigation runs after the event is recorded, through a new ProductJumper built
                // on the adapter's context.
                new ProductJumper(context).dispatchProductClick(bean);
            }
        });
        return view;
    }


    /**
     * This reverses instantiateItem by removing the page view that was returned as the key.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void finishUpdate(View container) {

    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    /**
     * Returns no state, and restoreState ignores what it is given, so the pager position is not
     * kept by this adapter.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
