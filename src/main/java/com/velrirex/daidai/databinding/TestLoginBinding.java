/*
 * Wraps the test_login layout and exposes its DropEditText and Button under the root LinearLayout.
 * The static factories either inflate the layout and wrap it, or check an existing view's tag
 * before wrapping it. The constructor maps three slots by ID, stores the binding on the root and
 * requests a first rebind. dirtyFlags, guarded by the instance lock, is the only state, and a
 * rebind just clears it.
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
import android.widget.LinearLayout;

import com.velrirex.daidai.R;
import com.velrirex.daidai.widget.DropEditText;

public class TestLoginBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includes = null;
        // The ID ip goes to slot 1 and btn to slot 2. Slot 0 is the root, so mapBindings needs 3
        // slots.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ip, 1);
        viewIds.put(R.id.btn, 2);
    }

    @NonNull
    public final DropEditText ipEdit;
    @NonNull
    public final Button button;
    @NonNull
    private final LinearLayout root;
    private long dirtyFlags;

    public TestLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIds);
        // Fields are assigned by slot, not by declaration order. The button comes from slot 2 and
        // the edit field from slot 1.
        this.button = (Button) bindings[2];
        this.ipEdit = (DropEditText) bindings[1];
        this.root = (LinearLayout) bindings[0];
        // Clears the root's layout tag now that bind and mapBindings have used it.
        this.root.setTag(null);
        this.setRootTag(root);
        // Leaves the binding dirty with a rebind scheduled, so hasPendingBindings reports true
        // until executeBindings runs.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Nothing is bound from data, so clearing the flag is the only effect of a rebind.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static TestLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TestLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate resolves the binding class for this layout. The cast holds as
        // long as that layout resolves to TestLoginBinding.
        return (TestLoginBinding) DataBindingUtil.inflate(inflater, R.layout.test_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TestLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TestLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.test_login, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static TestLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TestLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root that lacks the test_login layout tag, or has no tag at all, is rejected with a
        // RuntimeException.
        if (!"layout/test_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new TestLoginBinding(bindingComponent, view);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change is ever handled.
        return false;
    }
}
