/*
 * Holds typed references to the six views of one detail_user_loan_list_item row: an avatar
 * ImageView and five TextViews under a LinearLayout root. A row view becomes a binding through
 * bind, which checks its tag, or through the inflate overloads that end in DataBindingUtil.inflate
 * or bind. The binding sets no text itself; callers fill the public views. invalidateAll,
 * hasPendingBindings and executeBindings only set, read and clear one dirty flag under the
 * instance lock.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrirex.daidai.R;

public class DetailUserLoanListItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps ids to slots 1 to 6: avatar, name, location, time, amount, wait time; slot 0 is the
     * root.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView detailTimeTv;
    @NonNull
    public final TextView detailUserAmountTv;
    @NonNull
    public final ImageView detailUserAvatarIv;
    @NonNull
    public final TextView detailUserLocationTv;
    @NonNull
    public final TextView detailUserNameTv;
    @NonNull
    public final TextView detailWaitTimeTv;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * 1 after the constructor's invalidateAll, 0 after each pass; -1 only before the constructor
     * runs.
     */
    private long mDirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.detail_user_avatar_iv, 1);
        viewsWithIds.put(R.id.detail_user_name_tv, 2);
        viewsWithIds.put(R.id.detail_user_location_tv, 3);
        viewsWithIds.put(R.id.detail_time_tv, 4);
        viewsWithIds.put(R.id.detail_user_amount_tv, 5);
        viewsWithIds.put(R.id.detail_wait_time_tv, 6);
    }

    public DetailUserLoanListItemBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // No observed local fields, so onFieldChange has no field to route.
        super(component, view, 0);
        // Seven slots: the root plus the six id-mapped views.
        Object[] bindings = mapBindings(component, view, 7, includes, viewsWithIds);
        // The slot numbers here must agree with viewsWithIds; detailTimeTv is slot 4 because its
        // id was put at 4.
        this.detailTimeTv = (TextView) bindings[4];
        this.detailUserAmountTv = (TextView) bindings[5];
        this.detailUserAvatarIv = (ImageView) bindings[1];
        this.detailUserLocationTv = (TextView) bindings[3];
        this.detailUserNameTv = (TextView) bindings[2];
        this.detailWaitTimeTv = (TextView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root is the passed view; with its tag cleared, a second bind on it throws, so each
        // row view is bound once.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Sets the only flag and requests a rebind pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True only between invalidateAll and the next pass, as there is no child binding to ask.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Resets the flag under the lock; the row's views are left as callers set them.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static DetailUserLoanListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetailUserLoanListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses the given component; root and attachToRoot keep their LayoutInflater meaning.
        return (DetailUserLoanListItemBinding) DataBindingUtil.inflate(inflater, R.layout.detail_user_loan_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DetailUserLoanListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetailUserLoanListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so a parent's layout params are not
        // applied, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.detail_user_loan_list_item, null, false), bindingComponent);
    }

    @NonNull
    public static DetailUserLoanListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetailUserLoanListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's _0 tag passes; any other tag, null included,
        // throws a RuntimeException showing it.
        if ("layout/detail_user_loan_list_item_0".equals(view.getTag())) {
            return new DetailUserLoanListItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Returns true for any id and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object obj) {
        return true;
    }
}
