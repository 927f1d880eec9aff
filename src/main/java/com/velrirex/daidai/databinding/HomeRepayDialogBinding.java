/*
 * Wraps home_repay_dialog: a root RelativeLayout holding a back image, a close button and an
 * overdue-time row with its text. The constructor pulls these from five mapBindings slots. Because
 * the layout has no includes or variables, invalidateAll, hasPendingBindings and executeBindings
 * only set, test and clear one flag. The public fields are the only way to reach the inner views,
 * and bind() rejects any view whose tag is not this layout's.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrirex.daidai.R;

public class HomeRepayDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeBtn;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout overdueTimeLl;
    @NonNull
    public final TextView overdueTimeTv;
    @NonNull
    public final ImageView repayBackIv;

    /**
     * No included layouts, so every slot comes from the root or from sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with all bits set and is replaced by 1 in the constructor.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the casts in the constructor; moving an id to another slot
        // without changing its cast gives a ClassCastException.
        sViewsWithIds.put(R.id.repay_back_iv, 1);
        sViewsWithIds.put(R.id.close_btn, 2);
        sViewsWithIds.put(R.id.overdue_time_ll, 3);
        sViewsWithIds.put(R.id.overdue_time_tv, 4);
    }

    public HomeRepayDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four ids above.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.closeBtn = (ImageView)bindings[2];
        this.rootLayout = (RelativeLayout)bindings[0];
        // Clears the layout tag on the root, which is slot 0, so bind() on the same view a second
        // time throws.
        this.rootLayout.setTag(null);
        this.overdueTimeLl = (LinearLayout)bindings[3];
        this.overdueTimeTv = (TextView)bindings[4];
        // Slot 1 is the back image, even though it is assigned after the other fields.
        this.repayBackIv = (ImageView)bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty and asks for a pass; the pass has nothing to bind.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both arguments and returns true for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and resets the flag under the lock; no views are updated.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static HomeRepayDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeRepayDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HomeRepayDialogBinding>inflate(inflater, R.layout.home_repay_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HomeRepayDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeRepayDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then runs bind(), which checks the tag.
        return bind(inflater.inflate(R.layout.home_repay_dialog, null, false), bindingComponent);
    }

    @NonNull
    public static HomeRepayDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeRepayDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws with the tag that was found, or "null" if the view has none.
        if (!"layout/home_repay_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeRepayDialogBinding(bindingComponent, view);
    }
}
