/*
 * Holds typed references to the views of detail_condition_layout: a LinearLayout root and one
 * RecyclerView. bind checks the root tag and builds an instance, and the inflate overloads end
 * either in DataBindingUtil.inflate or in bind. No expression or variable is bound, so
 * executeBindings only clears the dirty flag that invalidateAll sets, and onFieldChange returns
 * false.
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

import com.velrirex.daidai.R;

public class DetailConditionLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final RecyclerView detailConditionRv;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1 and becomes 1 in the constructor's invalidateAll; hasPendingBindings stays true
     * until a pass sets it to 0.
     */
    private long mDirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.detail_condition_rv, 1);
    }

    public DetailConditionLayoutBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // The 0 declares no observed local fields.
        super(component, view, 0);
        // Two slots: 0 for the root, 1 for the list.
        Object[] bindings = mapBindings(component, view, 2, includes, viewsWithIds);
        this.detailConditionRv = (RecyclerView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root is the passed view, so clearing its tag makes a second bind on it throw.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings, which is the only place the flag goes back to 0.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Reads and zeroes the flag under the lock; no view is changed.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static DetailConditionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetailConditionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses the given component; root and attachToRoot behave as in LayoutInflater.
        return (DetailConditionLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.detail_condition_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DetailConditionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetailConditionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.detail_condition_layout, null, false), bindingComponent);
    }

    @NonNull
    public static DetailConditionLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetailConditionLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's _0 tag is accepted; any other or null tag throws a
        // RuntimeException showing that tag.
        if ("layout/detail_condition_layout_0".equals(view.getTag())) {
            return new DetailConditionLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Returns true for any id and keeps nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object obj) {
        return true;
    }
}
