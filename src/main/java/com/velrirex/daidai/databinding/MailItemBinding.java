/*
 * Fills one mail row of the station_mail_item layout from a
 * MessageContentBean.MessageContentDataBean, including a loan tip that is shown only when present.
 * The static inflate and bind methods get the root and construct the binding. The constructor
 * takes its views from the array built by mapBindings and requests a full bind. setBean, or
 * setVariable with id 12, stores the bean and sets a dirty bit. executeBindings then writes the
 * title, date-time, content and loan tip, and sets the visibility of the tip view and tip text
 * together, with mDirtyFlags read and cleared under the object's lock.
 */
package com.velrirex.daidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.mail.bean.MessageContentBean;

public class MailItemBinding extends ViewDataBinding {
    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the line view is found by id, in slot 6. Slots 0 to 5 hold the root and the bound
     * views, giving 7 slots.
     */
    @Nullable

    private static final SparseIntArray sViewsWithIds;
    @NonNull

    public final TextView contentText;
    @NonNull

    public final TextView datatimeText;
    @Nullable

    public final View line;
    @NonNull

    public final TextView loanTipText;
    @NonNull

    public final View loanTipView;
    @NonNull

    private final RelativeLayout rootLayout;
    @Nullable
    private MessageContentBean.MessageContentDataBean bean;
    // bit 0: bean changed, bit 1: full rebind
    private long mDirtyFlags = -1L;
    @NonNull

    public final TextView titleText;

    public MailItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.line = (View) bindings[6];
        this.loanTipView = (View) bindings[4];
        // The tip container is bound as well, because executeBindings sets its visibility. The
        // line view is not bound and keeps its tag.
        this.loanTipView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (TextView) bindings[3];
        this.contentText.setTag(null);
        this.datatimeText = (TextView) bindings[2];
        this.datatimeText.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.loanTipText = (TextView) bindings[5];
        this.loanTipText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 requests a full rebind. Either this value or the bean bit passes the mask 3 tested
            // in executeBindings.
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
        // Only id 12 is handled. Any other id returns false, and a value of the wrong type throws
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
        // Property 12 is announced before the rebind is requested. A null bean clears the texts
        // and hides the tip.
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
        String title = null;
        String loanTipTextConent = null;
        String contentTextConent = null;
        int loanTipViewloanTipTextshowViewGONEloanTipTextVISIBLE = 0;
        synchronized (this) {
            // The flags are copied and reset in one locked step, so a setBean that arrives during
            // the view updates starts another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MessageContentBean.MessageContentDataBean bean = this.bean;
        if ((dirtyFlags & 3) != 0) {
            if (bean != null) {
                datatime = bean.datatime;
                title = bean.title;
                contentTextConent = bean.content;
                loanTipTextConent = bean.loan_tip;
            }
            // TextUtils.isEmpty treats null and "" alike, so a null bean and a missing loan_tip
            // both count as empty. Example: loan_tip "" gives loanTipEmpty true and visibility 8,
            // which is View.GONE. loan_tip "abc" leaves the value at 0, which is View.VISIBLE.
            boolean loanTipEmpty = TextUtils.isEmpty(loanTipTextConent);
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags = loanTipEmpty ? dirtyFlags | 8 : dirtyFlags | 4;
            }
            // hide the loan tip when there is none
            if (loanTipEmpty) {
                loanTipViewloanTipTextshowViewGONEloanTipTextVISIBLE = 8;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // The tip view and the tip text get the same visibility value, so they appear and
            // disappear together. The text is still set even when it is hidden.
            this.loanTipView.setVisibility(loanTipViewloanTipTextshowViewGONEloanTipTextVISIBLE);
            TextViewBindingAdapter.setText(this.contentText, contentTextConent);
            TextViewBindingAdapter.setText(this.datatimeText, datatime);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.loanTipText, loanTipTextConent);
            this.loanTipText.setVisibility(loanTipViewloanTipTextshowViewGONEloanTipTextVISIBLE);
        }
    }

    @NonNull
    public static MailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (MailItemBinding) DataBindingUtil.inflate(inflater, R.layout.station_mail_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.station_mail_item, null, false), bindingComponent);
    }

    @NonNull
    public static MailItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MailItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without the tag "layout/station_mail_item_0" throws a RuntimeException naming the
        // tag it carried.
        if (!"layout/station_mail_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MailItemBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so this class requests rebinds only from setBean and
        // invalidateAll.
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 6);
    }
}
