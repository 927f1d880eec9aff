/*
 * Wraps the activity_setting layout and gives callers typed access to its rows: the user protocol
 * row, the about row and its icon, the set-password row, the log-off row and the log-out text.
 * inflate and bind check the root's layout tag, and the constructor fills each field from a fixed
 * slot in a mapped array. The layout binds no variables, so the dirty-flag cycle only sets and
 * clears one bit.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrirex.daidai.R;

public class ActivitySettingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Assigns the six id-mapped views to slots 1 through 6 in the order of the static block. Slot
     * 0 is reserved for the root layout.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Begins with all bits set, which counts as pending. The constructor's call to invalidateAll
     * narrows this to 0x1.
     */
    private long dirtyFlags = -1;
    @NonNull
    public final ImageView aboutWe;
    @NonNull
    public final RelativeLayout layoutAboutWe;
    @NonNull
    public final RelativeLayout layoutLogOff;
    @NonNull
    public final RelativeLayout layoutSetPassword;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout settingUserProtocolRl;
    @NonNull
    public final TextView tvLogOut;
    static {
        ActivitySettingBinding.viewIdMap.put(R.id.setting_user_protocol_rl, 1);
        ActivitySettingBinding.viewIdMap.put(R.id.layout_about_we, 2);
        ActivitySettingBinding.viewIdMap.put(R.id.about_we, 3);
        ActivitySettingBinding.viewIdMap.put(R.id.layout_set_password, 4);
        ActivitySettingBinding.viewIdMap.put(R.id.layout_log_off, 5);
        ActivitySettingBinding.viewIdMap.put(R.id.tv_log_out, 6);
    }
    public ActivitySettingBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 7 is the root plus the six id-mapped views. With no includes, includedLayouts
        // stays null.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap);
        // The fields are filled by slot rather than in field order. For example, about_we is slot
        // 3 and tv_log_out is slot 6, as set in viewIdMap.
        this.aboutWe = ( (ImageView) bindings[3] );
        this.layoutAboutWe = ( (RelativeLayout) bindings[2] );
        this.layoutLogOff = ( (RelativeLayout) bindings[5] );
        this.layoutSetPassword = ( (RelativeLayout) bindings[4] );
        this.rootLayout = ( (LinearLayout) bindings[0] );
        // Clears the marker tag that bind matched on the root. Only the root carries such a tag
        // here, because all other views are found by id.
        this.rootLayout.setTag(null);
        this.settingUserProtocolRl = ( (RelativeLayout) bindings[1] );
        this.tvLogOut = ( (TextView) bindings[6] );
        this.setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns the single flag this binding uses, under the same lock that executeBindings
            // reads and clears with.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding stays pending until executeBindings resets the flags to zero.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change notice never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags atomically. No expressions exist, so the pass changes no
        // views.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which attaches the view to root when
        // attachToRoot is true.
        return (ActivitySettingBinding) DataBindingUtil.inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs the tag check in bind.
        return bind( inflater.inflate(R.layout.activity_setting, null, false), bindingComponent );
    }
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind( view, DataBindingUtil.getDefaultComponent() );
    }
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for any view whose tag is not the activity_setting marker,
        // such as a root from another layout.
        if ( !"layout/activity_setting_0".equals( view.getTag() ) ) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag() );
        }
        return new ActivitySettingBinding(bindingComponent, view);
    }
}
