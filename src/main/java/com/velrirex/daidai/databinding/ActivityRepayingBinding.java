/*
 * Wraps the activity_repaying layout: it exposes the repay button and holds the binding of an
 * included headtitle_white layout. inflate and bind create the instance after checking the root's
 * layout tag, and the constructor takes the button and the included binding from slots of a mapped
 * array. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass their
 * work on to the included headTitle binding, so the header refreshes together with this layout.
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
import android.widget.LinearLayout;

import com.velrirex.daidai.R;

public class ActivityRepayingBinding extends ViewDataBinding {
    /**
     * Describes the layouts that this root includes. The static block fills it in before any
     * instance maps its views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags = -1;
    @NonNull
    public final Button btnRepay;
    /**
     * Binding of the included header layout. The overrides below pass each invalidate, pending
     * check, lifecycle owner and execute pass on to it.
     */
    @Nullable
    private final HeadtitleWhiteBinding headTitle;
    @NonNull
    private final LinearLayout rootLayout;
    static {
        // Three slots: the root at slot 0 includes headtitle_white, whose binding lands in slot 1.
        // setIncludes is keyed by the including view's slot, which is 0.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        ActivityRepayingBinding.includedLayouts.setIncludes(0, new String[] {"headtitle_white"}, new int[] {1}, new int[] {R.layout.headtitle_white});
        viewIdMap = new SparseIntArray();
        // The view with id btn fills slot 2 and becomes btnRepay.
        ActivityRepayingBinding.viewIdMap.put(R.id.btn, 2);
    }
    public ActivityRepayingBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings inflates the include's binding into slot 1 together with the plain views,
        // using the static tables above.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap);
        this.btnRepay = ( (Button) bindings[2] );
        this.headTitle = ( (HeadtitleWhiteBinding) bindings[1] );
        // Registers headTitle as a contained binding, so its rebind requests are routed through
        // this parent binding.
        this.setContainedBinding(this.headTitle);
        this.rootLayout = ( (LinearLayout) bindings[0] );
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // This call must come after headTitle is assigned, because invalidateAll calls into
        // headTitle.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Invalidates the header as well, so both layouts refresh in the next pass.
        headTitle.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Stays pending while the header still has work, even when this binding's own flag is
        // clear.
        if (headTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner as this binding.
        headTitle.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change notice triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // After this binding's flags are cleared, the only work left is running the header's
        // pending bindings.
        executeBindingsOn(headTitle);
    }
    @NonNull
    public static ActivityRepayingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRepayingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and adds it to root when attachToRoot is true.
        return (ActivityRepayingBinding) DataBindingUtil.inflate(inflater, R.layout.activity_repaying, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRepayingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRepayingBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent or attaching, then validates the root tag through bind.
        return bind( inflater.inflate(R.layout.activity_repaying, null, false), bindingComponent );
    }
    @NonNull
    public static ActivityRepayingBinding bind(@NonNull View view) {
        return bind( view, DataBindingUtil.getDefaultComponent() );
    }
    @NonNull
    public static ActivityRepayingBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for a view whose tag is not the activity_repaying marker, for
        // example a root taken from another layout.
        if ( !"layout/activity_repaying_0".equals( view.getTag() ) ) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag() );
        }
        return new ActivityRepayingBinding(bindingComponent, view);
    }
}
