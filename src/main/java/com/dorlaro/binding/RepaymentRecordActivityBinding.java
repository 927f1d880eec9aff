/*
 * Binds the repayment record screen: a root RelativeLayout that holds two included layouts (a
 * white header title and an empty-data view) and a RecyclerView found by id. The title and
 * titleRes variables are stored here and passed on only to the included empty-data binding, not to
 * the header. Each setter sets a bit in mDirtyFlags and asks for a rebind. executeBindings then
 * takes and clears those bits under the lock, pushes the changed values into emptyData, and runs
 * the pending bindings of both included layouts. Invalidation and the lifecycle owner are passed
 * down to both children.
 */
package com.dorlaro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorlaro.R;

public class RepaymentRecordActivityBinding extends ViewDataBinding {
    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable

    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four binding slots: 0 is the root, 1 and 2 are the included header and
        // empty-data layouts, and 3 is the RecyclerView. The includes are declared as children of
        // slot 0, in the order that gives slot 1 to the header and slot 2 to the empty-data
        // binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"basic_headtitle_white", "basic_empty_data"},
            new int[] {1, 2},
            new int[] {R.layout.basic_headtitle_white, R.layout.basic_empty_data});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.repaymentrecoard_rv, 3);
    }
    // views
    @NonNull

    private final RelativeLayout root;
    @NonNull

    public final RecyclerView recyclerView;
    @Nullable

    public final com.soldatra.binding.BasicEmptyDataBinding emptyData;
    @Nullable

    public final com.soldatra.binding.BasicHeadtitleWhiteBinding headTitle;
    // variables
    @Nullable

    private String title;
    @Nullable

    private Integer titleRes;

    @Override

    protected void executeBindings() {
        // Dirty bits: 0x1 emptyData changed, 0x2 headTitle changed, 0x4 title set, 0x8 titleRes
        // set, 0x10 all invalidated. The copy and reset happen under one lock, so a setter running
        // at the same time either lands in this pass or leaves its bit for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }String title = this.title;
        Integer titleRes = this.titleRes;


        // Title is pushed when it was set (0x4) or after invalidateAll (0x10). For example, flags
        // 0x14 or 0x04 push it, but 0x08 alone does not.
        boolean titleChanged = (dirtyFlags & 0x14L) != 0;
        // titleRes checks its own bit 0x8 plus the invalidate bit, so setting only titleRes leaves
        // the empty-data title as it was.
        if ((dirtyFlags & 0x18L) != 0) {

                this.emptyData.setTitleRes(titleRes);
        }
        if (titleChanged) {

                this.emptyData.setTitle(title);
        }
        // The children run their own pending bindings after receiving the new values, so those
        // values reach their views in this same pass.
        executeBindingsOn(headTitle);
        executeBindingsOn(emptyData);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of OR-ing because 0x10 alone makes executeBindings treat
                // every variable as changed. The children are invalidated too, so their views
                // refresh as well.
                mDirtyFlags = 0x10L;
        }
        headTitle.invalidateAll();
        emptyData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending if this binding has any dirty bit or if either included binding
        // does. The lock is the same one used when the flags are written.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headTitle.hasPendingBindings()) {
            return true;
        }
        if (emptyData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 maps to title and id 5 maps to titleRes. Any other id returns false, so
        // the caller knows the value was not accepted. A value of the wrong type fails the cast
        // with ClassCastException.
        if (4 == variableId) {
            setTitle((String) variable);
        }
        else if (5 == variableId) {
            setTitleRes((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            // Bit 0x4 marks title for the next executeBindings. The rebind is only requested here,
            // so the view changes later, not inside this call.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public String getTitle() {
        return this.title;
    }
    public void setTitleRes(@Nullable Integer titleRes) {
        this.titleRes = titleRes;
        synchronized(this) {
            // Bit 0x8 keeps titleRes apart from title, so either can change without pushing the
            // other again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public Integer getTitleRes() {
        return this.titleRes;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headTitle.setLifecycleOwner(lifecycleOwner);
        emptyData.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is emptyData and local field 1 is headTitle. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyData((com.soldatra.binding.BasicEmptyDataBinding) object, fieldId);
            case 1 :
                return onChangeHeadTitle((com.soldatra.binding.BasicHeadtitleWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyData(com.soldatra.binding.BasicEmptyDataBinding EmptyData, int fieldId) {
        // Only field id 0 of the child counts as a change. Returning true makes the base class
        // request a rebind; any other field id returns false and is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeadTitle(com.soldatra.binding.BasicHeadtitleWhiteBinding HeadTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @NonNull
    public static RepaymentRecordActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // This uses the default binding component. DataBindingUtil inflates the layout and
        // attaches it to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RepaymentRecordActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RepaymentRecordActivityBinding>inflate(inflater, com.velrirex.daidai.R.layout.repayment_record_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RepaymentRecordActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RepaymentRecordActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This inflates with no parent, so the root's layout params are not resolved against any
        // container. It then goes through bind for the tag check.
        return bind(inflater.inflate(com.velrirex.daidai.R.layout.repayment_record_activity, null, false), bindingComponent);
    }
    @NonNull
    public static RepaymentRecordActivityBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RepaymentRecordActivityBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view carries this tag only when it comes from this layout. Any other view,
        // including one whose tag is null, is rejected with a RuntimeException.
        if (!"layout/repayment_record_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RepaymentRecordActivityBinding(bindingComponent, view);
    }
    public RepaymentRecordActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 reserves two observed local fields, matching the two included bindings
        // handled in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        // Clearing the mapping tag keeps it from being read later as the view's own tag.
        // setRootTag then stores this binding on the root.
        this.root.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.emptyData = (com.soldatra.binding.BasicEmptyDataBinding) bindings[2];
        setContainedBinding(this.emptyData);
        this.headTitle = (com.soldatra.binding.BasicHeadtitleWhiteBinding) bindings[1];
        setContainedBinding(this.headTitle);
        setRootTag(root);
        // This runs last so the first executeBindings pass pushes every value, and the child
        // bindings also start out dirty.
        invalidateAll();
    }

}
