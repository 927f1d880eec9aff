/*
 * Wraps the dialog_face_recogonize layout, a banner image and a start button, and exposes both as
 * final fields. The constructor maps them by id, tags the root and marks the binding dirty; the
 * rebind that follows only clears that flag, as nothing is bound to data.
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

import com.velrirex.daidai.R;

/**
 * Binding for dialog_face_recogonize, the screen before the live check.
 */
public class DialogFaceRecogonizeBinding extends ViewDataBinding {
    /**
     * Two ids map to slots 1 and 2; the root occupies slot 0.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_view, 1);
        sViewsWithIds.put(R.id.start_auth_btn, 2);
    }

    @NonNull
    public final ImageView bannerView;
    @NonNull
    public final Button startAuthBtn;
    private long mDirtyFlags = -1L;

    public DialogFaceRecogonizeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 slots: root, banner image and start button.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        this.bannerView = (ImageView) bindings[1];
        this.startAuthBtn = (Button) bindings[2];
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
        // Any id is reported as set, though no value is kept.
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
        // Always false: no observable fields are registered, matching the 0 passed to super.
        return false;
    }

    @NonNull
    public static DialogFaceRecogonizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_face_recogonize, root, attachToRoot);
    }

    @NonNull
    public static DialogFaceRecogonizeBinding bind(@NonNull View view) {
        // A tag other than this layout's marker, or none, throws.
        if (!"layout/dialog_face_recogonize_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogFaceRecogonizeBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
