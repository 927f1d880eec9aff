/*
 * Binds one row of the pending-withdrawal list. setModel keeps an OrderPendingModel, sets bit 0x1
 * and requests a rebind, and executeBindings sets the name text from model.display. The logo,
 * amount and status views are public fields left for other code; this binding writes none of them.
 */
package com.dorlaro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dorlaro.R;
import com.dorlaro.ordercenter.bean.OrderPendingModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds repayment_orderlib_pending_withdraw_item, one order waiting for withdrawal. The product
 * name follows model.display; the adapter fills logo, amount and status.
 */
public class PendingWithdrawItemBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_logo_iv, 2);
        sViewsWithIds.put(R.id.order_amount_tv, 3);
        sViewsWithIds.put(R.id.order_status_tv, 4);
    }
    @NonNull
    private final TextView nameText;
    @NonNull
    public final SimpleDraweeView logoImage;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView statusText;
    @Nullable
    private OrderPendingModel model;
    // 0x1 model, 0x2 full invalidate
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PendingWithdrawItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, slot 1 is the name text found by its layout tag, and slots 2 to 4
        // come from the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.logoImage = (SimpleDraweeView) bindings[2];
        this.amountText = (TextView) bindings[3];
        this.statusText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending model bit is replaced by the full bit,
            // which still rewrites the name.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Always false: the model is set through setModel, not by variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setModel(@Nullable OrderPendingModel model) {
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs when the model bit or the full bit is set, for example flags 0x1 after setModel;
        // with a null model the text becomes null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, model != null ? model.display : null);
        }
    }
}
