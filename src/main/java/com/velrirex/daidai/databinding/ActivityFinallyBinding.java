/*
 * Holds direct references to the five views of the activity_finally layout: two RingProgressBar
 * rings, a ListView of results, a TextView for the empty state and a Button to recommend again.
 * Callers get an instance from inflate, which builds the layout, or from bind, which wraps a root
 * that was already inflated. The constructor looks up each view once by id, so callers read the
 * public fields instead of searching the tree. The layout declares no variables, so the bind cycle
 * only clears a dirty flag and never writes to the views.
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
import android.widget.ListView;
import android.widget.TextView;

import com.velrirex.daidai.R;
import com.velrirex.daidai.widget.RingProgressBar;

/**
 * Binding for activity_finally, the result of the accurate recommendation.
 */
public class ActivityFinallyBinding extends ViewDataBinding {
    /**
     * Maps each layout id to its slot in the array that mapBindings returns; for example
     * R.id.recommend_list goes to slot 3, which the constructor casts to ListView.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.amount_progress_view, 1);
        sViewsWithIds.put(R.id.pass_progress_view, 2);
        sViewsWithIds.put(R.id.recommend_list, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
        sViewsWithIds.put(R.id.btn_recommend_again, 5);
    }

    @NonNull
    public final RingProgressBar amountProgressView;
    @NonNull
    public final RingProgressBar passProgressView;
    @NonNull
    public final ListView recommendList;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final Button btnRecommendAgain;
    /**
     * A nonzero value means a rebind is pending; the constructor's invalidateAll replaces this
     * starting value with 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityFinallyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots cover indexes 0 to 5, and only 1 to 5 are read; a layout view of another type
        // makes the matching cast below throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, null, sViewsWithIds);
        this.amountProgressView = (RingProgressBar) bindings[1];
        this.passProgressView = (RingProgressBar) bindings[2];
        this.recommendList = (ListView) bindings[3];
        this.emptyView = (TextView) bindings[4];
        this.btnRecommendAgain = (Button) bindings[5];
        // Stores this binding on the root view so the library can return it for the same view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public static ActivityFinallyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_finally, root, attachToRoot);
    }

    @NonNull
    public static ActivityFinallyBinding bind(@NonNull View view) {
        if (!"layout/activity_finally_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFinallyBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
