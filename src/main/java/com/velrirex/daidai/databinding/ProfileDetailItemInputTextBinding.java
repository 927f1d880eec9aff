/*
 * Binds one UserDetailBean.FirstLevel to an input row made of a title, an editable field with a
 * hint, and an error line. setFirstLevel and invalidateAll set bits in dirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits and copies the bean's fields into the
 * views. On the first pass it also attaches a watcher that writes each edit back to
 * firstLevel.content. Changes to the bean's fields made elsewhere are not observed, so callers
 * refresh the views by calling setFirstLevel again or invalidateAll. The static inflate and bind
 * factories build instances once the root view's layout tag has been checked.
 */
package com.velrirex.daidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.ProfileErrorBean;
import com.velrirex.daidai.bean.UserDetailBean;

public class ProfileDetailItemInputTextBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Gives the two views that are found by id fixed slots 4 and 5 of the bindings array, the
     * clear icon and the divider; executeBindings writes nothing to either of them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.clear_iv, 4);
        sViewsWithIds.put(R.id.line, 5);
    }

    @NonNull
    public final AppCompatImageView ivClear;
    @NonNull
    public final EditText contentEdit;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final View lineView;
    /**
     * May be null. In that case every bound text and hint becomes null, the title takes
     * color_222222 and the error line is GONE. The watcher reads this field when the text changes,
     * so an edit goes into whichever bean is bound at that moment.
     */
    @Nullable
    private UserDetailBean.FirstLevel firstLevel;
    // writes the edited text back into firstLevel.content
    private InverseBindingListener contentWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String content = TextViewBindingAdapter.getTextString(contentEdit);
            UserDetailBean.FirstLevel level = firstLevel;
            // An edit made while no bean is bound is dropped. The write touches only the field and
            // sets no dirty bit, so it never triggers a rebind.
            if (level != null) {
                level.content = content;
            }
        }
    };
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;

    // bit 0: firstLevel changed, bit 1: initial bind (text watcher)
    private long dirtyFlags = -1L;

    public ProfileDetailItemInputTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields means the base class watches nothing here, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Six slots: indices 0 to 3 are the tagged root, title, content and error views, and 4 and
        // 5 come from sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds);
        this.ivClear = (AppCompatImageView) bindings[4];
        this.contentEdit = (EditText) bindings[2];
        // Clears the tag that mapBindings used to locate this view. Only the four tagged views get
        // this; the id-mapped ones are left alone.
        this.contentEdit.setTag(null);
        this.errorText = (TextView) bindings[3];
        this.errorText.setTag(null);
        this.lineView = (View) bindings[5];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Sets bit 1, so the first executeBindings both fills the views and attaches the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. Bit 1 alone already passes the mask-3 test that refreshes
            // every view, and it also re-attaches the watcher.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, for example just after setFirstLevel and before the
            // scheduled rebind has run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 13 is accepted. A value of another type fails the cast with
        // ClassCastException, and any other id returns false.
        if (13 == variableId) {
            setFirstLevel((UserDetailBean.FirstLevel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFirstLevel(@Nullable UserDetailBean.FirstLevel firstLevel) {
        // Keeps the caller's reference, so later edits from the watcher land in the caller's
        // object.
        this.firstLevel = firstLevel;
        synchronized (this) {
            // Locked because executeBindings reads and clears dirtyFlags under the same monitor.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Nullable
    public UserDetailBean.FirstLevel getFirstLevel() {
        return firstLevel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing is ever reported as changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and zeroes the shared flags under the lock. A setFirstLevel call that
            // arrives during binding then sets fresh bits and gets its own rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A local copy, so this whole pass reads a single bean even if the field is replaced
        // meanwhile.
        final UserDetailBean.FirstLevel firstLevel = this.firstLevel;
        String firstLevelContent = null;
        int colorFromResource = 0;
        ProfileErrorBean firstLevelMErrorBean = null;
        java.lang.String firstLevelHint = null;
        int errorVisibility = 0;
        java.lang.String firstLevelTitle = null;
        java.lang.String firstLevelMErrorBeanMsg = null;
        boolean firstLevelShowEmpty = false;

        // Mask 3 covers bit 0 (new bean) and bit 1 (full invalidation); either one recomputes
        // every value.
        if ((dirtyFlags & 3) != 0) {
            if (firstLevel != null) {
                // read firstLevel.content
                firstLevelContent = firstLevel.content;
                // read firstLevel.mErrorBean
                firstLevelMErrorBean = firstLevel.mErrorBean;
                // read firstLevel.title
                firstLevelTitle = firstLevel.title;
                // read firstLevel.showEmpty
                firstLevelShowEmpty = firstLevel.showEmpty;
                // read firstLevel.hint
                firstLevelHint = firstLevel.hint;
            }
            if ((dirtyFlags & 3) != 0) {
                if (firstLevelShowEmpty) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }


            // read firstLevel.mErrorBean.getMsg()
            firstLevelMErrorBeanMsg = firstLevelMErrorBean != null ? firstLevelMErrorBean.getMsg() : null;
            // read firstLevel.showEmpty ? profile_empty_error : color_222222
            colorFromResource = firstLevelShowEmpty ? getColorFromResource(titleText, R.color.profile_empty_error) : getColorFromResource(titleText, R.color.color_222222);
            // Null and "" both count as empty. For example, getMsg() returning "" gives GONE,
            // while "Required" gives VISIBLE.
            final boolean firstLevelMErrorBeanMsgEmpty = TextUtils.isEmpty(firstLevelMErrorBeanMsg);
            // the error text is hidden when there is no message
            errorVisibility = firstLevelMErrorBeanMsgEmpty ? View.GONE : View.VISIBLE;

            if ((dirtyFlags & 3) != 0) {
                if (firstLevelMErrorBeanMsgEmpty) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
        }
        if ((dirtyFlags & 3) != 0) {
            this.contentEdit.setHint(firstLevelHint);

            TextViewBindingAdapter.setText(this.contentEdit, firstLevelContent);
            TextViewBindingAdapter.setText(this.errorText, firstLevelMErrorBeanMsg);
            this.errorText.setVisibility(errorVisibility);
            TextViewBindingAdapter.setText(this.titleText, firstLevelTitle);
            // colorFromResource already holds a resolved color int taken from the title view's
            // context, so setTextColor takes it directly.
            this.titleText.setTextColor(colorFromResource);
        }
        // On the first pass the text is set above before the watcher is attached, so that initial
        // fill does not call back into the bean.
        if ((dirtyFlags & 2) != 0) {
            // The adapter installs a single TextWatcher whose after-change callback calls
            // contentWatcher.onChange; the other two callbacks are left empty.
            TextViewBindingAdapter.setTextWatcher(this.contentEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, contentWatcher);
        }
    }

    @NonNull
    public static ProfileDetailItemInputTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProfileDetailItemInputTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the matching binding; the cast narrows
        // its result to this class.
        return (ProfileDetailItemInputTextBinding) DataBindingUtil.<ProfileDetailItemInputTextBinding>inflate(inflater, R.layout.profile_detail_item_input_text, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ProfileDetailItemInputTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProfileDetailItemInputTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, then passes the root through the tag check
        // in bind.
        return bind(inflater.inflate(R.layout.profile_detail_item_input_text, null, false), bindingComponent);
    }

    @NonNull
    public static ProfileDetailItemInputTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProfileDetailItemInputTextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's marker. A view from another layout, or one with
        // a null tag, fails equals and throws with the tag in the message.
        if (!"layout/profile_detail_item_input_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProfileDetailItemInputTextBinding(bindingComponent, view);
    }
}
