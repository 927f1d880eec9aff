/*
 * Pushes two values into the empty-list tip layout. setTitle and setTitleRes each store a value,
 * mark a dirty bit and request a rebind, and executeBindings later applies only the views whose
 * bits are set. The dirty word is shared under the instance lock and is taken and cleared in one
 * step, so bits set by setters during a pass stay set for the next one.
 */
package com.soldatra.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds basic_empty_data, the empty-list tip: title is its text and titleRes the visibility of
 * the whole block (View.VISIBLE or View.GONE).
 */
public class BasicEmptyDataBinding extends ViewDataBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @Nullable
    private String title;
    @Nullable
    private Integer titleRes;
    // 0x1 title, 0x2 titleRes, 0x4 full invalidate
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BasicEmptyDataBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing: bit 0x4 already forces both views to refresh, so any
            // pending bits it overwrites are not lost.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setTitleRes(@Nullable Integer titleRes) {
        this.titleRes = titleRes;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x6 means titleRes changed or a full refresh is due; safeUnbox turns a null
        // titleRes into 0, which is View.VISIBLE, so the block shows.
        if ((dirtyFlags & 0x6L) != 0) {
            this.rootLayout.setVisibility(safeUnbox(titleRes));
        }
        // Mask 0x5 means title changed or a full refresh is due; after setTitle alone (flags 0x1)
        // only this text is rewritten and the visibility stays as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }
}
