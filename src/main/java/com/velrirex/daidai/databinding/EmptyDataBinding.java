/*
 * Binds one nullable content string to the text view of the empty_data layout. setContent stores
 * the string, marks the binding dirty and requests a rebind; executeBindings then clears the flag
 * and writes the string into the text view. The constructor calls invalidateAll, so the first
 * rebind writes the initial null content.
 */
package com.velrirex.daidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrirex.daidai.R;

/**
 * Binding for empty_data: an empty-list picture with the content text below it.
 */
public class EmptyDataBinding extends ViewDataBinding {

    /**
     * Private and found through mapBindings without an id map, so callers reach it only via
     * setContent.
     */
    @NonNull
    private final TextView contentText;
    private long mDirtyFlags = -1L;
    /**
     * Text for contentText; a null value shows as empty text, since TextView treats null text as
     * empty.
     */
    @Nullable
    private String mContent;

    public EmptyDataBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 2: slot 0 for the root and slot 1 for contentText.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
        this.contentText = (TextView) bindings[1];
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
        // Returns false for every id, so content can be set only through setContent.
        return false;
    }

    public void setContent(@Nullable String content) {
        this.mContent = content;
        synchronized (this) {
            // The OR keeps any bit already set; the single bit here means the content changed.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Applies mContent on every rebind whatever bit was set; the flag was cleared first, so a
        // setContent during this call marks the binding dirty again and gets its own rebind.
        contentText.setText(mContent);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static EmptyDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.empty_data, root, attachToRoot);
    }

    @NonNull
    public static EmptyDataBinding bind(@NonNull View view) {
        if (!"layout/empty_data_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EmptyDataBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
