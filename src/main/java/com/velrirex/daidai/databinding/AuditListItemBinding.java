/*
 * Data binding for the audit list row layout. It finds the nine views of audit_list_item once,
 * then copies three text fields of an AuditListItemModel into three of them. Setting the item or
 * calling invalidateAll sets a dirty bit and requests a rebind. executeBindings later reads and
 * clears those bits under the lock and writes the texts. The other views are only exposed as
 * fields, so whoever holds the binding fills their content.
 */
package com.velrirex.daidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.audit.bean.AuditListItemModel;

public class AuditListItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have an id but no binding expression, mapped from id to their slot in the
        // bindings array (slots 4 to 8); slots 0 to 3 are found through their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.amount, 5);
        sViewsWithIds.put(R.id.progress_desc, 6);
        sViewsWithIds.put(R.id.divider_line, 7);
        sViewsWithIds.put(R.id.detail_tv, 8);
    }

    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvDetail;
    @NonNull
    public final View divider;
    @NonNull
    public final SimpleDraweeView image;
    @NonNull
    public final TextView tvDisplay;
    @NonNull
    public final TextView progressDesc;
    @NonNull
    public final TextView tvProgressTip;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView tvTypeTip;
    @Nullable
    private AuditListItemModel item;
    /**
     * Bit 1 means the item changed and bit 2 means everything must be redrawn. Starting at -1 sets
     * every bit until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    public AuditListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // 9 is the total number of slots. Each cast below depends on its slot index matching the
        // view type in the layout, e.g. slot 4 is the image and slot 5 the amount text.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        tvAmount = (TextView) bindings[5];
        tvDetail = (TextView) bindings[8];
        divider = (View) bindings[7];
        image = (SimpleDraweeView) bindings[4];
        tvDisplay = (TextView) bindings[1];
        // This view's tag only served to locate it during mapBindings, so it is cleared here.
        tvDisplay.setTag(null);
        progressDesc = (TextView) bindings[6];
        tvProgressTip = (TextView) bindings[2];
        tvProgressTip.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        tvTypeTip = (TextView) bindings[3];
        tvTypeTip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked because setItem and executeBindings read and write the same flags.
        synchronized (this) {
            mDirtyFlags = 2;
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

    /**
     * Only variable id 13 is accepted, the same id setItem reports as changed; any other id
     * returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setItem((AuditListItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable AuditListItemModel Item) {
        this.item = Item;
        // The flag update is locked because executeBindings reads and resets the same field; the
        // item reference itself is written before the lock.
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Nullable
    public AuditListItemModel getItem() {
        return item;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final AuditListItemModel Item = item;
        String typeTip = null;
        String progressTip = null;
        String display = null;

        // Mask 3 covers both bits, so either setItem (flags 1) or invalidateAll (flags 2) causes a
        // redraw; with flags 0 nothing is written.
        final long dirtyFlagsMask = dirtyFlags & 3;
        if (dirtyFlagsMask != 0) {
            // A null item leaves all three strings null, so the texts are cleared instead of
            // keeping the previous row's values.
            if (Item != null) {
                typeTip = Item.type_tip;
                progressTip = Item.progress_tip;
                display = Item.display;
            }
        }
        if (dirtyFlagsMask != 0) {
            TextViewBindingAdapter.setText(this.tvDisplay, display);
            TextViewBindingAdapter.setText(this.tvProgressTip, progressTip);
            TextViewBindingAdapter.setText(this.tvTypeTip, typeTip);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding observes no fields; the constructor registers 0 of
        // them.
        return false;
    }

    @NonNull
    public static AuditListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AuditListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AuditListItemBinding) DataBindingUtil.<AuditListItemBinding>inflate(inflater, R.layout.audit_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AuditListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AuditListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds directly, so the view is not attached and bind still
        // checks the tag.
        return bind(inflater.inflate(R.layout.audit_list_item, null, false), bindingComponent);
    }

    @NonNull
    public static AuditListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AuditListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of audit_list_item carries this tag; any other view is rejected before its
        // children are cast.
        if (!"layout/audit_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AuditListItemBinding(bindingComponent, view);
    }
}
