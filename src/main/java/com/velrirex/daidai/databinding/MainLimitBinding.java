/*
 * Holds typed references to the views of the main_limit layout and wires four click targets to
 * callbacks on a LimitAmountHolder. The constructor maps the inflated tree into a 41-slot array
 * and copies each slot into a field. It then calls invalidateAll so a first binding pass is
 * scheduled. setLoanItem stores the holder and marks bit 0x1 dirty. executeBindings later
 * snapshots and clears the dirty bits, re-points four reusable listener objects at the current
 * holder, and installs them on the header text and the three card containers. The static inflate
 * and bind methods are the entry points, and bind rejects a root whose tag does not name this
 * layout.
 */
package com.velrirex.daidai.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.home.holder.LimitAmountHolder;
import com.velrirex.daidai.widget.EasyCountDownTextureView;

public class MainLimitBinding extends android.databinding.ViewDataBinding  {

    /**
     * There are no included sub-layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each resource id to its slot in the bindings array, so slots 5 to 40 are found by
        // id. Slots 0 to 4 have no entry here and are located through their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_banner, 5);
        sViewsWithIds.put(R.id.loan_title, 6);
        sViewsWithIds.put(R.id.count_down_tv, 7);
        sViewsWithIds.put(R.id.check_more_ll, 8);
        sViewsWithIds.put(R.id.limit_amount_logo, 9);
        sViewsWithIds.put(R.id.hot_ll, 10);
        sViewsWithIds.put(R.id.first_api_iv, 11);
        sViewsWithIds.put(R.id.first_top_ll, 12);
        sViewsWithIds.put(R.id.first_logo, 13);
        sViewsWithIds.put(R.id.first_name_tv, 14);
        sViewsWithIds.put(R.id.first_month_rate_tv, 15);
        sViewsWithIds.put(R.id.first_limit_rate_ll, 16);
        sViewsWithIds.put(R.id.first_limit_rate_title, 17);
        sViewsWithIds.put(R.id.first_limit_rate, 18);
        sViewsWithIds.put(R.id.first_limit_rate_seekbar, 19);
        sViewsWithIds.put(R.id.first_limit_rate_content, 20);
        sViewsWithIds.put(R.id.second_api_iv, 21);
        sViewsWithIds.put(R.id.second_top_ll, 22);
        sViewsWithIds.put(R.id.second_logo, 23);
        sViewsWithIds.put(R.id.second_name_tv, 24);
        sViewsWithIds.put(R.id.second_month_rate_tv, 25);
        sViewsWithIds.put(R.id.second_limit_rate_ll, 26);
        sViewsWithIds.put(R.id.second_limit_rate_title, 27);
        sViewsWithIds.put(R.id.second_limit_rate, 28);
        sViewsWithIds.put(R.id.second_limit_rate_seekbar, 29);
        sViewsWithIds.put(R.id.second_limit_rate_content, 30);
        sViewsWithIds.put(R.id.third_api_iv, 31);
        sViewsWithIds.put(R.id.third_top_ll, 32);
        sViewsWithIds.put(R.id.third_logo, 33);
        sViewsWithIds.put(R.id.third_name_tv, 34);
        sViewsWithIds.put(R.id.third_month_rate_tv, 35);
        sViewsWithIds.put(R.id.third_limit_rate_ll, 36);
        sViewsWithIds.put(R.id.third_limit_rate_title, 37);
        sViewsWithIds.put(R.id.third_limit_rate, 38);
        sViewsWithIds.put(R.id.third_limit_rate_seekbar, 39);
        sViewsWithIds.put(R.id.third_limit_rate_content, 40);
    }
    // views
    @NonNull
    public final TextView headerText;
    @NonNull
    public final LinearLayout checkMoreLayout;
    @NonNull
    public final EasyCountDownTextureView countDownView;
    @NonNull
    public final ImageView firstApiIcon;
    @NonNull
    public final LinearLayout firstLimitRate;
    @NonNull
    public final TextView firstLimitRateContent;
    @NonNull
    public final LinearLayout firstLimitRateLayout;
    @NonNull
    public final ProgressBar firstLimitRateSeekbar;
    @NonNull
    public final TextView firstLimitRateTitle;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView firstLogo;
    @NonNull
    public final TextView firstMonthRateText;
    @NonNull
    public final TextView firstNameText;
    @NonNull
    public final LinearLayout firstTopLayout;
    @NonNull
    public final LinearLayout hotLayout;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView limitAmountLogo;
    @NonNull
    public final TextView loanTitle;
    /**
     * This private container, like mboundView2 and mboundView3, is only touched to attach a click
     * listener. Its suffix does not match its slot: mboundView1 holds slot 2, mboundView2 slot 3
     * and mboundView3 slot 4.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView1;

    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView2;

    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView3;

    /**
     * Slot 0 is the layout root itself.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView secondApiIcon;
    @NonNull
    public final LinearLayout secondLimitRate;
    @NonNull
    public final TextView secondLimitRateContent;
    @NonNull
    public final LinearLayout secondLimitRateLayout;
    @NonNull
    public final ProgressBar secondLimitRateSeekbar;
    @NonNull
    public final TextView secondLimitRateTitle;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView secondLogo;
    @NonNull
    public final TextView secondMonthRateText;
    @NonNull
    public final TextView secondNameText;
    @NonNull
    public final LinearLayout secondTopLayout;
    @NonNull
    public final ImageView thirdApiIcon;
    @NonNull
    public final LinearLayout thirdLimitRate;
    @NonNull
    public final TextView thirdLimitRateContent;
    @NonNull
    public final LinearLayout thirdLimitRateLayout;
    @NonNull
    public final ProgressBar thirdLimitRateSeekbar;
    @NonNull
    public final TextView thirdLimitRateTitle;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView thirdLogo;
    @NonNull
    public final TextView thirdMonthRateText;
    @NonNull
    public final TextView thirdNameText;
    @NonNull
    public final LinearLayout thirdTopLayout;
    /**
     * Slot 5, kept as a plain View, so any view type works at that position.
     */
    @NonNull
    public final View bannerView;
    // variables
    @Nullable
    private LimitAmountHolder mLoanItem;
    // listeners
    private MainLimitBinding.ThirdClickListener mLoanItemTipClickAndroi;
    private MainLimitBinding.FourthClickListener mLoanItemSecondCardClickA;
    private MainLimitBinding.SecondClickListener mLoanItemThirdCardClickA;
    private MainLimitBinding.FirstClickListener mLoanItemFirstCardClickAn;

    public MainLimitBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observable fields this binding tracks, which is why onFieldChange
        // never has anything to handle.
        super(bindingComponent, root, 0);
        // Walks the root's view tree and fills 41 slots (0 to 40), locating views either by the id
        // table above or by their binding tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds);
        this.headerText = (TextView) bindings[1];
        // The tag was only needed to find this view during mapping, so it is cleared afterwards.
        // Slots 0, 2, 3 and 4 get the same treatment below.
        this.headerText.setTag(null);
        this.checkMoreLayout = (LinearLayout) bindings[8];
        this.countDownView = (EasyCountDownTextureView) bindings[7];
        this.firstApiIcon = (ImageView) bindings[11];
        this.firstLimitRate = (LinearLayout) bindings[18];
        this.firstLimitRateContent = (TextView) bindings[20];
        this.firstLimitRateLayout = (LinearLayout) bindings[16];
        this.firstLimitRateSeekbar = (ProgressBar) bindings[19];
        this.firstLimitRateTitle = (TextView) bindings[17];
        this.firstLogo = (com.facebook.drawee.view.SimpleDraweeView) bindings[13];
        this.firstMonthRateText = (TextView) bindings[15];
        this.firstNameText = (TextView) bindings[14];
        this.firstTopLayout = (LinearLayout) bindings[12];
        this.hotLayout = (LinearLayout) bindings[10];
        this.limitAmountLogo = (com.facebook.drawee.view.SimpleDraweeView) bindings[9];
        this.loanTitle = (TextView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.constraint.ConstraintLayout) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.constraint.ConstraintLayout) bindings[3];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.constraint.ConstraintLayout) bindings[4];
        this.mboundView3.setTag(null);
        this.secondApiIcon = (ImageView) bindings[21];
        this.secondLimitRate = (LinearLayout) bindings[28];
        this.secondLimitRateContent = (TextView) bindings[30];
        this.secondLimitRateLayout = (LinearLayout) bindings[26];
        this.secondLimitRateSeekbar = (ProgressBar) bindings[29];
        this.secondLimitRateTitle = (TextView) bindings[27];
        this.secondLogo = (com.facebook.drawee.view.SimpleDraweeView) bindings[23];
        this.secondMonthRateText = (TextView) bindings[25];
        this.secondNameText = (TextView) bindings[24];
        this.secondTopLayout = (LinearLayout) bindings[22];
        this.thirdApiIcon = (ImageView) bindings[31];
        this.thirdLimitRate = (LinearLayout) bindings[38];
        this.thirdLimitRateContent = (TextView) bindings[40];
        this.thirdLimitRateLayout = (LinearLayout) bindings[36];
        this.thirdLimitRateSeekbar = (ProgressBar) bindings[39];
        this.thirdLimitRateTitle = (TextView) bindings[37];
        this.thirdLogo = (com.facebook.drawee.view.SimpleDraweeView) bindings[33];
        this.thirdMonthRateText = (TextView) bindings[35];
        this.thirdNameText = (TextView) bindings[34];
        this.thirdTopLayout = (LinearLayout) bindings[32];
        this.bannerView = (View) bindings[5];
        // Attaches this binding to the root view so that DataBindingUtil can look it up from the
        // view later.
        setRootTag(root);
        // Guarantees a first pass with bit 0x2 set, so click listeners are installed, or cleared,
        // even if setLoanItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped. Nothing is lost,
                // because 0x2 alone still passes the 0x3 mask in executeBindings and the holder is
                // re-read from the field.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the only variable id this binding accepts. Any other id leaves the state untouched
        // and returns false.
        if (7 == variableId) {
            // Casting a non-holder object passed with id 7 throws ClassCastException. A null
            // passes through and later detaches every click listener.
            setLoanItem((LimitAmountHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLoanItem(@Nullable LimitAmountHolder LoanItem) {
        this.mLoanItem = LoanItem;
        synchronized(this) {
            // ORing keeps any pending 0x2 bit, so a full rebind that was already requested still
            // happens.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 7 changed.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public LimitAmountHolder getLoanItem() {
        return mLoanItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so a field change never reaches this method with
        // work to do.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the same lock that setLoanItem and invalidateAll
        // use. A change that arrives while views are being updated therefore sets a fresh bit and
        // schedules another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainLimitBinding.ThirdClickListener loanItemTipClickAndroi = null;
        MainLimitBinding.FourthClickListener loanItemSecondCardClickA = null;
        // The field is read once into a local, so all four listeners are bound to the same holder
        // even if the field changes during the pass.
        LimitAmountHolder loanItem = mLoanItem;
        MainLimitBinding.SecondClickListener loanItemThirdCardClickA = null;
        MainLimitBinding.FirstClickListener loanItemFirstCardClickAn = null;

        // The mask 0x3 covers both bits. For example, after setLoanItem alone the flags are 0x1,
        // and 0x1 & 0x3 = 0x1, so this branch runs. After invalidateAll the flags are 0x2, and 0x2
        // & 0x3 = 0x2, so it runs too.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null holder all four locals stay null, so the block below detaches every
                // click listener rather than leaving old ones pointing at a previous holder.
                if (loanItem != null) {
                    if (mLoanItemTipClickAndroi == null) {
                        mLoanItemTipClickAndroi = new MainLimitBinding.ThirdClickListener();
                    }
                    // setItem returns the listener itself for a non-null holder and null
                    // otherwise. The holder is known to be non-null here.
                    loanItemTipClickAndroi = mLoanItemTipClickAndroi.setItem(loanItem);
                    if (mLoanItemSecondCardClickA == null) {
                        mLoanItemSecondCardClickA = new MainLimitBinding.FourthClickListener();
                    }
                    loanItemSecondCardClickA = mLoanItemSecondCardClickA.setItem(loanItem);
                    if (mLoanItemThirdCardClickA == null) {
                        mLoanItemThirdCardClickA = new MainLimitBinding.SecondClickListener();
                    }
                    loanItemThirdCardClickA = mLoanItemThirdCardClickA.setItem(loanItem);
                    if (mLoanItemFirstCardClickAn == null) {
                        mLoanItemFirstCardClickAn = new MainLimitBinding.FirstClickListener();
                    }
                    loanItemFirstCardClickAn = mLoanItemFirstCardClickAn.setItem(loanItem);
                }
        }
        // The header text gets the see-more callback. The first card container gets onFirstClick,
        // the second onSecondClick and the third onThirdClick, through the listener classes below.
        if ((dirtyFlags & 0x3L) != 0) {

            this.headerText.setOnClickListener(loanItemTipClickAndroi);
            this.mboundView1.setOnClickListener(loanItemFirstCardClickAn);
            this.mboundView2.setOnClickListener(loanItemSecondCardClickA);
            this.mboundView3.setOnClickListener(loanItemThirdCardClickA);
        }
    }
    // Listener Stub Implementations
    public static class ThirdClickListener implements android.view.View.OnClickListener{
        private LimitAmountHolder value;
        public ThirdClickListener setItem(LimitAmountHolder value) {
            this.value = value;
            // Returning null for a null holder lets the caller pass the result straight to
            // setOnClickListener, which then clears the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The value is set only through setItem. A listener is attached only after a non-null
            // setItem, so it holds a holder whenever it is attached.
            this.value.onSeeMoreClick(arg0);
        }
    }
    /**
     * Forwards clicks to onSecondClick and is attached to the second card container (mboundView2).
     */
    public static class FourthClickListener implements android.view.View.OnClickListener{
        private LimitAmountHolder value;
        public FourthClickListener setItem(LimitAmountHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSecondClick(arg0);
        }
    }
    /**
     * Forwards clicks to onThirdClick and is attached to the third card container (mboundView3).
     */
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private LimitAmountHolder value;
        public SecondClickListener setItem(LimitAmountHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onThirdClick(arg0);
        }
    }
    /**
     * Forwards clicks to onFirstClick and is attached to the first card container (mboundView1).
     */
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private LimitAmountHolder value;
        public FirstClickListener setItem(LimitAmountHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFirstClick(arg0);
        }
    }
    // dirty flag: 0x1 = loanItem changed, 0x2 = full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;


    @NonNull
    public static MainLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates main_limit and returns the binding object for its root.
        return android.databinding.DataBindingUtil.<MainLimitBinding>inflate(inflater, com.velrirex.daidai.R.layout.main_limit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainLimitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the tag check still
        // runs.
        return bind(inflater.inflate(com.velrirex.daidai.R.layout.main_limit, null, false), bindingComponent);
    }
    @NonNull
    public static MainLimitBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainLimitBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The inflated root of main_limit carries this tag. A view from any other layout fails
        // here, and the bad tag is included in the message.
        if (!"layout/main_limit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainLimitBinding(bindingComponent, view);
    }
}
