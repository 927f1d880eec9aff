/*
 * Wraps the web_layout layout, whose only mapped view is its root FrameLayout, exposed publicly as
 * root. No IDs or includes are looked up, so mapBindings returns a single slot. The factories
 * either inflate and wrap the layout or check a supplied view's tag and wrap it. The lock-guarded
 * dirtyFlags tracks whether a rebind is pending, and a rebind only clears it.
 */
package com.velrirex.daidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velrirex.daidai.R;

public class WebLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Both tables are null because no child view is mapped by ID or include.
        includes = null;
        viewIds = null;
    }

    @NonNull
    public final FrameLayout root;
    private long dirtyFlags;

    public WebLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Requests one slot, and that slot is the root.
        Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewIds);
        this.root = (FrameLayout) bindings[0];
        // Clears the root's layout tag after mapping, so the tag is not left holding layout data.
        this.root.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view.
        this.setRootTag(root);
        // The first rebind is requested here, so hasPendingBindings stays true until it runs.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Clearing the flag is the only work, because nothing is bound.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static WebLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The returned binding is cast to WebLayoutBinding, which holds only if web_layout
        // resolves to this class.
        return (WebLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.web_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.web_layout, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static WebLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the view's tag is missing or names another layout; the
        // message includes the tag found.
        if (!"layout/web_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new WebLayoutBinding(bindingComponent, view);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false: this binding tracks no observable fields.
        return false;
    }
}
