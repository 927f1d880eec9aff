/*
 * Maps the fee row layout's six views to typed fields: a constraint root, a guideline, a divider
 * and three texts. ServiceFeeAdapter fills the key, value and tip texts. bind checks the root's
 * tag, mapBindings fills a six-slot array, and the private constructor casts the slots, clears the
 * root's tag and marks the binding dirty. No variables are declared, so executeBindings only
 * clears the dirty flag.
 */
package com.rallaria.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ServiceFeeItemBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 by id; the divider's id is taken from the com.welritec R class, unlike the
        // others.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.rallaria.R.id.guideline, 1);
        sViewsWithIds.put(com.welritec.R.id.line, 2);
        sViewsWithIds.put(com.rallaria.R.id.k, 3);
        sViewsWithIds.put(com.rallaria.R.id.v, 4);
        sViewsWithIds.put(com.rallaria.R.id.tip, 5);
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.support.constraint.Guideline guideline;
    @NonNull
    public final android.widget.TextView kText;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView tipText;
    @NonNull
    public final android.widget.TextView valueText;

    public ServiceFeeItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: 0 the root, 1 the guideline, 2 the divider, 3 the key text, 4 the value text, 5
        // the tip text; the field assignments below do not follow slot order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ServiceFeeItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root's binding marker tag, leaving it free for app code.
        this.rootLayout.setTag(null);
        this.guideline = (android.support.constraint.Guideline) bindings[1];
        this.kText = (android.widget.TextView) bindings[3];
        this.divider = (android.view.View) bindings[2];
        this.tipText = (android.widget.TextView) bindings[5];
        this.valueText = (android.widget.TextView) bindings[4];
        // Lets DataBindingUtil.getBinding on the row root return this instance, which
        // ServiceFeeAdapter.bindFee relies on.
        setRootTag(root);
        // Narrows the all-ones initial flags to one dirty bit and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero flags mean a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no observed field change dirtied this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset together under the lock; with no expressions to apply,
            // the pass ends once they are zero.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ServiceFeeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ServiceFeeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // Returns the binding DataBindingUtil created for the inflated root, which is attached to
        // root when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, com.velrirex.daidai.R.layout.rallaria_service_fee_item, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static ServiceFeeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ServiceFeeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.velrirex.daidai.R.layout.rallaria_service_fee_item, null, false), bindingComponent);
    }

    @NonNull
    public static ServiceFeeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ServiceFeeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root not tagged layout/rallaria_service_fee_item_0 and reports the tag it
        // found.
        if (!"layout/rallaria_service_fee_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ServiceFeeItemBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
