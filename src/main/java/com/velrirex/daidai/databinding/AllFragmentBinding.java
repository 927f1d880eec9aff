/*
 * Holds the views of the all_fragment layout: a SmartRefreshLayout around a MyScrollView, a card
 * RecyclerView, a header LinearLayout with a default sort label and its indicator View, and a
 * RecyclerView of ranks. The constructor resolves all seven by id in one tree walk and then
 * schedules a rebind; executeBindings only clears the flag, since the layout binds no data.
 * inflate and bind are the two entry points, and bind first checks the root's layout tag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrirex.daidai.R;
import com.velrirex.daidai.widget.MyScrollView;

/**
 * Binding for all_fragment, the card list of all loans with its rank filter.
 */
public class AllFragmentBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.head_choice, 4);
        sViewsWithIds.put(R.id.default_sort, 5);
        sViewsWithIds.put(R.id.default_sort_indicator, 6);
        // rank_recycler comes last at slot 7, which is why the array size passed to mapBindings is
        // 8.
        sViewsWithIds.put(R.id.rank_recycler, 7);
    }

    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final MyScrollView scrollView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout headChoice;
    @NonNull
    public final TextView defaultSort;
    @NonNull
    public final View defaultSortIndicator;
    @NonNull
    public final RecyclerView rankRecycler;
    private long mDirtyFlags = -1L;

    public AllFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, null, sViewsWithIds);
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.scrollView = (MyScrollView) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.headChoice = (LinearLayout) bindings[4];
        this.defaultSort = (TextView) bindings[5];
        // The indicator is held as a plain View, so any element type in the layout passes this
        // cast.
        this.defaultSortIndicator = (View) bindings[6];
        this.rankRecycler = (RecyclerView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flag with 1; hasPendingBindings then returns true until
            // executeBindings resets it to 0.
            mDirtyFlags = 0x1L;
        }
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
        return false;
    }

    @NonNull
    public static AllFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the binding that the library creates for the inflated layout; its root is the
        // inflated view, which is attached to root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.all_fragment, root, attachToRoot);
    }

    @NonNull
    public static AllFragmentBinding bind(@NonNull View view) {
        if (!"layout/all_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AllFragmentBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
