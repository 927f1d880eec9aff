/*
 * Binds a two-level UserDetailBean.FirstLevel to one row. The outer bean fills a title, a text
 * value and an error line, and its second_level bean fills a second title, an editable field and
 * its own error line. setFirstLevel and invalidateAll mark dirtyFlags and schedule a rebind.
 * executeBindings then snapshots the flags, reads both beans, and writes texts, hints, title
 * colors and error visibility. The first pass also attaches two watchers: one copies
 * firstLevelText back into firstLevel.content and the other copies secondLevelEdit into
 * second_level.content. Later field changes on either bean are not observed, so callers refresh
 * with setFirstLevel or invalidateAll.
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
import android.support.v7.widget.LinearLayoutCompat;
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

public class ProfileDetailItemOptionAreaBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Gives the five views found by id the slots 7 to 11: the arrow, the divider, the detail
     * container, the detail clear icon and the detail divider. None of them receives a bound
     * value.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.profile_arrow_iv, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.root_detail_cl, 9);
        sViewsWithIds.put(R.id.clear_detail_iv, 10);
        sViewsWithIds.put(R.id.line_detail, 11);
    }

    @NonNull
    public final AppCompatImageView clearDetailIv;
    @NonNull
    public final EditText secondLevelEdit;
    @NonNull
    public final TextView firstLevelText;
    @NonNull
    public final TextView secondLevelErrorText;
    @NonNull
    public final TextView firstLevelErrorText;
    @NonNull
    public final View lineView;
    @NonNull
    public final View lineDetailView;
    @NonNull
    public final AppCompatImageView arrowIv;
    @NonNull
    public final ConstraintLayout rootDetailLayout;
    /**
     * May be null. A null bean also means no second_level, so both halves fall back to null texts,
     * GONE error lines and color_222222 titles.
     */
    @Nullable
    private UserDetailBean.FirstLevel firstLevel;
    // writes the edited text back into firstLevel.second_level.content
    private InverseBindingListener secondLevelWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String secondLevelContent = TextViewBindingAdapter.getTextString(secondLevelEdit);
            UserDetailBean.FirstLevel level = firstLevel;
            if (level != null) {
                // If second_level is missing, the edit is dropped: nothing is written and no dirty
                // bit is set.
                UserDetailBean.FirstLevel secondLevel = level.second_level;
                if (secondLevel != null) {
                    secondLevel.content = secondLevelContent;
                }
            }
        }
    };
    // writes the shown text back into firstLevel.content
    private InverseBindingListener firstLevelWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String firstLevelContent = TextViewBindingAdapter.getTextString(firstLevelText);
            UserDetailBean.FirstLevel level = firstLevel;
            if (level != null) {
                // firstLevelText is a TextView, so this runs whenever code changes its text,
                // including executeBindings re-setting content on a later pass.
                level.content = firstLevelContent;
            }
        }
    };
    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final TextView secondLevelTitle;
    @NonNull
    public final TextView firstLevelTitle;

    // bit 0: firstLevel changed, bit 1: initial bind (text watchers)
    private long dirtyFlags = -1L;

    public ProfileDetailItemOptionAreaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0);
        // Twelve slots. Indices 0 to 6 are the tagged root, first title, first text, first error,
        // second title, second edit and second error; 7 to 11 come from sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, sViewsWithIds);
        this.clearDetailIv = (AppCompatImageView) bindings[10];
        this.secondLevelEdit = (EditText) bindings[5];
        this.secondLevelEdit.setTag(null);
        this.firstLevelText = (TextView) bindings[2];
        this.firstLevelText.setTag(null);
        this.secondLevelErrorText = (TextView) bindings[6];
        this.secondLevelErrorText.setTag(null);
        this.firstLevelErrorText = (TextView) bindings[3];
        this.firstLevelErrorText.setTag(null);
        this.lineView = (View) bindings[8];
        this.lineDetailView = (View) bindings[11];
        this.arrowIv = (AppCompatImageView) bindings[7];
        // No setTag(null) for the id-mapped views. Only the seven tagged views have their lookup
        // tag cleared.
        this.rootDetailLayout = (ConstraintLayout) bindings[9];
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.secondLevelTitle = (TextView) bindings[4];
        this.secondLevelTitle.setTag(null);
        this.firstLevelTitle = (TextView) bindings[1];
        this.firstLevelTitle.setTag(null);
        // Stores this binding on the root view so it can be retrieved from the view later.
        setRootTag(root);
        // Bit 1 makes the first executeBindings fill every view and attach both watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops any pending bit 0 without loss, since bit 1 alone passes the
            // mask-3 test that refreshes everything.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any bit remains, such as between setFirstLevel and the
            // scheduled rebind.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 13 is handled. A non-FirstLevel value throws ClassCastException at the cast, and
        // any other id returns false.
        if (13 == variableId) {
            setFirstLevel((UserDetailBean.FirstLevel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFirstLevel(@Nullable UserDetailBean.FirstLevel firstLevel) {
        // The reference is kept as given, so both watchers write into the caller's objects, the
        // outer bean and its second_level.
        this.firstLevel = firstLevel;
        synchronized (this) {
            // Guarded by the same monitor that executeBindings uses to read and reset the flags.
            dirtyFlags |= 1;
        }
        // Notifies listeners of property 13, then queues the rebind.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Nullable
    public UserDetailBean.FirstLevel getFirstLevel() {
        return firstLevel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so edits to either bean from outside reach the views only after
        // setFirstLevel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step lets a bean change that arrives
            // during this pass set new bits and cause another rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so both levels come from the same outer bean for the whole pass.
        final UserDetailBean.FirstLevel firstLevel = this.firstLevel;
        java.lang.String firstLevelSecondLevelContent = null;
        String firstLevelSecondLevelMErrorBeanMsg = null;
        String firstLevelHint = null;
        int secondLevelErrorVisibility = 0;
        String firstLevelMErrorBeanMsg = null;
        String firstLevelSecondLevelTitle = null;
        String firstLevelSecondLevelHint = null;
        int firstLevelErrorVisibility = 0;
        int secondLevelTitleColor = 0;
        String firstLevelTitle = null;
        int firstLevelTitleColor = 0;
        String firstLevelContent = null;

        // Either bit 0 or bit 1 recomputes both levels; the flags do not tell which level changed.
        if ((dirtyFlags & 3) != 0) {
            boolean firstLevelShowEmpty = false;
            UserDetailBean.FirstLevel firstLevelSecondLevel = null;
            ProfileErrorBean firstLevelMErrorBean = null;
            // second_level is only read when the outer bean exists, so a null outer bean leaves
            // firstLevelSecondLevel null as well.
            if (firstLevel != null) {
                // read firstLevel.content
                firstLevelContent = firstLevel.content;
                // read firstLevel.mErrorBean
                firstLevelMErrorBean = firstLevel.mErrorBean;
                // read firstLevel.title
                firstLevelTitle = firstLevel.title;
                // read firstLevel.showEmpty
                firstLevelShowEmpty = firstLevel.showEmpty;
                // read firstLevel.second_level
                firstLevelSecondLevel = firstLevel.second_level;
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
            firstLevelTitleColor = firstLevelShowEmpty ? getColorFromResource(this.firstLevelTitle, R.color.profile_empty_error) : getColorFromResource(this.firstLevelTitle, R.color.color_222222);

            boolean firstLevelSecondLevelShowEmpty = false;
            ProfileErrorBean firstLevelSecondLevelMErrorBean = null;
            // Guarded on its own. An outer bean whose second_level is null still shows its own
            // values, while the detail views clear to null texts, a GONE error and a color_222222
            // title.
            if (firstLevelSecondLevel != null) {
                // read firstLevel.second_level.hint
                firstLevelSecondLevelHint = firstLevelSecondLevel.hint;
                // read firstLevel.second_level.mErrorBean
                firstLevelSecondLevelMErrorBean = firstLevelSecondLevel.mErrorBean;
                // read firstLevel.second_level.content
                firstLevelSecondLevelContent = firstLevelSecondLevel.content;
                // read firstLevel.second_level.showEmpty
                firstLevelSecondLevelShowEmpty = firstLevelSecondLevel.showEmpty;
                // read firstLevel.second_level.title
                firstLevelSecondLevelTitle = firstLevelSecondLevel.title;
            }

            if ((dirtyFlags & 3) != 0) {
                if (firstLevelSecondLevelShowEmpty) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }


            // TextUtils.isEmpty treats null and "" alike, so a missing error bean and an empty
            // message both hide the outer error line.
            final boolean firstLevelMErrorBeanMsgEmpty = TextUtils.isEmpty(firstLevelMErrorBeanMsg);
            // read firstLevel.second_level.showEmpty ? profile_empty_error : color_222222
            secondLevelTitleColor = firstLevelSecondLevelShowEmpty ? getColorFromResource(this.secondLevelTitle, R.color.profile_empty_error) : getColorFromResource(this.secondLevelTitle, R.color.color_222222);

            if ((dirtyFlags & 3) != 0) {
                if (firstLevelMErrorBeanMsgEmpty) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }


            // read firstLevel.second_level.mErrorBean.getMsg()
            firstLevelSecondLevelMErrorBeanMsg = firstLevelSecondLevelMErrorBean != null ? firstLevelSecondLevelMErrorBean.getMsg() : null;
            // each error text is hidden when there is no message
            firstLevelErrorVisibility = firstLevelMErrorBeanMsgEmpty ? View.GONE : View.VISIBLE;
            // Each level is judged on its own message. For example, an outer message "Invalid"
            // with an inner message of null shows firstLevelErrorText and hides
            // secondLevelErrorText.
            final boolean firstLevelSecondLevelMErrorBeanMsgEmpty = TextUtils.isEmpty(firstLevelSecondLevelMErrorBeanMsg);
            secondLevelErrorVisibility = firstLevelSecondLevelMErrorBeanMsgEmpty ? View.GONE : View.VISIBLE;

            if ((dirtyFlags & 3) != 0) {
                if (firstLevelSecondLevelMErrorBeanMsgEmpty) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // Every view of both levels is rewritten on each refresh, even when only one bean's
            // values differ.
            this.secondLevelEdit.setHint(firstLevelSecondLevelHint);
            TextViewBindingAdapter.setText(this.secondLevelEdit, firstLevelSecondLevelContent);
            // The hint is shown by firstLevelText only while its content is empty.
            this.firstLevelText.setHint(firstLevelHint);
            TextViewBindingAdapter.setText(this.firstLevelText, firstLevelContent);
            TextViewBindingAdapter.setText(this.secondLevelErrorText, firstLevelSecondLevelMErrorBeanMsg);
            this.secondLevelErrorText.setVisibility(secondLevelErrorVisibility);
            TextViewBindingAdapter.setText(this.firstLevelErrorText, firstLevelMErrorBeanMsg);
            this.firstLevelErrorText.setVisibility(firstLevelErrorVisibility);
            TextViewBindingAdapter.setText(this.secondLevelTitle, firstLevelSecondLevelTitle);
            this.secondLevelTitle.setTextColor(secondLevelTitleColor);
            TextViewBindingAdapter.setText(this.firstLevelTitle, firstLevelTitle);
            this.firstLevelTitle.setTextColor(firstLevelTitleColor);
        }
        // Runs only on bit 1, after the texts above are set, so the first fill does not call back
        // into either bean.
        if ((dirtyFlags & 2) != 0) {
            // The after-change callback of the installed TextWatcher calls
            // secondLevelWatcher.onChange; the before and on-change callbacks are left empty.
            TextViewBindingAdapter.setTextWatcher(this.secondLevelEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, secondLevelWatcher);
            // Also attached to a plain TextView, so changes made by code rather than typing also
            // flow back into firstLevel.content.
            TextViewBindingAdapter.setTextWatcher(this.firstLevelText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, firstLevelWatcher);
        }
    }

    @NonNull
    public static ProfileDetailItemOptionAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProfileDetailItemOptionAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the matching binding; the cast narrows
        // its result to this class.
        return (ProfileDetailItemOptionAreaBinding) DataBindingUtil.<ProfileDetailItemOptionAreaBinding>inflate(inflater, R.layout.profile_detail_item_option_area, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ProfileDetailItemOptionAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProfileDetailItemOptionAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then routes the root through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.profile_detail_item_option_area, null, false), bindingComponent);
    }

    @NonNull
    public static ProfileDetailItemOptionAreaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProfileDetailItemOptionAreaBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root whose tag is not this layout's marker, including a null tag, throws with the
        // actual tag in the message.
        if (!"layout/profile_detail_item_option_area_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProfileDetailItemOptionAreaBinding(bindingComponent, view);
    }
}
