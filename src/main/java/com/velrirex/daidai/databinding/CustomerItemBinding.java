/*
 * Fills one message row of the station_customer_item layout from a
 * MessageContentBean.MessageContentDataBean. The static inflate and bind methods get the root view
 * and construct the binding. The constructor takes its views from the array built by mapBindings
 * and asks for a first full bind. setBean, or setVariable with id 11, stores the bean and sets a
 * dirty bit. The rebind then runs executeBindings, which copies content, feedback, date-time and
 * title into four TextViews, and mDirtyFlags is the state these calls share under the object's
 * lock.
 */
package com.velrirex.daidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.mail.bean.MessageContentBean;

public class CustomerItemBinding extends ViewDataBinding {
    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the line, message_content_title and message_feed_title views slots 5 to 7. The root
     * and the four bound TextViews fill slots 0 to 4, which is why mapBindings is asked for 8
     * slots.
     */
    @Nullable

    private static final SparseIntArray sViewsWithIds;
    @NonNull

    public final TextView contentText;
    @NonNull

    public final TextView contentTitle;
    @NonNull

    public final TextView feedTitle;
    @NonNull

    public final TextView feedbackText;

    @Nullable
    public final View line;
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

    public CustomerItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.line = (View) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (TextView) bindings[3];
        this.contentText.setTag(null);
        this.contentTitle = (TextView) bindings[6];
        this.feedTitle = (TextView) bindings[7];
        this.feedbackText = (TextView) bindings[4];
        this.feedbackText.setTag(null);
        this.datatimeText = (TextView) bindings[2];
        this.datatimeText.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // Makes the first bind write all four texts, as null, even if no bean is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces any pending bean bit rather than adding to it. Nothing is lost,
            // because executeBindings tests the mask 3 and rewrites every text for either bit.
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
        // Only id 11 is handled. Other ids return false and leave the bean alone, and a value of
        // the wrong type throws ClassCastException at the cast.
        if (11 == variableId) {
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
        // Observers of property 11 hear of the change before the rebind is requested. A null bean
        // is accepted and blanks the four texts.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public MessageContentBean.MessageContentDataBean getBean() {
        return this.bean;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String feedback = null;
        String title = null;
        String datatime = null;
        String contentTextConent = null;
        synchronized (this) {
            // The flags are copied and cleared in one locked step. A setBean that arrives while
            // the views are being updated therefore sets a new bit and gets its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MessageContentBean.MessageContentDataBean bean = this.bean;
        // Example: after setBean(null) the flags are 1, and 1 & 3 is nonzero, but the bean is
        // null. All four strings stay null and each TextView is cleared.
        if (!((dirtyFlags & 3) == 0 || bean == null)) {
            feedback = bean.feedback;
            title = bean.title;
            datatime = bean.datatime;
            contentTextConent = bean.content;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.contentText, contentTextConent);
            TextViewBindingAdapter.setText(this.feedbackText, feedback);
            TextViewBindingAdapter.setText(this.datatimeText, datatime);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @NonNull
    public static CustomerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (CustomerItemBinding) DataBindingUtil.inflate(inflater, R.layout.station_customer_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CustomerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.station_customer_item, null, false), bindingComponent);
    }

    @NonNull
    public static CustomerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomerItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/station_customer_item_0". A view inflated from
        // another layout, or one with no tag, throws a RuntimeException that shows the tag it had.
        if (!"layout/station_customer_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomerItemBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so this class requests rebinds only from setBean and
        // invalidateAll.
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.message_content_title, 6);
        sViewsWithIds.put(R.id.message_feed_title, 7);
    }
}
