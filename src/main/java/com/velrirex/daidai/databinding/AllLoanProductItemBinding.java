/*
 * Binds one product row of the all_loan_product_item layout: a logo SimpleDraweeView; name,
 * amount, deadline, interest rate and status TextViews; a tag ImageView; and a status mask View.
 * Each row gets its instance from inflate, or from bind on an existing row root, and then reads
 * the eight final fields. There are no variables, so the rebind cycle only sets and clears
 * mDirtyFlags.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrirex.daidai.R;

/**
 * Binding for all_loan_product_item, one product row of the category view.
 */
public class AllLoanProductItemBinding extends ViewDataBinding {
    /**
     * tv_status and status_mask take slots 7 and 8, the last two, which makes the array size 9.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_logo, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.iv_tag, 3);
        sViewsWithIds.put(R.id.tv_amount, 4);
        sViewsWithIds.put(R.id.tv_deadline, 5);
        sViewsWithIds.put(R.id.tv_interest_rate, 6);
        sViewsWithIds.put(R.id.tv_status, 7);
        sViewsWithIds.put(R.id.status_mask, 8);
    }

    @NonNull
    public final SimpleDraweeView ivLogo;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final ImageView ivTag;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvDeadline;
    @NonNull
    public final TextView tvInterestRate;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final View statusMask;
    private long mDirtyFlags = -1L;

    public AllLoanProductItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One traversal of the row fills all eight slots, so later code never has to look up these
        // views by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, null, sViewsWithIds);
        this.ivLogo = (SimpleDraweeView) bindings[1];
        this.tvName = (TextView) bindings[2];
        this.ivTag = (ImageView) bindings[3];
        this.tvAmount = (TextView) bindings[4];
        this.tvDeadline = (TextView) bindings[5];
        this.tvInterestRate = (TextView) bindings[6];
        this.tvStatus = (TextView) bindings[7];
        this.statusMask = (View) bindings[8];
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled and keeps no value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so clearing the flag is the whole bind pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static AllLoanProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.all_loan_product_item, root, attachToRoot);
    }

    @NonNull
    public static AllLoanProductItemBinding bind(@NonNull View view) {
        // Checks the row root's layout tag before building the binding; a tag from another layout,
        // or no tag at all, throws.
        if (!"layout/all_loan_product_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AllLoanProductItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
