/*
 * Wraps the activity_nick_name layout so callers get its nickname EditText as a typed field
 * instead of looking it up. The static inflate and bind methods either inflate the layout or check
 * the tag on an existing root, and then the constructor picks the views out of a slot array. The
 * layout binds no variables, so the dirty-flag cycle of invalidateAll, hasPendingBindings and
 * executeBindings only sets and clears one flag.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velrirex.daidai.R;

public class ActivityNickNameBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps a view id to its slot in the array that mapBindings returns: et_nick_name goes to slot
     * 1, and slot 0 is the root layout.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1 with every bit set, so the binding counts as pending. The constructor's call to
     * invalidateAll then narrows it to 0x1.
     */
    private long dirtyFlags = -1;
    @NonNull
    public final EditText etNickName;
    @NonNull
    private final LinearLayout rootLayout;
    static {
        ActivityNickNameBinding.viewIdMap.put(R.id.et_nick_name, 1);
    }
    public ActivityNickNameBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 2 sizes the array, with slot 0 for the root and slot 1 for the one id-mapped
        // view. includedLayouts is null because no other binding layout is included.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap);
        this.etNickName = ( (EditText) bindings[1] );
        this.rootLayout = ( (LinearLayout) bindings[0] );
        // Clears the layout marker tag that bind matched, since the root has now been mapped.
        // setRootTag then ties this binding to the root view.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Marks the binding dirty so that the first scheduled pass runs executeBindings.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns flag 0x1 rather than ORing it, because it is the only bit this binding uses.
            // The lock keeps this write from racing the read-and-clear in executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still owed. This becomes false only after
            // executeBindings clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notice never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock. With no expressions to apply, clearing the
        // flags is the whole effect of the pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityNickNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNickNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which adds the inflated view to root when attachToRoot is
        // true.
        return (ActivityNickNameBinding) DataBindingUtil.inflate(inflater, R.layout.activity_nick_name, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityNickNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNickNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates the root tag through bind.
        return bind( inflater.inflate(R.layout.activity_nick_name, null, false), bindingComponent );
    }
    @NonNull
    public static ActivityNickNameBinding bind(@NonNull View view) {
        return bind( view, DataBindingUtil.getDefaultComponent() );
    }
    @NonNull
    public static ActivityNickNameBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for a view that was not inflated from activity_nick_name, for
        // example one whose tag is null or names another layout.
        if ( !"layout/activity_nick_name_0".equals( view.getTag() ) ) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag() );
        }
        return new ActivityNickNameBinding(bindingComponent, view);
    }
}
