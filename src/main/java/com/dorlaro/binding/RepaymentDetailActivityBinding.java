/*
 * Binds the repayment detail screen from five values. Each setter stores its value and passes its
 * own bit to markDirty, which ORs the bit into mDirtyFlags and requests a rebind. executeBindings
 * then rewrites only the views whose bit, or the full bit 0x20, is set. The repay button is found
 * by id and left untouched; every other view is a bound text view found by its layout tag.
 */
package com.dorlaro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorlaro.R;
import com.dorlaro.repaymentdetail.bean.RepayDetailBean;

/**
 * Binds repayment_detail_activity. Product and term follow detail.data (the term only for a
 * single-term repayment, repayType 0); loan date and amounts are set as text by the activity.
 */
public class RepaymentDetailActivityBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_repay, 6);
    }
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView termText;
    @NonNull
    private final TextView loanDateText;
    @NonNull
    private final TextView repayAmountText;
    @NonNull
    private final TextView totalAmountText;
    @NonNull
    public final Button btnRepay;
    /**
     * Defaults to 0, so the term text stays visible until setRepayType is called with another
     * value.
     */
    private int repayType;
    @Nullable
    private RepayDetailBean detail;
    @Nullable
    private String loanDate;
    @Nullable
    private String repayAmount;
    @Nullable
    private String totalAmount;
    // 0x1 repayType, 0x2 detail, 0x4 loanDate, 0x8 repayAmount, 0x10 totalAmount, 0x20 all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RepaymentDetailActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root, the five bound text views at 1 to 5, and the repay button at 6
        // from the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.termText = (TextView) bindings[2];
        this.termText.setTag(null);
        this.loanDateText = (TextView) bindings[3];
        this.loanDateText.setTag(null);
        this.repayAmountText = (TextView) bindings[4];
        this.repayAmountText.setTag(null);
        this.totalAmountText = (TextView) bindings[5];
        this.totalAmountText.setTag(null);
        this.btnRepay = (Button) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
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

    /**
     * Any value other than 0 hides the term on the next pass.
     */
    public void setRepayType(int repayType) {
        this.repayType = repayType;
        markDirty(0x1L);
    }

    public void setDetail(@Nullable RepayDetailBean detail) {
        this.detail = detail;
        markDirty(0x2L);
    }

    public void setLoanDate(@Nullable String loanDate) {
        this.loanDate = loanDate;
        markDirty(0x4L);
    }

    public void setRepayAmount(@Nullable String repayAmount) {
        this.repayAmount = repayAmount;
        markDirty(0x8L);
    }

    public void setTotalAmount(@Nullable String totalAmount) {
        this.totalAmount = totalAmount;
        markDirty(0x10L);
    }

    /**
     * Every setter goes through this method; the OR keeps bits set by earlier setters until the
     * next pass consumes them.
     */
    private void markDirty(long flag) {
        synchronized(this) {
            mDirtyFlags |= flag;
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
        // Read from detail outside the checks; a null detail or a null detail.data makes both the
        // name and the term text null.
        RepayDetailBean.DataBean data = detail != null ? detail.data : null;
        // 0x21 is the repayType bit plus the full bit; for example, setRepayType(2) gives flags
        // 0x1, so only the visibility changes, and the term is hidden with GONE while its text
        // stays as it was.
        if ((dirtyFlags & 0x21L) != 0) {
            this.termText.setVisibility(repayType == 0 ? View.VISIBLE : View.GONE);
        }
        // Both texts come from the same data, so they share the detail bit 0x2 together with the
        // full bit.
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, data != null ? data.name : null);
            TextViewBindingAdapter.setText(this.termText, data != null ? data.term_name : null);
        }
        // Each of the three strings has its own bit, 0x4, 0x8 and 0x10, and each mask also
        // includes 0x20.
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.loanDateText, loanDate);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.repayAmountText, repayAmount);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.totalAmountText, totalAmount);
        }
    }
}
