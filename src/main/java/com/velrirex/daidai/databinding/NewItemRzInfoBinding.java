/*
 * Gives typed access to the views of one new_item_rz_info row: the root layout, an icon, a badge,
 * a name, a status image and a failure message. The constructor fills six slots through
 * mapBindings and casts each slot to its field, then tags the root and marks the binding dirty.
 * The layout declares no variables, so a pending rebind only resets the dirty flag and writes
 * nothing to the views.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrirex.daidai.R;

/**
 * Binding for new_item_rz_info, one authorization of the credit evaluation.
 */
public class NewItemRzInfoBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is the slot that the constructor reads for that view; changing a number
        // without the matching cast puts the wrong view, or the wrong type, in a field.
        sViewsWithIds.put(R.id.auth_icon, 1);
        sViewsWithIds.put(R.id.state_badge, 2);
        sViewsWithIds.put(R.id.auth_name, 3);
        sViewsWithIds.put(R.id.status_icon, 4);
        sViewsWithIds.put(R.id.failed_message, 5);
    }

    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final SimpleDraweeView authIcon;
    @NonNull
    public final ImageView stateBadge;
    @NonNull
    public final TextView authName;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView failedMessage;
    private long mDirtyFlags = -1L;

    public NewItemRzInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root in slot 0 and the five id-mapped views in slots 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, null, sViewsWithIds);
        // The root has no entry in sViewsWithIds; mapBindings puts it in slot 0, and this cast
        // needs the layout root to be a LinearLayout.
        this.itemLayout = (LinearLayout) bindings[0];
        this.authIcon = (SimpleDraweeView) bindings[1];
        this.stateBadge = (ImageView) bindings[2];
        this.authName = (TextView) bindings[3];
        this.statusIcon = (ImageView) bindings[4];
        this.failedMessage = (TextView) bindings[5];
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
        // With no variables declared, every id is reported as handled and the value is dropped.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The views get no values here; they are filled by whatever code holds this binding.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static NewItemRzInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.new_item_rz_info, root, attachToRoot);
    }

    @NonNull
    public static NewItemRzInfoBinding bind(@NonNull View view) {
        // A view inflated from any other layout throws here; a null view fails on getTag.
        if (!"layout/new_item_rz_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewItemRzInfoBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
