/*
 * Gives typed access to one oem_collect_user_tag_item entry: a title text, a hint text and a list
 * of choices in a RecyclerView. The constructor maps these three views by id into four slots,
 * casts each to its field, tags the root and marks the binding dirty. The layout declares no
 * variables, so a rebind only clears the dirty flag; the texts and the list adapter are set on
 * these fields by the code that holds the binding.
 */
package com.velrirex.daidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrirex.daidai.R;

/**
 * Binding for oem_collect_user_tag_item, one question with its choices.
 */
public class OemCollectUserTagItemBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.hint_text, 2);
        // Slots 1 to 3 follow the cast order in the constructor; slot 0 holds the root.
        sViewsWithIds.put(R.id.choice_list, 3);
    }

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final RecyclerView choiceList;
    private long mDirtyFlags = -1L;

    public OemCollectUserTagItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root and three id-mapped views; the root is not kept in a field.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        this.titleText = (TextView) bindings[1];
        this.hintText = (TextView) bindings[2];
        // The choice_list view must be a RecyclerView, or this cast throws ClassCastException.
        this.choiceList = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings; until it runs, hasPendingBindings answers true.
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
        // No variables exist, so every id is accepted and its value is ignored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all the rebind does; the views keep whatever values the holder
            // set.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static OemCollectUserTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.oem_collect_user_tag_item, root, attachToRoot);
    }

    @NonNull
    public static OemCollectUserTagItemBinding bind(@NonNull View view) {
        // A view inflated from any other layout throws here; a null view fails on getTag.
        if (!"layout/oem_collect_user_tag_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OemCollectUserTagItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
