/*
 * Wraps jie_hot, a root LinearLayout with a banner view, a title text and a list. The constructor
 * fills four mapBindings slots with no includes. invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear one flag, because no variables or fields are bound.
 * bind() rejects a view whose tag is not this layout's, and the inflate overloads go through
 * DataBindingUtil or bind().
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

import com.velrirex.daidai.R;

public class JieHotBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView loanTitle;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final View tvBanner;

    /**
     * With no includes, slots come only from the root and the id table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Replaced with 1 by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the casts in the constructor, or construction fails with a
        // ClassCastException.
        sViewsWithIds.put(R.id.tv_banner, 1);
        sViewsWithIds.put(R.id.loan_title, 2);
        sViewsWithIds.put(R.id.list_view, 3);
    }

    public JieHotBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three ids above.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.listView = (RecyclerView)bindings[3];
        this.loanTitle = (TextView)bindings[2];
        // The root stays private, so callers reach it through getRoot().
        this.rootLayout = (LinearLayout)bindings[0];
        // Clearing the root's layout tag means that binding this view again fails the check in
        // bind().
        this.rootLayout.setTag(null);
        // Stored as a plain View, so only View methods are available without a cast.
        this.tvBanner = (View)bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a pass as pending; the pass itself binds nothing.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both arguments and returns true for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and resets the flag under the lock so that hasPendingBindings turns false.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static JieHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JieHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<JieHotBinding>inflate(inflater, R.layout.jie_hot, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static JieHotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JieHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then checks the tag
        // through bind().
        return bind(inflater.inflate(R.layout.jie_hot, null, false), bindingComponent);
    }

    @NonNull
    public static JieHotBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JieHotBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing tag shows as "null" in the message, because equals on a null tag returns
        // false.
        if (!"layout/jie_hot_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JieHotBinding(bindingComponent, view);
    }
}
