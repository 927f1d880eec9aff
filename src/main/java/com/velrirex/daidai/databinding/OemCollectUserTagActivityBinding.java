/*
 * Gives typed access to the banner image, question list and next button of the
 * oem_collect_user_tag_activity layout, and links the button to an OemCollectUserTagActivity.
 * setActivity stores the activity, sets the dirty bit and asks for a rebind; executeBindings then
 * clears the flag and puts on the next button a click listener that calls the activity's next
 * method with the clicked view. Until setActivity has been called with a non-null activity and a
 * rebind has run, clicks on the next button do nothing through this binding.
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
import android.widget.Button;
import android.widget.ImageView;

import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.oem.usertag.OemCollectUserTagActivity;

/**
 * Binding for oem_collect_user_tag_activity. A click on the next button goes to the
 * activity variable.
 */
public class OemCollectUserTagActivityBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_view, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        // Slot numbers follow the cast order in the constructor; slot 0 is the root.
        sViewsWithIds.put(R.id.next_button, 3);
    }

    @NonNull
    public final ImageView bannerView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button nextButton;
    private long mDirtyFlags = -1L;
    @Nullable
    private OemCollectUserTagActivity mActivity;

    public OemCollectUserTagActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root and three id-mapped views; the root gets no field.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        this.bannerView = (ImageView) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.nextButton = (Button) bindings[3];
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
        // Returns false for every id, so an activity passed through the generic variable path is
        // not stored; only setActivity sets it.
        return false;
    }

    public void setActivity(@Nullable OemCollectUserTagActivity activity) {
        this.mActivity = activity;
        synchronized (this) {
            // Or-ing keeps any pending bit, so a rebind still runs even if one was already
            // requested.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before mActivity is read, so a setActivity that arrives after
            // this point sets the bit again and asks for another rebind.
            mDirtyFlags = 0;
        }
        // The listener captures this local copy, so a later setActivity changes the click target
        // only after the next rebind.
        final OemCollectUserTagActivity activity = mActivity;
        // Each rebind replaces the listener; with a null activity it is removed, so clicks then do
        // nothing.
        nextButton.setOnClickListener(activity == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.next(v);
            }
        });
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static OemCollectUserTagActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.oem_collect_user_tag_activity, root, attachToRoot);
    }

    @NonNull
    public static OemCollectUserTagActivityBinding bind(@NonNull View view) {
        // A view inflated from another layout throws here with its tag in the message; a null view
        // fails on getTag.
        if (!"layout/oem_collect_user_tag_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OemCollectUserTagActivityBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
