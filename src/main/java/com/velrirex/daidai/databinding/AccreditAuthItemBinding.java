/*
 * Data binding class for the accredit_auth_adapter_item layout, one authorization row with no
 * variables. It exposes the row container, icon, name, description, failure message, status icon
 * and status text as fields, which callers fill in themselves. The constructor maps the seven
 * views in one pass, tags the root and marks the binding dirty. executeBindings only clears that
 * flag. Instances come from inflate, which goes through DataBindingUtil, or from bind, which
 * checks the layout tag on the given view first.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrirex.daidai.R;

/**
 * Binding for accredit_auth_adapter_item, one authorization row.
 */
public class AccreditAuthItemBinding extends ViewDataBinding {
    /**
     * Assigns slots 1 to 6 to the child views by id; slot 0 is left for the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.auth_icon, 1);
        sViewsWithIds.put(R.id.auth_name, 2);
        sViewsWithIds.put(R.id.auth_desc, 3);
        sViewsWithIds.put(R.id.failed_msg, 4);
        sViewsWithIds.put(R.id.status_icon, 5);
        sViewsWithIds.put(R.id.auth_status, 6);
    }

    @NonNull
    public final LinearLayout authItem;
    @NonNull
    public final SimpleDraweeView authIcon;
    @NonNull
    public final TextView authName;
    @NonNull
    public final TextView authDesc;
    @NonNull
    public final TextView failedMsg;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView authStatus;
    /**
     * All bits set at start, so a new binding reports pending bindings until its first pass runs.
     */
    private long mDirtyFlags = -1L;

    public AccreditAuthItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root in slot 0 plus the six id-mapped children, and no includes.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, null, sViewsWithIds);
        // The root itself fills slot 0, so authItem is the row's outer LinearLayout rather than a
        // child found by id.
        this.authItem = (LinearLayout) bindings[0];
        this.authIcon = (SimpleDraweeView) bindings[1];
        this.authName = (TextView) bindings[2];
        this.authDesc = (TextView) bindings[3];
        this.failedMsg = (TextView) bindings[4];
        this.statusIcon = (ImageView) bindings[5];
        this.authStatus = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is ever used; setting it and calling requestRebind schedules one
            // executeBindings pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between an invalidate and the next pass, as nothing else sets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable as handled, though none is declared and nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound here; the pass exists only to reset the dirty state.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static AccreditAuthItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.accredit_auth_adapter_item, root, attachToRoot);
    }

    @NonNull
    public static AccreditAuthItemBinding bind(@NonNull View view) {
        // The tag check keeps the fixed slot casts, such as SimpleDraweeView in slot 1, from being
        // applied to views of another layout.
        if (!"layout/accredit_auth_adapter_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AccreditAuthItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
