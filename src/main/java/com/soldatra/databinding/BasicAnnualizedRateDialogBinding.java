/*
 * Holds the rate dialog's three text views so callers can fill them in by hand. The constructor
 * maps the inflated tree once, using sViewsWithIds to put each id's view into a fixed slot.
 * Because no expression is bound, the rebind cycle only clears the dirty word.
 */
package com.soldatra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldatra.R;

/**
 * Binding for R.layout.basic_annualized_rate_dialog: the rate and one-time fee of a loan and a
 * got-it button; its views are found by id and no values are bound.
 */
public class BasicAnnualizedRateDialogBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root, so
     * the count passed there is 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView rateTv;
    @NonNull
    public final TextView feeTv;
    @NonNull
    public final TextView knowTv;
    /**
     * Starts as all ones so the binding counts as pending until the constructor's invalidateAll
     * narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.rate_tv, 1);
        sViewsWithIds.put(R.id.fee_tv, 2);
        sViewsWithIds.put(R.id.know_tv, 3);
    }

    public BasicAnnualizedRateDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        ((LinearLayout) bindings[0]).setTag(null);
        this.rateTv = (TextView) bindings[1];
        this.feeTv = (TextView) bindings[2];
        this.knowTv = (TextView) bindings[3];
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply, so clearing the flags is the whole bind; hasPendingBindings
        // then reports false until invalidateAll sets 0x1 again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
