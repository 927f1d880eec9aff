/*
 * Wraps the webview_fragment layout and exposes a title view, a ProgressBar and a FrameLayout
 * container under the root LinearLayout. The constructor maps four slots by ID, clears the root's
 * layout tag, stores the binding on the root and requests a first rebind. The static inflate and
 * bind overloads lead to that constructor, and bind checks the layout tag first. dirtyFlags,
 * guarded by the instance lock, is the only state, and a rebind only resets it.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.velrirex.daidai.R;

public class WebviewFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includes = null;
        // Slots follow the IDs: webview_title is 1, progressBar is 2 and webview_fl is 3. With the
        // root at slot 0, four slots are needed.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.webview_title, 1);
        viewIds.put(R.id.progressBar, 2);
        viewIds.put(R.id.webview_fl, 3);
    }

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FrameLayout webviewFrame;
    @Nullable
    public final View webviewTitle;
    @NonNull
    private final LinearLayout root;
    private long dirtyFlags;

    public WebviewFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // The slot count 4 must stay at one more than the highest index in viewIds, or the lookups
        // below would fail.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIds);
        this.root = (LinearLayout) bindings[0];
        // The root's tag is cleared right after mapping, before the child fields are read.
        this.root.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.webviewFrame = (FrameLayout) bindings[3];
        // The title is held as a plain View, so callers must cast it to use anything beyond the
        // View API.
        this.webviewTitle = (View) bindings[1];
        this.setRootTag(root);
        // Construction leaves the binding dirty and a rebind scheduled.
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
            // No expressions exist, so the rebind only resets the flag, which makes
            // hasPendingBindings false.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated into the given parent. Whether it is attached depends on
        // attachToRoot.
        return (WebviewFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.webview_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflation has no parent, so bind receives the detached root and checks its tag.
        return bind(inflater.inflate(R.layout.webview_fragment, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static WebviewFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebviewFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not tagged as the webview_fragment root, or with no tag, causes a
        // RuntimeException.
        if (!"layout/webview_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new WebviewFragmentBinding(bindingComponent, view);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because no observable field is registered.
        return false;
    }
}
