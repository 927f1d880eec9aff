/*
 * Wraps the accredit_auth_activity layout and its included headtitle_white header. Inflation or
 * bind() first checks the root view's layout tag, then the constructor picks views out of the
 * mapBindings slots. Every invalidation, pending check, rebind pass and lifecycle owner is passed
 * on to the included header binding. No variables are bound here, so a binding pass only clears
 * the flags and runs the header's bindings.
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
import android.widget.LinearLayout;

import com.velrirex.daidai.R;

public class AccreditAuthActivityBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView accreditAuthRv;
    @Nullable
    private final HeadtitleWhiteBinding headTitleWhite;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Sized 3 to match the slot count passed to mapBindings: slot 0 is the root, slot 1 the header
     * include and slot 2 the list.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 1 before
     * any pass reads it.
     */
    private long dirtyFlags = -1L;

    static {
        // The include sits inside slot 0 (the root) and is bound into slot 1 with the
        // headtitle_white layout.
        sIncludes.setIncludes(0, new String[]{"headtitle_white"}, new int[]{1}, new int[]{R.layout.headtitle_white});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accredit_auth_rv, 2);
    }

    public AccreditAuthActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The trailing 0 means no local fields are observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.accreditAuthRv = (RecyclerView)bindings[2];
        this.headTitleWhite = (HeadtitleWhiteBinding)bindings[1];
        this.setContainedBinding(this.headTitleWhite);
        this.rootLayout = (LinearLayout)bindings[0];
        // bindings[0] is the root view itself, so after its layout tag is cleared, a second bind()
        // on the same view fails the tag check.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Invalidating the header as well keeps a full refresh from leaving header bindings stale.
        this.headTitleWhite.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // The header can have pending work while this binding's own flags are 0, so both are
        // asked.
        if (this.headTitleWhite.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headTitleWhite.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags under the lock, so an invalidateAll that arrives during
            // the pass sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        this.executeBindingsOn(this.headTitleWhite);
    }

    @NonNull
    public static AccreditAuthActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccreditAuthActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout id and attaches the view to
        // root only if attachToRoot is true.
        return DataBindingUtil.<AccreditAuthActivityBinding>inflate(inflater, R.layout.accredit_auth_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AccreditAuthActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccreditAuthActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.accredit_auth_activity, null, false), bindingComponent);
    }

    @NonNull
    public static AccreditAuthActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccreditAuthActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Views inflated from another layout, or with no tag, end here; the message shows the tag,
        // or "null" when there is none.
        if (!"layout/accredit_auth_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AccreditAuthActivityBinding(bindingComponent, view);
    }
}
