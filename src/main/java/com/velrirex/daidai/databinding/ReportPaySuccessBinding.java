/*
 * Binds the report_pay_success layout to typed view references: a LinearLayout root and a TextView
 * back button. A factory method either inflates the layout through DataBindingUtil or checks the
 * tag of a view that already exists. The constructor then finds both views in one mapBindings
 * pass. The layout declares no variables, so the dirty-flag cycle only marks and clears state:
 * invalidateAll sets a flag and executeBindings clears it without writing a value to any view.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrirex.daidai.R;

public class ReportPaySuccessBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Maps the back button's id to slot 1 of the array that mapBindings returns; slot 0 holds the
    // root.
    sViewsWithIds.put(R.id.back_btn, 1);
  }
  // views
  @NonNull
  public final TextView backBtn;
  @NonNull
  private final LinearLayout root;

  public ReportPaySuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // A size of 2 covers the two indices read below, 0 for the root and 1 for the back button.
    final Object[] bindings = ReportPaySuccessBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.backBtn = (TextView) bindings[1];
    this.root = (LinearLayout) bindings[0];
    // Clears the root's tag after lookup, so that setRootTag can then record this binding on the
    // root view.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag bit used here; while it is set, hasPendingBindings reports true
        // until executeBindings clears it.
        mDirtyFlags = 0x1L;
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
    // Stores nothing and returns true for every variableId.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reads and clears the flags under the lock so that an invalidateAll running at the same
      // time is not lost; this layout has no values to apply afterwards.
      mDirtyFlags = 0;
    }
  }
  @NonNull
  public static ReportPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ReportPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ReportPaySuccessBinding>inflate(inflater, R.layout.report_pay_success, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ReportPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ReportPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent and then goes through bind, so a root view without the expected
    // tag fails here with a RuntimeException.
    return bind(inflater.inflate(R.layout.report_pay_success, null, false), bindingComponent);
  }
  @NonNull
  public static ReportPaySuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ReportPaySuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Calling equals on the literal makes a null tag fail the check instead of throwing
    // NullPointerException; the message then reads "view tag isn't correct on view:null".
    if (!"layout/report_pay_success_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ReportPaySuccessBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
