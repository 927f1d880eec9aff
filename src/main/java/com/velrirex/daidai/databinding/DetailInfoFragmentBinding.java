/*
 * Holds typed references to the views of detail_info_fragment: a RelativeLayout root, exposed as
 * rootLayout, and a RecyclerView. Instances come from bind, which checks the root tag, or from the
 * inflate overloads that end in DataBindingUtil.inflate or bind. Nothing is bound to data, so
 * invalidateAll and executeBindings only set and clear one dirty flag.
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
import android.widget.RelativeLayout;

import com.velrirex.daidai.R;

public class DetailInfoFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final RecyclerView baseInfoRv;
    /**
     * The root is kept public here, unlike the private root fields of the other bindings.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Set to 1 by the constructor's invalidateAll, cleared to 0 by executeBindings; -1 only holds
     * before that first call.
     */
    private long mDirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.base_info_rv, 1);
    }

    public DetailInfoFragmentBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // Two slots are mapped: 0 is the root and 1 the list.
        Object[] bindings = mapBindings(component, view, 2, includes, viewsWithIds);
        this.baseInfoRv = (RecyclerView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Because the root is the passed view, its tag is gone afterwards and bind on it again
        // throws.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Answers from the flag alone, since there is no child binding.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Zeroes the flag under the lock and updates no view.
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
    public static DetailInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetailInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses the given component; root and attachToRoot keep their LayoutInflater meaning.
        return (DetailInfoFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.detail_info_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DetailInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetailInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching before passing the view to bind.
        return bind(inflater.inflate(R.layout.detail_info_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static DetailInfoFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetailInfoFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Requires the root's tag to equal this layout's _0 tag; otherwise, null included, a
        // RuntimeException reports the tag.
        if ("layout/detail_info_fragment_0".equals(view.getTag())) {
            return new DetailInfoFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Returns true whatever the id and object, storing neither.
     */
    public boolean setVariable(int variableId, @Nullable Object obj) {
        return true;
    }
}
