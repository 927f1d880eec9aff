/*
 * Wraps a view inflated from the accredit_auth_adapter_item_title layout and gives typed access to
 * its root LinearLayout and two TextViews. Every inflate and bind overload ends in the
 * constructor. The constructor finds the views through mapBindings and then requests a first
 * rebind. The only mutable state is dirtyFlags: invalidateAll sets it, executeBindings clears it
 * and hasPendingBindings reads it, each under the instance lock. Nothing is bound from variables
 * or observable fields, so a rebind only clears the flag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrirex.daidai.R;

public class AccreditAuthTitleBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includes = null;
        // Keys are view IDs and values are slots in the array that mapBindings returns. Slot 0 is
        // always the root, so these two entries fill slots 1 and 2, which is why the constructor
        // asks for 3 slots.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.accredit_auth_title, 1);
        viewIds.put(R.id.accredit_auth_title_desc, 2);
    }

    @NonNull
    public final TextView title;
    @NonNull
    public final TextView titleDesc;
    @NonNull
    private final LinearLayout root;
    private long dirtyFlags;

    public AccreditAuthTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // The casts below depend on viewIds: slot 1 must be the title TextView and slot 2 the
        // description TextView. Changing an index in the static table without changing it here
        // breaks the cast.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIds);
        this.title = (TextView) bindings[1];
        this.titleDesc = (TextView) bindings[2];
        this.root = (LinearLayout) bindings[0];
        // The root's layout tag has already done its job in bind and mapBindings, so it is cleared
        // here.
        this.root.setTag(null);
        // Stores this binding on the root view so the binding can be found again from that view.
        this.setRootTag(root);
        // Construction ends with every binding marked dirty and a rebind requested, so
        // hasPendingBindings is true until the first executeBindings runs.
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
            // Resetting the flag to 0 under the lock is the whole rebind. After this,
            // hasPendingBindings returns false until invalidateAll runs again.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static AccreditAuthTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccreditAuthTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AccreditAuthTitleBinding) DataBindingUtil.inflate(inflater, R.layout.accredit_auth_adapter_item_title, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AccreditAuthTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccreditAuthTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with a null parent, so its root gets no layout params from a
        // parent. bind then checks the tag and wraps the view.
        return bind(inflater.inflate(R.layout.accredit_auth_adapter_item_title, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static AccreditAuthTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccreditAuthTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout. A view with no tag also fails, because
        // equals on a null tag returns false. The message includes the tag that was found.
        if (!"layout/accredit_auth_adapter_item_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new AccreditAuthTitleBinding(bindingComponent, view);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a field change never triggers a rebind here.
        return false;
    }
}
