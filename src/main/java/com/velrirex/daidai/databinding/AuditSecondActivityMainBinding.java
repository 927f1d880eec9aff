/*
 * Wraps the audit_second_activity_main layout, whose views form an offline block, a checking block
 * with a home button, and a scrolling content block with a ring progress view, wait and tip texts,
 * a schedule container and an action button with phone icon and text. Construction resolves all
 * thirteen views by id, tags the root and leaves the binding dirty with a rebind requested. No
 * data flows through the binding; callers set the views through the public fields.
 */
package com.velrirex.daidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velrirex.daidai.R;
import com.velrirex.daidai.widget.RingProgressBar;

/**
 * Binding for audit_second_activity_main, the second audit step screen.
 */
public class AuditSecondActivityMainBinding extends ViewDataBinding {
    /**
     * Thirteen ids take slots 1 to 13; ids such as checking_layout and main_tip_text also appear
     * in AuditFirstActivityBinding but receive this file's own slot numbers.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.offline_layout, 1);
        sViewsWithIds.put(R.id.offline_image, 2);
        sViewsWithIds.put(R.id.checking_layout, 3);
        sViewsWithIds.put(R.id.checking_home_button, 4);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.progress_view, 6);
        sViewsWithIds.put(R.id.wait_time_text, 7);
        sViewsWithIds.put(R.id.main_tip_text, 8);
        sViewsWithIds.put(R.id.sub_tip_text, 9);
        sViewsWithIds.put(R.id.schedule_container, 10);
        sViewsWithIds.put(R.id.action_button, 11);
        sViewsWithIds.put(R.id.phone_icon, 12);
        sViewsWithIds.put(R.id.action_text, 13);
    }

    @NonNull
    public final LinearLayout offlineLayout;
    @NonNull
    public final ImageView offlineImage;
    @NonNull
    public final LinearLayout checkingLayout;
    @NonNull
    public final Button checkingHomeButton;
    @NonNull
    public final ScrollView contentLayout;
    @NonNull
    public final RingProgressBar progressView;
    @NonNull
    public final TextView waitTimeText;
    @NonNull
    public final TextView mainTipText;
    @NonNull
    public final TextView subTipText;
    @NonNull
    public final LinearLayout scheduleContainer;
    @NonNull
    public final LinearLayout actionButton;
    @NonNull
    public final ImageView phoneIcon;
    @NonNull
    public final TextView actionText;
    /**
     * Dirty state: -1 before invalidateAll, 1 while a rebind is pending, 0 after executeBindings.
     */
    private long mDirtyFlags = -1L;

    public AuditSecondActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 14 slots: the root plus the 13 mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, null, sViewsWithIds);
        this.offlineLayout = (LinearLayout) bindings[1];
        this.offlineImage = (ImageView) bindings[2];
        this.checkingLayout = (LinearLayout) bindings[3];
        this.checkingHomeButton = (Button) bindings[4];
        this.contentLayout = (ScrollView) bindings[5];
        // RingProgressBar is the app's own widget class; the view at progress_view must be of that
        // class or this cast fails during construction.
        this.progressView = (RingProgressBar) bindings[6];
        this.waitTimeText = (TextView) bindings[7];
        this.mainTipText = (TextView) bindings[8];
        this.subTipText = (TextView) bindings[9];
        this.scheduleContainer = (LinearLayout) bindings[10];
        this.actionButton = (LinearLayout) bindings[11];
        this.phoneIcon = (ImageView) bindings[12];
        this.actionText = (TextView) bindings[13];
        setRootTag(root);
        // Called last, after every field is assigned, so a new binding starts pending with a
        // rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Claims to accept every variable id yet keeps no value, since this layout binds none.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a rebind does here; the views keep whatever state callers
            // gave them.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static AuditSecondActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.audit_second_activity_main, root, attachToRoot);
    }

    @NonNull
    public static AuditSecondActivityMainBinding bind(@NonNull View view) {
        // A view whose tag is not this exact marker, including an untagged view, makes bind throw
        // instead of returning a binding.
        if (!"layout/audit_second_activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AuditSecondActivityMainBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
