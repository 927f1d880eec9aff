/*
 * Wires RefuseRecordActivity's @BindView fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view, and the two-argument
 * one takes any root view.
 */
package com.velrirex.daidai.loan.refuserecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrirex.daidai.R;
import com.velrirex.daidai.widget.MyListView;

public class RefuseRecordActivity_ViewBinding implements Unbinder {
  private RefuseRecordActivity target;

  @UiThread
  public RefuseRecordActivity_ViewBinding(RefuseRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefuseRecordActivity_ViewBinding(RefuseRecordActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of the wrong class for the typed lookups,
    // fails the bind with an exception naming the field.
    target.back = Utils.findRequiredViewAsType(source, R.id.headtitlewhite_backimage, "field 'back'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.headtitlewhite_titleText, "field 'mTitle'", TextView.class);
    target.mRefuseLay = Utils.findRequiredView(source, R.id.layout_refuse, "field 'mRefuseLay'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", MyListView.class);
    target.noDataLay = Utils.findRequiredView(source, R.id.no_data_lay, "field 'noDataLay'");
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RefuseRecordActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.mTitle = null;
    target.mRefuseLay = null;
    target.rv = null;
    target.noDataLay = null;
    target.layout = null;
  }
}
