/*
 * Gives typed access to five views of the face-check layout: a banner, a tip text, a content
 * container, a face image and the start button. No data flows into them, so callers set texts,
 * images and the button's click listener themselves after inflate or bind.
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

/**
 * Binding for oem_face_recogonize, the screen before the OEM live check.
 */
public class OemFaceRecogonizeBinding extends ViewDataBinding {
    /**
     * Slots 1 to 5 in this map must match the casts in the constructor; a view given the wrong
     * slot fails with ClassCastException when the binding is built.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.step_banner, 1);
        sViewsWithIds.put(R.id.step_tip, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.face_image, 4);
        sViewsWithIds.put(R.id.start_auth_btn, 5);
    }

    @NonNull
    public final ImageView stepBanner;
    @NonNull
    public final TextView stepTip;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView faceImage;
    @NonNull
    public final Button startAuthBtn;
    private long mDirtyFlags = -1L;

    public OemFaceRecogonizeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observable fields this binding watches; with none, onFieldChange
        // has nothing to report.
        super(bindingComponent, root, 0);
        // 6 is the root plus the five mapped views, one more than the highest slot in the map.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, null, sViewsWithIds);
        this.stepBanner = (ImageView) bindings[1];
        this.stepTip = (TextView) bindings[2];
        this.contentLayout = (LinearLayout) bindings[3];
        this.faceImage = (ImageView) bindings[4];
        this.startAuthBtn = (Button) bindings[5];
        setRootTag(root);
        // Queues the first binding pass through requestRebind; with no variables that pass only
        // resets the dirty flag.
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
        // Stays true from construction until the first executeBindings runs.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted and its value dropped.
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
    public static OemFaceRecogonizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the caller must add
        // getRoot() to it.
        return DataBindingUtil.inflate(inflater, R.layout.oem_face_recogonize, root, attachToRoot);
    }

    @NonNull
    public static OemFaceRecogonizeBinding bind(@NonNull View view) {
        // A null tag also fails the equals, and the message then shows null as the tag found.
        if (!"layout/oem_face_recogonize_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OemFaceRecogonizeBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
