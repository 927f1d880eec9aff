/*
 * Collects the views of the activity_loans layout: a FrameLayout header that holds an image, a
 * sort row with its label, a RecyclerView of ranks, and a SmartRefreshLayout that wraps the
 * product RecyclerView. The constructor fetches all seven views in one mapBindings pass and keeps
 * them as final fields, so callers attach adapters and listeners directly. invalidateAll and
 * executeBindings only set and clear mDirtyFlags, because the layout binds no variables.
 */
package com.velrirex.daidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrirex.daidai.R;

/**
 * Binding for activity_loans, a product list of one loan module.
 */
public class ActivityLoansBinding extends ViewDataBinding {
    /**
     * Seven ids map to slots 1 to 7; R.id.refresh_layout at slot 6 becomes the SmartRefreshLayout
     * field.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.plus_top_layout, 1);
        sViewsWithIds.put(R.id.header_image, 2);
        sViewsWithIds.put(R.id.sort_layout, 3);
        sViewsWithIds.put(R.id.all_sort_txt, 4);
        sViewsWithIds.put(R.id.rank_recycler, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.product_recycler, 7);
    }

    @NonNull
    public final FrameLayout plusTopLayout;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final RelativeLayout sortLayout;
    @NonNull
    public final TextView allSortTxt;
    @NonNull
    public final RecyclerView rankRecycler;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView productRecycler;
    private long mDirtyFlags = -1L;

    public ActivityLoansBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, null, sViewsWithIds);
        this.plusTopLayout = (FrameLayout) bindings[1];
        this.headerImage = (ImageView) bindings[2];
        this.sortLayout = (RelativeLayout) bindings[3];
        this.allSortTxt = (TextView) bindings[4];
        this.rankRecycler = (RecyclerView) bindings[5];
        // This cast needs the refresh_layout element to be a SmartRefreshLayout; any other type
        // throws ClassCastException while the binding is being built.
        this.refreshLayout = (SmartRefreshLayout) bindings[6];
        this.productRecycler = (RecyclerView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use, so a
        // value written on another thread is visible here.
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
        return false;
    }

    @NonNull
    public static ActivityLoansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, the root ViewGroup only supplies layout parameters; when
        // root is null, nothing is attached.
        return DataBindingUtil.inflate(inflater, R.layout.activity_loans, root, attachToRoot);
    }

    @NonNull
    public static ActivityLoansBinding bind(@NonNull View view) {
        if (!"layout/activity_loans_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoansBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
