/*
 * Wires HandHeldActivity's bound fields to the views in its layout and routes clicks on the photo,
 * the submit button and the back arrow to its Onclick method; unbind reverses every step. Each
 * required lookup throws if the id is missing from the layout.
 */
package com.velrirex.daidai.loan.certification.handheld;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrirex.daidai.R;

public class HandHeldActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means the bindings are already gone.
   */
  private HandHeldActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View takePhotoView;

  private View sureBtnView;

  private View backView;

  @UiThread
  public HandHeldActivity_ViewBinding(HandHeldActivity target) {
    // Binds against the activity's decor view, so every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandHeldActivity_ViewBinding(final HandHeldActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.headtitleplus_titleText, "field 'mTitle'", TextView.class);
    target.mIvHandHeldNote = Utils.findRequiredViewAsType(source, R.id.iv_hand_held_note, "field 'mIvHandHeldNote'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "field 'mIvTakePhoto' and method 'Onclick'");
    target.mIvTakePhoto = Utils.castView(view, R.id.iv_take_photo, "field 'mIvTakePhoto'", SimpleDraweeView.class);
    takePhotoView = view;
    // ButterKnife's debouncing listener ignores a second click before its re-enable post runs, in
    // addition to the activity's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_take_photo, "field 'mSureBtn' and method 'Onclick'");
    target.mSureBtn = Utils.castView(view, R.id.btn_take_photo, "field 'mSureBtn'", Button.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.mHandHeldTipIv = Utils.findRequiredViewAsType(source, R.id.certification_hand_held_tip_iv, "field 'mHandHeldTipIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.headtitleplus_backimage, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HandHeldActivity target = this.target;
    // A second call throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mIvHandHeldNote = null;
    target.mIvTakePhoto = null;
    target.mSureBtn = null;
    target.mHandHeldTipIv = null;

    // Removing the listeners drops their references to the activity along with the views.
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
