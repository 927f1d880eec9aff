/*
 * Binds one repayment plan row: a LinearLayout root with a term name text bound to the plan
 * variable, plus date and repay amount TextViews found by id and left for callers to fill in.
 * setPlan stores the plan, marks it dirty and asks for a rebind. executeBindings then takes the
 * dirty bits under the lock and, if the plan was set or the binding was invalidated, writes
 * term_name into the term name view.
 */
package com.dorlaro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlaro.R;

public class RepaymentRecordAdapterPlanBinding extends ViewDataBinding {
    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable

    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 and 3 are found by id. Slots 0 and 1, the root and the term name, have no id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.repayment_record_date_tv, 2);
        sViewsWithIds.put(R.id.repayment_record_repay_amount_tv, 3);
    }
    // views
    @NonNull

    private final LinearLayout rootLayout;
    @NonNull

    private final TextView termName;
    @NonNull

    public final TextView dateText;
    @NonNull

    public final TextView repayAmountText;
    // variables
    @Nullable

    private com.dorlaro.repaymentrecord.bean.RepaymentRecordPlanModel plan;

    public RepaymentRecordAdapterPlanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are no observed fields, so edits made inside the plan object only show after
        // setPlan is called again.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root and the bound term name view have their mapping tags cleared. The two
        // id-based views keep theirs.
        this.rootLayout.setTag(null);
        this.termName = (TextView) bindings[1];
        this.termName.setTag(null);
        this.dateText = (TextView) bindings[2];
        this.repayAmountText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override

    protected void executeBindings() {
        // Two bits are used: 0x1 means the plan was set and 0x2 means full invalidation. The first
        // pass after construction runs with 0x2.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }com.dorlaro.repaymentrecord.bean.RepaymentRecordPlanModel plan = this.plan;
        java.lang.String planTermName = null;

        // Both bits feed one check. For example, flags 0x1, 0x2 or 0x3 all rewrite the term name,
        // while 0x0 leaves it as it is.
        boolean planChanged = (dirtyFlags & 0x3L) != 0;
        if (planChanged) {
            // read plan.term_name
            planTermName = (plan != null) ? plan.term_name : null;
        }
        if (planChanged) {

            // For a null plan the adapter is given null, and it is still called so the previous
            // term name does not stay on screen.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.termName, planTermName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 instead of OR-ing is enough, because that bit alone makes the next
                // pass rewrite the term name whatever the plan bit says.
                mDirtyFlags = 0x2L;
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
        // Id 13 is the only variable accepted here. Any other id returns false, and a value that
        // is not a plan fails the cast with ClassCastException.
        if (13 == variableId) {
            setPlan((com.dorlaro.repaymentrecord.bean.RepaymentRecordPlanModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPlan(@Nullable com.dorlaro.repaymentrecord.bean.RepaymentRecordPlanModel plan) {
        this.plan = plan;
        synchronized(this) {
            // Bit 0x1 is kept apart from the invalidate bit 0x2, but both lead to the same rewrite
            // in executeBindings. The rebind is only requested, so the text changes on a later
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public com.dorlaro.repaymentrecord.bean.RepaymentRecordPlanModel getPlan() {
        return this.plan;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static RepaymentRecordAdapterPlanBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RepaymentRecordAdapterPlanBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RepaymentRecordAdapterPlanBinding>inflate(inflater, com.velrirex.daidai.R.layout.repayment_record_adapter_plan, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RepaymentRecordAdapterPlanBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RepaymentRecordAdapterPlanBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This inflates with no parent, then goes through bind so the layout tag is checked.
        return bind(inflater.inflate(com.velrirex.daidai.R.layout.repayment_record_adapter_plan, null, false), bindingComponent);
    }
    @NonNull
    public static RepaymentRecordAdapterPlanBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RepaymentRecordAdapterPlanBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root that comes from the repayment_record_adapter_plan layout carries this tag.
        // Any other view, including one whose tag is null, throws a RuntimeException.
        if (!"layout/repayment_record_adapter_plan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RepaymentRecordAdapterPlanBinding(bindingComponent, view);
    }
}
