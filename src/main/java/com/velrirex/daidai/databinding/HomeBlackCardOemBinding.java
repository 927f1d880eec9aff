/*
 * Binds the views of the home_black_card_oem layout to typed fields and routes clicks on four text
 * views to an AmountCardHolder view model. The constructor maps the view tree into a 14-slot
 * array, casts each slot to its field, and calls invalidateAll so a first binding pass is
 * scheduled. setViewModel stores the holder, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the dirty bits under the lock and, if either bit is set,
 * reattaches the four click listeners. Each of the four nested listener classes is created once,
 * reused across passes, and forwards its click to one holder method.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.oem.home.holder.AmountCardHolder;

public class HomeBlackCardOemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    public final TextView fourthActionText;
    @NonNull
    public final TextView thirdActionText;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView firstActionText;
    @NonNull
    public final TextView secondActionText;
    @NonNull
    public final TextView expectAmountText;
    @NonNull
    public final TextView lifeLoanText;
    @NonNull
    public final TextView progressAmountText;
    @NonNull
    public final TextView seekMaxText;
    @NonNull
    public final TextView seekMinText;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final LinearLayout monthLayout;
    @NonNull
    public final LinearLayout seekLayout;
    // variables
    private AmountCardHolder viewModel;
    // listeners
    private FourthActionListener fourthActionListener;
    private ThirdActionListener thirdActionListener;
    private SecondActionListener secondActionListener;
    private FirstActionListener firstActionListener;
    // runtime
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.tv_expect_amount, 5);
        sViewsWithIds.put(R.id.tv_progress_amount, 6);
        sViewsWithIds.put(R.id.seek_bar, 7);
        sViewsWithIds.put(R.id.seek_ll, 8);
        sViewsWithIds.put(R.id.tv_seek_min, 9);
        sViewsWithIds.put(R.id.tv_seek_max, 10);
        sViewsWithIds.put(R.id.tv_life_loan, 11);
        sViewsWithIds.put(R.id.cl_month, 12);
        sViewsWithIds.put(R.id.bottom_ll, 13);
    }

    public HomeBlackCardOemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot count must be larger than the highest index used, 13, or the casts below would
        // have no slot to read.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.bottomLayout = (LinearLayout) bindings[13];
        this.monthLayout = (LinearLayout) bindings[12];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the views read at slots 0 to 4 have their tags cleared; views found through
        // sViewsWithIds keep their tags.
        this.rootLayout.setTag(null);
        this.seekBar = (SeekBar) bindings[7];
        this.seekLayout = (LinearLayout) bindings[8];
        this.fourthActionText = (TextView) bindings[2];
        this.fourthActionText.setTag(null);
        this.thirdActionText = (TextView) bindings[3];
        this.thirdActionText.setTag(null);
        this.firstActionText = (TextView) bindings[1];
        this.firstActionText.setTag(null);
        this.secondActionText = (TextView) bindings[4];
        this.secondActionText.setTag(null);
        this.expectAmountText = (TextView) bindings[5];
        this.lifeLoanText = (TextView) bindings[11];
        this.progressAmountText = (TextView) bindings[6];
        this.seekMaxText = (TextView) bindings[10];
        this.seekMinText = (TextView) bindings[9];
        // Stores this binding on the root view so the binding can be recovered from that view
        // later.
        setRootTag(root);
        // Schedules the first executeBindings. If no view model has been set by then, all four
        // click listeners are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Replaces all bits with 0x2 rather than OR-ing. executeBindings tests the mask 0x3,
            // so this bit rebinds the listeners just as a view-model change does.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that writers use, so a flag set on another thread is seen
        // here.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 7 is the viewModel variable id, the same number that setViewModel passes to
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (7 == variableId) {
            // A non-null value of another type passed with id 7 fails this cast with
            // ClassCastException.
            setViewModel((AmountCardHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AmountCardHolder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // ORs bit 0x1 in rather than replacing, so a pending 0x2 from invalidateAll is kept.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        // requestRebind schedules the pass rather than running it. Several setViewModel calls
        // before that pass lead to one executeBindings that reads the latest holder.
        super.requestRebind();
    }
    @Nullable
    public AmountCardHolder getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the holder never trigger a
        // rebind; only setViewModel and invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step. A flag set while this pass runs is then
        // left for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the holder once, so all four listeners in this pass point at the same holder even
        // if setViewModel runs meanwhile.
        AmountCardHolder viewModel = this.viewModel;
        FourthActionListener viewModelTwelveMonthsAndroidViewViewOnClickListener = null;
        ThirdActionListener viewModelTwentyFourMonthsAndroidViewViewOnClickListener = null;
        SecondActionListener viewModelSubmitApplyAndroidViewViewOnClickListener = null;
        FirstActionListener viewModelSelectSixMonthsAndroidViewViewOnClickListener = null;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the
        // listeners are computed. After one setViewModel on clean flags, 0x1 & 0x3 is also
        // nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null holder, all four locals stay null, and the next block detaches every
                // click listener.
                if (viewModel != null) {
                    // read viewModel::selectTwelveMonths
                    viewModelTwelveMonthsAndroidViewViewOnClickListener = (fourthActionListener == null) ? (fourthActionListener = new FourthActionListener()) : fourthActionListener;
                    // The listener is made on first use and then reused. setValue returns the
                    // listener itself here, because the holder was just checked to be non-null.
                    viewModelTwelveMonthsAndroidViewViewOnClickListener = viewModelTwelveMonthsAndroidViewViewOnClickListener.setValue(viewModel);
                    // read viewModel::selectTwentyFourMonths
                    viewModelTwentyFourMonthsAndroidViewViewOnClickListener = (thirdActionListener == null) ? (thirdActionListener = new ThirdActionListener()) : thirdActionListener;
                    viewModelTwentyFourMonthsAndroidViewViewOnClickListener = viewModelTwentyFourMonthsAndroidViewViewOnClickListener.setValue(viewModel);
                    // read viewModel::submitApply
                    viewModelSubmitApplyAndroidViewViewOnClickListener = (secondActionListener == null) ? (secondActionListener = new SecondActionListener()) : secondActionListener;
                    viewModelSubmitApplyAndroidViewViewOnClickListener = viewModelSubmitApplyAndroidViewViewOnClickListener.setValue(viewModel);
                    // read viewModel::selectSixMonths
                    viewModelSelectSixMonthsAndroidViewViewOnClickListener = (firstActionListener == null) ? (firstActionListener = new FirstActionListener()) : firstActionListener;
                    viewModelSelectSixMonthsAndroidViewViewOnClickListener = viewModelSelectSixMonthsAndroidViewViewOnClickListener.setValue(viewModel);
                }
        }
        // Uses the same mask as the block above, so listeners are attached in the same pass that
        // computes them.
        if ((dirtyFlags & 0x3L) != 0) {

            this.fourthActionText.setOnClickListener(viewModelTwelveMonthsAndroidViewViewOnClickListener);
            this.thirdActionText.setOnClickListener(viewModelTwentyFourMonthsAndroidViewViewOnClickListener);
            // firstActionText gets the six-month listener and secondActionText gets the submit
            // listener. The field order differs from slot order: first is slot 1, fourth is slot
            // 2, third is slot 3, second is slot 4.
            this.firstActionText.setOnClickListener(viewModelSelectSixMonthsAndroidViewViewOnClickListener);
            this.secondActionText.setOnClickListener(viewModelSubmitApplyAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ThirdActionListener implements android.view.View.OnClickListener{
        /**
         * The holder that the click is forwarded to, replaced on each binding pass through
         * setValue.
         */
        private AmountCardHolder value;
        public void onClick(android.view.View arg0) {
            this.value.selectTwentyFourMonths(arg0);
        }
        public ThirdActionListener setValue(AmountCardHolder value) {
            this.value = value;
            // Returning null for a null holder lets the result go straight to setOnClickListener,
            // which then removes the listener.
            return value == null ? null : this;
        }
    }
    public static class FourthActionListener implements android.view.View.OnClickListener{
        private AmountCardHolder value;
        public void onClick(android.view.View arg0) {
            this.value.selectTwelveMonths(arg0);
        }
        public FourthActionListener setValue(AmountCardHolder value) {
            this.value = value;
            // Same rule as the other listeners: it returns itself only when it holds a holder.
            return value == null ? null : this;
        }
    }
    public static class FirstActionListener implements android.view.View.OnClickListener{
        private AmountCardHolder value;
        public void onClick(android.view.View arg0) {
            this.value.selectSixMonths(arg0);
        }
        public FirstActionListener setValue(AmountCardHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    public static class SecondActionListener implements android.view.View.OnClickListener{
        private AmountCardHolder value;
        public void onClick(android.view.View arg0) {
            this.value.submitApply(arg0);
        }
        public SecondActionListener setValue(AmountCardHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    @NonNull
    public static HomeBlackCardOemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeBlackCardOemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding from it. With attachToRoot
        // true, the inflated view is added to root.
        return (HomeBlackCardOemBinding) DataBindingUtil.inflate(inflater, com.velrirex.daidai.R.layout.home_black_card_oem, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeBlackCardOemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeBlackCardOemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then goes through
        // bind's tag check.
        return bind(inflater.inflate(com.velrirex.daidai.R.layout.home_black_card_oem, null, false), bindingComponent);
    }
    @NonNull
    public static HomeBlackCardOemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeBlackCardOemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view's tag must equal this layout's marker string. A view from any other
        // layout, or one with no tag, throws here, and the message shows the tag that was found.
        if (!"layout/home_black_card_oem_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeBlackCardOemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
