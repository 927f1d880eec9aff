/*
 * Holds the pull-to-refresh list of the order tabs and binds two values onto the empty-tip text.
 * setEmptyText and setEmptyVisibility each store a value, set its dirty bit and request a rebind,
 * and executeBindings later copies only the changed values onto the view. The constructor's
 * invalidateAll sets the full bit, so the first pass writes both values while they are still null,
 * which leaves the tip visible with no text until the setters are called.
 */
package com.dorlaro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dorlaro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds repayment_orderlib_pending_complete_fragment, the order list of the first two tabs:
 * emptyText and emptyVisibility drive the empty tip shown instead of the list.
 */
public class PendingCompleteFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    @NonNull
    private final TextView emptyTextView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    private String emptyText;
    @Nullable
    private Integer emptyVisibility;
    // 0x1 emptyText, 0x2 emptyVisibility, 0x4 full invalidate
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PendingCompleteFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 1, the tip text, is not in the id table, so it is taken from its layout tag, which
        // is cleared once the view is stored; the refresh layout and the list fill slots 2 and 3
        // by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.emptyTextView = (TextView) bindings[1];
        this.emptyTextView.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public void setEmptyText(@Nullable String emptyText) {
        this.emptyText = emptyText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setEmptyVisibility(@Nullable Integer emptyVisibility) {
        this.emptyVisibility = emptyVisibility;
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
            // The flags are copied and cleared under the lock, so a setter called during the pass
            // sets a fresh bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 is the emptyText bit plus the full bit; for example, after setEmptyVisibility alone
        // the flags are 0x2, so only the visibility line below runs.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.emptyTextView, emptyText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null emptyVisibility into 0, which is View.VISIBLE.
            this.emptyTextView.setVisibility(safeUnbox(emptyVisibility));
        }
    }
}
