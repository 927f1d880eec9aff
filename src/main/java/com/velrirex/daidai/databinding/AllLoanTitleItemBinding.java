/*
 * Gives typed access to the indicator, icon and title views of the all_loan_title_item layout,
 * either by inflating that layout or by wrapping a view already inflated from it. The constructor
 * finds each view by id through mapBindings, tags the root with this object and marks the binding
 * dirty. No variables or observables are bound, so a rebind only clears the dirty flag and leaves
 * the views as the layout or caller set them.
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
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrirex.daidai.R;

/**
 * Binding for all_loan_title_item, one category of the category list.
 */
public class AllLoanTitleItemBinding extends ViewDataBinding {
    /**
     * Maps a view id to its slot in the array mapBindings returns; slot 0 belongs to the root, so
     * the three ids fill slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.indicator, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.title, 3);
    }

    @NonNull
    public final View indicator;
    @NonNull
    public final SimpleDraweeView icon;
    @NonNull
    public final TextView title;
    /**
     * Starts at -1 so hasPendingBindings is true before invalidateAll runs; invalidateAll sets it
     * to 1 and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public AllLoanTitleItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Length 4 is the root slot plus the three mapped views; each cast below must match the
        // view type the layout gives that id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        this.indicator = (View) bindings[1];
        this.icon = (SimpleDraweeView) bindings[2];
        this.title = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static AllLoanTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.all_loan_title_item, root, attachToRoot);
    }

    @NonNull
    public static AllLoanTitleItemBinding bind(@NonNull View view) {
        // A null or different tag fails the equals check and throws, so only a root inflated from
        // this layout is accepted.
        if (!"layout/all_loan_title_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AllLoanTitleItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
