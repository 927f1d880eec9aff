/*
 * Wires the main_activity_module layout to a HomeCardPairHolder so that taps on the banner and
 * logo images reach the holder's onFirstClick and onSecondClick. The constructor maps the inflated
 * view tree into a fixed array of slots and copies each slot into a typed field. setItem and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then reads and
 * clears those bits under the object lock and attaches or clears the two click listeners. The
 * static inflate and bind methods create instances, and bind refuses a root view whose tag does
 * not name this layout.
 */
package com.velrirex.daidai.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.velrirex.daidai.R;

public class MainActivityModuleBinding extends ViewDataBinding {
    /**
     * Always null, so mapBindings treats the layout as having no included sub-layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps view ids that carry no binding tag to their slot in the mapBindings array. Slots 3 to 6
     * are filled this way, while slots 0 to 2 come from tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        includes = null;
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.top_space, 3);
        viewIds.put(R.id.loan_title, 4);
        viewIds.put(R.id.layout_activity, 5);
        viewIds.put(R.id.space, 6);
    }
    @NonNull
    public final android.widget.LinearLayout layoutActivity;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView bannerImage;
    @NonNull
    public final android.widget.TextView loanTitle;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView logoImage;
    /**
     * Bit 0x1 marks a new item from setItem and bit 0x2 marks a full refresh from invalidateAll.
     * executeBindings acts when either bit of the mask 0x3 is set and then resets the word to
     * zero.
     */
    private long mDirtyFlags;
    /**
     * Cached across rebinds, so each pass reuses one listener object and only changes which holder
     * it points at.
     */
    private com.velrirex.daidai.databinding.MainActivityModuleBinding.FirstClickListener firstClickListener;
    private com.velrirex.daidai.databinding.MainActivityModuleBinding.SecondClickListener secondClickListener;
    @Nullable
    private com.velrirex.daidai.loan.home.holder.HomeCardPairHolder item;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.support.v4.widget.Space space;
    @NonNull
    public final android.support.v4.widget.Space topSpace;
    
    /**
     * Passing 0 to the superclass means no observable fields are tracked, which is why
     * onFieldChange never reports a change.
     */
    public MainActivityModuleBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Seven slots, one per indexed view. For example, the entry put(R.id.layout_activity, 5)
        // makes bindings[5] the layout_activity view.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIds);
        this.layoutActivity = (android.widget.LinearLayout) bindings[5];
        this.bannerImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        // Clearing the tag removes the binding marker that mapBindings used to find this view.
        this.bannerImage.setTag(null);
        this.loanTitle = (android.widget.TextView) bindings[4];
        this.logoImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.logoImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.space = (android.support.v4.widget.Space) bindings[6];
        this.topSpace = (android.support.v4.widget.Space) bindings[3];
        setRootTag(root);
        // Sets the 0x2 bit so the first executeBindings pass runs even before any item is set;
        // with no item, both images get a null listener.
        invalidateAll();
    }
    
    /**
     * Overwrites the flags instead of OR-ing them, then schedules a rebind. 0x2 alone is enough
     * because executeBindings tests the combined mask 0x3.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Only variable id 7 is accepted, and it is routed to setItem; any other id returns false. A
     * value of the wrong type fails at the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setItem((com.velrirex.daidai.loan.home.holder.HomeCardPairHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setItem(@Nullable com.velrirex.daidai.loan.home.holder.HomeCardPairHolder item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property 7 is reported as changed before the rebind that picks up the new holder is
        // scheduled.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public com.velrirex.daidai.loan.home.holder.HomeCardPairHolder getItem() {
        return item;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a bit set after the lock is
        // released stays for the next pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velrirex.daidai.loan.home.holder.HomeCardPairHolder item = this.item;
        com.velrirex.daidai.databinding.MainActivityModuleBinding.FirstClickListener itemOnFirstClickAndroidViewViewAndroidViewViewOnClickListener = null;
        com.velrirex.daidai.databinding.MainActivityModuleBinding.FirstClickListener itemOnFirstClickAndroidViewViewAndroidViewViewOnClickListenerItem = null;
        com.velrirex.daidai.databinding.MainActivityModuleBinding.SecondClickListener itemOnSecondClickAndroidViewViewAndroidViewViewOnClickListener = null;
        com.velrirex.daidai.databinding.MainActivityModuleBinding.SecondClickListener itemOnSecondClickAndroidViewViewAndroidViewViewOnClickListenerItem = null;
        // Listeners are created the first time an item is present and reused afterwards. With a
        // null item, both locals stay null.
        if (((dirtyFlags & 0x3L) != 0) && (item != null)) {
            itemOnFirstClickAndroidViewViewAndroidViewViewOnClickListener = (firstClickListener == null) ? (firstClickListener = new com.velrirex.daidai.databinding.MainActivityModuleBinding.FirstClickListener()) : firstClickListener;
            itemOnFirstClickAndroidViewViewAndroidViewViewOnClickListenerItem = itemOnFirstClickAndroidViewViewAndroidViewViewOnClickListener.setItem(item);
            itemOnSecondClickAndroidViewViewAndroidViewViewOnClickListener = (secondClickListener == null) ? (secondClickListener = new com.velrirex.daidai.databinding.MainActivityModuleBinding.SecondClickListener()) : secondClickListener;
            itemOnSecondClickAndroidViewViewAndroidViewViewOnClickListenerItem = itemOnSecondClickAndroidViewViewAndroidViewViewOnClickListener.setItem(item);
        }
        // Example: setItem(null) leaves the flags at 0x1, so this branch runs and passes null to
        // both setOnClickListener calls, removing any earlier listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.bannerImage.setOnClickListener(itemOnFirstClickAndroidViewViewAndroidViewViewOnClickListenerItem);
            this.logoImage.setOnClickListener(itemOnSecondClickAndroidViewViewAndroidViewViewOnClickListenerItem);
        }
    }
    // Listener Stub Implementations
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private com.velrirex.daidai.loan.home.holder.HomeCardPairHolder item;
        /**
         * Returns null for a null holder, so executeBindings never attaches a listener whose
         * onClick would dereference null.
         */
        public FirstClickListener setItem(com.velrirex.daidai.loan.home.holder.HomeCardPairHolder item) { 
            this.item = item;
            return this.item == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.item.onFirstClick(arg0); 
        }
    }
    /**
     * Same pattern as FirstClickListener, but forwards taps on the logo image to onSecondClick.
     */
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private com.velrirex.daidai.loan.home.holder.HomeCardPairHolder item;
        public SecondClickListener setItem(com.velrirex.daidai.loan.home.holder.HomeCardPairHolder item) { 
            this.item = item;
            return this.item == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.item.onSecondClick(arg0); 
        }
    }
    
    @NonNull
    public static MainActivityModuleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainActivityModuleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MainActivityModuleBinding>inflate(inflater, com.velrirex.daidai.R.layout.main_activity_module, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainActivityModuleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then runs the tag check in bind.
     */
    @NonNull
    public static MainActivityModuleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.velrirex.daidai.R.layout.main_activity_module, null, false), bindingComponent);
    }
    @NonNull
    public static MainActivityModuleBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a root view tagged "layout/main_activity_module_0". Any other tag, or none,
     * throws a RuntimeException showing the tag found.
     */
    @NonNull
    public static MainActivityModuleBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/main_activity_module_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainActivityModuleBinding(bindingComponent, view);
    }

    /**
     * No observable fields are registered, so false is always returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
