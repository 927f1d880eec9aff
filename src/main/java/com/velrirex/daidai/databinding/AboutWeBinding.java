/*
 * Data binding class for the about_we layout, which declares no variables. It exposes the logo
 * image and the version and company text views, but binds no values to them. The constructor maps
 * the views once, tags the root and marks the binding dirty, and executeBindings only clears that
 * flag. Instances come from inflate, which goes through DataBindingUtil, or from bind, which first
 * checks the layout tag on the given view.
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
 * Binding for about_we: logo, version and company of the about screen.
 */
public class AboutWeBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo_image, 1);
        sViewsWithIds.put(R.id.version_text, 2);
        sViewsWithIds.put(R.id.company_text, 3);
    }

    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final TextView companyText;
    /**
     * Starts with all bits set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public AboutWeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three id-mapped views, with no included layouts, hence the
        // null.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        this.logoImage = (ImageView) bindings[1];
        this.versionText = (TextView) bindings[2];
        this.companyText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag used; setting it and calling requestRebind schedules
            // executeBindings.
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
        // Returns true for any id, yet stores nothing, since there is nothing to bind.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a pass does, so hasPendingBindings turns false afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static AboutWeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.about_we, root, attachToRoot);
    }

    @NonNull
    public static AboutWeBinding bind(@NonNull View view) {
        // Rejects a view whose tag names another layout; casting its slots to ImageView or
        // TextView would otherwise fail or pick the wrong views.
        if (!"layout/about_we_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AboutWeBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
