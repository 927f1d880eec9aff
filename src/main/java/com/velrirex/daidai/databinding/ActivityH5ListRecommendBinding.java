/*
 * Gives callers a typed reference to the single RecyclerView of the activity_h5_list_recommend
 * layout. An instance comes from inflate, which builds the layout, or from bind, which wraps an
 * existing root whose tag must match this layout. The layout has no variables, so invalidateAll
 * only raises a dirty flag, and executeBindings clears it without touching the view.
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

import com.velrirex.daidai.R;

/**
 * Binding for activity_h5_list_recommend, a list of recommended products.
 */
public class ActivityH5ListRecommendBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    @NonNull
    public final RecyclerView recyclerView;
    private long mDirtyFlags = -1L;

    public ActivityH5ListRecommendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has two slots; sViewsWithIds sends R.id.recycler_view to slot 1, and slot 0 is
        // not read here.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[1];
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
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and keeps nothing, since executeBindings reads no variable.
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
    public static ActivityH5ListRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_h5_list_recommend, root, attachToRoot);
    }

    @NonNull
    public static ActivityH5ListRecommendBinding bind(@NonNull View view) {
        // A view with no tag fails this check too, because equals returns false for null, and the
        // message carries whatever tag was found.
        if (!"layout/activity_h5_list_recommend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityH5ListRecommendBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
