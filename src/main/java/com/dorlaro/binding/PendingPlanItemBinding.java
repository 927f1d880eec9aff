/*
 * Binds one row of a repayment plan list to a PendingPlanModel. setModel stores the model and
 * marks it dirty, and the next executeBindings pass copies term_name and repay_fail into text
 * views and shows or hides the status icon and the failure block. The long bitmask mDirtyFlags is
 * the only state shared between the setters and executeBindings. Setters and invalidateAll set
 * bits under the object lock, and executeBindings takes and clears them in one locked step.
 * Instances come from the static inflate and bind methods, which check the root view's layout tag
 * before building the object.
 */
package com.dorlaro.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dorlaro.pendingrepayment.bean.PendingPlanModel;

public class PendingPlanItemBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 5 to 7 of the bindings array; slots 0 to 4 are the views found by
        // their binding tags, which the constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorlaro.R.id.pendingrepayment_plan_term_ll, 5);
        sViewsWithIds.put(com.dorlaro.R.id.pendingrepayment_plan_date_tv, 6);
        sViewsWithIds.put(com.dorlaro.R.id.pendingrepayment_plan_status, 7);
    }
    // views
    @NonNull
    public final android.widget.TextView dateText;
    /**
     * Shown only when the model's repay_fail is non-empty; see executeBindings.
     */
    @NonNull
    public final android.widget.LinearLayout failLayout;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView failMsgText;
    /**
     * Visible only when the model's is_overdue is true.
     */
    @NonNull
    public final android.widget.ImageView statusIcon;
    /**
     * statusText, like dateText and termLayout, is found by its id and is not written by
     * executeBindings, so callers fill it themselves.
     */
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.LinearLayout termLayout;
    @NonNull
    public final android.widget.TextView termText;
    // variables
    @Nullable
    private PendingPlanModel mModel;

    // runtime
    @Override
    protected void executeBindings() {
        // Copies and clears the pending bits in one locked step, so a setModel call made during
        // this pass sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelRepayFail = null;
        java.lang.String modelTermName = null;
        // Holds the visibility that is later given to failLayout.
        int executeModelIsOverdueIntModelIsOverdueViewVISIBLEViewGONEInt1RepayFailLayoutAndroidVisibilityViewGONE = 0;
        // Reads the field once into a local so the whole pass works from one model reference, even
        // if setModel runs meanwhile.
        com.dorlaro.pendingrepayment.bean.PendingPlanModel model = mModel;
        boolean modelIsOverdue = false;
        boolean modelRepayFailBooleanIsEmpty = false;
        int modelIsOverdueInt1 = 0;

        // 0x3 covers both a new model (0x1) and invalidateAll (0x2); either one recomputes every
        // value below.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the defaults above stand: not overdue, and null repay_fail and
                // term_name. This hides the icon and the failure block and clears both texts.
                if (model != null) {
                    // read model.is_overdue
                    modelIsOverdue = model.is_overdue;
                    // read model.repay_fail
                    modelRepayFail = model.repay_fail;
                    // read model.term_name
                    modelTermName = model.term_name;
                }

            if ((dirtyFlags & 0x3L) != 0) {
                if(modelIsOverdue) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read model.is_overdue ? View.VISIBLE : View.GONE
                modelIsOverdueInt1 = ((modelIsOverdue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read TextUtils.isEmpty(model.repay_fail)
                modelRepayFailBooleanIsEmpty = android.text.TextUtils.isEmpty(modelRepayFail);
            if((dirtyFlags & 0x3L) != 0) {
                if(modelRepayFailBooleanIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read TextUtils.isEmpty(model.repay_fail) ? View.GONE : View.VISIBLE
                executeModelIsOverdueIntModelIsOverdueViewVISIBLEViewGONEInt1RepayFailLayoutAndroidVisibilityViewGONE = ((modelRepayFailBooleanIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: a repay_fail of null or "" gives GONE for failLayout, while any non-empty text
        // gives VISIBLE and puts that text in failMsgText. An is_overdue of true makes statusIcon
        // VISIBLE, and false makes it GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.failMsgText, modelRepayFail);
            this.failLayout.setVisibility(executeModelIsOverdueIntModelIsOverdueViewVISIBLEViewGONEInt1RepayFailLayoutAndroidVisibilityViewGONE);
            this.statusIcon.setVisibility(modelIsOverdueInt1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.termText, modelTermName);
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any pass runs; any nonzero value means a pass is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PendingPlanItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Walks the inflated tree once and returns 8 slots, indexed as the binding tags and
        // sViewsWithIds give them.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.dateText = (android.widget.TextView) bindings[6];
        this.failLayout = (android.widget.LinearLayout) bindings[3];
        // Views found by their binding tag have that tag cleared here; views found by id keep
        // their tags.
        this.failLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.failMsgText = (android.widget.TextView) bindings[4];
        this.failMsgText.setTag(null);
        this.statusIcon = (android.widget.ImageView) bindings[2];
        this.statusIcon.setTag(null);
        this.statusText = (android.widget.TextView) bindings[7];
        this.termLayout = (android.widget.LinearLayout) bindings[5];
        this.termText = (android.widget.TextView) bindings[1];
        this.termText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes every bound view, even before setModel
        // is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x2 alone already passes every 0x3 check in
                // executeBindings, so no pending work is skipped.
                mDirtyFlags = 0x2L;
        }
        // Schedules a pass; the views change only when executeBindings runs, or at once if the
        // caller uses executePendingBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 13 is known here, and it goes to setModel; any other id returns false and leaves
        // the binding untouched. A value of another type fails the cast with ClassCastException.
        if (13 == variableId) {
            setModel((PendingPlanModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable PendingPlanModel Model) {
        // Keeps the reference only. Later edits to the model's fields show up only after setModel
        // or invalidateAll is called again, because nothing observes those fields.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers registered on this binding learn of the change under id 13.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public PendingPlanModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change can mark this binding dirty.
        return false;
    }

    @NonNull
    public static PendingPlanItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PendingPlanItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and returns this binding for it.
        return android.databinding.DataBindingUtil.<PendingPlanItemBinding>inflate(inflater, com.velrirex.daidai.R.layout.repayment_pendingrepayment_adapter_plan_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PendingPlanItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PendingPlanItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs the same tag check as bind.
        return bind(inflater.inflate(com.velrirex.daidai.R.layout.repayment_pendingrepayment_adapter_plan_item, null, false), bindingComponent);
    }
    @NonNull
    public static PendingPlanItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PendingPlanItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag comes from the layout; a view from any other layout, or one with no tag,
        // throws here rather than being bound to the wrong slots.
        if (!"layout/repayment_pendingrepayment_adapter_plan_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PendingPlanItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag 2 (0x4L): !model.is_overdue
        flag 3 (0x8L): model.is_overdue
        flag 4 (0x10L): !TextUtils.isEmpty(model.repay_fail)
        flag 5 (0x20L): TextUtils.isEmpty(model.repay_fail)
    flag mapping end*/
}
