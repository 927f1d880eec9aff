/*
 * Holds direct references to the views of the protocol dialog layout: a title, content text,
 * agreement text, a close image and a linear layout, all found by id. The layout has no binding
 * variables or expressions, so setVariable stores nothing and executeBindings only clears the
 * dirty flags. Callers fill the views themselves through the public fields. inflate and bind
 * create the binding, and bind first checks the root's layout tag.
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

import com.velrirex.daidai.R;

public class ProtocolDialogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the root carries a binding tag; the other five views are mapped by id into slots 1
        // to 5 of the six-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.protocol_title_tv, 1);
        sViewsWithIds.put(R.id.protocol_content_tv, 2);
        sViewsWithIds.put(R.id.protocol_ll, 3);
        sViewsWithIds.put(R.id.protocol_agree_tv, 4);
        sViewsWithIds.put(R.id.protocol_close_btn, 5);
    }

    @NonNull
    public final TextView agreeTv;
    @NonNull
    public final ImageView closeBtn;
    @NonNull
    public final TextView contentTv;
    @NonNull
    public final LinearLayout protocolLayout;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView titleTv;
    /**
     * Starts with every bit set; invalidateAll replaces it with the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public ProtocolDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root was found by tag, so only its tag is cleared.
        this.mboundView0.setTag(null);
        this.agreeTv = (TextView) bindings[4];
        this.closeBtn = (ImageView) bindings[5];
        this.contentTv = (TextView) bindings[2];
        this.protocolLayout = (LinearLayout) bindings[3];
        this.titleTv = (TextView) bindings[1];
        setRootTag(root);
        // Requests a first pass, which only resets the flags.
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
        // Reports true for any id, while nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // With no expressions to evaluate, clearing the flags is all that makes
            // hasPendingBindings report false afterwards.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ProtocolDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProtocolDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ProtocolDialogBinding) DataBindingUtil.<ProtocolDialogBinding>inflate(inflater, R.layout.protocol_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ProtocolDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProtocolDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then goes through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.protocol_dialog, null, false), bindingComponent);
    }

    @NonNull
    public static ProtocolDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProtocolDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view from another layout with a RuntimeException that names the tag it found.
        if (!"layout/protocol_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProtocolDialogBinding(bindingComponent, view);
    }
}
