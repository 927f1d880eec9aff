/*
 * Maps the six views of the home_black_card_withdraw_item_oem layout onto typed public fields,
 * with a ConstraintLayout root at slot 0. It has no variables or expressions. The constructor
 * fills the fields from a seven-slot array and requests one rebind, and that rebind only clears
 * the dirty flags. Icon, name, amount and button content therefore have to be set directly on the
 * fields.
 */
package com.velrirex.daidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrirex.daidai.R;

public class HomeBlackCardWithdrawItemOemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // runtime
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.icon_iv, 1);
        sViewsWithIds.put(R.id.name_tv, 2);
        sViewsWithIds.put(R.id.tv_money_signal, 3);
        sViewsWithIds.put(R.id.amount_tv, 4);
        sViewsWithIds.put(R.id.approved_expired_tv, 5);
        sViewsWithIds.put(R.id.btn_sdv, 6);
    }
    // views
    @NonNull
    public final SimpleDraweeView buttonImage;
    @NonNull
    public final SimpleDraweeView iconImage;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView approvedExpiredText;
    @NonNull
    public final TextView moneySignalText;
    @NonNull
    public final TextView nameText;

    public HomeBlackCardWithdrawItemOemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus six ids, with the highest index 6.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.amountText = (TextView) bindings[4];
        this.approvedExpiredText = (TextView) bindings[5];
        // Slots 1 and 6 are cast to SimpleDraweeView, so the views at those ids must be of that
        // type or construction fails with ClassCastException.
        this.buttonImage = (SimpleDraweeView) bindings[6];
        this.iconImage = (SimpleDraweeView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root's tag is cleared after mapping.
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.moneySignalText = (TextView) bindings[3];
        setRootTag(root);
        // Requests the single pass that resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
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
        // Returns true for every id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to zero under the lock, which is all this pass does.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static HomeBlackCardWithdrawItemOemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeBlackCardWithdrawItemOemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HomeBlackCardWithdrawItemOemBinding) DataBindingUtil.inflate(inflater, R.layout.home_black_card_withdraw_item_oem, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeBlackCardWithdrawItemOemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeBlackCardWithdrawItemOemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then validated by bind.
        return bind(inflater.inflate(R.layout.home_black_card_withdraw_item_oem, null, false), bindingComponent);
    }
    @NonNull
    public static HomeBlackCardWithdrawItemOemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeBlackCardWithdrawItemOemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker string by throwing
        // RuntimeException.
        if (!"layout/home_black_card_withdraw_item_oem_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeBlackCardWithdrawItemOemBinding(bindingComponent, view);
    }
}
