/*
 * Feeds a ViewPager through FragmentPagerAdapter. The fragment list sets the page count, and the
 * parallel titles array is read at the same position for each tab label.
 */
package com.dorlaro.ordercenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.soldatra.base.BaseFragment;

import java.util.List;

/**
 * function: 订单中心ViewPager的适配器
 */

public class OrderPagerAdapter extends FragmentPagerAdapter
{
    private List<BaseFragment> fragments;
    private String[] titles;

    public OrderPagerAdapter(FragmentManager fm, String[] titles, List<BaseFragment> fragments)
    {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position)
    {
        return fragments.get(position);
    }

    @Override
    public int getCount()
    {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // Assumes titles has at least as many entries as fragments; a shorter array throws
        // ArrayIndexOutOfBoundsException for the extra pages.
        return titles[position];
    }
}
