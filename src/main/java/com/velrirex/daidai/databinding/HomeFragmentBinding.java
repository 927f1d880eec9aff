/*
 * Wraps home_fragment, which holds an included headtitle_home header, a refresh layout, a scroll
 * view, a list and a ViewStub for an empty view. The constructor fills nine mapBindings slots,
 * registers the header as a contained binding and wraps the stub in a ViewStubProxy. The header is
 * the only observed local field: its changes arrive in onFieldChange and set dirty bit 1, while
 * invalidateAll sets bit 2. executeBindings clears the flags and then runs the header's bindings,
 * and also the stub's bindings once the stub has been inflated.
 */
package com.velrirex.daidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velrirex.daidai.R;
import com.velrirex.daidai.widget.MyScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout coordinatorLayout;
    @NonNull
    public final ViewStubProxy emptyViewStub;
    @NonNull
    public final ImageView homeBottomLogoIv;
    @NonNull
    public final RecyclerView homeRv;
    @Nullable
    public final HeadtitleHomeBinding headTitleHome;
    @NonNull
    public final ImageView ivBeforeLoad;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final MyScrollView scrollView;

    /**
     * Nine slots: 0 is the root, 1 the header include, and 2 to 8 the ids put into sViewsWithIds
     * below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Every bit set at first, but invalidateAll in the constructor replaces it with 2.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes.setIncludes(0, new String[]{"headtitle_home"}, new int[]{1}, new int[]{R.layout.headtitle_home});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinatorLayout, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.home_rv, 5);
        sViewsWithIds.put(R.id.home_bottom_logo_iv, 6);
        sViewsWithIds.put(R.id.empty_view_stub, 7);
        sViewsWithIds.put(R.id.iv_before_load, 8);
    }

    public HomeFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, id 0, which is the case that onFieldChange handles.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.coordinatorLayout = (RelativeLayout)bindings[2];
        // The stub is wrapped in a proxy, and setContainingBinding ties the proxy to this binding
        // so that a layout it inflates is bound with this binding's component.
        this.emptyViewStub = new ViewStubProxy((ViewStub)bindings[7]);
        this.emptyViewStub.setContainingBinding(this);
        this.homeBottomLogoIv = (ImageView)bindings[6];
        this.homeRv = (RecyclerView)bindings[5];
        this.headTitleHome = (HeadtitleHomeBinding)bindings[1];
        this.setContainedBinding(this.headTitleHome);
        this.ivBeforeLoad = (ImageView)bindings[8];
        this.rootLayout = (RelativeLayout)bindings[0];
        // bindings[0] is the root, so clearing its layout tag makes a second bind() on this view
        // fail the tag check.
        this.rootLayout.setTag(null);
        this.refreshLayout = (SmartRefreshLayout)bindings[3];
        this.scrollView = (MyScrollView)bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means a full invalidation and bit 1 means a header change. For example,
            // invalidateAll followed by a header change leaves 2 | 1 = 3 until executeBindings
            // resets it to 0.
            this.dirtyFlags = 2L;
        }
        this.headTitleHome.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // The header can still have pending work after this binding's own flags reach 0.
        if (this.headTitleHome.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headTitleHome.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return this.onChangeHeadTitleHome((HeadtitleHomeBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeadTitleHome(HeadtitleHomeBinding HeadTitleHome, int fieldId) {
        // Only fieldId 0 sets bit 1. Returning true lets the base class schedule a rebind; any
        // other fieldId returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears under the lock so that bits set during the pass are kept for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        this.executeBindingsOn(this.headTitleHome);
        // getBinding() is null until the stub is inflated, so the empty view's bindings run only
        // after that.
        if (this.emptyViewStub.getBinding() != null) {
            this.executeBindingsOn(this.emptyViewStub.getBinding());
        }
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HomeFragmentBinding>inflate(inflater, R.layout.home_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then runs bind() and
        // its tag check.
        return bind(inflater.inflate(R.layout.home_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static HomeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A wrong or missing tag throws, and the message shows the tag that was found.
        if (!"layout/home_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeFragmentBinding(bindingComponent, view);
    }
}
