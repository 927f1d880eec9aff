/*
 * Connects a contact-entry screen's layout to a ContactActivity and sends clicks to it. The
 * constructor finds each required view by id and stores nine of them in the activity's fields. It
 * puts a debouncing click listener on eleven views, and every listener calls the activity's single
 * onclick method. Its own View fields keep the clicked views so that unbind can detach those
 * listeners and clear the activity's fields. Call unbind only once.
 */
package com.velrirex.daidai.loan.certification.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrirex.daidai.R;

public class ContactActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, which uses null to mean the bindings are already cleared.
   */
  private ContactActivity target;

  /**
   * The listener-bearing views are kept here so unbind can remove their listeners. The
   * relationship row, arrow1, arrow3 and the back image have no field on the activity, so these
   * references are the only handle on them.
   */
  private View viewContactName1;

  private View viewContactName2;

  private View viewContactNum1;

  private View viewContactNum2;

  private View viewArrow0;

  private View viewArrow2;

  private View viewArrow1;

  private View viewArrow3;

  private View viewRelationship;

  private View viewSure;

  private View viewBack;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception that uses the quoted description if the id is missing or
    // the view is not a TextView, so a layout change breaks here when the screen opens rather than
    // later.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.headtitlewhite_titleText, "field 'mTitleTV'", TextView.class);
    target.mRelationShip = Utils.findRequiredViewAsType(source, R.id.txt_relationship, "field 'mRelationShip'", TextView.class);
    // The same view is both stored as a field and used as a click source, so it is found once and
    // then cast to EditText.
    view = Utils.findRequiredView(source, R.id.contact_name1, "field 'mContactName1' and method 'onclick'");
    target.mContactName1 = Utils.castView(view, R.id.contact_name1, "field 'mContactName1'", EditText.class);
    viewContactName1 = view;
    // The debouncing listener drops a click that arrives before an earlier click has finished
    // dispatching. A quick double tap therefore reaches onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view through, so onclick must branch on its id to tell
        // the eleven sources apart.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_name2, "field 'mContactName2' and method 'onclick'");
    target.mContactName2 = Utils.castView(view, R.id.contact_name2, "field 'mContactName2'", EditText.class);
    viewContactName2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_num1, "field 'mContactNum1' and method 'onclick'");
    target.mContactNum1 = Utils.castView(view, R.id.contact_num1, "field 'mContactNum1'", EditText.class);
    viewContactNum1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_num2, "field 'mContactNum2' and method 'onclick'");
    target.mContactNum2 = Utils.castView(view, R.id.contact_num2, "field 'mContactNum2'", EditText.class);
    viewContactNum2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow0, "field 'mContactName1Arrow' and method 'onclick'");
    target.mContactName1Arrow = Utils.castView(view, R.id.arrow0, "field 'mContactName1Arrow'", ImageView.class);
    viewArrow0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow2, "field 'mContactName2Arrow' and method 'onclick'");
    target.mContactName2Arrow = Utils.castView(view, R.id.arrow2, "field 'mContactName2Arrow'", ImageView.class);
    viewArrow2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mSureBtn' and method 'onclick'");
    target.mSureBtn = Utils.castView(view, R.id.btn_sure, "field 'mSureBtn'", Button.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Only click handling is bound here, and no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.layout_relationship, "method 'onclick'");
    viewRelationship = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow3, "method 'onclick'");
    viewArrow3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow1, "method 'onclick'");
    viewArrow1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.headtitlewhite_backimage, "method 'onclick'");
    viewBack = view;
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
    // The target is read and then nulled before anything else, so a second unbind call throws
    // instead of clearing twice.
    ContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from reaching views after unbinding.
    target.mTitleTV = null;
    target.mRelationShip = null;
    target.mContactName1 = null;
    target.mContactName2 = null;
    target.mContactNum1 = null;
    target.mContactNum2 = null;
    target.mContactName1Arrow = null;
    target.mContactName2Arrow = null;
    target.mSureBtn = null;

    // Removing each listener drops the anonymous listener, which holds the activity reference.
    // Nulling the field then releases the view itself.
    viewContactName1.setOnClickListener(null);
    viewContactName1 = null;
    viewContactName2.setOnClickListener(null);
    viewContactName2 = null;
    viewContactNum1.setOnClickListener(null);
    viewContactNum1 = null;
    viewContactNum2.setOnClickListener(null);
    viewContactNum2 = null;
    viewArrow0.setOnClickListener(null);
    viewArrow0 = null;
    viewArrow2.setOnClickListener(null);
    viewArrow2 = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewRelationship.setOnClickListener(null);
    viewRelationship = null;
    viewArrow3.setOnClickListener(null);
    viewArrow3 = null;
    viewArrow1.setOnClickListener(null);
    viewArrow1 = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
