/*
 * Exposes the views of the activity_jzhun layout as final fields: a banner ImageView, two
 * RelativeLayout rows with TextViews that show the chosen amount and job, a ListView of choices
 * and a submit Button. inflate builds the layout through DataBindingUtil, and bind wraps a root
 * that was already inflated from it; both end in the constructor, which resolves every view once.
 * Dirty state lives in mDirtyFlags under the instance lock, set by invalidateAll and cleared by
 * executeBindings, and the binding itself writes no view content.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrirex.daidai.R;

/**
 * Binding for activity_jzhun, the accurate recommendation form.
 */
public class ActivityJzhunBinding extends ViewDataBinding {
    /**
     * Slot numbers follow layout order, 1 through 7, so the bindings array needs 8 entries.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_image, 1);
        sViewsWithIds.put(R.id.layout_amount, 2);
        sViewsWithIds.put(R.id.amount_value, 3);
        sViewsWithIds.put(R.id.layout_job, 4);
        sViewsWithIds.put(R.id.job_value, 5);
        sViewsWithIds.put(R.id.choice_list, 6);
        sViewsWithIds.put(R.id.btn_for_me, 7);
    }

    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final RelativeLayout layoutAmount;
    @NonNull
    public final TextView amountValue;
    @NonNull
    public final RelativeLayout layoutJob;
    @NonNull
    public final TextView jobValue;
    @NonNull
    public final ListView choiceList;
    @NonNull
    public final Button btnForMe;
    private long mDirtyFlags = -1L;

    public ActivityJzhunBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the tree under root once and puts each view with a listed id into its
        // slot, for example R.id.job_value into slot 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, null, sViewsWithIds);
        this.bannerImage = (ImageView) bindings[1];
        this.layoutAmount = (RelativeLayout) bindings[2];
        this.amountValue = (TextView) bindings[3];
        this.layoutJob = (RelativeLayout) bindings[4];
        this.jobValue = (TextView) bindings[5];
        this.choiceList = (ListView) bindings[6];
        this.btnForMe = (Button) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding dirty; requestRebind is called only after the
            // lock is released.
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
        // No observable fields are registered, because the constructor passes 0 to super, so no
        // field change ever triggers a rebind.
        return false;
    }

    @NonNull
    public static ActivityJzhunBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_jzhun, root, attachToRoot);
    }

    @NonNull
    public static ActivityJzhunBinding bind(@NonNull View view) {
        if (!"layout/activity_jzhun_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityJzhunBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
