/*
 * Maps the dialog's root and five child views into fields once, in the constructor, and keeps a
 * single dirty bit. No variables are declared, so setVariable accepts anything and executeBindings
 * only resets the bit. The view fields are final and set before setRootTag and invalidateAll, so
 * callers can use them as soon as construction returns.
 */
package com.soldatra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldatra.R;

/**
 * Binding for R.layout.basic_protocol_dialog: the agreements dialog with its title, text,
 * agreement links, confirm text and close icon; its views are found by id and no values are bound.
 */
public class BasicProtocolDialogBinding extends ViewDataBinding {
    /**
     * Maps a view id to its index in the bindings array; index 0 is the root, so the five ids take
     * 1 to 5 in the order of the fields.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView cancelView;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView contentTv;
    @NonNull
    public final LinearLayout privacyLayout;
    @NonNull
    public final TextView confirmTv;
    /**
     * All bits are set at first, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.cancel_view, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.content_tv, 3);
        sViewsWithIds.put(R.id.privacy_layout, 4);
        sViewsWithIds.put(R.id.confirm_tv, 5);
    }

    public BasicProtocolDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 slots: the root plus the five ids. The null means no included layouts. The casts below
        // depend on each id being the view type its field declares.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, null, sViewsWithIds);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.cancelView = (ImageView) bindings[1];
        this.titleTv = (TextView) bindings[2];
        this.contentTv = (TextView) bindings[3];
        this.privacyLayout = (LinearLayout) bindings[4];
        this.confirmTv = (TextView) bindings[5];
        // Attaches this binding to the root view so it can be retrieved from the view later.
        setRootTag(root);
        // Marks the one dirty bit and requests a rebind, which clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guards mDirtyFlags, which is also touched in hasPendingBindings and executeBindings.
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
        // Accepts every variable id without storing anything, since the layout declares none.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flags, so hasPendingBindings turns false after the first rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }
}
