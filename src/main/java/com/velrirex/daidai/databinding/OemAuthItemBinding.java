/*
 * Gives typed access to one oem_auth_item row: a container layout, an image, name and description
 * texts, a description image, a recognize text and a failure text. The constructor maps the seven
 * views by id into eight slots, casts each to its field, tags the root and marks the binding
 * dirty. The layout declares no variables, so a rebind only clears the dirty flag and every view
 * value is set from outside through these fields.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrirex.daidai.R;

/**
 * Binding for oem_auth_item, one authorization row of the OEM flow.
 */
public class OemAuthItemBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // auth_root_layout is a child with its own id, mapped to slot 1; it is not the layout
        // root, which sits in slot 0 and has no field.
        sViewsWithIds.put(R.id.auth_root_layout, 1);
        sViewsWithIds.put(R.id.auth_image, 2);
        sViewsWithIds.put(R.id.name_text, 3);
        sViewsWithIds.put(R.id.desc_text, 4);
        sViewsWithIds.put(R.id.desc_image, 5);
        sViewsWithIds.put(R.id.recognize_text, 6);
        sViewsWithIds.put(R.id.auth_fail_text, 7);
    }

    @NonNull
    public final RelativeLayout authRootLayout;
    @NonNull
    public final ImageView authImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView descText;
    @NonNull
    public final ImageView descImage;
    @NonNull
    public final TextView recognizeText;
    @NonNull
    public final TextView authFailText;
    private long mDirtyFlags = -1L;

    public OemAuthItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: slot 0 for the root and slots 1 to 7 for the views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, null, sViewsWithIds);
        // The casts need the layout's view types to match: a RelativeLayout here, then image and
        // text views as declared.
        this.authRootLayout = (RelativeLayout) bindings[1];
        this.authImage = (ImageView) bindings[2];
        this.nameText = (TextView) bindings[3];
        this.descText = (TextView) bindings[4];
        this.descImage = (ImageView) bindings[5];
        this.recognizeText = (TextView) bindings[6];
        this.authFailText = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used, so any nonzero value means a rebind is pending.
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
        // No variables are declared, so every id returns true and nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views here; clearing the flag ends the pending rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static OemAuthItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.oem_auth_item, root, attachToRoot);
    }

    @NonNull
    public static OemAuthItemBinding bind(@NonNull View view) {
        // Only a root tagged for oem_auth_item is accepted; any other tag throws with that tag in
        // the message.
        if (!"layout/oem_auth_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OemAuthItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
