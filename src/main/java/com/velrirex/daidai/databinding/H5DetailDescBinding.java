/*
 * Wraps the h5_detail_desc layout: a header with logo, company and source texts, then six labelled
 * rows, for fee calculation, loan time, average pass, loop, advance repay and other fee, each a
 * container with its text. The constructor resolves all sixteen views by id, tags the root and
 * marks the binding dirty. Nothing is bound to data; callers fill the texts and show or hide the
 * rows through the public fields.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrirex.daidai.R;

/**
 * Binding for h5_detail_desc, the description tab of a product.
 */
public class H5DetailDescBinding extends ViewDataBinding {
    /**
     * After the four header views in slots 1 to 4, each row container takes an odd slot from 5 to
     * 15 and its text view the next even slot.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_view, 1);
        sViewsWithIds.put(R.id.logo_iv, 2);
        sViewsWithIds.put(R.id.company_tv, 3);
        sViewsWithIds.put(R.id.source_tv, 4);
        sViewsWithIds.put(R.id.fee_calculation_lay, 5);
        sViewsWithIds.put(R.id.fee_calculation_tv, 6);
        sViewsWithIds.put(R.id.loan_time_lay, 7);
        sViewsWithIds.put(R.id.loan_time_tv, 8);
        sViewsWithIds.put(R.id.avg_pass_lay, 9);
        sViewsWithIds.put(R.id.avg_pass_tv, 10);
        sViewsWithIds.put(R.id.loop_lay, 11);
        sViewsWithIds.put(R.id.loop_tv, 12);
        sViewsWithIds.put(R.id.advance_repay_lay, 13);
        sViewsWithIds.put(R.id.advance_repay_tv, 14);
        sViewsWithIds.put(R.id.other_fee_lay, 15);
        sViewsWithIds.put(R.id.other_fee_tv, 16);
    }

    @NonNull
    public final LinearLayout headerView;
    @NonNull
    public final ImageView logoIv;
    @NonNull
    public final TextView companyTv;
    @NonNull
    public final TextView sourceTv;
    @NonNull
    public final LinearLayout feeCalculationLay;
    @NonNull
    public final TextView feeCalculationTv;
    @NonNull
    public final LinearLayout loanTimeLay;
    @NonNull
    public final TextView loanTimeTv;
    @NonNull
    public final LinearLayout avgPassLay;
    @NonNull
    public final TextView avgPassTv;
    @NonNull
    public final LinearLayout loopLay;
    @NonNull
    public final TextView loopTv;
    @NonNull
    public final LinearLayout advanceRepayLay;
    @NonNull
    public final TextView advanceRepayTv;
    @NonNull
    public final LinearLayout otherFeeLay;
    @NonNull
    public final TextView otherFeeTv;
    /**
     * -1 at creation and 1 after invalidateAll both read as pending; executeBindings sets 0.
     */
    private long mDirtyFlags = -1L;

    public H5DetailDescBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 17 slots: the root at index 0 plus the sixteen mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, null, sViewsWithIds);
        this.headerView = (LinearLayout) bindings[1];
        this.logoIv = (ImageView) bindings[2];
        this.companyTv = (TextView) bindings[3];
        this.sourceTv = (TextView) bindings[4];
        this.feeCalculationLay = (LinearLayout) bindings[5];
        this.feeCalculationTv = (TextView) bindings[6];
        this.loanTimeLay = (LinearLayout) bindings[7];
        this.loanTimeTv = (TextView) bindings[8];
        this.avgPassLay = (LinearLayout) bindings[9];
        this.avgPassTv = (TextView) bindings[10];
        this.loopLay = (LinearLayout) bindings[11];
        this.loopTv = (TextView) bindings[12];
        this.advanceRepayLay = (LinearLayout) bindings[13];
        this.advanceRepayTv = (TextView) bindings[14];
        this.otherFeeLay = (LinearLayout) bindings[15];
        this.otherFeeTv = (TextView) bindings[16];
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
        // Reports every variable as set and discards it, as no variable is declared.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset; row visibility and texts set by callers stay as they are.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, as the 0 passed to super declares, so this never asks
        // for a rebind.
        return false;
    }

    @NonNull
    public static H5DetailDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root is only used
        // for layout parameters when it is non-null.
        return DataBindingUtil.inflate(inflater, R.layout.h5_detail_desc, root, attachToRoot);
    }

    @NonNull
    public static H5DetailDescBinding bind(@NonNull View view) {
        // Requires the root's tag to be exactly this layout's marker; otherwise bind throws
        // instead of wrapping a view from another layout.
        if (!"layout/h5_detail_desc_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new H5DetailDescBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
