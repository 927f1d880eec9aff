/*
 * Holds the sixteen views of the audit_first_activity_main layout: a placeholder block, a checking
 * block with its home button, and a scrolling result block with logo, tip texts, schedule
 * container and the left and recommend buttons. Callers get an instance from inflate or bind, then
 * drive the screen through these fields directly. The binding binds no data; its only state is a
 * dirty flag that invalidateAll raises and executeBindings clears.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrirex.daidai.R;

/**
 * Binding for audit_first_activity_main, the first audit step screen.
 */
public class AuditFirstActivityBinding extends ViewDataBinding {
    /**
     * Slots 1 to 16 follow the order of the puts and the constructor reads the array in that same
     * order, so adding a view needs a new put, a larger array size and a cast at the matching
     * index.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.placeholder_layout, 1);
        sViewsWithIds.put(R.id.placeholder_image, 2);
        sViewsWithIds.put(R.id.audit_layout, 3);
        sViewsWithIds.put(R.id.checking_layout, 4);
        sViewsWithIds.put(R.id.checking_home_button, 5);
        sViewsWithIds.put(R.id.result_layout, 6);
        sViewsWithIds.put(R.id.logo_image, 7);
        sViewsWithIds.put(R.id.main_tip_text, 8);
        sViewsWithIds.put(R.id.appraising_tip_text, 9);
        sViewsWithIds.put(R.id.schedule_container, 10);
        sViewsWithIds.put(R.id.left_button, 11);
        sViewsWithIds.put(R.id.left_button_icon, 12);
        sViewsWithIds.put(R.id.left_button_text, 13);
        sViewsWithIds.put(R.id.button_divider, 14);
        sViewsWithIds.put(R.id.recommend_layout, 15);
        sViewsWithIds.put(R.id.recommend_button, 16);
    }

    @NonNull
    public final LinearLayout placeholderLayout;
    @NonNull
    public final ImageView placeholderImage;
    @NonNull
    public final FrameLayout auditLayout;
    @NonNull
    public final LinearLayout checkingLayout;
    @NonNull
    public final Button checkingHomeButton;
    @NonNull
    public final ScrollView resultLayout;
    @NonNull
    public final SimpleDraweeView logoImage;
    @NonNull
    public final TextView mainTipText;
    @NonNull
    public final TextView appraisingTipText;
    @NonNull
    public final LinearLayout scheduleContainer;
    @NonNull
    public final LinearLayout leftButton;
    @NonNull
    public final ImageView leftButtonIcon;
    @NonNull
    public final TextView leftButtonText;
    @NonNull
    public final View buttonDivider;
    @NonNull
    public final LinearLayout recommendLayout;
    @NonNull
    public final TextView recommendButton;
    /**
     * -1 marks a new binding dirty; after construction it holds 1 until the first executeBindings
     * sets 0.
     */
    private long mDirtyFlags = -1L;

    public AuditFirstActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 17 slots: index 0 for the root and 1 to 16 for the mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, null, sViewsWithIds);
        this.placeholderLayout = (LinearLayout) bindings[1];
        this.placeholderImage = (ImageView) bindings[2];
        this.auditLayout = (FrameLayout) bindings[3];
        this.checkingLayout = (LinearLayout) bindings[4];
        this.checkingHomeButton = (Button) bindings[5];
        this.resultLayout = (ScrollView) bindings[6];
        this.logoImage = (SimpleDraweeView) bindings[7];
        this.mainTipText = (TextView) bindings[8];
        this.appraisingTipText = (TextView) bindings[9];
        this.scheduleContainer = (LinearLayout) bindings[10];
        this.leftButton = (LinearLayout) bindings[11];
        this.leftButtonIcon = (ImageView) bindings[12];
        this.leftButtonText = (TextView) bindings[13];
        this.buttonDivider = (View) bindings[14];
        this.recommendLayout = (LinearLayout) bindings[15];
        this.recommendButton = (TextView) bindings[16];
        // Tagging the root lets the data binding library map this view back to this binding later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes here and reads in hasPendingBindings both take the instance lock, so a flag
        // change on one thread is seen by another.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the library rather than running it inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Only clears the dirty flag; no view is touched, so a rebind leaves every view as the
        // layout or caller last set it.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static AuditFirstActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.audit_first_activity_main, root, attachToRoot);
    }

    @NonNull
    public static AuditFirstActivityBinding bind(@NonNull View view) {
        // The expected tag is the layout name with a _0 suffix; any other tag, or none, throws.
        if (!"layout/audit_first_activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AuditFirstActivityBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
