/*
 * Holds typed references to the views of detail_user_loan_list_layout: two TextViews and a
 * RecyclerView under a LinearLayout root. bind checks the root tag before building an instance,
 * and the inflate overloads end in DataBindingUtil.inflate or bind. The constructor maps four
 * slots and calls invalidateAll; since nothing is bound to data, the later pass only clears the
 * dirty flag.
 */
package com.velrirex.daidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrirex.daidai.R;

public class DetailUserLoanListLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot 1 is the total-share text, slot 2 the share text, slot 3 the list; the root takes slot
     * 0.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView detailShareTv;
    @NonNull
    public final TextView detailTotalShareTv;
    @NonNull
    public final RecyclerView detailUserListRv;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * 1 once the constructor's invalidateAll runs, 0 after a pass; -1 only beforehand.
     */
    private long mDirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.detail_total_share_tv, 1);
        viewsWithIds.put(R.id.detail_share_tv, 2);
        viewsWithIds.put(R.id.detail_user_list_rv, 3);
    }

    public DetailUserLoanListLayoutBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // The 0 reserves no observed fields, matching onFieldChange returning false.
        super(component, view, 0);
        // Four slots: the root and the three id-mapped views.
        Object[] bindings = mapBindings(component, view, 4, includes, viewsWithIds);
        // Note the order: detailShareTv is slot 2 and detailTotalShareTv slot 1, as put in
        // viewsWithIds.
        this.detailShareTv = (TextView) bindings[2];
        this.detailTotalShareTv = (TextView) bindings[1];
        this.detailUserListRv = (RecyclerView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root is the passed view, so after its tag is cleared a repeat bind on it throws.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Looks only at the flag, since there is no included binding.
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
     * Clears the flag under the lock; no view changes.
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
    public static DetailUserLoanListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetailUserLoanListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses the given component; root and attachToRoot behave as in LayoutInflater.
        return (DetailUserLoanListLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.detail_user_loan_list_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DetailUserLoanListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetailUserLoanListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the view to bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.detail_user_loan_list_layout, null, false), bindingComponent);
    }

    @NonNull
    public static DetailUserLoanListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetailUserLoanListLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root carrying this layout's _0 tag; any other or null tag throws a
        // RuntimeException quoting it.
        if ("layout/detail_user_loan_list_layout_0".equals(view.getTag())) {
            return new DetailUserLoanListLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Returns true for any id and keeps nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object obj) {
        return true;
    }
}
