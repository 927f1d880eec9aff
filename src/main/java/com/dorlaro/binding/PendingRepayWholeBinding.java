/*
 * Binds the whole-repayment screen to a PendingRepayModel and to an included title-bar binding,
 * headTitle. Only model.name reaches a view here; every other exposed view is filled by callers.
 * headTitle is tied into this binding's lifecycle: invalidateAll, hasPendingBindings and
 * setLifecycleOwner are forwarded to it, and each executeBindings pass ends by running its pending
 * work. A change that headTitle reports through onFieldChange sets bit 0x1, while bits 0x2 (model)
 * and 0x4 (invalidate-all) control the name text.
 */
package com.dorlaro.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dorlaro.pendingrepayment.bean.PendingRepayModel;

public class PendingRepayWholeBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots in all; the root at slot 0 includes the basic_headtitle_white layout, and
        // that layout's binding lands in slot 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"basic_headtitle_white"},
            new int[] {2},
            new int[] {com.dorlaro.R.layout.basic_headtitle_white});
        // These ids give slots 3 to 18; slot 1 (nameText) is found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorlaro.R.id.pendingrepayment_whole_header_rl, 3);
        sViewsWithIds.put(com.dorlaro.R.id.pendingrepayment_header_ll, 4);
        sViewsWithIds.put(com.dorlaro.R.id.pendingrepayment_header_overdue_tv, 5);
        sViewsWithIds.put(com.dorlaro.R.id.pendingrepayment_header_loan_date, 6);
        sViewsWithIds.put(com.dorlaro.R.id.pendingrepayment_header_divider, 7);
        sViewsWithIds.put(com.dorlaro.R.id.pendingrepayment_header_amount_rl, 8);
        sViewsWithIds.put(com.dorlaro.R.id.pendingrepayment_header_amount_tip_ll, 9);
        sViewsWithIds.put(com.dorlaro.R.id.pendingrepayment_header_amount_top_tv, 10);
        sViewsWithIds.put(com.dorlaro.R.id.pendingrepayment_header_amount_top_msg_tv, 11);
        sViewsWithIds.put(com.dorlaro.R.id.pendingrepayment_header_amount_tv, 12);
        sViewsWithIds.put(com.velrirex.daidai.R.id.pendingrepayment_header_btn_tv, 13);
        sViewsWithIds.put(com.dorlaro.R.id.pendingrepayment_whole_top_divider, 14);
        sViewsWithIds.put(com.dorlaro.R.id.pendingrepayment_whole_plan_rv, 15);
        sViewsWithIds.put(com.dorlaro.R.id.pendingrepayment_whole_settle_ll, 16);
        sViewsWithIds.put(com.dorlaro.R.id.pendingrepayment_whole_settle_tv, 17);
        sViewsWithIds.put(com.dorlaro.R.id.pendingrepayment_whole_settle_msg_tv, 18);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout amountLayout;
    @NonNull
    public final android.widget.LinearLayout amountTipLayout;
    @NonNull
    public final android.widget.TextView amountTopMsgText;
    @NonNull
    public final android.widget.TextView amountTopText;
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
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.RelativeLayout wholeHeaderLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView planRecycler;
    @NonNull
    public final android.widget.LinearLayout settleLayout;
    @NonNull
    public final android.widget.TextView settleMsgText;
    @NonNull
    public final android.widget.TextView settleText;
    @NonNull
    public final android.view.View topDivider;
    /**
     * Created by mapBindings from the include and linked as a contained binding in the
     * constructor; its own bindings run at the end of each pass here.
     */
    @Nullable
    public final com.soldatra.binding.BasicHeadtitleWhiteBinding headTitle;
    // variables
    @Nullable
    private PendingRepayModel mModel;

    /**
     * Slot 0; its binding tag is cleared in the constructor.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // runtime
    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits in one locked step, so a setter call during this pass
        // schedules another one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelName = null;
        com.dorlaro.pendingrepayment.bean.PendingRepayModel model = mModel;

        // 0x6 is the model bit plus invalidate-all. A headTitle change alone sets only 0x1, which
        // skips this block and reaches only executeBindingsOn below.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null model leaves modelName null, which clears nameText.
                if (model != null) {
                    // read model.name
                    modelName = model.name;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, modelName);
        }
        // Runs even when no bit of this binding is set, so headTitle's pending changes are applied
        // in the same pass.
        executeBindingsOn(headTitle);
    }

    /**
     * All bits are set at first and are replaced by 0x4 once the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PendingRepayWholeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, slot 0, which onFieldChange treats as
        // headTitle.
        super(bindingComponent, root, 1);

        // 19 slots matching the include table; slot 2 comes back as a binding object rather than a
        // view.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.amountLayout = (android.widget.RelativeLayout) bindings[8];
        this.amountTipLayout = (android.widget.LinearLayout) bindings[9];
        this.amountTopMsgText = (android.widget.TextView) bindings[11];
        this.amountTopText = (android.widget.TextView) bindings[10];
        this.amountText = (android.widget.TextView) bindings[12];
        this.payButton = (android.widget.TextView) bindings[13];
        this.headerDivider = (android.view.View) bindings[7];
        this.headerLayout = (android.widget.RelativeLayout) bindings[4];
        this.loanDateText = (android.widget.TextView) bindings[6];
        this.overdueText = (android.widget.TextView) bindings[5];
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.wholeHeaderLayout = (android.widget.RelativeLayout) bindings[3];
        this.planRecycler = (android.support.v7.widget.RecyclerView) bindings[15];
        this.settleLayout = (android.widget.LinearLayout) bindings[16];
        this.settleMsgText = (android.widget.TextView) bindings[18];
        this.settleText = (android.widget.TextView) bindings[17];
        this.topDivider = (android.view.View) bindings[14];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headTitle = (com.soldatra.binding.BasicHeadtitleWhiteBinding) bindings[2];
        // Links headTitle to this binding as its container, so a rebind that headTitle requests is
        // handled through this binding.
        setContainedBinding(this.headTitle);
        setRootTag(root);
        // Dirties this binding and headTitle so the first pass writes everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Forwarded so that a full refresh here also refreshes the title bar.
        headTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or headTitle has dirty bits.
        if (headTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 13 is accepted, and it goes to setModel; other ids return false, and a value of
        // the wrong type throws ClassCastException.
        if (13 == variableId) {
            setModel((PendingRepayModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable PendingRepayModel Model) {
        // Sets only bit 0x2. Edits to the stored model's fields appear only after another setModel
        // or invalidateAll.
        this.mModel = Model;
        synchronized(this) {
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
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so headTitle follows the same lifecycle owner as this binding.
        headTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included headTitle; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onHeadTitleChanged((com.soldatra.binding.BasicHeadtitleWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onHeadTitleChanged(com.soldatra.binding.BasicHeadtitleWhiteBinding headTitle, int fieldId) {
        // Field id 0 marks this binding dirty with 0x1 and returns true, which tells the base
        // class that a rebind is needed. Any other field id returns false and leaves the bits
        // alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                 }
                return true;
            }
        }
        return false;
    }

    @NonNull
    public static PendingRepayWholeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PendingRepayWholeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<PendingRepayWholeBinding>inflate(inflater, com.velrirex.daidai.R.layout.repayment_pendingrepayment_activity_whole_repay, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PendingRepayWholeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PendingRepayWholeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs the tag check in bind.
        return bind(inflater.inflate(com.velrirex.daidai.R.layout.repayment_pendingrepayment_activity_whole_repay, null, false), bindingComponent);
    }
    @NonNull
    public static PendingRepayWholeBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PendingRepayWholeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any root whose tag is not this layout's, including an untagged view.
        if (!"layout/repayment_pendingrepayment_activity_whole_repay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PendingRepayWholeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): headTitle
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
