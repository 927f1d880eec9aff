/*
 * Binds three message cells, each with a clickable container, a tip text, a content text and a
 * point image, and pushes six nullable strings into the tip and content texts. Each setter stores
 * its string, sets the one dirty bit and asks for a rebind. The scheduled executeBindings then
 * clears the flag and writes all six strings at once. Because every setter shares bit 0x1,
 * changing one string rewrites all six texts on the next pass, and several setters called before
 * that pass collapse into a single write.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrirex.daidai.R;

/**
 * Binding for home_adapter_msg_three: three message cells, each a tip over a content text.
 */
public class HomeAdapterMsgThreeBinding extends ViewDataBinding {
    /**
     * Twelve ids in groups of four per cell, in the order container, tip, content, point: cell one
     * uses slots 1 to 4, cell two 5 to 8, cell three 9 to 12.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.click_one, 1);
        sViewsWithIds.put(R.id.tip_one, 2);
        sViewsWithIds.put(R.id.content_one, 3);
        sViewsWithIds.put(R.id.point_one, 4);
        sViewsWithIds.put(R.id.click_two, 5);
        sViewsWithIds.put(R.id.tip_two, 6);
        sViewsWithIds.put(R.id.content_two, 7);
        sViewsWithIds.put(R.id.point_two, 8);
        sViewsWithIds.put(R.id.click_three, 9);
        sViewsWithIds.put(R.id.tip_three, 10);
        sViewsWithIds.put(R.id.content_three, 11);
        sViewsWithIds.put(R.id.point_three, 12);
    }

    @NonNull
    public final RelativeLayout clickOne;
    @NonNull
    public final TextView tipOne;
    @NonNull
    public final TextView contentOne;
    @NonNull
    public final ImageView pointOne;
    @NonNull
    public final RelativeLayout clickTwo;
    @NonNull
    public final TextView tipTwo;
    @NonNull
    public final TextView contentTwo;
    @NonNull
    public final ImageView pointTwo;
    @NonNull
    public final RelativeLayout clickThree;
    @NonNull
    public final TextView tipThree;
    @NonNull
    public final TextView contentThree;
    @NonNull
    public final ImageView pointThree;
    /**
     * All setters and invalidateAll use only bit 0x1; the constructor cuts the initial -1 down to
     * 0x1.
     */
    private long mDirtyFlags = -1L;
    /**
     * The six strings stay null until their setters run; a null written by executeBindings leaves
     * the matching text view empty.
     */
    @Nullable
    private String mTipOne;
    @Nullable
    private String mContentOne;
    @Nullable
    private String mTipTwo;
    @Nullable
    private String mContentTwo;
    @Nullable
    private String mTipThree;
    @Nullable
    private String mContentThree;

    public HomeAdapterMsgThreeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Length 13 is the twelve id slots plus slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, null, sViewsWithIds);
        this.clickOne = (RelativeLayout) bindings[1];
        this.tipOne = (TextView) bindings[2];
        this.contentOne = (TextView) bindings[3];
        this.pointOne = (ImageView) bindings[4];
        this.clickTwo = (RelativeLayout) bindings[5];
        this.tipTwo = (TextView) bindings[6];
        this.contentTwo = (TextView) bindings[7];
        this.pointTwo = (ImageView) bindings[8];
        this.clickThree = (RelativeLayout) bindings[9];
        this.tipThree = (TextView) bindings[10];
        this.contentThree = (TextView) bindings[11];
        this.pointThree = (ImageView) bindings[12];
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
        // Returns false for every id, so variables set by id are refused; the strings reach this
        // binding only through the typed setters below.
        return false;
    }

    /**
     * The field is set before the flag, so the pass triggered by the flag reads the new value.
     * Example: setTipOne("a") then setContentOne("b") set bit 0x1 twice, but one pass writes both.
     */
    public void setTipOne(@Nullable String tipOne) {
        this.mTipOne = tipOne;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setContentOne(@Nullable String contentOne) {
        this.mContentOne = contentOne;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setTipTwo(@Nullable String tipTwo) {
        this.mTipTwo = tipTwo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setContentTwo(@Nullable String contentTwo) {
        this.mContentTwo = contentTwo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setTipThree(@Nullable String tipThree) {
        this.mTipThree = tipThree;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setContentThree(@Nullable String contentThree) {
        this.mContentThree = contentThree;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag before the strings are read means a setter that runs during this
            // pass sets the bit again and requests another pass, so its value is not lost.
            mDirtyFlags = 0;
        }
        // Only tip and content texts are written; the binding never touches the containers or the
        // point images.
        tipOne.setText(mTipOne);
        contentOne.setText(mContentOne);
        tipTwo.setText(mTipTwo);
        contentTwo.setText(mContentTwo);
        tipThree.setText(mTipThree);
        contentThree.setText(mContentThree);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static HomeAdapterMsgThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.home_adapter_msg_three, root, attachToRoot);
    }

    @NonNull
    public static HomeAdapterMsgThreeBinding bind(@NonNull View view) {
        if (!"layout/home_adapter_msg_three_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeAdapterMsgThreeBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
