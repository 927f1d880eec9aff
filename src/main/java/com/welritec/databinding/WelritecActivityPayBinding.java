/*
 * Holds typed references to nine views of the pay layout, which mapBindings finds once in the
 * constructor. One dirty flag tracks whether a rebind is pending. The binding has no variables or
 * observable fields, so executeBindings has nothing to set and only clears the flag.
 */
package com.welritec.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welritec.R;

/**
 * Binds welritec_activity_pay: the Alipay and WeChat rows with their check marks, the report buy
 * button, the VIP agreement and buy buttons. It declares no variables.
 */
public class WelritecActivityPayBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ali_pay_lay, 1);
        sViewsWithIds.put(R.id.ali_check_iv, 2);
        sViewsWithIds.put(R.id.wechat_pay_lay, 3);
        sViewsWithIds.put(R.id.wechat_check_iv, 4);
        sViewsWithIds.put(R.id.normal_buy_tv, 5);
        sViewsWithIds.put(R.id.vip_buy_layout, 6);
        sViewsWithIds.put(R.id.agree_cb, 7);
        sViewsWithIds.put(R.id.pay_protocol_tv, 8);
        sViewsWithIds.put(R.id.vip_buy_tv, 9);
    }
    @NonNull
    public final RelativeLayout aliPayLay;
    @NonNull
    public final ImageView aliCheckImage;
    @NonNull
    public final RelativeLayout wechatPayLay;
    @NonNull
    public final ImageView wechatCheckImage;
    @NonNull
    public final TextView normalBuyTv;
    @NonNull
    public final LinearLayout vipBuyLayout;
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final TextView payProtocolTv;
    @NonNull
    public final TextView vipBuyTv;
    /**
     * Starts with every bit set; the invalidateAll call in the constructor replaces it with the
     * single bit this binding uses.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WelritecActivityPayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots, one for the root and one for each of the nine ids above; the null passes no
        // included layouts.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.aliPayLay = (RelativeLayout) bindings[1];
        this.aliCheckImage = (ImageView) bindings[2];
        this.wechatPayLay = (RelativeLayout) bindings[3];
        this.wechatCheckImage = (ImageView) bindings[4];
        this.normalBuyTv = (TextView) bindings[5];
        this.vipBuyLayout = (LinearLayout) bindings[6];
        this.agreeCheckBox = (CheckBox) bindings[7];
        this.payProtocolTv = (TextView) bindings[8];
        this.vipBuyTv = (TextView) bindings[9];
        // Tags the root with this binding so that later lookups on the view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written under this object's lock, because invalidateAll,
        // hasPendingBindings and executeBindings may run on different threads.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
