/*
 * Binds pending repayment records into RecyclerView items, each showing overdue count, loan date,
 * a tip line, a header amount with a pay button, and optionally a nested list of up to two plans
 * drawn by PendingPlanAdapter. Taps on the pay button and on the plan link are routed by
 * repay_type to the PendingRepayListener or to WholeRepaymentPlanActivity. A record carrying
 * dialog info instead opens a confirm dialog that leads to a download page or copies text and
 * starts another app. No rows appear until setData has been called, and taps and first displays
 * are reported to EventTracker.
 */
package com.dorlaro.pendingrepayment.adapter;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldatra.dialog.ConfirmDialog;
import com.soldatra.utils.DateFormatter;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.ToastUtils;
import com.soldatra.stats.EventTracker;
import com.dorlaro.R;
import com.dorlaro.binding.PendingRepayItemBinding;
import com.dorlaro.pendingrepayment.bean.DialogInfo;
import com.dorlaro.pendingrepayment.bean.PendingPlanModel;
import com.dorlaro.pendingrepayment.bean.PendingRepayModel;
import com.dorlaro.pendingrepayment.callback.PendingRepayListener;
import com.dorlaro.pendingrepayment.wholeplans.WholeRepaymentPlanActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PendingRepayAdapter extends RecyclerView.Adapter {

    /**
     * Created on the first setData and then reused: later calls clear and refill the same list
     * instance.
     */
    private List<PendingRepayModel> repayList;
    private PendingRepayListener listener;
    /**
     * Holds the binding from the latest onCreateViewHolder only. onBindViewHolder reads each
     * holder's own binding from its view instead.
     */
    private PendingRepayItemBinding itemBinding;

    class RepayViewHolder extends RecyclerView.ViewHolder {

        RepayViewHolder(View itemView) {
            super(itemView);
        }
    }

    public PendingRepayAdapter(PendingRepayListener listener) {
        this.listener = listener;
    }

    public void setData(List<PendingRepayModel> list) {

        if (repayList == null) {
            repayList = new ArrayList<>();
        } else {
            repayList.clear();
        }

        // Items are copied into the adapter's own list, so later changes to the caller's list are
        // not seen until setData runs again. notifyDataSetChanged then rebinds every row.
        repayList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.repayment_pendingrepayment_adapter_item
                , parent, false);
        return new RepayViewHolder(itemBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final PendingRepayModel model = repayList.get(position);
        // A null entry leaves that row's views as they were.
        if (null == model) {
            return;
        }
        if (holder instanceof RepayViewHolder) {
            final PendingRepayItemBinding binding =
                    DataBindingUtil.getBinding(holder.itemView);
            if (binding == null) {
                return;
            }
            binding.setModel(model);
            //逾期次数
            if (model.overdue_count > 0) {
                binding.overdueText.setVisibility(View.VISIBLE);
                binding.overdueText.setText(ResourceUtils.formatString(R.string.repayment_pendingrepayment_loan_overdue_count
                        , model.overdue_count));
            } else {
                binding.overdueText.setVisibility(View.GONE);
            }
            //借款时间
            binding.loanDateText.setText(ResourceUtils.formatString(R.string.repayment_pendingrepayment_loan_date_tip
                    , DateFormatter.formatDate(String.valueOf(model.loan_time))));
            //提示信息
            if (!TextUtils.isEmpty(model.msg_fail)) {
                // msg_fail takes priority over rest_amount_tip, and both go through the same
                // template. The line is hidden when both are null or empty.
                binding.amountTopMsgText.setVisibility(View.VISIBLE);
                binding.amountTopMsgText.setText(ResourceUtils.formatString(R.string.repayment_pendingrepayment_header_amount_tip_msg
                        , model.msg_fail));
            } else if (!TextUtils.isEmpty(model.rest_amount_tip)) {
                binding.amountTopMsgText.setVisibility(View.VISIBLE);
                binding.amountTopMsgText.setText(ResourceUtils.formatString(R.string.repayment_pendingrepayment_header_amount_tip_msg
                        , model.rest_amount_tip));
            } else {
                binding.amountTopMsgText.setVisibility(View.GONE);
            }

            // Sets the header amount and the pay button's label, color and enabled state from
            // repay_type.
            updateHeader(binding, model);
            // Listeners are replaced on every bind and capture this position's model and holder,
            // so a recycled view acts on the record it currently shows.
            binding.payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dialog_info takes precedence: when it is present, only the dialog is shown
                    // and neither listener method is called. Otherwise repay_type 0 goes to
                    // onPlanClick and every other value goes to onRepayClick.
                    if (model.dialog_info != null) {
                        showDialogInfo(holder.itemView.getContext(), model.dialog_info);
                    } else {
                        if (model.repay_type == 0) {
                            if (listener != null) {
                                listener.onPlanClick(model);
                            }
                        } else {
                            if (listener != null) {
                                listener.onRepayClick(model);
                            }
                        }
                    }

                    // Sent on every tap, whichever branch ran, with the product id appended to the
                    // label.
                    EventTracker.trackEventWithLabel("repayment_button_clk"
                            , "repayment_button_clk_" + model.product_id);
                }
            });

            binding.planTipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // repay_type 0, or any other type with more_jump_type 1, opens the full plan
                    // screen. All other cases fall back to onRepayClick.
                    if (model.repay_type == 0) {
                        WholeRepaymentPlanActivity.start(holder.itemView.getContext(), model);
                    } else {
                        if (model.more_jump_type == 1) {
                            WholeRepaymentPlanActivity.start(holder.itemView.getContext(), model);
                        } else {
                            if (listener != null) {
                                listener.onRepayClick(model);
                            }
                        }
                    }

                    EventTracker.trackEventWithLabel("RepaymentSee_clk"
                            , "RepaymentSee_clk_" + model.product_id);
                }
            });

            // The nested plan list appears only when repay_type is not 2 and repay_plans is
            // non-null and non-empty. A new PendingPlanAdapter and layout manager are created on
            // every bind.
            if (model.repay_type == 2) {
                binding.setHasPlan(false);
            } else {
                if (model.repay_plans != null) {
                    if (model.repay_plans.isEmpty()) {
                        binding.setHasPlan(false);
                    } else {
                        binding.setHasPlan(true);


                        // Only reached with a non-empty list, so selectDisplayPlans does not
                        // return null here.
                        List<PendingPlanModel> displayPlans = selectDisplayPlans(model.repay_plans);
                        // dimmed is false, so the gray status 0 coloring in PendingPlanAdapter
                        // does not apply to these nested rows.
                        PendingPlanAdapter adapter = new PendingPlanAdapter(displayPlans, false);
                        binding.planRecycler.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
                        binding.planRecycler.setAdapter(adapter);
                    }
                } else {
                    binding.setHasPlan(false);
                }
            }

            // The flag is stored on the model, so rebinding the same object while scrolling does
            // not send the exposure event again. Each model object reports once, on its first bind
            // with the flag unset.
            if (!model.isReport) {
                EventTracker.trackEventWithLabel("repayment_cp_exp"
                        , "repayment_cp_exp_" + model.product_id);
                model.isReport = true;
            }
        }
    }

    /**
     * Shows a confirm dialog titled with dialogInfo.tip. For dialog_type 1, the action button is
     * labelled for download and opens the web route with content as the page. For 0, it copies
     * content to the clipboard and tries to start another app's launcher activity. Any other type
     * gets the copy label, but tapping it only dismisses the dialog.
     */
    private void showDialogInfo(final Context context, final DialogInfo dialogInfo) {
        String tip;
        if (dialogInfo.dialog_type == 1) {
            tip = ResourceUtils.getString(R.string.repayment_download);
        } else  {
            tip = ResourceUtils.getString(R.string.repayment_copy);
        }
        final ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setButtonText(tip);
        confirmDialog.setMessageText(ResourceUtils.getString(R.string.basic_warming_tip));
        confirmDialog.setTitleText(dialogInfo.tip);
        confirmDialog.setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogInfo.dialog_type == 1) {
                    // content is passed as the product URL, with an empty product name and the
                    // only_download_apk flag set.
                    ARouter.getInstance().build("/web/WebViewActivity")
                            .withString("producturl", dialogInfo.content)
                            .withString("productname", "")
                            .withBoolean("only_download_apk", true)
                            .navigation();

                } else if (dialogInfo.dialog_type == 0){
                    ToastUtils.show(ResourceUtils.getString(R.string.repayment_weichat_copy));
                    ClipboardManager cmb = (ClipboardManager) context
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(dialogInfo.content);

                    // If the target activity cannot be started, the exception is caught and a
                    // toast is shown instead. The text is already on the clipboard by then.
                    try {
                        Intent intent = new Intent().setComponent(new ComponentName("com.tencent.mm",
                                "com.tencent.mm.ui.LauncherUI"));
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        // FLAG_ACTIVITY_NEW_TASK lets the launch work even when context is not an
                        // activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(new ComponentName("com.tencent.mm",
                                "com.tencent.mm.ui.LauncherUI"));
                        context.startActivity(intent);
                    } catch (Exception ex){
                        ex.printStackTrace();
                        ToastUtils.show(ResourceUtils.getString(R.string.repayment_open_weixin));
                    }
                }
                // The dialog is dismissed after either action, including when starting the other
                // app failed.
                DialogUtils.dismiss(context, confirmDialog);
            }
        });

        // The confirm button only closes the dialog and takes no action.
        confirmDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismiss(context, confirmDialog);
            }
        });
        DialogUtils.show(context, confirmDialog);
    }

    /**
     * repay_type 1 and 2 always enable the button with the query label and differ only in the
     * amount shown: rest_amount for 1 and actual_amount for 2. Every other type uses the immediate
     * repayment label and enables the button only when hasActionablePlan finds a plan with status
     * 1 or 3. Casting to double before dividing keeps the fraction: 5000 shows as 50.00 and 199 as
     * 1.99.
     */
    private void updateHeader(PendingRepayItemBinding itemBinding, PendingRepayModel model) {
        DecimalFormat df = new DecimalFormat("#0.00");
        if (model.repay_type == 1) {
            itemBinding.payButton.setBackground(ResourceUtils.getDrawable(R.drawable.pendingrepayment_header_btn_bg_enable));
            itemBinding.payButton.setTextColor(ResourceUtils.getColor(R.color.repayment_pendingrepayment_header_btn_enable));
            itemBinding.payButton.setText(ResourceUtils.getString(R.string.basic_query_repayment));
            itemBinding.payButton.setEnabled(true);
            itemBinding.amountText.setText(df.format((double) model.rest_amount / 100));
        } else if (model.repay_type == 2) {
            itemBinding.payButton.setBackground(ResourceUtils.getDrawable(R.drawable.pendingrepayment_header_btn_bg_enable));
            itemBinding.payButton.setTextColor(ResourceUtils.getColor(R.color.repayment_pendingrepayment_header_btn_enable));
            itemBinding.payButton.setText(ResourceUtils.getString(R.string.basic_query_repayment));
            itemBinding.payButton.setEnabled(true);
            itemBinding.amountText.setText(df.format((double) model.actual_amount / 100));
        } else {
            if (hasActionablePlan(model.repay_plans)) {
                itemBinding.payButton.setBackground(ResourceUtils.getDrawable(R.drawable.pendingrepayment_header_btn_bg_enable));
                itemBinding.payButton.setTextColor(ResourceUtils.getColor(R.color.repayment_pendingrepayment_header_btn_enable));
                itemBinding.payButton.setEnabled(true);
            } else {
                itemBinding.payButton.setBackground(ResourceUtils.getDrawable(R.drawable.pendingrepayment_header_btn_bg_disable));
                itemBinding.payButton.setTextColor(ResourceUtils.getColor(R.color.repayment_pendingrepayment_header_btn_disable));
                itemBinding.payButton.setEnabled(false);
            }

            itemBinding.payButton.setText(ResourceUtils.getString(R.string.basic_repayment_immediately));
            itemBinding.amountText.setText(df.format((double) model.rest_amount / 100));
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData has created the list.
        return repayList == null ? 0 : repayList.size();
    }

    /**
     * 是否存在状态为1或3的还款计划
     */
    private boolean hasActionablePlan(List<PendingPlanModel> plans) {
        // A null or empty list yields false, which leaves the pay button disabled in
        // updateHeader's default branch.
        if (plans == null) {
            return false;
        }

        for (PendingPlanModel plan : plans) {
            if (plan.status == 1 || plan.status == 3) {
                return true;
            }
        }

        return false;
    }

    /**
     *筛选规则:
     *1、逾期的计划入选
     *2、未逾期但is_should_show_pending_page为true的入选
     *3、都没有时取第一条；最多显示两条
     */
    private List<PendingPlanModel> selectDisplayPlans(List<PendingPlanModel> plans) {
        // Worked example: for plans A (overdue), B (neither), C (should show) and D (overdue), the
        // loop collects A, C and D in input order and returns A and C. With only B, B is returned.
        // With B and C, only C is returned. Returned lists are subList views over result or over
        // the input list.
        if (plans == null || plans.isEmpty()) {
            return null;
        }

        List<PendingPlanModel> result = new ArrayList<>();

        for (PendingPlanModel planModel : plans) {
            if (planModel.is_overdue) {
                result.add(planModel);
            } else if (planModel.is_should_show_pending_page) {
                result.add(planModel);
            }
        }

        if (result.isEmpty()) {
            return plans.subList(0, 1);
        } else if (result.size() >= 2) {
            return result.subList(0, 2);
        } else {
            return result.subList(0, 1);
        }
    }
}
