/*
 * Holds typed references to the views of detail_protocol_dialog: a close ImageView, a title
 * TextView, a LinearLayout and an agree Button under a RelativeLayout root. bind checks the root
 * tag and calls the constructor, which maps five slots and marks the binding dirty; the inflate
 * overloads reach it through DataBindingUtil.inflate or bind. No data is bound, so a rebind pass
 * only resets the dirty flag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrirex.daidai.R;

public class DetailProtocolDialogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Gives slots 1 to 4 to the close icon, title, LinearLayout and button, in that order; slot 0
     * is the root.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final Button agreeBtn;
    @NonNull
    public final TextView agreeTitleTv;
    @NonNull
    public final ImageView closeBtnIv;
    @NonNull
    public final LinearLayout protocolLl;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Holds 1 after the constructor's invalidateAll and 0 after a pass; -1 is only the value
     * before the constructor runs.
     */
    private long mDirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.close_btn_iv, 1);
        viewsWithIds.put(R.id.agree_title_tv, 2);
        viewsWithIds.put(R.id.protocol_ll, 3);
        viewsWithIds.put(R.id.agree_btn, 4);
    }

    public DetailProtocolDialogBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // No observed local fields are reserved, which is why onFieldChange returns false.
        super(component, view, 0);
        // Five slots: the root plus the four id-mapped views.
        Object[] bindings = mapBindings(component, view, 5, includes, viewsWithIds);
        // The casts depend on each id naming a widget of that type in the layout; a mismatch fails
        // with ClassCastException here.
        this.agreeBtn = (Button) bindings[4];
        this.agreeTitleTv = (TextView) bindings[2];
        this.closeBtnIv = (ImageView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root is the passed view, so once its tag is cleared a second bind on the same view
        // throws.
        this.mboundView0.setTag(null);
        this.protocolLl = (LinearLayout) bindings[3];
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Marks the one flag dirty and asks for a rebind pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Clears the flag under the lock; no widget is touched.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static DetailProtocolDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetailProtocolDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses the given component; root and attachToRoot behave as in LayoutInflater.
        return (DetailProtocolDialogBinding) DataBindingUtil.inflate(inflater, R.layout.detail_protocol_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DetailProtocolDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetailProtocolDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates the tag in bind.
        return bind(inflater.inflate(R.layout.detail_protocol_dialog, null, false), bindingComponent);
    }

    @NonNull
    public static DetailProtocolDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetailProtocolDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only this layout's _0 tag on the root; any other tag or null throws a
        // RuntimeException naming it.
        if ("layout/detail_protocol_dialog_0".equals(view.getTag())) {
            return new DetailProtocolDialogBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Keeps nothing and returns true for every id.
     */
    public boolean setVariable(int variableId, @Nullable Object obj) {
        return true;
    }
}
