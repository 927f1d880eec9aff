/*
 * Gives typed access to one oem_bindcard_item row: a product image loaded through a
 * SimpleDraweeView, a display text and a card status image. The constructor maps the three views
 * by id into four slots, casts them to their fields, tags the root and marks the binding dirty.
 * The layout declares no variables, so a rebind only clears the dirty flag, and the image, text
 * and status are set by the code holding this binding.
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
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrirex.daidai.R;

/**
 * Binding for oem_bindcard_item, one product whose card is bound or not.
 */
public class OemBindCardItemBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_image_iv, 1);
        sViewsWithIds.put(R.id.display_tv, 2);
        // Slots 1 to 3 follow the cast order in the constructor; slot 0 holds the root.
        sViewsWithIds.put(R.id.bind_card_status_iv, 3);
    }

    @NonNull
    public final SimpleDraweeView productImageIv;
    @NonNull
    public final TextView displayTv;
    @NonNull
    public final ImageView bindCardStatusIv;
    private long mDirtyFlags = -1L;

    public OemBindCardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root and three id-mapped views; the root is not kept in a field.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        // The cast needs the product_image_iv view to be a SimpleDraweeView, or ClassCastException
        // is thrown.
        this.productImageIv = (SimpleDraweeView) bindings[1];
        this.displayTv = (TextView) bindings[2];
        this.bindCardStatusIv = (ImageView) bindings[3];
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
        // With no variables, every id is accepted and its value is ignored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag ends the pending state; no view is touched.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static OemBindCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.oem_bindcard_item, root, attachToRoot);
    }

    @NonNull
    public static OemBindCardItemBinding bind(@NonNull View view) {
        // A view inflated from any other layout throws here; a null view fails on getTag.
        if (!"layout/oem_bindcard_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OemBindCardItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
