/*
 * Binds one review_auth_adapter_item row to an ApiAuth.AuthBean. mapBindings finds eight views,
 * and only the name TextView is filled from data. setAuth stores the bean, sets dirty bit 0x1 and
 * requests a rebind; executeBindings then reads the bean's name and writes it to the TextView.
 * invalidateAll uses bit 0x2, so a full refresh also passes the 0x3 mask. The caller fills the
 * other view fields directly.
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
import android.widget.TextView;

import com.soldatra.bean.api.ApiAuth;
import com.facebook.drawee.view.SimpleDraweeView;
import com.velrirex.daidai.R;

public class ReviewAuthAdapterItemBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These ids fill slots 2 to 7. Slot 1 (name) and slot 0 (the root) have no id entry here.
    sViewsWithIds.put(R.id.review_auth_logo_iv, 2);
    sViewsWithIds.put(R.id.layout_xxx, 3);
    sViewsWithIds.put(R.id.review_auth_desc_tv, 4);
    sViewsWithIds.put(R.id.review_auth_tip_iv, 5);
    sViewsWithIds.put(R.id.review_auth_status_tv, 6);
    sViewsWithIds.put(R.id.review_auth_error_tip, 7);
  }
  // views
  @NonNull
  public final LinearLayout layoutXxx;
  @NonNull
  public final TextView desc;
  @NonNull
  public final TextView errorTip;
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final SimpleDraweeView logo;
  @NonNull
  public final TextView status;
  @NonNull
  public final ImageView tipIcon;
  @NonNull
  public final TextView name;
  // variables
  @Nullable
  private ApiAuth.AuthBean mAuth;

  public ReviewAuthAdapterItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // A size of 8 covers indices 0 through 7, matching the highest slot, 7, for the error tip.
    final Object[] bindings = ReviewAuthAdapterItemBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.layoutXxx = (LinearLayout) bindings[3];
    this.desc = (TextView) bindings[4];
    this.errorTip = (TextView) bindings[7];
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.logo = (SimpleDraweeView) bindings[2];
    this.status = (TextView) bindings[6];
    this.tipIcon = (ImageView) bindings[5];
    this.name = (TextView) bindings[1];
    // Only the root and name have their tags cleared; the other views are reached by the ids
    // registered in sViewsWithIds.
    this.name.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means refresh everything. The constructor's call leaves exactly this bit set,
        // which replaces the all-ones starting value of mDirtyFlags.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 2 is the only variable this binding accepts; any other id returns false and leaves mAuth
    // unchanged.
    if (2 == variableId) {
      setAuth((ApiAuth.AuthBean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public void setAuth(@Nullable ApiAuth.AuthBean Auth) {
    // The bean is stored before the flag is set, so the rebind requested below reads the new bean.
    this.mAuth = Auth;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of property 2, the same id that setVariable accepts.
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Nullable
  public ApiAuth.AuthBean getAuth() {
    return mAuth;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        java.lang.String authName = null;
        // A snapshot taken after the flags are cleared; a setAuth that arrives later sets bit 0x1
        // again and is handled by the next pass.
        com.soldatra.bean.api.ApiAuth.AuthBean auth = mAuth;

        // 0x3 combines the setAuth bit (0x1) and the invalidateAll bit (0x2). After construction
        // the flags are 0x2, and 0x2 & 0x3 = 2, so the name text is written even if setAuth was
        // never called.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean leaves authName null, so the TextView still receives a value (null)
                // and any older name is replaced.
                if (auth != null) {
                    // read auth.name
                    authName = auth.name;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, authName);
        }
  }
  @NonNull
  public static ReviewAuthAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ReviewAuthAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ReviewAuthAdapterItemBinding>inflate(inflater, R.layout.review_auth_adapter_item, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ReviewAuthAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ReviewAuthAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.review_auth_adapter_item, null, false), bindingComponent);
  }
  @NonNull
  public static ReviewAuthAdapterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ReviewAuthAdapterItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Rejects any view not tagged "layout/review_auth_adapter_item_0" with a RuntimeException that
    // names the tag actually found.
    if (!"layout/review_auth_adapter_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ReviewAuthAdapterItemBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
