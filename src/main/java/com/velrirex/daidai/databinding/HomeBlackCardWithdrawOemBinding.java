/*
 * Maps the seventeen views of the home_black_card_withdraw_oem layout onto typed fields, with a
 * LinearLayout root at slot 0. It has no variables or expressions, so executeBindings only clears
 * the dirty flags. The constructor casts each of the 18 slots to its field and requests one
 * rebind. The fields cover a single-offer block, a block of further offers with a RecyclerView, a
 * totals row, and a more/match block; showing or filling these is left to whoever holds the
 * binding.
 */
package com.velrirex.daidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrirex.daidai.R;

public class HomeBlackCardWithdrawOemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    public final RelativeLayout sumAmountLayout;
    @NonNull
    public final RecyclerView moreRecyclerView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout withdrawMoreLayout;
    @NonNull
    public final RelativeLayout withdrawOneLayout;
    @NonNull
    public final TextView institutionNameText;
    @NonNull
    public final TextView leftDayText;
    /**
     * Declared as a TextView, so the view with id line_ll must be a TextView, or the cast in the
     * constructor throws ClassCastException.
     */
    @NonNull
    public final TextView lineLayout;
    @NonNull
    public final TextView matchText;
    @NonNull
    public final TextView maxAmountText;
    @NonNull
    public final TextView minInterestText;
    @NonNull
    public final TextView myAmountText;
    @NonNull
    public final TextView officialText;
    @NonNull
    public final TextView totalAmountNameText;
    @NonNull
    public final TextView totalAmountTipText;
    @NonNull
    public final TextView totalAmountText;
    // runtime
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.withdraw_one_rl, 1);
        sViewsWithIds.put(R.id.my_amount_tv, 2);
        sViewsWithIds.put(R.id.max_amount_txt, 3);
        sViewsWithIds.put(R.id.min_interest_txt, 4);
        sViewsWithIds.put(R.id.left_day_txt, 5);
        sViewsWithIds.put(R.id.offical_tv, 6);
        sViewsWithIds.put(R.id.btn_sdv, 7);
        sViewsWithIds.put(R.id.jigou_name_txt, 8);
        sViewsWithIds.put(R.id.withdraw_more_cl, 9);
        sViewsWithIds.put(R.id.sum_amount_rl, 10);
        sViewsWithIds.put(R.id.total_amount_name_tv, 11);
        sViewsWithIds.put(R.id.total_amount_tv, 12);
        sViewsWithIds.put(R.id.total_amount_tip_tv, 13);
        sViewsWithIds.put(R.id.line_ll, 14);
        sViewsWithIds.put(R.id.more_rv, 15);
        sViewsWithIds.put(R.id.more_cl, 16);
        sViewsWithIds.put(R.id.match_tv, 17);
    }
    // views
    @NonNull
    public final SimpleDraweeView buttonImage;
    @NonNull
    public final ConstraintLayout moreLayout;

    public HomeBlackCardWithdrawOemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 18 must be larger than the highest index used, 17 for match_tv.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.buttonImage = (SimpleDraweeView) bindings[7];
        this.institutionNameText = (TextView) bindings[8];
        this.leftDayText = (TextView) bindings[5];
        // The only cast that depends on the line_ll view being a TextView.
        this.lineLayout = (TextView) bindings[14];
        this.matchText = (TextView) bindings[17];
        this.maxAmountText = (TextView) bindings[3];
        this.minInterestText = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the other seventeen views keep their tags.
        this.rootLayout.setTag(null);
        this.moreLayout = (ConstraintLayout) bindings[16];
        // The RecyclerView is mapped as it stands, with no adapter or layout manager; those must
        // be supplied elsewhere before it shows items.
        this.moreRecyclerView = (RecyclerView) bindings[15];
        this.myAmountText = (TextView) bindings[2];
        this.officialText = (TextView) bindings[6];
        this.sumAmountLayout = (RelativeLayout) bindings[10];
        this.totalAmountNameText = (TextView) bindings[11];
        this.totalAmountTipText = (TextView) bindings[13];
        this.totalAmountText = (TextView) bindings[12];
        this.withdrawMoreLayout = (RelativeLayout) bindings[9];
        this.withdrawOneLayout = (RelativeLayout) bindings[1];
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Sets only bit 0x1, the single flag this binding uses.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change reported here ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags; this pass updates no views.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static HomeBlackCardWithdrawOemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeBlackCardWithdrawOemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and builds the binding, and attaches the view to root when
        // attachToRoot is true.
        return (HomeBlackCardWithdrawOemBinding) DataBindingUtil.inflate(inflater, R.layout.home_black_card_withdraw_oem, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeBlackCardWithdrawOemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeBlackCardWithdrawOemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params apply, then validates the result
        // through bind.
        return bind(inflater.inflate(R.layout.home_black_card_withdraw_oem, null, false), bindingComponent);
    }
    @NonNull
    public static HomeBlackCardWithdrawOemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeBlackCardWithdrawOemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the root's tag is not this layout's marker string, and
        // includes the tag it found in the message.
        if (!"layout/home_black_card_withdraw_oem_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeBlackCardWithdrawOemBinding(bindingComponent, view);
    }
}
