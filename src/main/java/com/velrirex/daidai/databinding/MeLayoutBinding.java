/*
 * Gives typed access to the views of the me_layout screen: a NestedScrollView root, one private
 * inner LinearLayout, and 29 further views found by resource id. Nothing is bound from data,
 * because there are no variables or observable fields. executeBindings only clears the dirty flag,
 * so text, images, visibility and click handling must all be set by the caller through the public
 * fields. Instances come from the static inflate and bind methods, which check the root's layout
 * tag before constructing the binding.
 */
package com.velrirex.daidai.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrirex.daidai.R;

public class MeLayoutBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 30 are found through these ids. Slots 0 and 1 have no entry and are located
        // through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coupons_divider, 2);
        sViewsWithIds.put(R.id.message_lay, 3);
        sViewsWithIds.put(R.id.message_img, 4);
        sViewsWithIds.put(R.id.msg_num, 5);
        sViewsWithIds.put(R.id.avatar_lay, 6);
        sViewsWithIds.put(R.id.headimg, 7);
        sViewsWithIds.put(R.id.txtphone, 8);
        sViewsWithIds.put(R.id.me_user_state_img, 9);
        sViewsWithIds.put(R.id.me_bottom_ll, 10);
        sViewsWithIds.put(R.id.vip_rights_rl, 11);
        sViewsWithIds.put(R.id.me_vip_notice_tv, 12);
        sViewsWithIds.put(R.id.me_vip_desc_tv, 13);
        sViewsWithIds.put(R.id.me_vip_img, 14);
        sViewsWithIds.put(R.id.wait_finish_ll, 15);
        sViewsWithIds.put(R.id.wait_complete_iv, 16);
        sViewsWithIds.put(R.id.wait_pay_ll, 17);
        sViewsWithIds.put(R.id.wait_count_iv, 18);
        sViewsWithIds.put(R.id.bill_ll, 19);
        sViewsWithIds.put(R.id.wait_pay_iv, 20);
        sViewsWithIds.put(R.id.record_ll, 21);
        sViewsWithIds.put(R.id.refuse_count_iv, 22);
        sViewsWithIds.put(R.id.me_window_ll, 23);
        sViewsWithIds.put(R.id.me_window_rv, 24);
        sViewsWithIds.put(R.id.help_lay, 25);
        sViewsWithIds.put(R.id.my_wallet_rl, 26);
        sViewsWithIds.put(R.id.coupons_rl, 27);
        sViewsWithIds.put(R.id.cards_lay, 28);
        sViewsWithIds.put(R.id.about_us_ll, 29);
        sViewsWithIds.put(R.id.setting_lay, 30);
    }
    // views
    @NonNull
    public final RelativeLayout aboutUsLayout;
    @NonNull
    public final LinearLayout avatarLayout;
    @NonNull
    public final LinearLayout billLayout;
    @NonNull
    public final RelativeLayout cardsLayout;
    /**
     * Unlike every other view field it is annotated nullable, so check it before use.
     */
    @Nullable
    public final View couponsDivider;
    @NonNull
    public final RelativeLayout couponsLayout;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView headImage;
    @NonNull
    public final RelativeLayout helpLayout;
    /**
     * Slot 1 is private and has no accessor. Only its tag is cleared during construction.
     */
    @NonNull
    private final LinearLayout mboundView1;

    @NonNull
    public final LinearLayout meBottomLayout;
    /**
     * Slot 0, the scrolling root of the layout.
     */
    @NonNull
    public final NestedScrollView meScrollView;
    @NonNull
    public final ImageView meUserStateImage;
    @NonNull
    public final TextView meVipDescText;
    @NonNull
    public final ImageView meVipImage;
    @NonNull
    public final TextView meVipNoticeText;
    @NonNull
    public final LinearLayout meWindowLayout;
    @NonNull
    public final RecyclerView meWindowRecycler;
    @NonNull
    public final ImageView messageImage;
    @NonNull
    public final RelativeLayout messageLayout;
    @NonNull
    public final TextView msgNumText;
    @NonNull
    public final RelativeLayout myWalletLayout;
    @NonNull
    public final LinearLayout recordLayout;
    @NonNull
    public final ImageView refuseCountImage;
    @NonNull
    public final RelativeLayout settingLayout;
    @NonNull
    public final TextView txtPhoneText;
    @NonNull
    public final RelativeLayout vipRightsLayout;
    @NonNull
    public final ImageView waitCompleteImage;
    @NonNull
    public final ImageView waitCountImage;
    @NonNull
    public final LinearLayout waitFinishLayout;
    @NonNull
    public final ImageView waitPayImage;
    @NonNull
    public final LinearLayout waitPayLayout;

    public MeLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills 31 slots, 0 to 30, matching the id table plus the two tag-located views.
        final Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        this.aboutUsLayout = (RelativeLayout) bindings[29];
        this.avatarLayout = (LinearLayout) bindings[6];
        this.billLayout = (LinearLayout) bindings[19];
        this.cardsLayout = (RelativeLayout) bindings[28];
        this.couponsDivider = (View) bindings[2];
        this.couponsLayout = (RelativeLayout) bindings[27];
        this.headImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[7];
        this.helpLayout = (RelativeLayout) bindings[25];
        this.mboundView1 = (LinearLayout) bindings[1];
        // The tag was needed only to locate this view during mapping, and the same holds for the
        // root at slot 0.
        this.mboundView1.setTag(null);
        this.meBottomLayout = (LinearLayout) bindings[10];
        this.meScrollView = (NestedScrollView) bindings[0];
        this.meScrollView.setTag(null);
        this.meUserStateImage = (ImageView) bindings[9];
        this.meVipDescText = (TextView) bindings[13];
        this.meVipImage = (ImageView) bindings[14];
        this.meVipNoticeText = (TextView) bindings[12];
        this.meWindowLayout = (LinearLayout) bindings[23];
        this.meWindowRecycler = (RecyclerView) bindings[24];
        this.messageImage = (ImageView) bindings[4];
        this.messageLayout = (RelativeLayout) bindings[3];
        this.msgNumText = (TextView) bindings[5];
        this.myWalletLayout = (RelativeLayout) bindings[26];
        this.recordLayout = (LinearLayout) bindings[21];
        this.refuseCountImage = (ImageView) bindings[22];
        this.settingLayout = (RelativeLayout) bindings[30];
        this.txtPhoneText = (TextView) bindings[8];
        this.vipRightsLayout = (RelativeLayout) bindings[11];
        this.waitCompleteImage = (ImageView) bindings[16];
        this.waitCountImage = (ImageView) bindings[18];
        this.waitFinishLayout = (LinearLayout) bindings[15];
        this.waitPayImage = (ImageView) bindings[20];
        this.waitPayLayout = (LinearLayout) bindings[17];
        // Attaches this binding to the root so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Schedules one pass. Since executeBindings updates no view, the pass only resets the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the constructor passes 0 to super), so a field change
        // never needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is read and cleared under the lock. Since nothing is bound from data, the
        // copied value is not used further.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;


    @NonNull
    public static MeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates me_layout and returns the binding object for its root.
        return android.databinding.DataBindingUtil.<MeLayoutBinding>inflate(inflater, com.velrirex.daidai.R.layout.me_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the tag check still
        // runs.
        return bind(inflater.inflate(com.velrirex.daidai.R.layout.me_layout, null, false), bindingComponent);
    }
    @NonNull
    public static MeLayoutBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MeLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from me_layout carries this tag. Any other view causes a
        // RuntimeException that names the bad tag.
        if (!"layout/me_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MeLayoutBinding(bindingComponent, view);
    }
}
