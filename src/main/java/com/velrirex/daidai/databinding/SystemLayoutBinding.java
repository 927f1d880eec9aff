/*
 * Holds the views of the station_system_layout layout: the root RelativeLayout, a no-data view, a
 * message LinearLayout and a RecyclerView. The static inflate and bind methods get the root and
 * construct the binding, and the constructor pulls those views from the array filled by
 * mapBindings. No data is bound. invalidateAll, hasPendingBindings and executeBindings therefore
 * only set, report and clear one dirty flag, and no view is written by this class.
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
import android.widget.RelativeLayout;

import com.velrirex.daidai.R;

public class SystemLayoutBinding extends ViewDataBinding {
    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * no_data_lay, message_lay and rv take slots 1 to 3 by view id. The root fills slot 0, so 4
     * slots are requested.
     */
    @Nullable

    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull

    public final LinearLayout messageLayout;
    @NonNull

    public final RecyclerView recyclerView;
    @NonNull

    private final RelativeLayout rootLayout;

    @Nullable
    public final View noDataLayout;

    public SystemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared; the views taken by id are left as they are.
        this.rootLayout.setTag(null);
        this.messageLayout = (LinearLayout) bindings[2];
        this.noDataLayout = (View) bindings[1];
        this.recyclerView = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the single flag used here, and it marks a pending full rebind.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true after construction until executeBindings runs, because the constructor
            // calls invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are kept, so nothing is stored whatever the id.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole bind, since no view takes data.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static SystemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SystemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (SystemLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.station_system_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SystemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SystemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.station_system_layout, null, false), bindingComponent);
    }

    @NonNull
    public static SystemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SystemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the tag found when the root is not tagged
        // "layout/station_system_layout_0", so views from another layout are rejected.
        if (!"layout/station_system_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SystemLayoutBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was created with zero local fields, so there is nothing here to react to.
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_data_lay, 1);
        sViewsWithIds.put(R.id.message_lay, 2);
        sViewsWithIds.put(R.id.rv, 3);
    }
}
