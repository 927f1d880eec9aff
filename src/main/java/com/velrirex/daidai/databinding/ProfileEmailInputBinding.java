/*
 * Binds one editable profile row to a UserDetailBean.FirstLevel object: a title, an input field
 * with a hint, and an error line. setData stores the object and sets a dirty bit, and
 * executeBindings later copies title, hint, content and error message into the views and colours
 * the title by showEmpty. In the other direction, the inverse listener writes each edit of the
 * input back into data.content. The constructor finds the views once and forces a first full pass;
 * mDirtyFlags, locked on this, is the state shared between the setters and that pass.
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
import com.velrirex.daidai.bean.UserDetailBean;

/**
 * Holds the six views of the profile_detail_item_input_email layout and one FirstLevel variable,
 * and is obtained through the static inflate and bind methods below.
 */
public class ProfileEmailInputBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 4 and 5, the clear icon and the divider, are found by id through this table; the other
   * four views take slots 0 to 3 as the constructor reads them.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.clear_iv, 4);
    sViewsWithIds.put(R.id.line, 5);
  }
  // views
  @NonNull
  public final AppCompatImageView clearIcon;
  @NonNull
  public final EditText input;
  @NonNull
  public final TextView errorText;
  @NonNull
  public final View divider;
  @NonNull
  public final ConstraintLayout container;
  @NonNull
  public final TextView titleText;
  // variables
  @Nullable
  private UserDetailBean.FirstLevel mData;
  // listeners
  private InverseBindingListener inputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.content
            String callbackArg_0 = TextViewBindingAdapter.getTextString(input);
            // localize variables for thread safety
            // data
            UserDetailBean.FirstLevel data = ProfileEmailInputBinding.this.mData;
            // data != null
            boolean dataJavaLangObjectNull = false;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {
                // Stores the field's text in the bound object; with no object set the edit is not
                // kept, and nothing here marks a dirty flag, so no re-bind follows.
                data.content = callbackArg_0;
            }
        }
    };
  // Dirty flag
  private  long mDirtyFlags = -1L;

  /**
   * mDirtyFlags starts at -1 (all bits set), but invalidateAll at the end replaces it with 0x2, so
   * the first pass both fills the views and attaches the text watcher.
   */
  public ProfileEmailInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Six slots: 0 container, 1 title, 2 input, 3 error text, 4 clear icon, 5 divider; a view of
    // another type in a slot makes its cast throw ClassCastException.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.clearIcon = (AppCompatImageView) bindings[4];
    this.input = (EditText) bindings[2];
    // Tags are cleared only on the four views mapped from slots 0 to 3; the clear icon and
    // divider, found by id, are left untouched.
    this.input.setTag(null);
    this.errorText = (TextView) bindings[3];
    this.errorText.setTag(null);
    this.divider = (View) bindings[5];
    this.container = (ConstraintLayout) bindings[0];
    this.container.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so only bit 0x2 remains; executeBindings treats it both as a full
      // refresh (mask 0x3) and as the signal to attach the input's watcher.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True while any bit is set: right after construction and after each setData, until the next
      // executeBindings clears the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 13 is accepted; any other id returns false and changes nothing, and a
    // non-null value that is not a FirstLevel fails the cast with ClassCastException.
    if (13 == variableId) {
      setData((UserDetailBean.FirstLevel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setData(@Nullable UserDetailBean.FirstLevel Data) {
    // The reference is stored before the dirty bit is set, so a pass triggered by that bit reads
    // the new object; null is allowed and blanks the row on the next pass.
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Nullable
  public UserDetailBean.FirstLevel getData() {
    return mData;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field of the bound object is observed, so later edits to its title, hint, content or
    // error reach the views only through another setData or invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags together under the lock means a setData that arrives during
      // this pass sets a fresh bit and causes another pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // data.content
    java.lang.String dataContent = null;
    // data.mErrorBean
    com.velrirex.daidai.bean.ProfileErrorBean dataMErrorBean = null;
    // data.mErrorBean.getMsg()
    java.lang.String dataErrorBeanMsg = null;
    // data != null
    boolean dataJavaLangObjectNull = false;
    // data.title
    java.lang.String dataTitle = null;
    // data
    com.velrirex.daidai.bean.UserDetailBean.FirstLevel data = mData;
    // data.showEmpty
    boolean dataShowEmpty = false;
    // data.hint
    java.lang.String dataHint = null;
    // TextUtils.isEmpty(data.mErrorBean.getMsg())
    boolean dataErrorBeanMsgJavaLangObjectNull = false;
    // data.showEmpty ? @color/profile_empty_error : @color/color_222222
    int dataShowEmptyColorProfileEmptyErrorColorColor222222 = 0;
    // TextUtils.isEmpty(data.mErrorBean.getMsg()) ? View.GONE : View.VISIBLE
    int dataErrorBeanMsgJavaLangObjectNullViewGONEViewVISIBLE = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      // With a null object every value keeps its default: null texts, showEmpty false so the title
      // gets color_222222, and a null message so the error line becomes GONE.
      dataJavaLangObjectNull = (data) != (null);
      if (dataJavaLangObjectNull) {
        dataContent = data.content;
        dataMErrorBean = data.mErrorBean;
        dataTitle = data.title;
        dataShowEmpty = data.showEmpty;
        dataHint = data.hint;
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if(dataShowEmpty) {
          dirtyFlags |= 0x8L;
        }
        else {
          dirtyFlags |= 0x4L;
        }
      }

      // read data.mErrorBean.getMsg()
      dataErrorBeanMsg = dataMErrorBean != null ? dataMErrorBean.getMsg() : null;

      // read data.showEmpty ? @color/profile_empty_error : @color/color_222222
      dataShowEmptyColorProfileEmptyErrorColorColor222222 = dataShowEmpty ? getColorFromResource(titleText, R.color.profile_empty_error) : getColorFromResource(titleText, R.color.color_222222);
      // read TextUtils.isEmpty(data.mErrorBean.getMsg())
      dataErrorBeanMsgJavaLangObjectNull = TextUtils.isEmpty(dataErrorBeanMsg);
      // read TextUtils.isEmpty(data.mErrorBean.getMsg()) ? View.GONE : View.VISIBLE
      dataErrorBeanMsgJavaLangObjectNullViewGONEViewVISIBLE = dataErrorBeanMsgJavaLangObjectNull ? View.GONE : View.VISIBLE;
      if((dirtyFlags & 0x3L) != 0) {
        if(dataErrorBeanMsgJavaLangObjectNull) {
          dirtyFlags |= 0x20L;
        }
        else {
          dirtyFlags |= 0x10L;
        }
      }
    }

    // Either bit rewrites every bound view; for example, an error bean whose getMsg returns ""
    // gives isEmpty true, so the error text is emptied and hidden.
    if ((dirtyFlags & 0x3L) != 0) {
      this.input.setHint(dataHint);
      TextViewBindingAdapter.setText(this.input, dataContent);
      TextViewBindingAdapter.setText(this.errorText, dataErrorBeanMsg);
      this.errorText.setVisibility(dataErrorBeanMsgJavaLangObjectNullViewGONEViewVISIBLE);
      TextViewBindingAdapter.setText(this.titleText, dataTitle);
      this.titleText.setTextColor(dataShowEmptyColorProfileEmptyErrorColorColor222222);
    }
    // The watcher is added only under bit 0x2, so a plain setData (bit 0x1) does not add it again.
    if ((dirtyFlags & 0x2L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.input, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inputListener);
    }
  }

  @NonNull
  public static ProfileEmailInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ProfileEmailInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ProfileEmailInputBinding)DataBindingUtil.<ProfileEmailInputBinding>inflate(inflater, com.velrirex.daidai.R.layout.profile_detail_item_input_email, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ProfileEmailInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ProfileEmailInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, then goes through bind, so the root tag check
    // below applies.
    return bind(inflater.inflate(com.velrirex.daidai.R.layout.profile_detail_item_input_email, null, false), bindingComponent);
  }
  @NonNull
  public static ProfileEmailInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ProfileEmailInputBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view whose tag is not this layout's root marker is rejected with a RuntimeException that
    // shows the tag it found.
    if (!"layout/profile_detail_item_input_email_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ProfileEmailInputBinding(bindingComponent, view);
  }
}
