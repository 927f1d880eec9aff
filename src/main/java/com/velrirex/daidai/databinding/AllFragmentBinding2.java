/*
 * Exposes the eighteen views of the all_new_fragment layout: a SmartRefreshLayout and a
 * NestedScrollView around a content LinearLayout. That layout stacks a VIP strip, a category
 * RecyclerView, top and bottom banner sections that each have a spacer View and a CustomViewPager,
 * a high pass image block, the product RecyclerView and a loading layout. The constructor fills
 * every field in one mapBindings pass. Because the layout binds no variables, invalidateAll,
 * hasPendingBindings and executeBindings only manage mDirtyFlags under the instance lock.
 */
package com.velrirex.daidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrirex.daidai.R;
import com.velrirex.daidai.widget.CustomViewPager;

/**
 * Binding for all_new_fragment, the category view of all loans.
 */
public class AllFragmentBinding2 extends ViewDataBinding {
    /**
     * Slots run from 1 to 18 in layout order, for example R.id.top_banner_pager at 11 and
     * R.id.bottom_banner_pager at 18; the two banner sections use separate ids, so each pager gets
     * its own slot.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.vip_layout, 4);
        sViewsWithIds.put(R.id.vip_tips, 5);
        sViewsWithIds.put(R.id.vip_iv, 6);
        sViewsWithIds.put(R.id.category_layout, 7);
        sViewsWithIds.put(R.id.category_list, 8);
        sViewsWithIds.put(R.id.top_banner_layout, 9);
        sViewsWithIds.put(R.id.top_banner_space, 10);
        sViewsWithIds.put(R.id.top_banner_pager, 11);
        sViewsWithIds.put(R.id.high_pass_layout, 12);
        sViewsWithIds.put(R.id.high_pass_iv, 13);
        sViewsWithIds.put(R.id.product_list, 14);
        sViewsWithIds.put(R.id.loading_layout, 15);
        sViewsWithIds.put(R.id.bottom_banner_layout, 16);
        sViewsWithIds.put(R.id.bottom_banner_space, 17);
        sViewsWithIds.put(R.id.bottom_banner_pager, 18);
    }

    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout vipLayout;
    @NonNull
    public final TextView vipTips;
    @NonNull
    public final ImageView vipIv;
    @NonNull
    public final LinearLayout categoryLayout;
    @NonNull
    public final RecyclerView categoryList;
    @NonNull
    public final LinearLayout topBannerLayout;
    @NonNull
    public final View topBannerSpace;
    @NonNull
    public final CustomViewPager topBannerPager;
    @NonNull
    public final FrameLayout highPassLayout;
    @NonNull
    public final ImageView highPassIv;
    @NonNull
    public final RecyclerView productList;
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final LinearLayout bottomBannerLayout;
    @NonNull
    public final View bottomBannerSpace;
    @NonNull
    public final CustomViewPager bottomBannerPager;
    /**
     * Starts nonzero and is set to 1 by the constructor's invalidateAll, so a new binding reports
     * pending bindings until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public AllFragmentBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nineteen slots cover indexes 0 to 18; the highest slot in sViewsWithIds must stay below
        // this size whenever ids are added.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, null, sViewsWithIds);
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.scrollView = (NestedScrollView) bindings[2];
        this.contentLayout = (LinearLayout) bindings[3];
        this.vipLayout = (LinearLayout) bindings[4];
        this.vipTips = (TextView) bindings[5];
        this.vipIv = (ImageView) bindings[6];
        this.categoryLayout = (LinearLayout) bindings[7];
        this.categoryList = (RecyclerView) bindings[8];
        this.topBannerLayout = (LinearLayout) bindings[9];
        // Spacers are held as plain View, so their element type in the layout can be anything; the
        // pagers must be CustomViewPager, or their casts throw.
        this.topBannerSpace = (View) bindings[10];
        this.topBannerPager = (CustomViewPager) bindings[11];
        this.highPassLayout = (FrameLayout) bindings[12];
        this.highPassIv = (ImageView) bindings[13];
        this.productList = (RecyclerView) bindings[14];
        this.loadingLayout = (LinearLayout) bindings[15];
        this.bottomBannerLayout = (LinearLayout) bindings[16];
        this.bottomBannerSpace = (View) bindings[17];
        this.bottomBannerPager = (CustomViewPager) bindings[18];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it, so several invalidations
        // before the next frame lead to a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every call, since the constructor registered no observable fields.
        return false;
    }

    @NonNull
    public static AllFragmentBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.all_new_fragment, root, attachToRoot);
    }

    @NonNull
    public static AllFragmentBinding2 bind(@NonNull View view) {
        // The expected tag belongs to all_new_fragment, not all_fragment, so a root inflated from
        // the other layout is rejected here.
        if (!"layout/all_new_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AllFragmentBinding2(DataBindingUtil.getDefaultComponent(), view);
    }
}
