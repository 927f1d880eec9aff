/*
 * Fills one system-message row of the station_system_item layout from a
 * MessageContentBean.MessageContentDataBean, with an ad tip shown only when present. The static
 * inflate and bind methods get the root and construct the binding. The constructor takes its views
 * from the array built by mapBindings and requests a full bind. setBean, or setVariable with id
 * 12, stores the bean and sets a dirty bit. executeBindings then writes the ad tip, content,
 * date-time and title, and hides the ad tip text when it is empty, with mDirtyFlags read and
 * cleared under the object's lock.
 */
package com.velrirex.daidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.mail.bean.MessageContentBean;

public class SystemItemBinding extends ViewDataBinding {
    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the activity_iv image is found by id, in slot 5. Slots 0 to 4 hold the root and the
     * four bound TextViews, giving 6 slots.
     */
    @Nullable

    private static final SparseIntArray sViewsWithIds;
    @NonNull

    public final TextView contentText;
    @NonNull

    private final RelativeLayout rootLayout;
    @Nullable
    private MessageContentBean.MessageContentDataBean bean;
    // bit 0: bean changed, bit 1: full rebind
    private long mDirtyFlags = -1L;
    @NonNull

    public final TextView datatimeText;
    @NonNull

    public final TextView titleText;

    @NonNull
    public final AppCompatImageView activityIcon;

    @NonNull
    public final TextView adTipText;

    public SystemItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.adTipText = (TextView) bindings[4];
        this.adTipText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (TextView) bindings[3];
        this.contentText.setTag(null);
        this.datatimeText = (TextView) bindings[2];
        this.datatimeText.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        // The icon is held for callers, but executeBindings never writes to it.
        this.activityIcon = (AppCompatImageView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops any pending bean bit. This does no harm, because either bit passes
            // the mask 3 in executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 12 is handled. Other ids return false, and a value of the wrong type throws
        // ClassCastException.
        if (12 == variableId) {
            setBean((MessageContentBean.MessageContentDataBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBean(@Nullable MessageContentBean.MessageContentDataBean Bean) {
        this.bean = Bean;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Property 12 is announced before the rebind is requested. A null bean clears all texts
        // and hides the ad tip.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Nullable
    public MessageContentBean.MessageContentDataBean getBean() {
        return this.bean;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String datatime = null;
        int adTipTextadTipTextshowViewGONEadTipTextVISIBLE = 0;
        String title = null;
        String adTipTextConent = null;
        String contentTextConent = null;
        synchronized (this) {
            // Copying and clearing under the lock means a setBean made during the view updates
            // raises a new bit and gets its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MessageContentBean.MessageContentDataBean bean = this.bean;
        if ((dirtyFlags & 3) != 0) {
            if (bean != null) {
                adTipTextConent = bean.ad_tip;
                datatime = bean.datatime;
                title = bean.title;
                contentTextConent = bean.content;
            }
            // Null and "" both count as empty. Example: a bean whose ad_tip is null gives
            // adTipEmpty true and visibility 8, which is View.GONE. ad_tip "abc" leaves the value
            // at 0, which is View.VISIBLE.
            boolean adTipEmpty = TextUtils.isEmpty(adTipTextConent);
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags = adTipEmpty ? dirtyFlags | 8 : dirtyFlags | 4;
            }
            // hide the ad tip when there is none
            if (adTipEmpty) {
                adTipTextadTipTextshowViewGONEadTipTextVISIBLE = 8;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.adTipText, adTipTextConent);
            // Only the ad tip text is ever hidden. Content, date-time and title stay visible even
            // when their text is null.
            this.adTipText.setVisibility(adTipTextadTipTextshowViewGONEadTipTextVISIBLE);
            TextViewBindingAdapter.setText(this.contentText, contentTextConent);
            TextViewBindingAdapter.setText(this.datatimeText, datatime);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @NonNull
    public static SystemItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SystemItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (SystemItemBinding) DataBindingUtil.inflate(inflater, R.layout.station_system_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SystemItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SystemItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.station_system_item, null, false), bindingComponent);
    }

    @NonNull
    public static SystemItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SystemItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root not tagged "layout/station_system_item_0" throws a RuntimeException naming the
        // tag it had.
        if (!"layout/station_system_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SystemItemBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so this class requests rebinds only from setBean and
        // invalidateAll.
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_iv, 5);
    }
}
