/*
 * Wraps the activity_wait_money layout and exposes its views as typed fields: a title view, a fail
 * panel with an image and a verify-time text, a recommend panel, an accelerate button and a tip
 * text. The static inflate and bind methods validate the root's layout tag, and the constructor
 * then takes each field from its slot in a mapped array. No variables are bound, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrirex.daidai.R;

public class ActivityWaitMoneyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Assigns seven view ids to slots 1 through 7, leaving slot 0 for the root layout. For
     * example, btn_accelerated_audit takes slot 6, which becomes btnAccelerated.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * All bits are set at first, so the binding is pending. The constructor's invalidateAll then
     * narrows this to 0x1.
     */
    private long dirtyFlags = -1;
    @NonNull
    public final Button btnAccelerated;
    @NonNull
    public final ImageView ivPig;
    @NonNull
    public final LinearLayout layoutFail;
    @NonNull
    public final LinearLayout layoutRecommend;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Held as a plain View, so callers must cast it if they need a more specific type.
     */
    @Nullable
    public final android.view.View titleView;
    @NonNull
    public final TextView txtTip;
    @NonNull
    public final TextView txtVerifyTime;
    static {
        ActivityWaitMoneyBinding.viewIdMap.put(R.id.title, 1);
        ActivityWaitMoneyBinding.viewIdMap.put(R.id.layout_fail, 2);
        ActivityWaitMoneyBinding.viewIdMap.put(R.id.iv_pig, 3);
        ActivityWaitMoneyBinding.viewIdMap.put(R.id.txt_verify_time, 4);
        ActivityWaitMoneyBinding.viewIdMap.put(R.id.layout_recommend, 5);
        ActivityWaitMoneyBinding.viewIdMap.put(R.id.btn_accelerated_audit, 6);
        ActivityWaitMoneyBinding.viewIdMap.put(R.id.txt_tip, 7);
    }
    public ActivityWaitMoneyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 8 is the root plus the seven id-mapped views. No layouts are included, so
        // includedLayouts is null.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap);
        // Fields are filled by slot number, not by field order. For example, txt_verify_time is
        // slot 4 and txt_tip is slot 7.
        this.btnAccelerated = ( (Button) bindings[6] );
        this.ivPig = ( (ImageView) bindings[3] );
        this.layoutFail = ( (LinearLayout) bindings[2] );
        this.layoutRecommend = ( (LinearLayout) bindings[5] );
        this.rootLayout = ( (LinearLayout) bindings[0] );
        // The root's marker tag was matched by bind and is no longer needed, so it is cleared
        // before setRootTag links this binding to the root view.
        this.rootLayout.setTag(null);
        this.titleView = ( (android.view.View) bindings[1] );
        this.txtTip = ( (TextView) bindings[7] );
        this.txtVerifyTime = ( (TextView) bindings[4] );
        this.setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns the one flag in use. The lock orders this write against the read-and-clear
            // in executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding is pending while any bit is set, and it clears only when executeBindings
            // runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables in the layout, every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change notice never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock. There are no expressions, so no view changes
        // in this pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityWaitMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWaitMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and adds it to root when attachToRoot is true.
        return (ActivityWaitMoneyBinding) DataBindingUtil.inflate(inflater, R.layout.activity_wait_money, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWaitMoneyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWaitMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent and without attaching, then validates the tag through
        // bind.
        return bind( inflater.inflate(R.layout.activity_wait_money, null, false), bindingComponent );
    }
    @NonNull
    public static ActivityWaitMoneyBinding bind(@NonNull View view) {
        return bind( view, DataBindingUtil.getDefaultComponent() );
    }
    @NonNull
    public static ActivityWaitMoneyBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the root's tag is not the activity_wait_money marker,
        // including a null tag or one from another layout.
        if ( !"layout/activity_wait_money_0".equals( view.getTag() ) ) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag() );
        }
        return new ActivityWaitMoneyBinding(bindingComponent, view);
    }
}
