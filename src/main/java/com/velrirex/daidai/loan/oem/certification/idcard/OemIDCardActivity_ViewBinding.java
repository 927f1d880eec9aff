/*
 * ButterKnife view binding for `OemIDCardActivity`. It looks up the six header views by id and
 * assigns them to the activity's fields. It also attaches debounced click listeners on the back
 * and help icons that call the activity's `onClick`. `unbind` reverses this by clearing the fields
 * and listeners, and it can run only once per binding.
 */
package com.velrirex.daidai.loan.oem.certification.idcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrirex.daidai.R;

public class OemIDCardActivity_ViewBinding implements Unbinder {
  private OemIDCardActivity target;

  private View backView;
  private View rightView;

  @UiThread
  public OemIDCardActivity_ViewBinding(OemIDCardActivity target) {
    // Uses the window's decor view as the root, so ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OemIDCardActivity_ViewBinding(OemIDCardActivity target, View source) {
    this.target = target;
    View view;
    // Each required lookup fails with the given field description if the id is missing from the
    // layout, so layout changes surface at bind time.
    target.mMainRl = Utils.findRequiredViewAsType(source, R.id.oem_navigation_rl, "field 'mMainRl'", RelativeLayout.class);
    target.mLineView = Utils.findRequiredView(source, R.id.oem_line, "field 'mLineView'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.oem_title_tv, "field 'mTvTitle'", TextView.class);
    target.mStepImg = Utils.findRequiredViewAsType(source, R.id.oem_step_img, "field 'mStepImg'", ImageView.class);
    target.mTipOneTv = Utils.findRequiredViewAsType(source, R.id.oem_tip_one, "field 'mTipOneTv'", TextView.class);
    target.mTipTwoTv = Utils.findRequiredViewAsType(source, R.id.oem_tip_two, "field 'mTipTwoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.oem_back_iv, "method 'onClick'");
    // The clicked views are kept so that `unbind` can detach their listeners later.
    backView = view;
    // The debouncing listener drops rapid repeat clicks before they reach `target.onClick`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_right, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OemIDCardActivity target = this.target;
    // A second `unbind` throws because `target` was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainRl = null;
    target.mLineView = null;
    target.mTvTitle = null;
    target.mStepImg = null;
    target.mTipOneTv = null;
    target.mTipTwoTv = null;

    // The listeners are removed so the views no longer hold a reference back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
