/*
 * Wraps the activity_set_password layout and exposes its password EditText and save button as
 * typed fields. The static inflate and bind methods produce a checked root view, and the
 * constructor reads the two views from slots 1 and 2 of a mapped array. No variables are bound, so
 * the invalidate and execute cycle only sets and clears one dirty flag.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velrirex.daidai.R;

public class ActivitySetPasswordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Sends et_password to slot 1 and btn_save_pwd to slot 2. Slot 0 is kept for the root layout.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding reads as pending. The constructor's invalidateAll
     * then replaces this with 0x1.
     */
    private long dirtyFlags = -1;
    @NonNull
    public final Button btnSavePwd;
    @NonNull
    public final EditText etPassword;
    @NonNull
    private final LinearLayout rootLayout;
    static {
        ActivitySetPasswordBinding.viewIdMap.put(R.id.et_password, 1);
        ActivitySetPasswordBinding.viewIdMap.put(R.id.btn_save_pwd, 2);
    }
    public ActivitySetPasswordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 3 covers the root and the two id-mapped views. No includes exist, so
        // includedLayouts is null.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap);
        this.btnSavePwd = ( (Button) bindings[2] );
        this.etPassword = ( (EditText) bindings[1] );
        this.rootLayout = ( (LinearLayout) bindings[0] );
        // The marker tag that bind checked is no longer needed once mapping is done, so it is
        // cleared before setRootTag ties this binding to the root.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns the single flag this binding uses. Holding the lock orders this write
            // against the read-and-clear in executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a pass is owed. Only executeBindings resets them to zero.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no layout variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. Nothing needs applying to the views, so this
        // is all the pass does.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil does the inflating and attaches the view to root when attachToRoot is
        // true.
        return (ActivitySetPasswordBinding) DataBindingUtil.inflate(inflater, R.layout.activity_set_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the view detached from any parent and passes it to bind for the tag check.
        return bind( inflater.inflate(R.layout.activity_set_password, null, false), bindingComponent );
    }
    @NonNull
    public static ActivitySetPasswordBinding bind(@NonNull View view) {
        return bind( view, DataBindingUtil.getDefaultComponent() );
    }
    @NonNull
    public static ActivitySetPasswordBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for a root whose tag is not the activity_set_password marker,
        // including a null tag.
        if ( !"layout/activity_set_password_0".equals( view.getTag() ) ) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag() );
        }
        return new ActivitySetPasswordBinding(bindingComponent, view);
    }
}
