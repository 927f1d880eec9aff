/*
 * Holds the confirm dialog's four text views so callers can set them directly. The constructor
 * maps the inflated tree once and places each id's view in the slot that sViewsWithIds gives it;
 * after that the views are fixed final fields. Binding passes carry no expressions and only reset
 * the dirty word.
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
 * Binding for R.layout.basic_confirm_dialog: a title, a message, a confirm text and a button; its
 * views are found by id and no values are bound.
 */
public class BasicConfirmDialogBinding extends ViewDataBinding {
    /**
     * Slots 1 to 4 follow the put order below; slot 0 is the root LinearLayout, which is why
     * mapBindings is asked for 5 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView messageTv;
    @NonNull
    public final TextView confirmTv;
    @NonNull
    public final TextView buttonTv;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.message_tv, 2);
        sViewsWithIds.put(R.id.confirm_tv, 3);
        sViewsWithIds.put(R.id.button_tv, 4);
    }

    public BasicConfirmDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleTv = (TextView) bindings[1];
        this.messageTv = (TextView) bindings[2];
        this.confirmTv = (TextView) bindings[3];
        this.buttonTv = (TextView) bindings[4];
        setRootTag(root);
        // Sets the dirty word to 0x1 and schedules the first pass, replacing the all-ones start
        // value.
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
        // Clearing the flags is all a pass does, so texts set on the public fields are never
        // overwritten by a rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
