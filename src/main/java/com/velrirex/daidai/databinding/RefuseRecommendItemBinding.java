/*
 * Holds direct references to the views of a product row: a rounded logo image and text views for
 * the name, tag, loan term, interest and average amount, all found by id. The layout declares no
 * variables or expressions, so setVariable stores nothing and executeBindings only clears the
 * dirty flags. Callers set the view contents through the public fields. The static inflate and
 * bind methods create the binding after checking the root's layout tag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrirex.daidai.R;
import com.velrirex.daidai.widget.RoundCornerImageView;

public class RefuseRecommendItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root is the only tagged view; the six id-only views fill slots 1 to 6 of the
        // seven-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_logo_rci, 1);
        sViewsWithIds.put(R.id.product_name_tv, 2);
        sViewsWithIds.put(R.id.product_tag_tv, 3);
        sViewsWithIds.put(R.id.product_loan_term_tv, 4);
        sViewsWithIds.put(R.id.product_loan_interest_tv, 5);
        sViewsWithIds.put(R.id.product_avg_amount_tv, 6);
    }

    @NonNull
    public final TextView avgAmountTv;
    @NonNull
    public final TextView loanInterestTv;
    @NonNull
    public final TextView loanTermTv;
    @NonNull
    public final RoundCornerImageView logoRci;
    @NonNull
    public final TextView nameTv;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tagTv;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    public RefuseRecommendItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: slot 0 is the root LinearLayout and slots 1 to 6 follow the id map above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root was located by its binding tag, so only its tag is cleared.
        this.mboundView0.setTag(null);
        this.avgAmountTv = (TextView) bindings[6];
        this.loanInterestTv = (TextView) bindings[5];
        this.loanTermTv = (TextView) bindings[4];
        this.logoRci = (RoundCornerImageView) bindings[1];
        this.nameTv = (TextView) bindings[2];
        this.tagTv = (TextView) bindings[3];
        setRootTag(root);
        // Schedules an initial pass, which here only resets the flags.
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
            // True from construction until the first executeBindings, because invalidateAll leaves
            // bit 0x1 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for any id, with no variable kept.
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are cleared under the lock; there are no views to update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RefuseRecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RefuseRecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RefuseRecommendItemBinding) DataBindingUtil.<RefuseRecommendItemBinding>inflate(inflater, R.layout.refuse_recommend_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RefuseRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RefuseRecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then relies on bind to confirm the layout tag.
        return bind(inflater.inflate(R.layout.refuse_recommend_item, null, false), bindingComponent);
    }

    @NonNull
    public static RefuseRecommendItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RefuseRecommendItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout fails with a RuntimeException that reports the tag it
        // found.
        if (!"layout/refuse_recommend_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RefuseRecommendItemBinding(bindingComponent, view);
    }
}
