/*
 * Gives typed access to the refresh container, step image, authorization list and save button of
 * the oem_accredit_auth_activity layout. The constructor looks the four views up by id into five
 * slots, casts each to its field type, tags the root and marks the binding dirty. Because the
 * layout declares no variables, the binding binds no data; adapters, listeners and refresh
 * handling are set on these fields by the code that holds the binding.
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
import android.widget.Button;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrirex.daidai.R;

/**
 * Binding for oem_accredit_auth_activity, the authorization step.
 */
public class OemAccreditAuthActivityBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.step_image, 2);
        sViewsWithIds.put(R.id.auth_recycler_view, 3);
        // Slots 1 to 4 follow the order of the casts in the constructor; slot 0 is the root.
        sViewsWithIds.put(R.id.bt_save, 4);
    }

    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ImageView stepImage;
    @NonNull
    public final RecyclerView authRecyclerView;
    @NonNull
    public final Button btSave;
    private long mDirtyFlags = -1L;

    public OemAccreditAuthActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus four id-mapped views; the root itself is not kept in a field.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        // Each cast fails with ClassCastException if the view with that id in the layout has
        // another type.
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.stepImage = (ImageView) bindings[2];
        this.authRecyclerView = (RecyclerView) bindings[3];
        this.btSave = (Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the data binding framework to schedule executeBindings, which here only clears the
        // flag.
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
        // No variables exist, so every id is reported as set and the value is discarded.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a rebind does, so hasPendingBindings then answers false.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static OemAccreditAuthActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.oem_accredit_auth_activity, root, attachToRoot);
    }

    @NonNull
    public static OemAccreditAuthActivityBinding bind(@NonNull View view) {
        // A view inflated from another layout throws here; a null view fails on getTag.
        if (!"layout/oem_accredit_auth_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OemAccreditAuthActivityBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
