/*
 * Binds the views of the H5 product detail screen to fields of the activity and sends clicks from
 * nine views to the activity's single onClick method, then undoes both on unbind. The constructor
 * looks up each view by id in the given root; Butter Knife's required lookups throw when a view is
 * missing or has the wrong type, and the message names the field. Views that get a click listener
 * are also kept in this class's own fields, so unbind can detach the listeners. Bind once, and
 * unbind at most once.
 */
package com.velrirex.daidai.loan.detail.h5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrirex.daidai.R;
import com.velrirex.daidai.widget.viewpager.WrapContentHeightViewPager;

public class H5ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which also marks the binding as
   * cleared.
   */
  private H5ProductDetailActivity target;

  /**
   * Each click-bound view is held here so unbind can remove its listener, even for views the
   * activity keeps no field for.
   */
  private View viewProductBack;

  private View viewImageRight;

  private View viewDetailToAuth;

  private View viewAnnualizedRate;

  private View viewDeadline;

  private View viewDetailPk;

  private View viewDetailScore;

  private View viewSubmitBtn;

  private View viewDetailCustomer;

  @UiThread
  public H5ProductDetailActivity_ViewBinding(H5ProductDetailActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window content. The layout must already be inflated, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5ProductDetailActivity_ViewBinding(final H5ProductDetailActivity target, View source) {
    this.target = target;

    // A scratch slot reused for each click-bound view: it is found once, cast into the activity
    // field, stored here and given its listener.
    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.product_title_tv, "field 'mTitle'", TextView.class);
    // The view is found uncast first, so the same instance feeds both the typed activity field and
    // the listener below.
    view = Utils.findRequiredView(source, R.id.product_back_iv, "field 'mBackIv' and method 'onClick'");
    target.mBackIv = Utils.castView(view, R.id.product_back_iv, "field 'mBackIv'", ImageView.class);
    viewProductBack = view;
    // Every listener hands the clicked view to the same target.onClick, so that method gets v to
    // tell the sources apart. The Butter Knife debouncing base drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mApplyCountTV = Utils.findRequiredViewAsType(source, R.id.apply_count_tv, "field 'mApplyCountTV'", TextView.class);
    target.mRangeAmountTV = Utils.findRequiredViewAsType(source, R.id.range_amount_tv, "field 'mRangeAmountTV'", TextView.class);
    target.mInputAmountET = Utils.findRequiredViewAsType(source, R.id.input_amount_et, "field 'mInputAmountET'", EditText.class);
    target.mDeadlineTitleTV = Utils.findRequiredViewAsType(source, R.id.deadline_title_tv, "field 'mDeadlineTitleTV'", TextView.class);
    target.mDeadlineContentTV = Utils.findRequiredViewAsType(source, R.id.deadline_content_tv, "field 'mDeadlineContentTV'", TextView.class);
    target.mAannualizedRateTV = Utils.findRequiredViewAsType(source, R.id.detail_api_annualized_rate_tv, "field 'mAannualizedRateTV'", TextView.class);
    target.mDetailSV = Utils.findRequiredViewAsType(source, R.id.detail_sv, "field 'mDetailSV'", NestedScrollView.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'vs'", ViewStub.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmitBtn'", TextView.class);
    target.mRepayAmountTipTV = Utils.findRequiredViewAsType(source, R.id.interest_content_tv, "field 'mRepayAmountTipTV'", TextView.class);
    target.mRepayTitleTV = Utils.findRequiredViewAsType(source, R.id.interest_title_tv, "field 'mRepayTitleTV'", TextView.class);
    target.mDetailNumTv = Utils.findRequiredViewAsType(source, R.id.detail_msg_num_tv, "field 'mDetailNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_right, "field 'mRightIv' and method 'onClick'");
    target.mRightIv = Utils.castView(view, R.id.image_right, "field 'mRightIv'", ImageView.class);
    viewImageRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDetailEditIv = Utils.findRequiredViewAsType(source, R.id.h5_detail_amount_edit_iv, "field 'mDetailEditIv'", ImageView.class);
    // Bound as a plain View, so no type check is made for this id.
    target.mTopBackLl = Utils.findRequiredView(source, R.id.top_lay_back, "field 'mTopBackLl'");
    target.mTabLay = Utils.findRequiredViewAsType(source, R.id.detail_info_tl, "field 'mTabLay'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mViewPager'", WrapContentHeightViewPager.class);
    view = Utils.findRequiredView(source, R.id.detail_to_auth_tv, "field 'mAuthNameTv' and method 'onClick'");
    target.mAuthNameTv = Utils.castView(view, R.id.detail_to_auth_tv, "field 'mAuthNameTv'", TextView.class);
    viewDetailToAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAuthNameDescTv = Utils.findRequiredViewAsType(source, R.id.detail_auth_desc_tv, "field 'mAuthNameDescTv'", TextView.class);
    target.mConditionLine = Utils.findRequiredView(source, R.id.detail_condition_line, "field 'mConditionLine'");
    target.mConditionLay = Utils.findRequiredViewAsType(source, R.id.detail_condition_ll, "field 'mConditionLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.detail_score_tv, "field 'mScoreTv' and method 'onClick'");
    target.mScoreTv = Utils.castView(view, R.id.detail_score_tv, "field 'mScoreTv'", TextView.class);
    viewDetailScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAuthNameIv = Utils.findRequiredViewAsType(source, R.id.detail_authname_iv, "field 'mAuthNameIv'", ImageView.class);
    target.mDetailVipTv = Utils.findRequiredViewAsType(source, R.id.detail_vip_tv, "field 'mDetailVipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn_ll, "field 'mSubmitLl' and method 'onClick'");
    target.mSubmitLl = Utils.castView(view, R.id.submit_btn_ll, "field 'mSubmitLl'", LinearLayout.class);
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mInterestNoticeTv = Utils.findRequiredViewAsType(source, R.id.detail_api_rate_notice_tv, "field 'mInterestNoticeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detail_api_annualized_rate_iv, "field 'mInterestTitleTv' and method 'onClick'");
    target.mInterestTitleTv = Utils.castView(view, R.id.detail_api_annualized_rate_iv, "field 'mInterestTitleTv'", TextView.class);
    viewAnnualizedRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view and the two after it get only a click listener and no activity field. The private
    // field is the only reference kept for later cleanup.
    view = Utils.findRequiredView(source, R.id.deadline_ll, "method 'onClick'");
    viewDeadline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_pk_rl, "method 'onClick'");
    viewDetailPk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_customer_ll, "method 'onClick'");
    viewDetailCustomer = view;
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
    // The target is read into a local before the field is cleared, so the view fields can still be
    // nulled through it.
    H5ProductDetailActivity target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every activity field drops its references to the view hierarchy after unbind.
    target.mTitle = null;
    target.mBackIv = null;
    target.mApplyCountTV = null;
    target.mRangeAmountTV = null;
    target.mInputAmountET = null;
    target.mDeadlineTitleTV = null;
    target.mDeadlineContentTV = null;
    target.mAannualizedRateTV = null;
    target.mDetailSV = null;
    target.viewStub = null;
    target.mSubmitBtn = null;
    target.mRepayAmountTipTV = null;
    target.mRepayTitleTV = null;
    target.mDetailNumTv = null;
    target.mRightIv = null;
    target.mDetailEditIv = null;
    target.mTopBackLl = null;
    target.mTabLay = null;
    target.mViewPager = null;
    target.mAuthNameTv = null;
    target.mAuthNameDescTv = null;
    target.mConditionLine = null;
    target.mConditionLay = null;
    target.mScoreTv = null;
    target.mAuthNameIv = null;
    target.mDetailVipTv = null;
    target.mSubmitLl = null;
    target.mInterestNoticeTv = null;
    target.mInterestTitleTv = null;

    // The listeners capture the activity through the final target parameter. Clearing them stops
    // the views from keeping the activity reachable.
    viewProductBack.setOnClickListener(null);
    viewProductBack = null;
    viewImageRight.setOnClickListener(null);
    viewImageRight = null;
    viewDetailToAuth.setOnClickListener(null);
    viewDetailToAuth = null;
    viewDetailScore.setOnClickListener(null);
    viewDetailScore = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    viewAnnualizedRate.setOnClickListener(null);
    viewAnnualizedRate = null;
    viewDeadline.setOnClickListener(null);
    viewDeadline = null;
    viewDetailPk.setOnClickListener(null);
    viewDetailPk = null;
    viewDetailCustomer.setOnClickListener(null);
    viewDetailCustomer = null;
  }
}
