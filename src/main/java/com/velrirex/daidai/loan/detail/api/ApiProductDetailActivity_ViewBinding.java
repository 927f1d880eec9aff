/*
 * Binds the fields of ApiProductDetailActivity to views in its layout and sends clicks on eight of
 * those views to the activity's single onClick method. The constructor looks up each view by id
 * under a root view, checks its type and stores it on the activity. It also keeps every clickable
 * view in a private field here. unbind then clears the activity's fields and removes the click
 * listeners from those kept views. unbind may run only once per binding, because it uses the
 * cleared target as its guard.
 */
package com.velrirex.daidai.loan.detail.api;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrirex.daidai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApiProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * cleared.
   */
  private ApiProductDetailActivity target;

  /**
   * This and the next seven fields keep each clickable view so unbind can remove its listener. The
   * pk and customer views have no field on the activity, so these fields are their only reference.
   */
  private View backView;

  private View periodView;

  private View rightView;

  private View vipRightsView;

  private View submitView;

  private View interestTitleView;

  private View pkView;

  private View customerView;

  @UiThread
  public ApiProductDetailActivity_ViewBinding(ApiProductDetailActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated, for
    // example after setContentView, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApiProductDetailActivity_ViewBinding(final ApiProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method so that error says which binding failed.
    view = Utils.findRequiredView(source, R.id.product_back_iv, "field 'mBackIv' and method 'onClick'");
    // castView checks that the found view has the field's type before it is assigned.
    target.mBackIv = Utils.castView(view, R.id.product_back_iv, "field 'mBackIv'", ImageView.class);
    backView = view;
    // Butterknife's debouncing listener drops rapid repeat clicks before forwarding the view to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views call the same onClick, so the activity must tell them apart by the
        // view it receives.
        target.onClick(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.product_title_tv, "field 'mTitleTV'", TextView.class);
    target.mCompletedRV = Utils.findRequiredViewAsType(source, R.id.detail_api_completed_rv, "field 'mCompletedRV'", RecyclerView.class);
    target.mUnCompletedRV = Utils.findRequiredViewAsType(source, R.id.detail_api_uncompleted_rv, "field 'mUnCompletedRV'", RecyclerView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmitBtn'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mAuthsTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mAuthsTip'", TextView.class);
    target.mApplyCountTv = Utils.findRequiredViewAsType(source, R.id.apply_count, "field 'mApplyCountTv'", TextView.class);
    target.mRangeAmountTV = Utils.findRequiredViewAsType(source, R.id.range_amount, "field 'mRangeAmountTV'", TextView.class);
    target.mAmountInputET = Utils.findRequiredViewAsType(source, R.id.detail_api_input_amount_et, "field 'mAmountInputET'", EditText.class);
    target.mAannualizedRateTV = Utils.findRequiredViewAsType(source, R.id.detail_api_annualized_rate_tv, "field 'mAannualizedRateTV'", TextView.class);
    target.mPeriodRangeTV = Utils.findRequiredViewAsType(source, R.id.detail_api_period_range_tv, "field 'mPeriodRangeTV'", TextView.class);
    target.mPeriodTV = Utils.findRequiredViewAsType(source, R.id.detail_api_period_tv, "field 'mPeriodTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detail_api_period_ll, "field 'mPeriodLL' and method 'onClick'");
    target.mPeriodLL = Utils.castView(view, R.id.detail_api_period_ll, "field 'mPeriodLL'", LinearLayout.class);
    periodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRepayAmountTipTV = Utils.findRequiredViewAsType(source, R.id.interest_title, "field 'mRepayAmountTipTV'", TextView.class);
    target.mRepayAmountTV = Utils.findRequiredViewAsType(source, R.id.yuejun_pay_txt, "field 'mRepayAmountTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_right, "field 'mRightIv' and method 'onClick'");
    target.mRightIv = Utils.castView(view, R.id.image_right, "field 'mRightIv'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLeftNumberTV = Utils.findRequiredViewAsType(source, R.id.chance_left_txt, "field 'mLeftNumberTV'", TextView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.mTopBackLl = Utils.findRequiredView(source, R.id.top_lay_back, "field 'mTopBackLl'");
    view = Utils.findRequiredView(source, R.id.detail_vip_rights_iv, "field 'mVipRightsIv' and method 'onClick'");
    target.mVipRightsIv = Utils.castView(view, R.id.detail_vip_rights_iv, "field 'mVipRightsIv'", ImageView.class);
    vipRightsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDetailNumTv = Utils.findRequiredViewAsType(source, R.id.detail_msg_num_tv, "field 'mDetailNumTv'", TextView.class);
    target.mDetailEditIv = Utils.findRequiredViewAsType(source, R.id.detail_amount_edit_iv, "field 'mDetailEditIv'", ImageView.class);
    target.mDetailVipTv = Utils.findRequiredViewAsType(source, R.id.detail_vip_tv, "field 'mDetailVipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn_ll, "field 'mSubmitLl' and method 'onClick'");
    target.mSubmitLl = Utils.castView(view, R.id.submit_btn_ll, "field 'mSubmitLl'", LinearLayout.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btLl = Utils.findRequiredViewAsType(source, R.id.bt_ll, "field 'btLl'", LinearLayout.class);
    target.mInterestNoticeTv = Utils.findRequiredViewAsType(source, R.id.detail_api_rate_notice_tv, "field 'mInterestNoticeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detail_api_annualized_rate_iv, "field 'mInterestTitleTv' and method 'onClick'");
    // The element under this id must be a TextView to match the field type, otherwise castView
    // fails during binding.
    target.mInterestTitleTv = Utils.castView(view, R.id.detail_api_annualized_rate_iv, "field 'mInterestTitleTv'", TextView.class);
    interestTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click handler is bound here; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.detail_pk_rl, "method 'onClick'");
    pkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_customer_ll, "method 'onClick'");
    customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApiProductDetailActivity target = this.target;
    // A second unbind call fails here instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the guard above.
    this.target = null;

    // Nulling the activity's fields lets it drop its references to the layout's views.
    target.mBackIv = null;
    target.mTitleTV = null;
    target.mCompletedRV = null;
    target.mUnCompletedRV = null;
    target.mSubmitBtn = null;
    target.mRefreshLayout = null;
    target.mAuthsTip = null;
    target.mApplyCountTv = null;
    target.mRangeAmountTV = null;
    target.mAmountInputET = null;
    target.mAannualizedRateTV = null;
    target.mPeriodRangeTV = null;
    target.mPeriodTV = null;
    target.mPeriodLL = null;
    target.mRepayAmountTipTV = null;
    target.mRepayAmountTV = null;
    target.mRightIv = null;
    target.mLeftNumberTV = null;
    target.mTopBackLl = null;
    target.mVipRightsIv = null;
    target.mDetailNumTv = null;
    target.mDetailEditIv = null;
    target.mDetailVipTv = null;
    target.mSubmitLl = null;
    target.btLl = null;
    target.mInterestNoticeTv = null;
    target.mInterestTitleTv = null;

    // Each anonymous listener holds the activity, so removing it breaks the link from the view
    // back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    periodView.setOnClickListener(null);
    periodView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    vipRightsView.setOnClickListener(null);
    vipRightsView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    interestTitleView.setOnClickListener(null);
    interestTitleView = null;
    pkView.setOnClickListener(null);
    pkView = null;
    customerView.setOnClickListener(null);
    customerView = null;
  }
}
