/*
 * Wraps the test_main layout, whose root LinearLayout holds a single ListView exposed as listView.
 * Each inflate overload leads to the constructor, either directly through bind or through
 * DataBindingUtil.inflate. The constructor finds the ListView by ID, tags the root with this
 * binding and schedules a first rebind. There are no variables to bind, so the lock-guarded
 * dirtyFlags is all the state a rebind touches.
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
import android.widget.ListView;

import com.velrirex.daidai.R;

public class TestMainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includes = null;
        viewIds = new SparseIntArray();
        // A single ID entry places the list in slot 1. With the root in slot 0, the constructor
        // requests 2 slots.
        viewIds.put(R.id.list, 1);
    }

    @NonNull
    public final ListView listView;
    @NonNull
    private final LinearLayout root;
    private long dirtyFlags;

    public TestMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // If the slot count were lower than the highest index in viewIds plus one, the list view
        // would have no slot to land in.
        Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewIds);
        this.listView = (ListView) bindings[1];
        this.root = (LinearLayout) bindings[0];
        // The root's layout tag is cleared after mapping, and setRootTag then stores this binding
        // on the root.
        this.root.setTag(null);
        this.setRootTag(root);
        // Ends construction with the binding marked dirty and a rebind requested.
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
            // The rebind only resets the flag to 0, which makes hasPendingBindings false.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static TestMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TestMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (TestMainBinding) DataBindingUtil.inflate(inflater, R.layout.test_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TestMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TestMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and passed to bind, which checks its tag before
        // wrapping it.
        return bind(inflater.inflate(R.layout.test_main, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static TestMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TestMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not the test_main layout tag, including a null tag, causes a
        // RuntimeException.
        if (!"layout/test_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new TestMainBinding(bindingComponent, view);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing observable is tracked.
        return false;
    }
}
