/*
 * Shows the whole repayment plan of one loan, received through start() as a PendingRepayModel
 * Intent extra. onCreate binds the layout and gets an activity-scoped view model. initViews then
 * fills the texts, the settle section and the plan list, and wires the click handlers. The pay
 * button either opens the native detail page or, for other repay types, sends a repay request on
 * an IO thread and routes on the response message. Button enablement is derived from each plan's
 * status.
 */
package com.dorlaro.pendingrepayment.wholeplans;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldatra.base.BaseActivity;
import com.soldatra.http.BaseObserver;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.DateFormatter;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.ToastUtils;
import com.dorlaro.R;
import com.dorlaro.binding.PendingRepayWholeBinding;
import com.dorlaro.pendingrepayment.PendingRepaymentRepository;
import com.dorlaro.pendingrepayment.PendingRepaymentViewModel;
import com.dorlaro.pendingrepayment.adapter.PendingPlanAdapter;
import com.dorlaro.pendingrepayment.bean.BaseInfoBean;
import com.dorlaro.pendingrepayment.bean.PendingPlanModel;
import com.dorlaro.pendingrepayment.bean.PendingRepayModel;
import com.dorlaro.repaymentdetail.RepaymentDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.List;

public class WholeRepaymentPlanActivity extends BaseActivity {

  /**
   * Key under which start() stores the Parcelable model and initViews reads it back.
   */
  private static final String EXTRA_WHOLE_PENDING = "repayment_whole_pending";

  private PendingRepaymentViewModel viewModel;
  private PendingRepayWholeBinding binding;

  /**
   * If either argument is null, this returns silently and no screen opens.
   */
  public static void start(Context context, PendingRepayModel model) {
    if (context == null || model == null) {
      return;
    }
    Intent intent = new Intent(context, WholeRepaymentPlanActivity.class);
    intent.putExtra(EXTRA_WHOLE_PENDING, model);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The binding must exist before initViews, which writes into it.
    binding = DataBindingUtil.setContentView(this,
        R.layout.repayment_pendingrepayment_activity_whole_repay);
    viewModel = ViewModelProviders.of(this)
        .get(PendingRepaymentViewModel.class);

    initViews();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  private void initViews() {
    Intent intent = getIntent();
    if (intent == null) {
      return;
    }
    // If the extra is missing, initViews returns early: the screen stays unfilled and no listeners
    // are attached, not even the one on the header back image.
    final PendingRepayModel model = intent.getParcelableExtra(EXTRA_WHOLE_PENDING);
    if (model == null) {
      return;
    }

    binding.setModel(model);

    //标题
    TextView titleTv = (TextView) findViewById(R.id.headtitlewhite_titleText);
    titleTv.setText(ResourceUtils.getString(R.string.repayment_whole_plan_title));

    //逾期期数
    if (model.overdue_count > 0) {
      binding.overdueText.setVisibility(View.VISIBLE);
      binding.overdueText.setText(ResourceUtils.formatString(R.string.repayment_pendingrepayment_loan_overdue_count, Integer.valueOf(model.overdue_count)));
    } else {
      binding.overdueText.setVisibility(View.GONE);
    }

    DecimalFormat df = new DecimalFormat("#0.00");
    // rest_amount is in hundredths. Dividing by 100.0 and formatting with "#0.00" turns 555500
    // into "5555.00" and 5 into "0.05". The output always has two decimals and at least one
    // integer digit.
    binding.amountText.setText(df.format(model.rest_amount / 100.0));

    //还款按钮
    binding.payButton.setText(ResourceUtils.getString(R.string.basic_repayment_immediately));

    //借款日期
    binding.loanDateText.setText(ResourceUtils.formatString(R.string.repayment_pendingrepayment_loan_date_tip, DateFormatter.formatDate(String.valueOf(model.loan_time))));

    //一次偿清
    updateSettleSection(model);

    //还款计划列表
    setupPlanList(model);

    //返回
    findViewById(R.id.headtitlewhite_backimage).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    //还款
    findViewById(R.id.pendingrepayment_header_btn_tv).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The label carries the product id, so product 12 gives "RepymentPlan_huankuan_clk_12".
        EventTracker.trackEventWithLabel("RepymentPlan_huankuan_clk",
            "RepymentPlan_huankuan_clk_" + model.product_id);

        // The native path passes 0 as the fourth argument. Repay types 1, 2 or any other value
        // send the repay request instead.
        if (model.repay_type == PendingRepayModel.REPAY_TYPE_NATIVE_REPAY_PLAN) {
          //原生还款详情页
          RepaymentDetailActivity.start(WholeRepaymentPlanActivity.this, model.next_repay_term,
              model.backend_id, 0, model.order_id,
              model.product_id);
        } else {
          //去还款
          viewModel.repay(new PendingRepaymentRepository(), model.backend_id, model.order_id)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new BaseObserver<BaseInfoBean>() {
                @Override
                public void onNext(BaseInfoBean value) {
                  super.onNext(value);
                  if (value == null) {
                    ToastUtils.show(ResourceUtils.getString(R.string.basic_net_error_notice));
                    return;
                  }

                  // A message containing "http" anywhere is opened as a URL in the web view under
                  // "producturl". Any other message, including null, leads to the repaying screen.
                  if (value.msg != null && value.msg.contains("http")) {
                    ARouter.getInstance()
                        .build("/web/WebViewActivity")
                        .withString("producturl", value.msg)
                        .navigation();
                  } else {
                    ARouter.getInstance()
                        .build("/pay/RepayingActivity")
                        .navigation();
                  }
                }

                @Override
                public void onFailure(Throwable e, int errorType, String msg) {
                  ToastUtils.show(msg);
                }
              });
        }
      }
    });

    //一次性结清
    binding.settleText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EventTracker.trackEvent("RepaymentPlan_jieqing_clk");

        // This opens the same page as the native pay path, but with 1 instead of 0 as the fourth
        // argument, and it ignores repay_type.
        RepaymentDetailActivity.start(WholeRepaymentPlanActivity.this, model.next_repay_term,
            model.backend_id, 1, model.order_id,
            model.product_id);
      }
    });

    EventTracker.trackEvent("RepaymentPlan_exp");
  }

  private void updateSettleSection(PendingRepayModel model) {
    // The pay button state is updated whether or not settling is supported. The settle button is
    // styled only when supported, because its layout is hidden otherwise.
    updateHeaderButton(model.repay_plans);
    if (model.is_support_settle) {
      //批量还款提示
      binding.settleLayout.setVisibility(View.VISIBLE);
      //更新按钮点击状态
      updateSettleButton(model.repay_plans);

      if (!TextUtils.isEmpty(model.msg_fail)) {
        binding.settleMsgText.setVisibility(View.VISIBLE);
        binding.settleMsgText.setText(model.msg_fail);
      } else {
        binding.settleMsgText.setVisibility(View.GONE);
      }

      EventTracker.trackEvent("RepaymentPlan_jieqing_exp");
    } else {
      binding.settleLayout.setVisibility(View.GONE);
    }

  }

  private void updateSettleButton(List<PendingPlanModel> repays) {
    // With no plans, this returns before any styling, so the settle text keeps the color,
    // background and enabled state that the layout gives it.
    if (repays == null || repays.isEmpty()) {
      return;
    }

    boolean isEnable = false;
    for (PendingPlanModel planModel : repays) {
      // One plan that is not STATUS_REPAYING is enough to enable settling. For example, statuses
      // [2, 0] enable it, while [2, 2] leave it disabled.
      if (planModel.status != PendingPlanModel.STATUS_REPAYING) {
        isEnable = true;
        break;
      }
    }

    if (isEnable) {
      binding.settleText.setTextColor(
          ResourceUtils.getColor(R.color.repayment_pendingrepayment_whole_plan_settle_enable));
      binding.settleText.setBackground(ResourceUtils.getDrawable(R.drawable.pendingrepayment_whole_plan_settle_enable));
    } else {
      binding.settleText.setTextColor(
          ResourceUtils.getColor(R.color.repayment_pendingrepayment_whole_plan_settle_disable));
      binding.settleText.setBackground(ResourceUtils.getDrawable(R.drawable.pendingrepayment_whole_plan_settle_disable));
    }
    binding.settleText.setEnabled(isEnable);
  }

  private void updateHeaderButton(List<PendingPlanModel> repays) {
    if (repays == null || repays.isEmpty()) {
      return;
    }

    boolean isEnable = false;
    for (PendingPlanModel planModel : repays) {
      // Statuses [0, 2] disable the button, while [0, 3] enable it. Only the background differs
      // between the two states; the text is white in both.
      if (planModel.status == PendingPlanModel.STATUS_REACH_REPAY || planModel.status == PendingPlanModel.STATUS_REPAY_FAIL) {
        isEnable = true;
        break;
      }
    }

    if (isEnable) {
      binding.payButton.setBackground(ResourceUtils.getDrawable(R.drawable.pendingrepayment_whole_header_btn_enable));
      binding.payButton.setTextColor(ResourceUtils.getColor(R.color.basic_white));
    } else {
      binding.payButton.setBackground(ResourceUtils.getDrawable(R.drawable.pendingrepayment_whole_header_btn_disable));
      binding.payButton.setTextColor(ResourceUtils.getColor(R.color.basic_white));
    }
    binding.payButton.setEnabled(isEnable);
  }

  private void setupPlanList(PendingRepayModel model) {
    if (model == null) {
      return;
    }

    binding.planRecycler.setLayoutManager(new LinearLayoutManager(this));
    // The adapter gets the model's plan list, which may be null, with true as its second argument.
    PendingPlanAdapter adapter = new PendingPlanAdapter(model.repay_plans, true);
    binding.planRecycler.setAdapter(adapter);
  }
}
