/*
 * Data binding class for the audit_list_activity layout: a refresh layout with a list, plus an
 * included empty_data layout. The screen sets two values, the empty view's visibility and text,
 * through typed setters; each setter marks the binding dirty and asks for a rebind. On the next
 * pass executeBindings pushes both values into the included binding and runs that binding at once.
 * The included binding follows this one through invalidateAll, hasPendingBindings and
 * setLifecycleOwner, so the two stay in step. Instances come from inflate or from bind, which
 * checks the layout tag first.
 */
package com.velrirex.daidai.databinding;

import android.arch.lifecycle.LifecycleOwner;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrirex.daidai.R;

/**
 * Binding for audit_list_activity: the list, and the included empty view whose
 * visibility and text are variables.
 */
public class ActivityAuditListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the two plain views to slots 2 and 3, after the root at 0 and the include at 1.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots in total: the root, the included empty_data binding, the refresh layout and
        // the list.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Entry 0 is the layout holding the include; the empty_data binding lands in slot 1.
        sIncludes.setIncludes(0, new String[] {"empty_data"}, new int[] {1},
                new int[] {R.layout.empty_data});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    @Nullable
    private final EmptyDataBinding emptyData;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * All bits set at start, so the binding counts as pending until its first pass.
     */
    private long mDirtyFlags = -1L;
    /**
     * Starts at 0, which is View.VISIBLE, so the empty view shows until setEmptyVisibility says
     * otherwise.
     */
    private int mEmptyVisibility;
    @Nullable
    private String mEmptyText;

    public ActivityAuditListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyData = (EmptyDataBinding) bindings[1];
        // Registers the included binding as a child of this one, so it is tracked with it.
        setContainedBinding(this.emptyData);
        this.refreshLayout = (SmartRefreshLayout) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidates the child as well, so both bindings are redone on the next pass.
        emptyData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes the whole binding pending, even when this binding's own
        // flag is clear.
        if (emptyData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id: the two values can only be set through setEmptyVisibility
        // and setEmptyText.
        return false;
    }

    public void setEmptyVisibility(int emptyVisibility) {
        this.mEmptyVisibility = emptyVisibility;
        synchronized (this) {
            // Both setters share bit 0, so either change reapplies visibility and text together.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setEmptyText(@Nullable String emptyText) {
        this.mEmptyText = emptyText;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the included binding, so both observe one lifecycle.
        emptyData.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the values are applied, so a setter called during the
            // pass schedules a new one.
            mDirtyFlags = 0;
        }
        // Both stored values are applied on every pass, whichever one changed; for example,
        // setEmptyVisibility(View.GONE) hides the whole included view.
        emptyData.getRoot().setVisibility(mEmptyVisibility);
        // mEmptyText is null until setEmptyText is called and is passed on as it is.
        emptyData.setContent(mEmptyText);
        // Runs the child's bindings now, so the new text shows in this same pass.
        executeBindingsOn(emptyData);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ActivityAuditListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.audit_list_activity, root, attachToRoot);
    }

    @NonNull
    public static ActivityAuditListBinding bind(@NonNull View view) {
        // Rejects a view from another layout, since slot 1 is cast to EmptyDataBinding and slots 2
        // and 3 to fixed view types.
        if (!"layout/audit_list_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAuditListBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
