/*
 * Binds a repayment summary item to two inputs, a PendingRepayModel and a Boolean hasPlan. Each
 * input has its own dirty bit (0x1 for hasPlan, 0x2 for model), beside an invalidate-all bit
 * (0x4). executeBindings splits its work into two independent groups. The hasPlan group sets the
 * plan header background and shows or hides the plan tip and plan list. The model group sets the
 * name text, the amount title string and the repay-type block's visibility. Because each group
 * tests only its own bit plus 0x4, calling one setter leaves the other group's views as they were.
 * Callers fill the amount, date, overdue and button views themselves through the public fields.
 */
package com.dorlaro.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dorlaro.pendingrepayment.bean.PendingRepayModel;

public class PendingRepayItemBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids give slots 7 to 15; slots 0 to 6 are the bound views that the constructor
        // reads by tag.
        sViewsWithIds.put(com.dorlaro.R.id.pendingrepayment_header_ll, 7);
        sViewsWithIds.put(com.dorlaro.R.id.pendingrepayment_header_overdue_tv, 8);
        sViewsWithIds.put(com.dorlaro.R.id.pendingrepayment_header_loan_date, 9);
        sViewsWithIds.put(com.dorlaro.R.id.pendingrepayment_header_divider, 10);
        sViewsWithIds.put(com.dorlaro.R.id.pendingrepayment_header_amount_rl, 11);
        sViewsWithIds.put(com.dorlaro.R.id.pendingrepayment_header_amount_tip_ll, 12);
        sViewsWithIds.put(com.dorlaro.R.id.pendingrepayment_header_amount_top_msg_tv, 13);
        sViewsWithIds.put(com.dorlaro.R.id.pendingrepayment_header_amount_tv, 14);
        sViewsWithIds.put(com.velrirex.daidai.R.id.pendingrepayment_header_btn_tv, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Visible only when repay_type equals 2.
     */
    @NonNull
    private final android.widget.LinearLayout repayTypeLayout;
    @NonNull
    public final android.widget.RelativeLayout amountLayout;
    @NonNull
    public final android.widget.LinearLayout amountTipLayout;
    @NonNull
    public final android.widget.TextView amountTopMsgText;
    /**
     * Shows the loan-amount string when repay_type is 2, and the rest-amount string otherwise.
     */
    @NonNull
    public final android.widget.TextView amountTitleText;
    @NonNull
    public final android.widget.TextView amountText;
    @NonNull
    public final android.widget.TextView payButton;
    @NonNull
    public final android.view.View headerDivider;
    @NonNull
    public final android.widget.RelativeLayout headerLayout;
    @NonNull
    public final android.widget.TextView loanDateText;
    @NonNull
    public final android.widget.TextView overdueText;
    /**
     * Its background is chosen from two drawables by hasPlan.
     */
    @NonNull
    public final android.widget.RelativeLayout planHeaderLayout;
    @NonNull
    public final android.widget.TextView nameText;
    /**
     * planTipText and the planRecycler below are shown together when hasPlan is true, and both are
     * hidden otherwise.
     */
    @NonNull
    public final android.widget.TextView planTipText;
    @NonNull
    public final android.support.v7.widget.RecyclerView planRecycler;
    // variables
    @Nullable
    private Boolean mHasPlan;
    /**
     * Both inputs may be null. A null hasPlan counts as false, and a null model acts as repay_type
     * 0 with no name.
     */
    @Nullable
    private PendingRepayModel mModel;

    // runtime
    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits atomically, so a setter call during this pass
        // schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int hasPlanViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable planHeaderLayoutAndroidDrawableDrawablePendingrepaymentHeaderBgWithPlanPlanHeaderLayoutAndroidDrawableDrawablePendingrepaymentHeaderBgWithoutPlan = null;
        java.lang.String modelName = null;
        com.dorlaro.pendingrepayment.bean.PendingRepayModel model = mModel;
        java.lang.String executeModelRepayTypeInt2ModelNameAndroidCustomStringRepaymentPendingrepaymentHeaderLoanAmount = null;
        java.lang.String executeModelRepayTypeInt2ModelNameAndroidCustomStringRepaymentPendingrepaymentHeaderRestAmount = null;
        int executeModelRepayTypeInt2RepayTypeLayoutAndroidVisibilityViewVISIBLEViewGONE = 0;
        // hasPlan is read into a local once, like the model, so one pass sees one value.
        java.lang.Boolean hasPlan = mHasPlan;
        boolean hasPlanSafeUnbox = false;
        java.lang.String executeModelRepayTypeInt2AmountTitleTextResourcesGetResourcesRepaymentPendingrepaymentHeaderLoanAmountAmountTitleTextResourcesGetResourcesRepaymentPendingrepaymentHeaderRestAmount = null;
        int repayType = 0;
        boolean executeModelRepayTypeInt2 = false;
        int hasPlanViewVISIBLEViewGONEInt0Int8 = 0;

        // 0x5 is hasPlan's bit plus the invalidate-all bit; a setModel call alone (0x2) skips this
        // whole group.
        if ((dirtyFlags & 0x5L) != 0) {


            // read hasPlan
            hasPlanSafeUnbox = android.databinding.ViewDataBinding.safeUnbox(hasPlan);
            if((dirtyFlags & 0x5L) != 0) {
                if(hasPlanSafeUnbox) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


            // read hasPlan ? View.VISIBLE : View.GONE
            hasPlanViewVISIBLEViewGONE = ((hasPlanSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read hasPlan ? View.VISIBLE : View.GONE
            hasPlanViewVISIBLEViewGONEInt0Int8 = ((hasPlanSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read hasPlan ? @drawable/pendingrepayment_header_bg_with_plan : @drawable/pendingrepayment_header_bg_without_plan
            planHeaderLayoutAndroidDrawableDrawablePendingrepaymentHeaderBgWithPlanPlanHeaderLayoutAndroidDrawableDrawablePendingrepaymentHeaderBgWithoutPlan = ((hasPlanSafeUnbox) ? (getDrawableFromResource(this.planHeaderLayout, com.dorlaro.R.drawable.pendingrepayment_header_bg_with_plan)) : (getDrawableFromResource(this.planHeaderLayout, com.dorlaro.R.drawable.pendingrepayment_header_bg_without_plan)));
        }

        // 0x6 is the model bit plus invalidate-all; this group reads only name and repay_type.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null model leaves repayType at 0 and modelName null, so it is handled like any
                // type other than 2.
                if (model != null) {
                    // read model.name
                    modelName = model.name;
                    // read model.repay_type
                    repayType = model.repay_type;
                }


                // read model.repay_type == 2
                executeModelRepayTypeInt2 = (repayType) == (2);
            if((dirtyFlags & 0x6L) != 0) {
                if(executeModelRepayTypeInt2) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


                // read model.repay_type == 2 ? View.VISIBLE : View.GONE
                executeModelRepayTypeInt2RepayTypeLayoutAndroidVisibilityViewVISIBLEViewGONE = ((executeModelRepayTypeInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // Only the string for the chosen branch is loaded from amountTitleText's resources;
            // the other stays null and is not selected by the conditional that follows.
            if (executeModelRepayTypeInt2) {
                        // read @string/repayment_pendingrepayment_header_loan_amount
                        executeModelRepayTypeInt2ModelNameAndroidCustomStringRepaymentPendingrepaymentHeaderLoanAmount = amountTitleText.getResources().getString(com.dorlaro.R.string.repayment_pendingrepayment_header_loan_amount);
            }
            else {
                        // read @string/repayment_pendingrepayment_header_rest_amount
                        executeModelRepayTypeInt2ModelNameAndroidCustomStringRepaymentPendingrepaymentHeaderRestAmount = amountTitleText.getResources().getString(com.dorlaro.R.string.repayment_pendingrepayment_header_rest_amount);
            }

            // read model.repay_type == 2 ? @string/repayment_pendingrepayment_header_loan_amount : @string/repayment_pendingrepayment_header_rest_amount
            executeModelRepayTypeInt2AmountTitleTextResourcesGetResourcesRepaymentPendingrepaymentHeaderLoanAmountAmountTitleTextResourcesGetResourcesRepaymentPendingrepaymentHeaderRestAmount = ((executeModelRepayTypeInt2) ? (executeModelRepayTypeInt2ModelNameAndroidCustomStringRepaymentPendingrepaymentHeaderLoanAmount) : (executeModelRepayTypeInt2ModelNameAndroidCustomStringRepaymentPendingrepaymentHeaderRestAmount));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Example: setHasPlan(null) unboxes to false, so this applies the without-plan
            // drawable and hides planTipText and planRecycler with GONE, which also frees their
            // layout space. setHasPlan(true) applies the with-plan drawable and shows both views.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.planHeaderLayout, planHeaderLayoutAndroidDrawableDrawablePendingrepaymentHeaderBgWithPlanPlanHeaderLayoutAndroidDrawableDrawablePendingrepaymentHeaderBgWithoutPlan);
            this.planTipText.setVisibility(hasPlanViewVISIBLEViewGONEInt0Int8);
            this.planRecycler.setVisibility(hasPlanViewVISIBLEViewGONE);
        }
        // Example: repay_type 2 shows repayTypeLayout and puts the loan-amount string in
        // amountTitleText. repay_type 1, or a null model, hides that block and shows the
        // rest-amount string. In both cases nameText gets model.name, or null when there is no
        // model.
        if ((dirtyFlags & 0x6L) != 0) {

            this.repayTypeLayout.setVisibility(executeModelRepayTypeInt2RepayTypeLayoutAndroidVisibilityViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountTitleText, executeModelRepayTypeInt2AmountTitleTextResourcesGetResourcesRepaymentPendingrepaymentHeaderLoanAmountAmountTitleTextResourcesGetResourcesRepaymentPendingrepaymentHeaderRestAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, modelName);
        }
    }

    /**
     * All bits are set at first and are replaced by 0x4 in the constructor's invalidateAll; a
     * nonzero value means a pass is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PendingRepayItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Sixteen slots: 0 to 6 are found by tag, and 7 to 15 by the ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Views found by binding tag have that tag cleared; those found by id keep their tags.
        this.rootLayout.setTag(null);
        this.repayTypeLayout = (android.widget.LinearLayout) bindings[4];
        this.repayTypeLayout.setTag(null);
        this.amountLayout = (android.widget.RelativeLayout) bindings[11];
        this.amountTipLayout = (android.widget.LinearLayout) bindings[12];
        this.amountTopMsgText = (android.widget.TextView) bindings[13];
        this.amountTitleText = (android.widget.TextView) bindings[3];
        this.amountTitleText.setTag(null);
        this.amountText = (android.widget.TextView) bindings[14];
        this.payButton = (android.widget.TextView) bindings[15];
        this.headerDivider = (android.view.View) bindings[10];
        this.headerLayout = (android.widget.RelativeLayout) bindings[7];
        this.loanDateText = (android.widget.TextView) bindings[9];
        this.overdueText = (android.widget.TextView) bindings[8];
        this.planHeaderLayout = (android.widget.RelativeLayout) bindings[1];
        this.planHeaderLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.planTipText = (android.widget.TextView) bindings[6];
        this.planTipText.setTag(null);
        this.planRecycler = (android.support.v7.widget.RecyclerView) bindings[5];
        this.planRecycler.setTag(null);
        setRootTag(root);
        // Dirties both groups so the first pass sets every bound view from the current inputs,
        // even if they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4, which passes both the 0x5 and the 0x6 tests,
                // so no group is skipped.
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
        // Id 8 goes to setHasPlan and id 13 goes to setModel; other ids return false. The cast
        // throws ClassCastException if the value's type does not match the id.
        if (8 == variableId) {
            setHasPlan((Boolean) variable);
        }
        else if (13 == variableId) {
            setModel((PendingRepayModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHasPlan(@Nullable Boolean HasPlan) {
        // Sets only bit 0x1, so the next pass recomputes the plan header, tip and list but not the
        // name or the amount title.
        this.mHasPlan = HasPlan;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public Boolean getHasPlan() {
        return mHasPlan;
    }
    public void setModel(@Nullable PendingRepayModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Sets only bit 0x2, so the next pass recomputes the name, the amount title and the
            // repay-type block but not the plan views. Edits made to the model's fields after this
            // call appear only after another setModel or invalidateAll.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public PendingRepayModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so field changes never dirty this binding.
        return false;
    }

    @NonNull
    public static PendingRepayItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PendingRepayItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<PendingRepayItemBinding>inflate(inflater, com.velrirex.daidai.R.layout.repayment_pendingrepayment_adapter_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PendingRepayItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PendingRepayItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs the same tag check as bind.
        return bind(inflater.inflate(com.velrirex.daidai.R.layout.repayment_pendingrepayment_adapter_item, null, false), bindingComponent);
    }
    @NonNull
    public static PendingRepayItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PendingRepayItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's and puts the tag it found in the
        // message.
        if (!"layout/repayment_pendingrepayment_adapter_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PendingRepayItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): hasPlan
        flag 1 (0x2L): model
        flag 2 (0x4L): null
        flag 3 (0x8L): !hasPlan
        flag 4 (0x10L): hasPlan
        flag 5 (0x20L): !hasPlan
        flag 6 (0x40L): hasPlan
        flag 7 (0x80L): model.repay_type != 2
        flag 8 (0x100L): model.repay_type == 2
        flag 9 (0x200L): model.repay_type != 2
        flag 10 (0x400L): model.repay_type == 2
    flag mapping end*/
}
