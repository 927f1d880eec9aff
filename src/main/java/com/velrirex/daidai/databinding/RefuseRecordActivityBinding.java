/*
 * Binds a screen layout that includes two sub-layouts, a white header title and an empty-data
 * view, alongside a scroll view, a list and a frame container found by id. The only value it
 * pushes is content, which setContent stores and executeBindings forwards to the empty-data
 * binding. The binding observes the two included bindings as local fields 0 and 1. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass through to both children, so
 * the children refresh with this parent.
 */
package com.velrirex.daidai.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velrirex.daidai.R;
import com.velrirex.daidai.widget.MyListView;

public class RefuseRecordActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots in all: slot 0, the root, includes headtitle_white at slot 1 and empty_data
        // at slot 2, and mapBindings creates their bindings in those slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[] {"headtitle_white", "empty_data"},
                new int[] {1, 2},
                new int[] {R.layout.headtitle_white,
                        R.layout.empty_data});
        // Views found by id fill slots 3 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 3);
        sViewsWithIds.put(R.id.review_auth_container_fl, 4);
        sViewsWithIds.put(R.id.layout_refuse, 5);
        sViewsWithIds.put(R.id.rv, 6);
    }

    @Nullable
    public final EmptyDataBinding emptyDataBinding;
    @Nullable
    public final HeadtitleWhiteBinding headtitleWhiteBinding;
    @NonNull
    public final LinearLayout refuseLayout;
    @NonNull
    public final MyListView recordList;
    @NonNull
    public final FrameLayout reviewAuthContainer;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    @Nullable
    private String mContent;
    @Nullable
    private Integer mItemCount;
    public RefuseRecordActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of observed local fields: the two included bindings, numbered 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.scrollView = (NestedScrollView) bindings[3];
        this.refuseLayout = (LinearLayout) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emptyDataBinding = (EmptyDataBinding) bindings[2];
        // Ties the included binding to this one as its containing binding.
        setContainedBinding(this.emptyDataBinding);
        this.reviewAuthContainer = (FrameLayout) bindings[4];
        this.recordList = (MyListView) bindings[6];
        this.headtitleWhiteBinding = (HeadtitleWhiteBinding) bindings[1];
        setContainedBinding(this.headtitleWhiteBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 is the full-refresh bit here; 0x1, 0x2 and 0x4 stand for the empty-data
                // child, the header child and content.
                mDirtyFlags = 0x10L;
        }
        // The children are invalidated too, so a full refresh redraws the header and the empty
        // view.
        headtitleWhiteBinding.invalidateAll();
        emptyDataBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending bind in either child counts as pending for the whole screen.
        if (headtitleWhiteBinding.hasPendingBindings()) {
            return true;
        }
        if (emptyDataBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of content and 5 of itemCount. Any other id returns false, and a value of
        // the wrong type fails the cast.
        if (4 == variableId) {
            setContent((String) variable);
        }
        else if (5 == variableId) {
            setItemCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContent(@Nullable String content) {
        this.mContent = content;
        synchronized(this) {
            // 0x4 marks content as changed, so the next pass forwards it to the empty-data
            // binding.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public String getContent() {
        return mContent;
    }
    /**
     * Stores the value without setting a dirty bit, notifying or requesting a rebind, so changing
     * it alone refreshes no view.
     */
    public void setItemCount(@Nullable Integer itemCount) {
        this.mItemCount = itemCount;
    }
    @Nullable
    public Integer getItemCount() {
        return mItemCount;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner, so any LiveData they observe follows this screen's
        // lifecycle.
        headtitleWhiteBinding.setLifecycleOwner(lifecycleOwner);
        emptyDataBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the empty-data binding and 1 is the header; any other id
                // reports no change.
                return onChangeEmptyData((EmptyDataBinding) object, fieldId);
            case 1 :
                return onChangeHeadtitle((HeadtitleWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyData(EmptyDataBinding EmptyData, int fieldId) {
        // Field id 0 stands for the whole child object. Only that sets the child's bit and reports
        // a change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeadtitle(HeadtitleWhiteBinding Headtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String content = mContent;
        // 0x14 covers a content change (0x4) and a full refresh (0x10). For example, after
        // setContent("x") the flags hold 0x4 and the empty-data binding receives "x".
        if ((dirtyFlags & 0x14L) != 0) {
            this.emptyDataBinding.setContent(content);
        }
        // The children bind after their variables are set, so they show the new content in this
        // same pass.
        executeBindingsOn(headtitleWhiteBinding);
        executeBindingsOn(emptyDataBinding);
    }

    @NonNull
    public static RefuseRecordActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RefuseRecordActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RefuseRecordActivityBinding)DataBindingUtil.<RefuseRecordActivityBinding>inflate(inflater, R.layout.refuse_record_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RefuseRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RefuseRecordActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.refuse_record_activity, null, false), bindingComponent);
    }
    @NonNull
    public static RefuseRecordActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RefuseRecordActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout fails with a RuntimeException that shows the tag it found.
        if (!"layout/refuse_record_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RefuseRecordActivityBinding(bindingComponent, view);
    }
}
