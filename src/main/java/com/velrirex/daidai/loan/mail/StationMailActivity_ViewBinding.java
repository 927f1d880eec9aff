/*
 * Connects StationMailActivity's annotated fields and its onclick method to views in a layout. The
 * constructor finds each required view by id and casts it into the matching activity field. It
 * gives the back image and the notice banner debounced click listeners that forward to onclick.
 * unbind clears those fields and listeners. It works once, and a second call throws.
 */
package com.velrirex.daidai.loan.mail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrirex.daidai.R;

public class StationMailActivity_ViewBinding implements Unbinder {
  private StationMailActivity target;

  private View viewTopNotice;

  private View viewBackImage;

  @UiThread
  public StationMailActivity_ViewBinding(StationMailActivity target) {
    // Uses the window's decor view as the root to search, so views anywhere in the activity layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StationMailActivity_ViewBinding(final StationMailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.headtitlewhite_titleText, "field 'mTitle'", TextView.class);
    // One lookup serves both the topNoticeLay field and its click handler. The view is kept in
    // viewTopNotice so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.top_notice_lay, "field 'topNoticeLay' and method 'onclick'");
    target.topNoticeLay = Utils.castView(view, R.id.top_notice_lay, "field 'topNoticeLay'", RelativeLayout.class);
    viewTopNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tl_mail, "field 'mTab'", TabLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    // The back image is not stored in an activity field. It is only kept here so its listener can
    // be cleared later.
    view = Utils.findRequiredView(source, R.id.headtitlewhite_backimage, "method 'onclick'");
    viewBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StationMailActivity target = this.target;
    // A second unbind finds target already null and throws, instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.topNoticeLay = null;
    target.mTab = null;
    target.mVpContent = null;

    viewTopNotice.setOnClickListener(null);
    viewTopNotice = null;
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
  }
}
