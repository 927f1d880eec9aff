/*
 * Binds the home banner layout, keeping four views found by id, and connects the banner image's
 * click to a holder object. setItem stores the holder and schedules a rebind. executeBindings then
 * installs a fresh listener that forwards each click to that holder, or removes the listener when
 * the holder is null.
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
import android.widget.TextView;

import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.home.holder.HomeBannerHolder;

/**
 * Binding for main_activity_large, a large banner of the home feed. A click on the
 * banner goes to the item holder.
 */
public class ItemHomeBannerBinding extends ViewDataBinding {
    /**
     * Four ids in slots 1 to 4: root layout, section title, banner container, banner image.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.section_title, 2);
        sViewsWithIds.put(R.id.banner_container, 3);
        sViewsWithIds.put(R.id.banner_image, 4);
    }

    @NonNull
    public final View rootLayout;
    @NonNull
    public final TextView sectionTitle;
    @NonNull
    public final LinearLayout bannerContainer;
    @NonNull
    public final ImageView bannerImage;
    private long mDirtyFlags = -1L;
    /**
     * The holder that receives banner image clicks; null means the image gets no click listener.
     */
    @Nullable
    private HomeBannerHolder mItem;

    public ItemHomeBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Length 5 holds slot 0 plus the four id slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        this.rootLayout = (View) bindings[1];
        this.sectionTitle = (TextView) bindings[2];
        this.bannerContainer = (LinearLayout) bindings[3];
        this.bannerImage = (ImageView) bindings[4];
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
        // Returns false for all ids, so the holder can only be given through setItem.
        return false;
    }

    /**
     * Each call, even with the same holder, triggers a new pass that replaces the listener.
     */
    public void setItem(@Nullable HomeBannerHolder item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Copied into a final local so the anonymous listener can capture it; a later setItem
        // changes where clicks go only after the next pass rebuilds the listener.
        final HomeBannerHolder item = mItem;
        // With a null holder the listener is cleared; with a holder, each click on the image calls
        // its onItemClick with the clicked view.
        bannerImage.setOnClickListener(item == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.onItemClick(v);
            }
        });
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.main_activity_large, root, attachToRoot);
    }

    @NonNull
    public static ItemHomeBannerBinding bind(@NonNull View view) {
        if (!"layout/main_activity_large_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeBannerBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
