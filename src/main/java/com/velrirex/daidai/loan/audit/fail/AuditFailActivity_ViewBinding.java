/*
 * Connects AuditFailActivity to its layout: the constructor assigns mTitle and attaches a
 * debounced click listener on the back image that forwards to onBackClick. unbind undoes both and
 * clears the target, so it can run only once.
 */
package com.velrirex.daidai.loan.audit.fail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrirex.daidai.R;

public class AuditFailActivity_ViewBinding implements Unbinder {
  private AuditFailActivity target;

  private View backView;

  @UiThread
  public AuditFailActivity_ViewBinding(AuditFailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditFailActivity_ViewBinding(final AuditFailActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the layout lacks the id; the description strings name the field or
    // method in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.headtitlewhite_titleText, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.headtitlewhite_backimage, "method 'onBackClick'");
    // Kept only so unbind can detach the listener later.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditFailActivity target = this.target;
    // Target is cleared on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
