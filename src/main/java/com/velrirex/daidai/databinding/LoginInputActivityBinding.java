/*
 * Gives typed access to five views of the input layout: a back button, a welcome text, an input
 * field, a clear button and a next button, looked up once by id. Nothing is bound through
 * expressions, so each rebind pass only clears the dirty flag that invalidateAll set.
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
import android.widget.TextView;

import com.velrirex.daidai.R;
import com.velrirex.vcedittext.VcEditText;

/**
 * Binding for login_input_activity, where the phone number is entered.
 */
public class LoginInputActivityBinding extends ViewDataBinding {
    /**
     * Slots 1 to 5 in the same order as the fields below.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_btn, 1);
        sViewsWithIds.put(R.id.welcome_txt, 2);
        sViewsWithIds.put(R.id.phone_input, 3);
        sViewsWithIds.put(R.id.clear_btn, 4);
        sViewsWithIds.put(R.id.login_next_btn, 5);
    }

    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final TextView welcomeTxt;
    @NonNull
    public final VcEditText phoneInput;
    @NonNull
    public final ImageView clearBtn;
    @NonNull
    public final Button loginNextBtn;
    private long mDirtyFlags = -1L;

    public LoginInputActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Length 6 is the five id slots plus slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, null, sViewsWithIds);
        this.backBtn = (ImageView) bindings[1];
        this.welcomeTxt = (TextView) bindings[2];
        // The view under id phone_input must be a VcEditText, or this cast throws
        // ClassCastException during construction.
        this.phoneInput = (VcEditText) bindings[3];
        this.clearBtn = (ImageView) bindings[4];
        this.loginNextBtn = (Button) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules the pass that calls executeBindings; the call is made after the lock is
        // released.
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
        // Claims any variable as set while storing nothing.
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
    public static LoginInputActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates the layout and builds this binding for its root; a null root
        // with attachToRoot false gives a detached tree.
        return DataBindingUtil.inflate(inflater, R.layout.login_input_activity, root, attachToRoot);
    }

    @NonNull
    public static LoginInputActivityBinding bind(@NonNull View view) {
        if (!"layout/login_input_activity_0".equals(view.getTag())) {
            // A root without the login_input_activity tag throws a RuntimeException naming the tag
            // it had.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginInputActivityBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
