/*
 * Wraps the tip_item layout: a root LinearLayout holding one TextView, detailConditionTv. Both
 * bind overloads check the root's layout tag before constructing, and the inflate overloads either
 * call bind or go through DataBindingUtil. The constructor fills two slots, stores the binding on
 * the root and requests a first rebind. dirtyFlags is set by invalidateAll and cleared by
 * executeBindings, under the instance lock, and nothing else changes on rebind.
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

public class TipItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includes = null;
        viewIds = new SparseIntArray();
        // detail_condition_tv maps to slot 1, so two slots are requested, counting the root at
        // slot 0.
        viewIds.put(R.id.detail_condition_tv, 1);
    }

    @NonNull
    public final TextView detailConditionTv;
    @NonNull
    private final LinearLayout root;
    private long dirtyFlags;

    public TipItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewIds);
        // The cast to TextView must match the view type that the layout declares for
        // detail_condition_tv.
        this.detailConditionTv = (TextView) bindings[1];
        this.root = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping is done, then stores this binding on the root.
        this.root.setTag(null);
        this.setRootTag(root);
        // Leaves the binding pending so the first frame runs executeBindings.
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
            // A rebind only resets the flag, because this layout binds no expressions.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static TipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Takes the parent and attach flag, so the parent can supply layout params for the root.
        return (TipItemBinding) DataBindingUtil.inflate(inflater, R.layout.tip_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TipItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the root gets no parent layout params; bind then validates and wraps
        // the view.
        return bind(inflater.inflate(R.layout.tip_item, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static TipItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TipItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for tip_item is accepted; any other tag, or none, causes a
        // RuntimeException.
        if (!"layout/tip_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new TipItemBinding(bindingComponent, view);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a handled change, since no observable fields are registered.
        return false;
    }
}
