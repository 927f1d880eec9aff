/*
 * Fills the station message detail layout from a MessageContentDataBean. The bean's title, time
 * and content go into three TextViews, and a link TextView is shown or hidden depending on whether
 * sys_link has text. setVariable routes a variable id to setTitle or setMessageContent.
 * setMessageContent sets bit 0x2 and requests a rebind, and the next executeBindings reads and
 * clears the flags and pushes the bean's fields into the views. invalidateAll uses bit 0x4, so
 * both a new bean and a full refresh pass the 0x6 test that guards all view updates.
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

public class ActivityStationMsgDetailLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Only top_title_rl is id-mapped, to slot 5. Slots 0 to 4 have no entry here, so mapBindings
     * finds those views by their tags, and the constructor clears the tags afterwards.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding is pending. The constructor's invalidateAll then
     * replaces this with 0x4.
     */
    private long dirtyFlags = -1;
    @NonNull
    public final TextView linkTextView;
    @NonNull
    private final RelativeLayout titleLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView timeText;
    @NonNull
    private final TextView contentText;
    @Nullable
    public final android.view.View topTitleBar;
    /**
     * Set through setVariable or setTitle and returned by getTitle.
     */
    @Nullable
    private String title;
    /**
     * The bean whose fields executeBindings copies into the text views. It may be null.
     */
    @Nullable
    private MessageContentBean.MessageContentDataBean messageContent;
    static {
        ActivityStationMsgDetailLayoutBinding.viewIdMap.put(R.id.top_title_rl, 5);
    }
    public ActivityStationMsgDetailLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root RelativeLayout, 1 to 3 are the title, time and content text, 4
        // is the link text, and 5 is the top bar.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap);
        this.linkTextView = ( (TextView) bindings[4] );
        // Each tag only served mapBindings, so it is cleared once its view has been taken.
        this.linkTextView.setTag(null);
        this.titleLayout = ( (RelativeLayout) bindings[0] );
        this.titleLayout.setTag(null);
        this.titleText = ( (TextView) bindings[1] );
        this.titleText.setTag(null);
        this.timeText = ( (TextView) bindings[2] );
        this.timeText.setTag(null);
        this.contentText = ( (TextView) bindings[3] );
        this.contentText.setTag(null);
        this.topTitleBar = ( (android.view.View) bindings[5] );
        this.setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 marks a full refresh. executeBindings acts on it because its mask 0x6 includes
            // this bit.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An id other than the two handled ids returns false, which tells the caller this layout
        // has no such variable.
        boolean variableSet = true;
        // 21 is the title variable, 12 the message content variable
        if (21 == variableId) {
            setTitle((String) variable);
        }
        else if (12 == variableId) {
            setMessageContent((com.velrirex.daidai.loan.mail.bean.MessageContentBean.MessageContentDataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.title = Title;
    }
    @Nullable
    public String getTitle() {
        return this.title;
    }
    public void setMessageContent(@Nullable MessageContentBean.MessageContentDataBean MessageContent) {
        this.messageContent = MessageContent;
        synchronized(this) {
            // 0x2 marks a changed bean. ORing it keeps any 0x4 from invalidateAll that is still
            // pending.
            dirtyFlags |= 0x2L;
        }
        // Notifies listeners under property id 12, the same id that setVariable routes here. Then
        // it schedules the pass that writes the bean to the views.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public MessageContentBean.MessageContentDataBean getMessageContent() {
        return this.messageContent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // This local shadows the field, so the branch bits ORed into it below live only for this
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so the whole pass uses a single bean, even if setMessageContent swaps the
        // field meanwhile.
        MessageContentBean.MessageContentDataBean messageContentObtainNull = this.messageContent;
        boolean messageContentObtainNullSysLinkEmpty = false;
        java.lang.String messageContentObtainNullTitle = null;
        boolean dataLinkIsVisible = false;
        java.lang.String messageContentObtainNullSysLink = null;
        java.lang.String messageContentObtainNullDatatime = null;
        java.lang.String messageContentObtainNullContent = null;
        int linkTextViewVisibility = 0;

        // Runs when a new bean (0x2) or a full refresh (0x4) is pending. A null bean leaves all
        // four strings null.
        if ((dirtyFlags & 0x6L) != 0) {

            if (messageContentObtainNull != null) {
                messageContentObtainNullDatatime = messageContentObtainNull.datatime;
                messageContentObtainNullSysLink = messageContentObtainNull.sys_link;
                messageContentObtainNullTitle = messageContentObtainNull.title;
                messageContentObtainNullContent = messageContentObtainNull.content;
            }
            // TextUtils.isEmpty is true for a null or zero-length string, so a null bean counts as
            // having no link.
            messageContentObtainNullSysLinkEmpty = TextUtils.isEmpty(messageContentObtainNullSysLink);
            if (messageContentObtainNullSysLinkEmpty) {
                    // 0x40 records the empty-link branch and 0x20 the present-link branch, in the
                    // local copy only.
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }

        // When a link is present, 0x20 is set, but the bean is then non-null, so this yields
        // false. The empty-link case is settled just below.
        dataLinkIsVisible = ((dirtyFlags & 0x20L) != 0) && messageContentObtainNull == null;

        if ((dirtyFlags & 0x6L) != 0) {

                // the link view is gone when the message has no link
                if (messageContentObtainNullSysLinkEmpty) {
                        dataLinkIsVisible = true;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if(dataLinkIsVisible) {
                            // Records the chosen branch in the local flags: 0x10 for hidden, 0x8
                            // for shown.
                            dirtyFlags |= 0x10L;
                    } else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // Example: a null or zero-length sys_link gives GONE, and a non-empty sys_link on
                // a non-null bean gives VISIBLE.
                linkTextViewVisibility = ((dataLinkIsVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Views are touched only on a flagged pass, so an executeBindings with no pending bits
        // changes nothing. A null bean passes null strings to all three texts.
        if ((dirtyFlags & 0x6L) != 0) {
            this.linkTextView.setVisibility(linkTextViewVisibility);
            TextViewBindingAdapter.setText(this.titleText, messageContentObtainNullTitle);
            TextViewBindingAdapter.setText(this.timeText, messageContentObtainNullDatatime);
            TextViewBindingAdapter.setText(this.contentText, messageContentObtainNullContent);
        }
    }
    @NonNull
    public static ActivityStationMsgDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStationMsgDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and attaches it to root when attachToRoot is true.
        return (ActivityStationMsgDetailLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.activity_station_msg_detail_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityStationMsgDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStationMsgDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then checks the root tag through bind.
        return bind( inflater.inflate(R.layout.activity_station_msg_detail_layout, null, false), bindingComponent );
    }
    @NonNull
    public static ActivityStationMsgDetailLayoutBinding bind(@NonNull View view) {
        return bind( view, DataBindingUtil.getDefaultComponent() );
    }
    @NonNull
    public static ActivityStationMsgDetailLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the root's tag is not the
        // activity_station_msg_detail_layout marker, for example a view from a different layout.
        if ( !"layout/activity_station_msg_detail_layout_0".equals( view.getTag() ) ) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag() );
        }
        return new ActivityStationMsgDetailLayoutBinding(bindingComponent, view);
    }
}
