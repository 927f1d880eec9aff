/*
 * Gives typed access to seven views of the share dialog layout and runs the binding library's
 * rebind cycle for them. The constructor finds the views once through the id table, then marks the
 * binding dirty. No variable or expression is bound, so executeBindings only clears the dirty
 * flag. Callers get an instance from inflate, which creates the view tree, or from bind, which
 * wraps an existing tree after checking its layout tag.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrirex.daidai.R;

/**
 * Binding for h5detail_share_dialog, the popup to share a loan.
 */
public class H5DetailShareDialogBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slots 1 to 7 are used,
     * and slot 0 is never read in this class.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.share_out_ll, 1);
        sViewsWithIds.put(R.id.consume_touch_view, 2);
        sViewsWithIds.put(R.id.share_amount_et, 3);
        sViewsWithIds.put(R.id.share_time_rl, 4);
        sViewsWithIds.put(R.id.share_time_tv, 5);
        sViewsWithIds.put(R.id.share_upload_iv, 6);
        sViewsWithIds.put(R.id.share_submit_tv, 7);
    }

    @NonNull
    public final LinearLayout shareOutLl;
    @NonNull
    public final LinearLayout consumeTouchView;
    @NonNull
    public final EditText shareAmountEt;
    @NonNull
    public final RelativeLayout shareTimeRl;
    @NonNull
    public final TextView shareTimeTv;
    @NonNull
    public final ImageView shareUploadIv;
    @NonNull
    public final TextView shareSubmitTv;
    /**
     * Bit set of pending work; -1 marks everything dirty until the constructor's invalidateAll
     * narrows it to the single bit this class uses.
     */
    private long mDirtyFlags = -1L;

    public H5DetailShareDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 8 is the seven id slots plus slot 0, so the largest index, 7 for the submit text,
        // still fits.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, null, sViewsWithIds);
        this.shareOutLl = (LinearLayout) bindings[1];
        this.consumeTouchView = (LinearLayout) bindings[2];
        this.shareAmountEt = (EditText) bindings[3];
        this.shareTimeRl = (RelativeLayout) bindings[4];
        this.shareTimeTv = (TextView) bindings[5];
        this.shareUploadIv = (ImageView) bindings[6];
        this.shareSubmitTv = (TextView) bindings[7];
        setRootTag(root);
        // Runs after every field is assigned, so hasPendingBindings reports true and a first pass
        // is scheduled for a fully built binding.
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
        // Reports any variable as handled without storing it.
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
    public static H5DetailShareDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.h5detail_share_dialog, root, attachToRoot);
    }

    @NonNull
    public static H5DetailShareDialogBinding bind(@NonNull View view) {
        // The tag is written on the root when the layout is processed for data binding; a view
        // from any other layout, or with no tag, fails here with its tag in the message.
        if (!"layout/h5detail_share_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new H5DetailShareDialogBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
