/*
 * Connects each @BindView field of CreditEvaluationFragment to the view with the matching id under
 * the given root view, and clears them again on unbind. The constructor runs on the UI thread
 * during ButterKnife.bind, and unbind can succeed only once per binding.
 */
package com.velrirex.daidai.loan.creditevaluation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrirex.daidai.R;
import com.velrirex.daidai.widget.PanelView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CreditEvaluationFragment_ViewBinding implements Unbinder {
  private CreditEvaluationFragment target;

  @UiThread
  public CreditEvaluationFragment_ViewBinding(CreditEvaluationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if an id is absent or its view has another
    // type, so the layout must contain all ten views.
    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.headtitleplus_backimage, "field 'mBackIV'", ImageView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.headtitleplus_titleText, "field 'mTitleTV'", TextView.class);
    target.mTopTipTV = Utils.findRequiredViewAsType(source, R.id.credit_evaluation_top_tip_tv, "field 'mTopTipTV'", TextView.class);
    target.mAuthRV = Utils.findRequiredViewAsType(source, R.id.credit_evaluation_auth_lv, "field 'mAuthRV'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mProductLL = Utils.findRequiredViewAsType(source, R.id.credit_evaluation_product_ll, "field 'mProductLL'", LinearLayout.class);
    target.mProductRV = Utils.findRequiredViewAsType(source, R.id.credit_evaluation_product_rv, "field 'mProductRV'", RecyclerView.class);
    target.mRewardIV = Utils.findRequiredViewAsType(source, R.id.credit_evaluation_reward_iv, "field 'mRewardIV'", ImageView.class);
    target.mErrorIV = Utils.findRequiredViewAsType(source, R.id.credit_evaluation_error_iv, "field 'mErrorIV'", ImageView.class);
    target.mPanel = Utils.findRequiredViewAsType(source, R.id.credit_evaluation_panel, "field 'mPanel'", PanelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditEvaluationFragment target = this.target;
    // A second unbind throws, because the target reference is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the fragment's view fields are null, which is why late callbacks such as the auth
    // failure handler check mRefreshLayout first.
    target.mBackIV = null;
    target.mTitleTV = null;
    target.mTopTipTV = null;
    target.mAuthRV = null;
    target.mRefreshLayout = null;
    target.mProductLL = null;
    target.mProductRV = null;
    target.mRewardIV = null;
    target.mErrorIV = null;
    target.mPanel = null;
  }
}
