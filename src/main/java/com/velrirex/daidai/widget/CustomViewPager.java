package com.velrirex.daidai.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.soldatra.bean.PdHomeBean;
import com.velrirex.daidai.loan.home.adapter.BannerPagerAdapter;

import java.util.List;

/**
 * A banner pager: the banners loop (BannerPagerAdapter), a tap opens the product and is tracked
 * under the source's event.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showBanners(List<PdHomeBean.DataBeanX.DataBean> banners, String source) {
        BannerPagerAdapter adapter = new BannerPagerAdapter(getContext());
        adapter.setData(banners, source);
        setAdapter(adapter);
    }

    /** As above; the listener gets positions within the banner list, not the looping pager's. */
    public void showBanners(final List<PdHomeBean.DataBeanX.DataBean> banners, String source, final OnPageChangeListener listener) {
        showBanners(banners, source);
        clearOnPageChangeListeners();
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position % banners.size(), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position % banners.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }
}
