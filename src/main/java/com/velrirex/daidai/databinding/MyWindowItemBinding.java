/*
 * Gives typed access to the one image view of the my_window_item layout and tracks whether a
 * rebind is pending. Both inflate and bind end in the constructor, which finds views by id into a
 * slot array, tags the root and then marks the binding dirty. The layout has no variables, so a
 * rebind only clears the dirty flag.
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

import com.velrirex.daidai.R;

/**
 * Binding for my_window_item, one picture entry of the me page.
 */
public class MyWindowItemBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The value is the slot in the array that mapBindings returns; slot 0 holds the root, so
        // the first id-mapped view goes in slot 1.
        sViewsWithIds.put(R.id.window_img, 1);
    }

    @NonNull
    public final ImageView windowImg;
    private long mDirtyFlags = -1L;

    public MyWindowItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 2 covers the root slot and the one id-mapped view; null means the layout includes
        // no other bindings.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
        this.windowImg = (ImageView) bindings[1];
        setRootTag(root);
        // The field starts at -1, and this call leaves it at 1, so the binding reports pending
        // work until its first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is ever set; any nonzero value makes hasPendingBindings answer true.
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
    public static MyWindowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.my_window_item, root, attachToRoot);
    }

    @NonNull
    public static MyWindowItemBinding bind(@NonNull View view) {
        // A view from any other layout throws here with its tag in the message; a null view fails
        // earlier, on getTag.
        if (!"layout/my_window_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyWindowItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
