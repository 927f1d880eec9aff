/*
 * Wraps home_loan_message, a layout with no includes and no variables. The constructor takes the
 * root, a banner view, a message list and an overdue image from four mapBindings slots. The
 * dirty-flag cycle still runs but binds nothing, so callers work through the public view fields.
 * The only check bind() makes is that the root view carries this layout's tag.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velrirex.daidai.R;

public class HomeLoanMessageBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView homeMsgsRv;
    @NonNull
    public final ImageView homeOverdueIv;
    @NonNull
    public final View tvBanner;

    /**
     * With no includes, mapBindings fills the slots only from the id table: slot 0 is the root and
     * slots 1 to 3 come from sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Overwritten with 1 by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_banner, 1);
        sViewsWithIds.put(R.id.home_msgs_rv, 2);
        sViewsWithIds.put(R.id.home_overdue_iv, 3);
    }

    public HomeLoanMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // The root is a public field here, so callers can reach it through this field as well as
        // through getRoot().
        this.rootLayout = (RelativeLayout)bindings[0];
        // Clearing the root's layout tag means that binding this view again fails the check in
        // bind().
        this.rootLayout.setTag(null);
        this.homeMsgsRv = (RecyclerView)bindings[2];
        this.homeOverdueIv = (ImageView)bindings[3];
        // Stored as a plain View, so only View methods are available without a cast.
        this.tvBanner = (View)bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because nothing else can dirty this binding; onFieldChange
            // always returns false.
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
        // With no includes, only this binding's own flags decide the answer.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // Nothing is bound, so a pass only resets the flags that hasPendingBindings reports.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static HomeLoanMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeLoanMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HomeLoanMessageBinding>inflate(inflater, R.layout.home_loan_message, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HomeLoanMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeLoanMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind(), which checks the tag.
        return bind(inflater.inflate(R.layout.home_loan_message, null, false), bindingComponent);
    }

    @NonNull
    public static HomeLoanMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeLoanMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, throws here.
        if (!"layout/home_loan_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeLoanMessageBinding(bindingComponent, view);
    }
}
