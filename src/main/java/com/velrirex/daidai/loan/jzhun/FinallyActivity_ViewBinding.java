/*
 * Binds FinallyActivity's title and back fields to their views by id and clears them on unbind.
 * The one-argument constructor looks the views up from the activity window's decor view. Required
 * lookups fail when a view id is missing from the layout.
 */
package com.velrirex.daidai.loan.jzhun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrirex.daidai.R;

public class FinallyActivity_ViewBinding implements Unbinder {
  private FinallyActivity target;

  @UiThread
  public FinallyActivity_ViewBinding(FinallyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinallyActivity_ViewBinding(FinallyActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.headtitleplus_titleText, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.headtitleplus_backimage, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinallyActivity target = this.target;
    // target is nulled first, so a second unbind call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
  }
}
