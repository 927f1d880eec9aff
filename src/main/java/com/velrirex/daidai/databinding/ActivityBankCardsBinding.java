/*
 * Wraps the activity_bank_cards layout. That layout holds a ListView, a no-data view, a
 * RelativeLayout content area and an included headtitle_white title bar with its own
 * HeadtitleWhiteBinding. The constructor maps all five slots and registers the included binding as
 * a child. After that, invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each act on this binding and then pass on to the included one. dirtyFlags is the only state
 * owned here, and it is guarded by the instance lock.
 */
package com.velrirex.daidai.databinding;

import android.arch.lifecycle.LifecycleOwner;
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
import android.widget.RelativeLayout;

import com.velrirex.daidai.R;

public class ActivityBankCardsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // The count 5 matches the five binding slots. setIncludes(0, ...) says that the root in
        // slot 0 contains one headtitle_white include, whose binding is placed in slot 3.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0, new String[]{"headtitle_white"}, new int[]{3}, new int[]{R.layout.headtitle_white});
        viewIds = new SparseIntArray();
        // Only slots 2 and 4 are found by ID. Slot 1, the RelativeLayout, is in neither table, so
        // mapBindings fills it from that view's own binding tag.
        viewIds.put(R.id.no_data_lay, 2);
        viewIds.put(R.id.banklist, 4);
    }

    @NonNull
    public final ListView bankList;
    @Nullable
    private final HeadtitleWhiteBinding headtitleWhite;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final RelativeLayout contentLayout;
    @Nullable
    public final View noDataLay;
    private long dirtyFlags;

    public ActivityBankCardsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIds);
        this.bankList = (ListView) bindings[4];
        // Slot 3 holds the binding object created for the include, not a plain View.
        this.headtitleWhite = (HeadtitleWhiteBinding) bindings[3];
        // Makes this binding the parent of the title binding, so the title is treated as part of
        // this layout's binding tree.
        this.setContainedBinding(this.headtitleWhite);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        // Like the root, the content layout's binding tag is cleared once mapping has used it.
        this.contentLayout.setTag(null);
        this.noDataLay = (View) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        // The included title is invalidated too, so a full refresh covers both layouts.
        this.headtitleWhite.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Returns true if either this binding or the included title still has work pending. Own
        // flags are checked first, under the lock.
        return this.headtitleWhite.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that the parent and the included title share one lifecycle owner.
        this.headtitleWhite.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // This binding has no expressions of its own, so a rebind consists of running the included
        // title's pending bindings.
        executeBindingsOn(this.headtitleWhite);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static ActivityBankCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBankCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBankCardsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_bank_cards, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBankCardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBankCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, bind still sees the root carrying its layout tag and accepts it.
        return bind(inflater.inflate(R.layout.activity_bank_cards, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBankCardsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBankCardsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for activity_bank_cards passes. A view with a missing or different
        // tag gets a RuntimeException that names the tag found.
        if (!"layout/activity_bank_cards_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityBankCardsBinding(bindingComponent, view);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
