/*
 * Maps the views of the main activity layout to typed fields, so callers can reach them without
 * findViewById. Those views include a loan amount input, term, fee and repayment plan lists, a
 * bank choice and a submit button. The static inflate methods either let DataBindingUtil inflate
 * and bind the layout, or inflate it themselves and pass the root to bind, which checks the root's
 * tag first. The public constructor has mapBindings walk the view tree into a 29-slot array, and
 * the private constructor casts each slot into its field, clears the binding tags on the tagged
 * containers and marks the binding dirty. The layout declares no variables, so the rebind cycle
 * only clears the dirty flag.
 */
package com.rallaria.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class RallaRiaBinding extends android.databinding.ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings binds only this layout's own views.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slots 0 to 2 are not listed because
        // those views are found by their binding tags, which the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.rallaria.R.id.sure_title_lay, 3);
        sViewsWithIds.put(com.velrirex.daidai.R.id.privacy_rl, 4);
        sViewsWithIds.put(com.rallaria.R.id.loan_amount_tv, 5);
        sViewsWithIds.put(com.rallaria.R.id.space_top, 6);
        sViewsWithIds.put(com.rallaria.R.id.loan_sure_amount_input_et, 7);
        sViewsWithIds.put(com.rallaria.R.id.loan_sure_amount_input_line, 8);
        sViewsWithIds.put(com.rallaria.R.id.loan_sure_amount_input_notice_tip, 9);
        sViewsWithIds.put(com.rallaria.R.id.loan_sure_amount_range_tip, 10);
        sViewsWithIds.put(com.rallaria.R.id.amount_bottom_space, 11);
        sViewsWithIds.put(com.rallaria.R.id.loan_sure_term_rv, 12);
        sViewsWithIds.put(com.rallaria.R.id.loan_sure_first_notice_ll, 13);
        sViewsWithIds.put(com.rallaria.R.id.loan_sure_first_notice_tv, 14);
        sViewsWithIds.put(com.rallaria.R.id.loan_sure_repayment_total_amount, 15);
        sViewsWithIds.put(com.rallaria.R.id.detail_api_annualized_rate_ll, 16);
        sViewsWithIds.put(com.velrirex.daidai.R.id.detail_api_annualized_rate_dialog_iv, 17);
        sViewsWithIds.put(com.rallaria.R.id.detail_api_annualized_rate_tv, 18);
        sViewsWithIds.put(com.rallaria.R.id.loan_sure_service_charge_ll, 19);
        sViewsWithIds.put(com.rallaria.R.id.loan_sure_service_charge_rv, 20);
        sViewsWithIds.put(com.rallaria.R.id.loan_sure_repayment_plan_ll, 21);
        sViewsWithIds.put(com.rallaria.R.id.loan_sure_repayment_plan_rv, 22);
        sViewsWithIds.put(com.velrirex.daidai.R.id.loan_sure_repayment_plan_detail_tv, 23);
        sViewsWithIds.put(com.velrirex.daidai.R.id.loan_sure_bank_rl, 24);
        sViewsWithIds.put(com.rallaria.R.id.loan_sure_bank_choice, 25);
        sViewsWithIds.put(com.rallaria.R.id.loan_sure_second_notice_tv, 26);
        sViewsWithIds.put(com.rallaria.R.id.blank_ll, 27);
        sViewsWithIds.put(com.velrirex.daidai.R.id.loan_sure_btn, 28);
    }
    // views
    @NonNull
    public final android.support.v4.widget.Space amountBottomSpace;
    @NonNull
    public final android.widget.LinearLayout blankLayout;
    @NonNull
    public final android.widget.ImageView annualizedRateDialogIcon;
    @NonNull
    public final android.widget.LinearLayout annualizedRateLayout;
    @NonNull
    public final android.widget.TextView annualizedRateText;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.TextView loanAmountText;
    @NonNull
    public final com.soldatra.widget.CustomClearEditText loanAmountInput;
    @NonNull
    public final android.view.View loanAmountInputLine;
    @NonNull
    public final android.widget.TextView loanAmountNoticeText;
    @NonNull
    public final android.widget.TextView loanAmountRangeText;
    @NonNull
    public final android.widget.TextView bankChoiceText;
    @NonNull
    public final android.widget.RelativeLayout bankLayout;
    @NonNull
    public final android.widget.Button submitButton;
    @NonNull
    public final android.widget.LinearLayout firstNoticeLayout;
    @NonNull
    public final android.widget.TextView firstNoticeText;
    @NonNull
    public final android.widget.TextView repayPlanDetailText;
    @NonNull
    public final android.widget.LinearLayout repayPlanLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView repayPlanList;
    @NonNull
    public final android.widget.TextView repayTotalAmountText;
    @NonNull
    public final android.widget.TextView secondNoticeText;
    @NonNull
    public final android.widget.LinearLayout serviceChargeLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView serviceChargeList;
    @NonNull
    public final android.support.v7.widget.RecyclerView termList;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @Nullable
    public final android.view.View privacyView;
    @NonNull
    public final android.support.v4.widget.Space topSpace;
    @NonNull
    public final android.widget.LinearLayout innerContentLayout;
    @Nullable
    public final android.view.View titleLayout;

    public RallaRiaBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the slot count: index 0 for the root and indices 1 to 28 for the tagged and listed
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private RallaRiaBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is the count of observed fields, zero here because the layout binds
        // no observable data.
        super(bindingComponent, root, 0);
        this.amountBottomSpace = (android.support.v4.widget.Space) bindings[11];
        this.blankLayout = (android.widget.LinearLayout) bindings[27];
        this.annualizedRateDialogIcon = (android.widget.ImageView) bindings[17];
        this.annualizedRateLayout = (android.widget.LinearLayout) bindings[16];
        this.annualizedRateText = (android.widget.TextView) bindings[18];
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        // Clearing the tag removes the binding marker on this container and leaves the view's tag
        // free for app code; rootLayout and innerContentLayout are cleared the same way.
        this.contentLayout.setTag(null);
        this.loanAmountText = (android.widget.TextView) bindings[5];
        this.loanAmountInput = (com.soldatra.widget.CustomClearEditText) bindings[7];
        this.loanAmountInputLine = (android.view.View) bindings[8];
        this.loanAmountNoticeText = (android.widget.TextView) bindings[9];
        this.loanAmountRangeText = (android.widget.TextView) bindings[10];
        this.bankChoiceText = (android.widget.TextView) bindings[25];
        this.bankLayout = (android.widget.RelativeLayout) bindings[24];
        this.submitButton = (android.widget.Button) bindings[28];
        this.firstNoticeLayout = (android.widget.LinearLayout) bindings[13];
        this.firstNoticeText = (android.widget.TextView) bindings[14];
        this.repayPlanDetailText = (android.widget.TextView) bindings[23];
        this.repayPlanLayout = (android.widget.LinearLayout) bindings[21];
        this.repayPlanList = (android.support.v7.widget.RecyclerView) bindings[22];
        this.repayTotalAmountText = (android.widget.TextView) bindings[15];
        this.secondNoticeText = (android.widget.TextView) bindings[26];
        this.serviceChargeLayout = (android.widget.LinearLayout) bindings[19];
        this.serviceChargeList = (android.support.v7.widget.RecyclerView) bindings[20];
        this.termList = (android.support.v7.widget.RecyclerView) bindings[12];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.privacyView = (android.view.View) bindings[4];
        this.topSpace = (android.support.v4.widget.Space) bindings[6];
        this.innerContentLayout = (android.widget.LinearLayout) bindings[2];
        this.innerContentLayout.setTag(null);
        this.titleLayout = (android.view.View) bindings[3];
        // Attaches this binding to the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // The flag field starts with every bit set; this narrows it to the single bit 0x1 once all
        // fields are assigned and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with executeBindings reading and clearing
        // the flags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, since the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags under the lock; there are no expressions to apply, so a pass
        // only clears the dirty state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RallaRiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RallaRiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding it attached to the root.
        return DataBindingUtil.inflate(inflater, com.velrirex.daidai.R.layout.rallaria_main_activity, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static RallaRiaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RallaRiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent means the root gets no layout params from a container
        // before bind runs.
        return bind(inflater.inflate(com.velrirex.daidai.R.layout.rallaria_main_activity, null, false), bindingComponent);
    }

    @NonNull
    public static RallaRiaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RallaRiaBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is the marker that data-binding layout processing puts on this layout's root; a
        // root from another layout, or an untagged one, fails here with its actual tag in the
        // message, for example view tag isn't correct on view:null.
        if (!"layout/rallaria_main_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RallaRiaBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
