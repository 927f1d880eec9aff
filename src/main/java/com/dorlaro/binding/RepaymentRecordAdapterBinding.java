/*
 * Binds one row of the repayment record list. The row shows a name and, depending on the record's
 * status, a tip, an amount label, a plan layout and a header background. All of this state comes
 * from a single model variable. setModel marks it dirty and asks for a rebind, and executeBindings
 * reads the model's name and status once and derives every visibility, string and drawable from
 * those two values. The views in slots 6 to 14 have ids and are only exposed for callers to fill
 * in; this binding writes to the views in slots 1 to 5.
 */
package com.dorlaro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlaro.R;

public class RepaymentRecordAdapterBinding extends ViewDataBinding {
    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable

    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 14 are reached by view id. Slots 0 to 5 have no id and are found by
        // mapBindings from the layout itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.repaymentrecord_header_ll, 6);
        sViewsWithIds.put(R.id.repaymentrecord_header_loan_date, 7);
        sViewsWithIds.put(R.id.repaymentrecord_header_divider, 8);
        sViewsWithIds.put(R.id.repaymentrecord_header_amount_rl, 9);
        sViewsWithIds.put(R.id.repaymentrecord_header_amount_tip_ll, 10);
        sViewsWithIds.put(R.id.repaymentrecord_header_amount_top_msg_tv, 11);
        sViewsWithIds.put(R.id.repaymentrecord_header_amount_tv, 12);
        sViewsWithIds.put(R.id.repaymentrecord_all_repaid_date, 13);
        sViewsWithIds.put(R.id.repaymentrecord_rv, 14);
    }
    // views
    @NonNull

    private final RelativeLayout root;
    @NonNull

    private final LinearLayout planLayout;
    @NonNull

    public final TextView allRepaidDate;
    @NonNull

    public final RelativeLayout amountLayout;
    @NonNull

    public final LinearLayout amountTipLayout;
    @NonNull

    public final TextView amountTopMsg;
    @NonNull

    public final TextView amountLabel;
    @NonNull

    public final TextView amountText;
    @NonNull

    public final View divider;
    @NonNull

    public final RelativeLayout headerLayout;
    @NonNull

    public final TextView loanDate;
    @NonNull

    public final RelativeLayout planBgLayout;
    @NonNull

    public final TextView nameText;
    @NonNull

    public final TextView tipText;
    @NonNull

    public final RecyclerView recyclerView;
    // variables
    @Nullable

    private Boolean last;
    @Nullable

    private com.dorlaro.repaymentrecord.bean.RepaymentRecordModel model;

    public RepaymentRecordAdapterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are no observed fields, because the model is read as a plain object. Changes
        // inside the model are therefore not seen until setModel is called again, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // There are 15 slots, one for each index from 0 to 14 used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        // Only the root and the views this binding writes have their mapping tags cleared. The
        // id-based views are left as they are.
        this.root.setTag(null);
        this.planLayout = (LinearLayout) bindings[5];
        this.planLayout.setTag(null);
        this.allRepaidDate = (TextView) bindings[13];
        this.amountLayout = (RelativeLayout) bindings[9];
        this.amountTipLayout = (LinearLayout) bindings[10];
        this.amountTopMsg = (TextView) bindings[11];
        this.amountLabel = (TextView) bindings[3];
        this.amountLabel.setTag(null);
        this.amountText = (TextView) bindings[12];
        this.divider = (View) bindings[8];
        this.headerLayout = (RelativeLayout) bindings[6];
        this.loanDate = (TextView) bindings[7];
        this.planBgLayout = (RelativeLayout) bindings[1];
        this.planBgLayout.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.tipText = (TextView) bindings[4];
        this.tipText.setTag(null);
        this.recyclerView = (RecyclerView) bindings[14];
        setRootTag(root);
        // This sets the invalidate bit, so the first pass fills every bound view even before
        // setModel is called. In that case model is null and the row is shown like a status-0
        // record.
        invalidateAll();
    }

    @Override

    protected void executeBindings() {
        // Two bits are used here: 0x2 means the model was set and 0x4 means full invalidation.
        // Either one recomputes the whole header.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }java.lang.String modelName = null;
        com.dorlaro.repaymentrecord.bean.RepaymentRecordModel model = this.model;
        java.lang.String amountLabelText = null;
        int modelStatus = 0;
        boolean statusIsOne = false;
        int tipVisibility = 0;
        int planLayoutVisibility = 0;
        android.graphics.drawable.Drawable planBgDrawable = null;

        if ((dirtyFlags & 0x6L) != 0) {
            // A null model gives a null name and a status of 0, so the row is shown like a
            // status-0 record.
            modelName = model != null ? model.name : null;
            modelStatus = model != null ? model.status : 0;
            statusIsOne = modelStatus==1;
            boolean statusIsZero = modelStatus==0;
            if((dirtyFlags & 0x6L) != 0) {
                if(statusIsOne) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(statusIsZero) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
            // Worked cases. Status 1 shows the tip, hides the plan layout, and uses the
            // loan_amount label with the with_plan background. Status 0 hides the tip, shows the
            // plan layout, and uses loan_all_amount with without_plan. Any other status, such as
            // 2, hides both the tip and the plan layout and uses loan_amount with with_plan.
            tipVisibility = statusIsOne ? android.view.View.VISIBLE : android.view.View.GONE;
            // The label string is looked up through amountLabel's resources on each pass, so it
            // follows that view's current configuration.
            amountLabelText = statusIsZero ? amountLabel.getResources().getString(R.string.repayment_record_header_loan_all_amount) : amountLabel.getResources().getString(R.string.repayment_record_header_loan_amount);
            // The drawable is loaded through planBgLayout, so it comes from that view's context.
            planBgDrawable = statusIsZero ? getDrawableFromResource(planBgLayout, R.drawable.repaymentrecord_header_bg_without_plan) : getDrawableFromResource(planBgLayout, R.drawable.repaymentrecord_header_bg_with_plan);
            planLayoutVisibility = statusIsZero ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // All five writes share one condition, so the header is never updated only in part. When
        // neither bit is set, nothing is touched and the views keep their last values.
        if ((dirtyFlags & 0x6L) != 0) {

            this.planLayout.setVisibility(planLayoutVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountLabel, amountLabelText);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.planBgLayout, planBgDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, modelName);
            this.tipText.setVisibility(tipVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 instead of OR-ing drops any 0x2 bit. This does no harm, because
                // 0x4 alone recomputes everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 stores last and id 13 stores model. Any other id returns false, and a value of the
        // wrong type fails the cast.
        if (8 == variableId) {
            setLast((Boolean) variable);
        }
        else if (13 == variableId) {
            setModel((com.dorlaro.repaymentrecord.bean.RepaymentRecordModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLast(@Nullable Boolean last) {
        this.last = last;
    }
    @Nullable
    public Boolean getLast() {
        return this.last;
    }
    public void setModel(@Nullable com.dorlaro.repaymentrecord.bean.RepaymentRecordModel model) {
        this.model = model;
        synchronized(this) {
            // Bit 0x2 tells executeBindings that the model changed. Setting the same instance
            // again still recomputes everything, which is how edits made inside the model reach
            // the views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public com.dorlaro.repaymentrecord.bean.RepaymentRecordModel getModel() {
        return this.model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static RepaymentRecordAdapterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RepaymentRecordAdapterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the row layout and attaches it to root only when attachToRoot
        // is true.
        return DataBindingUtil.<RepaymentRecordAdapterBinding>inflate(inflater, com.velrirex.daidai.R.layout.repayment_record_adapter, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RepaymentRecordAdapterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RepaymentRecordAdapterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This inflates with no parent, then passes the view through bind so the tag check
        // applies.
        return bind(inflater.inflate(com.velrirex.daidai.R.layout.repayment_record_adapter, null, false), bindingComponent);
    }
    @NonNull
    public static RepaymentRecordAdapterBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RepaymentRecordAdapterBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root that comes from the repayment_record_adapter layout carries this tag. Any
        // other view, including one with a null tag, throws a RuntimeException.
        if (!"layout/repayment_record_adapter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RepaymentRecordAdapterBinding(bindingComponent, view);
    }
}
