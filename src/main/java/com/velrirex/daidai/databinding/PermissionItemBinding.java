/*
 * Shows one PermissionItemBean: setItem stores the bean and marks the binding dirty, requestRebind
 * schedules executeBindings, and that pass copies the bean's name and desc into the two private
 * text views. Changes made inside a bean after it is set are not shown until setItem or
 * invalidateAll runs again.
 */
package com.velrirex.daidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrirex.daidai.R;
import com.velrirex.daidai.permission.bean.PermissionItemBean;

/**
 * Binding for permission_merge_item: the name and the use of one permission.
 */
public class PermissionItemBinding extends ViewDataBinding {

    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView descText;
    private long mDirtyFlags = -1L;
    @Nullable
    private PermissionItemBean mItem;

    public PermissionItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // No id map is passed; the two text views at slots 1 and 2 are found by the binding tags
        // the layout gives them, not by view ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        this.nameText = (TextView) bindings[1];
        this.descText = (TextView) bindings[2];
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
        // Returns false for every id, so the bean can only be supplied through setItem.
        return false;
    }

    public void setItem(@Nullable PermissionItemBean item) {
        // The field is written outside the lock; executeBindings reads it only after clearing the
        // flags, so a setItem racing a pass leaves the flag set and schedules another pass.
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        PermissionItemBean item = mItem;
        // A null item clears both texts; for example, setItem(null) after a bean was shown empties
        // the row.
        nameText.setText(item == null ? null : item.name);
        descText.setText(item == null ? null : item.desc);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so edits inside the bean never trigger a pass by
        // themselves.
        return false;
    }

    @NonNull
    public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.permission_merge_item, root, attachToRoot);
    }

    @NonNull
    public static PermissionItemBinding bind(@NonNull View view) {
        if (!"layout/permission_merge_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PermissionItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
