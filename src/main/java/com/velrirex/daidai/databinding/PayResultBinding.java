/*
 * Binds a layout with no id-mapped views and no variables, so the binding gives access only to its
 * root through getRoot and runs an empty binding pass.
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

import com.velrirex.daidai.R;

/**
 * Binding for pay_result, shown while the payment result is checked.
 */
public class PayResultBinding extends ViewDataBinding {

    /**
     * Starts at -1L so the binding reads as pending before invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public PayResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // With no mapBindings call no child view is looked up, so callers reach children only
        // through getRoot().findViewById.
        super(bindingComponent, root, 0);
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
    public static PayResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through DataBindingUtil so the new root gets its tag and this binding is
        // attached to it.
        return DataBindingUtil.inflate(inflater, R.layout.pay_result, root, attachToRoot);
    }

    @NonNull
    public static PayResultBinding bind(@NonNull View view) {
        // A root from any other layout, or with no tag, is rejected with a RuntimeException naming
        // the tag it found.
        if (!"layout/pay_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PayResultBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
