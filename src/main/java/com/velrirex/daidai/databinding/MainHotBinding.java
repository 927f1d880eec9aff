/*
 * Wires the main_hot layout to a TripleProductHolder so that taps on the header text and on each
 * of three product cards reach the holder's onSeeMoreClick, onFirstClick, onSecondClick and
 * onThirdClick. The constructor maps 29 view slots into typed fields. setItem and invalidateAll
 * mark bits in mDirtyFlags and request a rebind. executeBindings clears those bits under the
 * object lock and then sets or clears the four click listeners. Static inflate and bind methods
 * create instances, and bind rejects a root view not tagged for this layout.
 */
package com.velrirex.daidai.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.velrirex.daidai.R;

public class MainHotBinding extends ViewDataBinding {
    /**
     * Always null: the layout has no included sub-layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps untagged view ids to slots 5 through 28 of the mapBindings array. Slots 0 to 4 are the
     * root, the header text and the three cards, which are found by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        includes = null;
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.tv_banner, 5);
        viewIds.put(R.id.loan_title, 6);
        viewIds.put(R.id.hot_ll, 7);
        viewIds.put(R.id.first_top_ll, 8);
        viewIds.put(R.id.first_logo, 9);
        viewIds.put(R.id.first_name_tv, 10);
        viewIds.put(R.id.first_month_rate_tv, 11);
        viewIds.put(R.id.first_month_rate_text, 12);
        viewIds.put(R.id.first_bottom_tag_tv, 13);
        viewIds.put(R.id.first_api_iv, 14);
        viewIds.put(R.id.second_top_ll, 15);
        viewIds.put(R.id.second_logo, 16);
        viewIds.put(R.id.second_name_tv, 17);
        viewIds.put(R.id.second_month_rate_tv, 18);
        viewIds.put(R.id.second_month_rate_text, 19);
        viewIds.put(R.id.second_bottom_tag_tv, 20);
        viewIds.put(R.id.second_api_iv, 21);
        viewIds.put(R.id.third_top_ll, 22);
        viewIds.put(R.id.third_logo, 23);
        viewIds.put(R.id.third_name_tv, 24);
        viewIds.put(R.id.third_month_rate_tv, 25);
        viewIds.put(R.id.third_month_rate_text, 26);
        viewIds.put(R.id.third_bottom_tag_tv, 27);
        viewIds.put(R.id.third_api_iv, 28);
    }
    @NonNull
    public final android.widget.ImageView firstApiImage;
    @NonNull
    public final android.widget.TextView firstBottomTag;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView firstLogo;
    @NonNull
    public final android.widget.TextView firstMonthRate;
    @NonNull
    public final android.widget.TextView firstMonthRateText;
    @NonNull
    public final android.widget.TextView firstName;
    @NonNull
    public final android.widget.LinearLayout firstTopLayout;
    @NonNull
    public final android.widget.TextView headerText;
    @NonNull
    public final android.widget.LinearLayout hotLayout;
    @NonNull
    public final android.widget.TextView loanTitle;
    /**
     * Bit 0x1 is set by setItem and bit 0x2 by invalidateAll. executeBindings reacts to either bit
     * of the mask 0x3 and then resets the word to zero.
     */
    private long mDirtyFlags;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * The cache field names do not match their types: firstClickListener holds a
     * SecondClickListener, secondClickListener holds a SeeMoreClickListener, and
     * fourthClickListener holds a FirstClickListener. executeBindings pairs each field with its
     * own type, so renaming one means changing its lazy-creation line too.
     */
    private com.velrirex.daidai.databinding.MainHotBinding.SecondClickListener firstClickListener;
    private com.velrirex.daidai.databinding.MainHotBinding.SeeMoreClickListener secondClickListener;
    private com.velrirex.daidai.databinding.MainHotBinding.ThirdClickListener thirdClickListener;
    private com.velrirex.daidai.databinding.MainHotBinding.FirstClickListener fourthClickListener;
    /**
     * The holder whose click methods the listeners call; it stays null until setItem receives a
     * holder.
     */
    @Nullable
    private com.velrirex.daidai.loan.home.holder.TripleProductHolder item;
    /**
     * The three cards sit in slots 2, 3 and 4, and each receives one product click listener in
     * executeBindings.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout firstCard;
    @NonNull
    private final android.support.constraint.ConstraintLayout secondCard;
    @NonNull
    private final android.support.constraint.ConstraintLayout thirdCard;
    @NonNull
    public final android.widget.ImageView secondApiImage;
    @NonNull
    public final android.widget.TextView secondBottomTag;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView secondLogo;
    @NonNull
    public final android.widget.TextView secondMonthRate;
    @NonNull
    public final android.widget.TextView secondMonthRateText;
    @NonNull
    public final android.widget.TextView secondName;
    @NonNull
    public final android.widget.LinearLayout secondTopLayout;
    @NonNull
    public final android.view.View banner;
    @NonNull
    public final android.widget.ImageView thirdApiImage;
    @NonNull
    public final android.widget.TextView thirdBottomTag;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView thirdLogo;
    @NonNull
    public final android.widget.TextView thirdMonthRate;
    @NonNull
    public final android.widget.TextView thirdMonthRateText;
    @NonNull
    public final android.widget.TextView thirdName;
    @NonNull
    public final android.widget.LinearLayout thirdTopLayout;
    
    /**
     * Passing 0 to the superclass means no observable fields are watched, which matches
     * onFieldChange always returning false.
     */
    public MainHotBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 29 slots. For example, put(R.id.first_logo, 9) makes bindings[9] the first product's
        // logo, which becomes firstLogo.
        final Object[] bindings = mapBindings(bindingComponent, root, 29, includes, viewIds);
        this.firstApiImage = (android.widget.ImageView) bindings[14];
        this.firstBottomTag = (android.widget.TextView) bindings[13];
        this.firstLogo = (com.facebook.drawee.view.SimpleDraweeView) bindings[9];
        this.firstMonthRate = (android.widget.TextView) bindings[11];
        this.firstMonthRateText = (android.widget.TextView) bindings[12];
        this.firstName = (android.widget.TextView) bindings[10];
        this.firstTopLayout = (android.widget.LinearLayout) bindings[8];
        this.headerText = (android.widget.TextView) bindings[1];
        // Clearing the tag drops the binding marker that mapBindings used to locate this view; the
        // root and the three cards are cleared the same way.
        this.headerText.setTag(null);
        this.hotLayout = (android.widget.LinearLayout) bindings[7];
        this.loanTitle = (android.widget.TextView) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstCard = (android.support.constraint.ConstraintLayout) bindings[2];
        this.firstCard.setTag(null);
        this.secondCard = (android.support.constraint.ConstraintLayout) bindings[3];
        this.secondCard.setTag(null);
        this.thirdCard = (android.support.constraint.ConstraintLayout) bindings[4];
        this.thirdCard.setTag(null);
        this.secondApiImage = (android.widget.ImageView) bindings[21];
        this.secondBottomTag = (android.widget.TextView) bindings[20];
        this.secondLogo = (com.facebook.drawee.view.SimpleDraweeView) bindings[16];
        this.secondMonthRate = (android.widget.TextView) bindings[18];
        this.secondMonthRateText = (android.widget.TextView) bindings[19];
        this.secondName = (android.widget.TextView) bindings[17];
        this.secondTopLayout = (android.widget.LinearLayout) bindings[15];
        // Slot 5 comes from the id tv_banner and is typed only as a plain View.
        this.banner = (android.view.View) bindings[5];
        this.thirdApiImage = (android.widget.ImageView) bindings[28];
        this.thirdBottomTag = (android.widget.TextView) bindings[27];
        this.thirdLogo = (com.facebook.drawee.view.SimpleDraweeView) bindings[23];
        this.thirdMonthRate = (android.widget.TextView) bindings[25];
        this.thirdMonthRateText = (android.widget.TextView) bindings[26];
        this.thirdName = (android.widget.TextView) bindings[24];
        this.thirdTopLayout = (android.widget.LinearLayout) bindings[22];
        setRootTag(root);
        // Sets the 0x2 bit so the first rebind runs and, with no item yet, gives the four
        // clickable views null listeners.
        invalidateAll();
    }
    
    /**
     * Replaces the whole flag word with 0x2 instead of OR-ing, which is enough because
     * executeBindings only tests the mask 0x3. It then schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    /**
     * True whenever a flag bit is set that executeBindings has not yet consumed.
     */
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
     * Variable id 7 is the only one handled, and it goes to setItem; other ids return false. An
     * object that is not a TripleProductHolder fails at the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setItem((com.velrirex.daidai.loan.home.holder.TripleProductHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    /**
     * Stores the holder first, then sets bit 0x1 under the lock, notifies property 7 and requests
     * a rebind. A null holder is allowed and leads to the listeners being cleared.
     */
    public void setItem(@Nullable com.velrirex.daidai.loan.home.holder.TripleProductHolder item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public com.velrirex.daidai.loan.home.holder.TripleProductHolder getItem() {
        return item;
    }
    
    /**
     * Reads the item once so every listener bound in this pass refers to the same holder.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setItem that runs after the
        // lock is released leaves its bit for the next pass rather than having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velrirex.daidai.loan.home.holder.TripleProductHolder item = this.item;
        com.velrirex.daidai.databinding.MainHotBinding.SeeMoreClickListener itemOnSeeMoreClickAndroidViewViewAndroidViewViewOnClickListener = null;
        com.velrirex.daidai.databinding.MainHotBinding.SeeMoreClickListener itemOnSeeMoreClickAndroidViewViewAndroidViewViewOnClickListenerItem = null;
        com.velrirex.daidai.databinding.MainHotBinding.FirstClickListener itemOnFirstClickAndroidViewViewAndroidViewViewOnClickListener = null;
        com.velrirex.daidai.databinding.MainHotBinding.FirstClickListener itemOnFirstClickAndroidViewViewAndroidViewViewOnClickListenerItem = null;
        com.velrirex.daidai.databinding.MainHotBinding.SecondClickListener itemOnSecondClickAndroidViewViewAndroidViewViewOnClickListener = null;
        com.velrirex.daidai.databinding.MainHotBinding.SecondClickListener itemOnSecondClickAndroidViewViewAndroidViewViewOnClickListenerItem = null;
        com.velrirex.daidai.databinding.MainHotBinding.ThirdClickListener itemOnThirdClickAndroidViewViewAndroidViewViewOnClickListener = null;
        com.velrirex.daidai.databinding.MainHotBinding.ThirdClickListener itemOnThirdClickAndroidViewViewAndroidViewViewOnClickListenerItem = null;
        // Listeners are created only on the first pass with a non-null item and are reused
        // afterwards; each pass just points them at the current holder.
        if (((dirtyFlags & 0x3L) != 0) && (item != null)) {
            // The listener cached in firstClickListener ends up on secondCard, not firstCard, as
            // the assignments below show.
            itemOnSecondClickAndroidViewViewAndroidViewViewOnClickListener = (firstClickListener == null) ? (firstClickListener = new com.velrirex.daidai.databinding.MainHotBinding.SecondClickListener()) : firstClickListener;
            itemOnSecondClickAndroidViewViewAndroidViewViewOnClickListenerItem = itemOnSecondClickAndroidViewViewAndroidViewViewOnClickListener.setItem(item);
            itemOnSeeMoreClickAndroidViewViewAndroidViewViewOnClickListener = (secondClickListener == null) ? (secondClickListener = new com.velrirex.daidai.databinding.MainHotBinding.SeeMoreClickListener()) : secondClickListener;
            itemOnSeeMoreClickAndroidViewViewAndroidViewViewOnClickListenerItem = itemOnSeeMoreClickAndroidViewViewAndroidViewViewOnClickListener.setItem(item);
            itemOnThirdClickAndroidViewViewAndroidViewViewOnClickListener = (thirdClickListener == null) ? (thirdClickListener = new com.velrirex.daidai.databinding.MainHotBinding.ThirdClickListener()) : thirdClickListener;
            itemOnThirdClickAndroidViewViewAndroidViewViewOnClickListenerItem = itemOnThirdClickAndroidViewViewAndroidViewViewOnClickListener.setItem(item);
            itemOnFirstClickAndroidViewViewAndroidViewViewOnClickListener = (fourthClickListener == null) ? (fourthClickListener = new com.velrirex.daidai.databinding.MainHotBinding.FirstClickListener()) : fourthClickListener;
            itemOnFirstClickAndroidViewViewAndroidViewViewOnClickListenerItem = itemOnFirstClickAndroidViewViewAndroidViewViewOnClickListener.setItem(item);
        }
        // This block also runs with a null item. Example: setItem(null) sets 0x1 and every local
        // ending in Item stays null. All four views then get setOnClickListener(null), so taps no
        // longer reach the holder from an earlier item.
        if ((dirtyFlags & 0x3L) != 0) {
            // Header text taps go to onSeeMoreClick, and cards one to three go to onFirstClick,
            // onSecondClick and onThirdClick in that order.
            this.headerText.setOnClickListener(itemOnSeeMoreClickAndroidViewViewAndroidViewViewOnClickListenerItem);
            this.firstCard.setOnClickListener(itemOnFirstClickAndroidViewViewAndroidViewViewOnClickListenerItem);
            this.secondCard.setOnClickListener(itemOnSecondClickAndroidViewViewAndroidViewViewOnClickListenerItem);
            this.thirdCard.setOnClickListener(itemOnThirdClickAndroidViewViewAndroidViewViewOnClickListenerItem);
        }
    }
    // Listener Stub Implementations
    public static class SeeMoreClickListener implements android.view.View.OnClickListener{
        /**
         * Set by setItem and reused across rebinds. onClick dereferences it, so executeBindings
         * attaches the listener only while it is non-null.
         */
        private com.velrirex.daidai.loan.home.holder.TripleProductHolder item;
        /**
         * Returns null for a null holder, so executeBindings attaches no listener instead of one
         * whose onClick would dereference null.
         */
        public SeeMoreClickListener setItem(com.velrirex.daidai.loan.home.holder.TripleProductHolder item) { 
            this.item = item;
            return this.item == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.item.onSeeMoreClick(arg0); 
        }
    }
    /**
     * Attached to firstCard; forwards each tap, with the tapped view, to onFirstClick.
     */
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private com.velrirex.daidai.loan.home.holder.TripleProductHolder item;
        public FirstClickListener setItem(com.velrirex.daidai.loan.home.holder.TripleProductHolder item) { 
            this.item = item;
            return this.item == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.item.onFirstClick(arg0); 
        }
    }
    /**
     * Attached to secondCard and forwards taps to onSecondClick; its setItem returns null for a
     * null holder, like the others.
     */
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private com.velrirex.daidai.loan.home.holder.TripleProductHolder item;
        public SecondClickListener setItem(com.velrirex.daidai.loan.home.holder.TripleProductHolder item) { 
            this.item = item;
            return this.item == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.item.onSecondClick(arg0); 
        }
    }
    /**
     * Attached to thirdCard and forwards taps to onThirdClick.
     */
    public static class ThirdClickListener implements android.view.View.OnClickListener{
        private com.velrirex.daidai.loan.home.holder.TripleProductHolder item;
        public ThirdClickListener setItem(com.velrirex.daidai.loan.home.holder.TripleProductHolder item) { 
            this.item = item;
            return this.item == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.item.onThirdClick(arg0); 
        }
    }
    
    /**
     * Uses DataBindingUtil's default component; with attachToRoot true, the inflated view is added
     * to root.
     */
    @NonNull
    public static MainHotBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainHotBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MainHotBinding>inflate(inflater, com.velrirex.daidai.R.layout.main_hot, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainHotBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent or attachment, then passes the view through bind, so the tag check
     * applies here too.
     */
    @NonNull
    public static MainHotBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.velrirex.daidai.R.layout.main_hot, null, false), bindingComponent);
    }
    @NonNull
    public static MainHotBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a root view tagged "layout/main_hot_0". Any other tag, or none, throws a
     * RuntimeException that shows the tag found.
     */
    @NonNull
    public static MainHotBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/main_hot_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainHotBinding(bindingComponent, view);
    }

    /**
     * Nothing observable is registered, so no field change is ever reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
