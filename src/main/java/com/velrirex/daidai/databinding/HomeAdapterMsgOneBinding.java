/*
 * Holds references to a content text and a point image inside one home message row, found once by
 * id when the binding is built. No value is bound through data binding, so the rebind pass only
 * clears the dirty flag, and the two public fields are the only access this class gives to the
 * views.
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

import com.velrirex.daidai.R;

/**
 * Binding for home_adapter_msg_one, a home message row with one entry.
 */
public class HomeAdapterMsgOneBinding extends ViewDataBinding {
    /**
     * Two entries: the content text goes to slot 1 and the point image to slot 2.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_text, 1);
        sViewsWithIds.put(R.id.point_image, 2);
    }

    @NonNull
    public final TextView contentText;
    @NonNull
    public final ImageView pointImage;
    private long mDirtyFlags = -1L;

    public HomeAdapterMsgOneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Array length 3 covers slot 0 plus the two id slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        this.contentText = (TextView) bindings[1];
        this.pointImage = (ImageView) bindings[2];
        // Stores this binding on the root view, so a later binding lookup on that view finds this
        // instance.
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
            // Any non-zero bit means a pass is pending; after executeBindings sets 0, this returns
            // false until the next invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
    public static HomeAdapterMsgOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.home_adapter_msg_one, root, attachToRoot);
    }

    @NonNull
    public static HomeAdapterMsgOneBinding bind(@NonNull View view) {
        // A view not inflated from home_adapter_msg_one lacks this tag and makes bind throw, with
        // the tag it does carry in the message.
        if (!"layout/home_adapter_msg_one_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeAdapterMsgOneBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
