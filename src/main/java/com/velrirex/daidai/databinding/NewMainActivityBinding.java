/*
 * Gives typed access to the bottom tab bar of the new_main_activity layout. The constructor maps
 * views by id into two slots, keeps slot 1 as a CommonTabLayout, tags the root and calls
 * invalidateAll, which sets the dirty flag and asks for a rebind. With no variables, that rebind
 * only clears the flag, so the tabs are set up entirely by the code that holds this binding.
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

import com.velrirex.daidai.R;
import com.velrirex.daidai.widget.tab.CommonTabLayout;

/**
 * Binding for new_main_activity: the tab pages above the bottom bar.
 */
public class NewMainActivityBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The number is the slot index; slot 0 is taken by the root, which this binding keeps no
        // field for.
        sViewsWithIds.put(R.id.bottom_bar, 1);
    }

    @NonNull
    public final CommonTabLayout bottomBar;
    private long mDirtyFlags = -1L;

    public NewMainActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
        // The cast throws ClassCastException if the bottom_bar view in the layout is not a
        // CommonTabLayout.
        this.bottomBar = (CommonTabLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting rather than or-ing the bit is enough here because bit 0 is the only flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is accepted and the value is ignored.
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
    public static NewMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.new_main_activity, root, attachToRoot);
    }

    @NonNull
    public static NewMainActivityBinding bind(@NonNull View view) {
        // Only a root tagged for new_main_activity is accepted; any other tag throws with that tag
        // in the message.
        if (!"layout/new_main_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewMainActivityBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
