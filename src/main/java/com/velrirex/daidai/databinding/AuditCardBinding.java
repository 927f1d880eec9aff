/*
 * Wraps the home_black_card_check_oem layout and exposes its button image and more layout as final
 * fields. Views are resolved by id, the root is tagged with the binding, and a single dirty bit is
 * raised by invalidateAll and cleared by executeBindings; nothing is bound to data.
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
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrirex.daidai.R;

/**
 * Binding for home_black_card_check_oem, the home card shown while an order is in audit.
 */
public class AuditCardBinding extends ViewDataBinding {
    /**
     * Two ids map to slots 1 and 2; slot 0 of the mapped array is the root view.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_image, 1);
        sViewsWithIds.put(R.id.more_layout, 2);
    }

    @NonNull
    public final SimpleDraweeView buttonImage;
    @NonNull
    public final LinearLayout moreLayout;
    private long mDirtyFlags = -1L;

    public AuditCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 3 is the root plus buttonImage and moreLayout; if an id is absent from the layout
        // its slot stays null and so does the field.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        this.buttonImage = (SimpleDraweeView) bindings[1];
        this.moreLayout = (LinearLayout) bindings[2];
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
        // Returns true for any id but stores nothing, so a variable set on this binding has no
        // effect on the views.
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
        // No observable fields are tracked, matching the 0 passed to the super constructor, so no
        // field change ever triggers a rebind here.
        return false;
    }

    @NonNull
    public static AuditCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.home_black_card_check_oem, root, attachToRoot);
    }

    @NonNull
    public static AuditCardBinding bind(@NonNull View view) {
        // The root must carry exactly this layout marker as its tag; a null or other tag throws
        // before a binding is built.
        if (!"layout/home_black_card_check_oem_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AuditCardBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
