/*
 * Binds one profile-detail row to a UserDetailBean.FirstLevel item. The title, hint, content text,
 * error message and title colour all come from that item, and edits to the content text are copied
 * back into it. Setters and invalidateAll record bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object's lock and pushes the item's
 * values into the views. Bit 0x1 means the item changed, and bit 0x2 means a full refresh, which
 * also installs the text watcher.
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
import android.widget.TextView;

import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.ProfileErrorBean;
import com.velrirex.daidai.bean.UserDetailBean;

public class ProfileDetailItemOptionDateBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have an id but no binding expression; mapBindings puts them in slots 4 and 5
        // of the six-slot array, after the tagged views in slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clear_iv, 4);
        sViewsWithIds.put(R.id.line, 5);
    }

    @NonNull
    public final AppCompatImageView clearIv;
    @NonNull
    public final TextView contentTv;
    @NonNull
    public final TextView errorTv;
    // Writes the edited text back into the bound item's content
    private InverseBindingListener contentTvandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the content text changes: the current text is read, then written into
            // whichever item is held at that moment. With no item set, the edit stays only in the
            // view.
            String inverseBindingVariable = TextViewBindingAdapter.getTextString(contentTv);
            UserDetailBean.FirstLevel firstLevelInstance = mFirstLevel;
            boolean firstLevelJavaLangObjectNull = false;
            firstLevelJavaLangObjectNull = (firstLevelInstance) != (null);
            if (firstLevelJavaLangObjectNull) {
                firstLevelInstance.content = inverseBindingVariable;
            }
        }
    };
    @NonNull
    public final View line;
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final TextView titleTv;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private UserDetailBean.FirstLevel mFirstLevel;

    public ProfileDetailItemOptionDateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root layout, 1 the title, 2 the content, 3 the error text, and 4 and
        // 5 the id-only clear icon and divider.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.clearIv = (AppCompatImageView) bindings[4];
        this.contentTv = (TextView) bindings[2];
        // Views found by their binding tag have that tag cleared once they are mapped.
        this.contentTv.setTag(null);
        this.errorTv = (TextView) bindings[3];
        this.errorTv.setTag(null);
        this.line = (View) bindings[5];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleTv = (TextView) bindings[1];
        this.titleTv.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views show the item's values, or the empty state,
        // without any setter call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-refresh bit is set. executeBindings tests 0x3 for view values and 0x2
            // for the text watcher, so this path triggers both.
            mDirtyFlags = 0x2L;
        }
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
        boolean variableSet = true;
        // 13 is the generated id of the firstLevel variable. Any other id returns false, so
        // callers learn that the variable is not part of this layout. A value of another type
        // fails the cast with ClassCastException.
        if (13 == variableId) {
            setFirstLevel((UserDetailBean.FirstLevel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFirstLevel(@Nullable UserDetailBean.FirstLevel firstLevel) {
        // The field is written before the flag is set, so the rebind that follows reads the new
        // item.
        this.mFirstLevel = firstLevel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Nullable
    public UserDetailBean.FirstLevel getFirstLevel() {
        return mFirstLevel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step. A setter that runs during binding
        // therefore sets a fresh bit and schedules its own pass, instead of having its bit wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String firstLevelContent = null;
        int errorTvVISIBLEInt = 0;
        com.velrirex.daidai.bean.ProfileErrorBean firstLevelMErrorBean = null;
        int titleTvAndroidColorColor222222JavaLangIntTitleTvAndroidColorProfile_empty_error = 0;
        java.lang.String firstLevelTitle = null;
        boolean errorTvMboundView3AndroidJavaLangStringEmpty = false;
        boolean firstLevelShowEmpty = false;
        java.lang.String errorTvAndroidStringFirstLevelMErrorBeanMsg = null;
        java.lang.String firstLevelHint = null;
        com.velrirex.daidai.bean.UserDetailBean.FirstLevel firstLevel = mFirstLevel;

        // Entered when the item changed (0x1) or on a full refresh (0x2). If the item is null,
        // every value keeps its default: null texts, the error hidden and the title in the normal
        // colour.
        if ((dirtyFlags & 0x3L) != 0) {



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


            // showEmpty picks the title colour: true gives R.color.profile_empty_error and false
            // gives R.color.color_222222, both resolved through titleTv.
            if ((dirtyFlags & 0x3L) != 0) {
                if (firstLevelShowEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // A null error bean leaves the message null, which TextUtils.isEmpty treats the same
            // as an empty string.
            if (firstLevelMErrorBean != null) {
                // read firstLevel.mErrorBean.getMsg()
                errorTvAndroidStringFirstLevelMErrorBeanMsg = firstLevelMErrorBean.getMsg();
            }
            // read firstLevel.showEmpty ? @color/profile_empty_error : @color/color_222222
            titleTvAndroidColorColor222222JavaLangIntTitleTvAndroidColorProfile_empty_error = firstLevelShowEmpty ? getColorFromResource(titleTv, R.color.profile_empty_error) : getColorFromResource(titleTv, R.color.color_222222);
            // read TextUtils.isEmpty(firstLevel.mErrorBean.getMsg())
            errorTvMboundView3AndroidJavaLangStringEmpty = android.text.TextUtils.isEmpty(errorTvAndroidStringFirstLevelMErrorBeanMsg);


            // Example: a message of "" or null hides the error view with View.GONE, while a
            // message such as "required" shows it with that text.
            if ((dirtyFlags & 0x3L) != 0) {
                if (errorTvMboundView3AndroidJavaLangStringEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read TextUtils.isEmpty(firstLevel.mErrorBean.getMsg()) ? View.GONE : View.VISIBLE
            errorTvVISIBLEInt = errorTvMboundView3AndroidJavaLangStringEmpty ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.contentTv.setHint(firstLevelHint);
            // TextViewBindingAdapter.setText skips a view whose text already equals the new value,
            // so rebinding the same content leaves the edit field untouched.
            TextViewBindingAdapter.setText(this.contentTv, firstLevelContent);
            TextViewBindingAdapter.setText(this.errorTv, errorTvAndroidStringFirstLevelMErrorBeanMsg);
            this.errorTv.setVisibility(errorTvVISIBLEInt);
            TextViewBindingAdapter.setText(this.titleTv, firstLevelTitle);
            this.titleTv.setTextColor(titleTvAndroidColorColor222222JavaLangIntTitleTvAndroidColorProfile_empty_error);
        }
        // The watcher is attached only on a full refresh, not on every item change. Only the
        // inverse listener is passed; the three callback slots are null.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.contentTv, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null,
                    (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, contentTvandroidTextAttrChanged);
        }
    }

    @NonNull
    public static ProfileDetailItemOptionDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProfileDetailItemOptionDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding from the root's layout tag.
        return (ProfileDetailItemOptionDateBinding) DataBindingUtil.<ProfileDetailItemOptionDateBinding>inflate(inflater, R.layout.profile_detail_item_option_date, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ProfileDetailItemOptionDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProfileDetailItemOptionDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then goes through bind's tag
        // check.
        return bind(inflater.inflate(R.layout.profile_detail_item_option_date, null, false), bindingComponent);
    }

    @NonNull
    public static ProfileDetailItemOptionDateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProfileDetailItemOptionDateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's tag is rejected with a RuntimeException that
        // reports the tag it found.
        if (!"layout/profile_detail_item_option_date_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProfileDetailItemOptionDateBinding(bindingComponent, view);
    }
}
