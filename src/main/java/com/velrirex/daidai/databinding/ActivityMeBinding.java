/*
 * Wraps the activity_me layout: a row with an avatar SimpleDraweeView, a row with the nickname
 * TextView, an about row and a logout Button. Callers get an instance through inflate or bind and
 * then read the final view fields, which the constructor fills once from a single traversal. The
 * layout declares no variables, so the rebind cycle that invalidateAll starts ends with
 * executeBindings clearing the dirty flag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrirex.daidai.R;

/**
 * Binding for activity_me, the profile screen.
 */
public class ActivityMeBinding extends ViewDataBinding {
    /**
     * R.id.layout1 and R.id.layout2 map to slots 1 and 3, and the avatar and nickname views sit at
     * 2 and 4.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout1, 1);
        sViewsWithIds.put(R.id.avatar_image, 2);
        sViewsWithIds.put(R.id.layout2, 3);
        sViewsWithIds.put(R.id.nickname_text, 4);
        sViewsWithIds.put(R.id.layout_about, 5);
        sViewsWithIds.put(R.id.btn_login_out, 6);
    }

    @NonNull
    public final RelativeLayout layout1;
    @NonNull
    public final SimpleDraweeView avatarImage;
    @NonNull
    public final RelativeLayout layout2;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final RelativeLayout layoutAbout;
    @NonNull
    public final Button btnLoginOut;
    private long mDirtyFlags = -1L;

    public ActivityMeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots cover indexes 0 to 6; the six views read below sit at 1 through 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, null, sViewsWithIds);
        this.layout1 = (RelativeLayout) bindings[1];
        this.avatarImage = (SimpleDraweeView) bindings[2];
        this.layout2 = (RelativeLayout) bindings[3];
        this.nicknameText = (TextView) bindings[4];
        this.layoutAbout = (RelativeLayout) bindings[5];
        this.btnLoginOut = (Button) bindings[6];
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
        // Returns true for every id without storing the value, so setting any variable has no
        // effect on the views.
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
    public static ActivityMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_me, root, attachToRoot);
    }

    @NonNull
    public static ActivityMeBinding bind(@NonNull View view) {
        // The tag check confirms the view is the root of activity_me before any cast runs; if it
        // fails, the RuntimeException names the tag that was found.
        if (!"layout/activity_me_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMeBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
