/*
 * Gives typed access to the one text view of an oem_collect_user_tag_item_item entry. The
 * constructor maps it by id into slot 1 of a two-slot array, tags the root and calls
 * invalidateAll, which sets the dirty flag and asks for a rebind. With no variables in the layout,
 * that rebind only clears the flag, so the choice text is set by the code holding this binding.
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
import android.widget.TextView;

import com.velrirex.daidai.R;

/**
 * Binding for oem_collect_user_tag_item_item, one choice of a question.
 */
public class OemCollectUserTagItemItemBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the text view takes slot 1.
        sViewsWithIds.put(R.id.choice_text, 1);
    }

    @NonNull
    public final TextView choiceText;
    private long mDirtyFlags = -1L;

    public OemCollectUserTagItemItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and the one id-mapped text view; the root has no field.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
        // The choice_text view must be a TextView, or this cast throws ClassCastException.
        this.choiceText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag, so it is set outright rather than or-ed in.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the -1 from the field's start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id returns true and its value is dropped, since no variables are declared.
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
    public static OemCollectUserTagItemItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.oem_collect_user_tag_item_item, root, attachToRoot);
    }

    @NonNull
    public static OemCollectUserTagItemItemBinding bind(@NonNull View view) {
        // Only a root tagged for oem_collect_user_tag_item_item is accepted; any other tag throws
        // with that tag in the message.
        if (!"layout/oem_collect_user_tag_item_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OemCollectUserTagItemItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
