/*
 * Shows one loan's repayment detail and runs the repay flow. onCreate reads the intent extras,
 * wires the views, fetches the detail and fetches membership status, which restyles the repay
 * button; onResume reloads the protocol text each time. A repay tap passes the protocol check and
 * then requestRepay, and the server's next_step either opens the SMS dialog, whose OK button sends
 * the code, or goes straight to navigateAfterRepay. The callbacks share isVip, privacyBean and the
 * checkbox state.
 */
package com.dorlaro.repaymentdetail;

import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldatra.base.BaseActivity;
import com.soldatra.dialog.SmsCodeDialog;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.DateFormatter;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.NetworkUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.SpUtils;
import com.soldatra.utils.ToastUtils;
import com.soldatra.utils.ClickUtils;
import com.soldatra.holder.AppEvent;
import com.soldatra.http.BaseObserver;
import com.soldatra.protocol.ProtocolHelper;
import com.soldatra.protocol.bean.PrivacyBean;
import com.soldatra.stats.EventTracker;
import com.dorlaro.R;
import com.dorlaro.binding.RepaymentDetailActivityBinding;
import com.dorlaro.ordercenter.PendingRepaymentFragment;
import com.dorlaro.repaymentdetail.bean.NewVipBean;
import com.dorlaro.repaymentdetail.bean.RepayBean;
import com.dorlaro.repaymentdetail.bean.RepayDetailBean;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class RepaymentDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys shared by the two start methods and onCreate; the "from" extra uses a bare
     * literal instead.
     */
    private static final String KEY_TERM = "repayment_detail_term";
    private static final String KEY_BACKEND_ID = "repayment_detail_backend_id";
    private static final String KEY_REPAY_TYPE = "repayment_detail_repay_type";
    private static final String KEY_ORDER_ID = "repayment_detail_order_id";
    private static final String KEY_PRODUCT_ID = "repayment_detail_product_id";

    private RepaymentDetailActivityBinding binding;
    private RepaymentDetailViewModel viewModel;
    private RepaymentRepository repository;

    private RelativeLayout privacyLayout;
    private CheckBox protocolCheckBox;
    /**
     * Null until loadProtocol succeeds; onClick hands it to the protocol check either way.
     */
    private PrivacyBean privacyBean;
    private ProgressDialog progressDialog;
    private SmsCodeDialog smsDialog;

    private String term;
    private String backendId;
    private String orderId;
    private int repayType;
    /**
     * Defaults to -1 when the extra is absent, and then -1 appears in tracking labels and the
     * protocol lookup.
     */
    private int productId;
    /**
     * Forwarded to the repaying screen and compared with PendingRepaymentFragment.PENDING_FROM to
     * decide whether this screen closes after repaying.
     */
    private int from;
    /**
     * Set by loadVipInfo and read by the checkbox listener to pick the button text colour; false
     * until the membership response arrives.
     */
    private boolean isVip;

    public static final int REPAY_TYPE_SINGLE = 0;
    public static final int REPAY_TYPE_ALL = 1;

    /**
     * Does nothing for a null context; when offline it shows a toast instead of launching, so the
     * screen never opens without a network.
     */
    public static void start(Context context, String term, String backendId, int repayType,
                             String orderId, int productId) {
        if (context == null) {
            return;
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.show(ResourceUtils.getString(R.string.basic_network_error));
            return;
        }
        Intent intent = new Intent(context, RepaymentDetailActivity.class);
        intent.putExtra(KEY_TERM, term);
        intent.putExtra(KEY_BACKEND_ID, backendId);
        intent.putExtra(KEY_REPAY_TYPE, repayType);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_PRODUCT_ID, productId);
        context.startActivity(intent);
    }

    /**
     * Same checks and extras as start plus "from"; screens opened through start read from as 0.
     */
    public static void startWithFrom(Context context, String term, String backendId, int repayType,
                                     String orderId, int productId, int from) {
        if (context == null) {
            return;
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.show(ResourceUtils.getString(R.string.basic_network_error));
            return;
        }
        Intent intent = new Intent(context, RepaymentDetailActivity.class);
        intent.putExtra(KEY_TERM, term);
        intent.putExtra(KEY_BACKEND_ID, backendId);
        intent.putExtra(KEY_REPAY_TYPE, repayType);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_PRODUCT_ID, productId);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.repayment_detail_activity);
        viewModel = ViewModelProviders.of(this).get(RepaymentDetailViewModel.class);
        repository = new RepaymentRepository();
        Intent intent = getIntent();
        // With a null intent the fields keep their Java defaults, so productId is 0 here rather
        // than -1 and term, backendId and orderId stay null.
        if (intent != null) {
            term = intent.getStringExtra(KEY_TERM);
            backendId = intent.getStringExtra(KEY_BACKEND_ID);
            repayType = intent.getIntExtra(KEY_REPAY_TYPE, REPAY_TYPE_SINGLE);
            binding.setRepayType(repayType);
            orderId = intent.getStringExtra(KEY_ORDER_ID);
            productId = intent.getIntExtra(KEY_PRODUCT_ID, -1);
            from = intent.getIntExtra("from", 0);
        }
        // Must run before the listener below, because initViews assigns protocolCheckBox.
        initViews();
        initSmsDialog();
        if (repayType == REPAY_TYPE_SINGLE) {
            EventTracker.trackEventWithLabel("repaycfm_exp",
                    "repaycfm_exp_" + productId);
        } else if (repayType == REPAY_TYPE_ALL) {
            EventTracker.trackEventWithLabel("repaycfm_all_exp",
                    "repaycfm_all_exp_" + productId);
        }
        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The checkbox state is saved as 1 or 0 under "repay_detail_checked"; enabling
                    // picks the membership text colour if loadVipInfo has already set isVip.
                    SpUtils.getInstance(RepaymentDetailActivity.this).put("repay_detail_checked", 1);
                    binding.btnRepay.setEnabled(true);
                    if (isVip) {
                        binding.btnRepay.setTextColor(ResourceUtils.getColor(R.color.repayment_detail_btn_text_color));
                    } else {
                        binding.btnRepay.setTextColor(ResourceUtils.getColor(R.color.basic_white));
                    }
                } else {
                    SpUtils.getInstance(RepaymentDetailActivity.this).put("repay_detail_checked", 0);
                    // Unchecking disables the button and resets the text to white whatever the
                    // membership level.
                    binding.btnRepay.setEnabled(false);
                    binding.btnRepay.setTextColor(ResourceUtils.getColor(R.color.basic_white));
                }
            }
        });
        // Membership is fetched once; if it arrives after the checkbox was toggled, its colours
        // overwrite those the listener set.
        loadVipInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen refetches the protocol and
        // replaces privacyBean.
        loadProtocol();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    void initViews() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ResourceUtils.getString(R.string.repayment_pls_wait));
        // Not cancelable so the user cannot dismiss it mid-request; submitSmsCode dismisses it on
        // success and on failure.
        progressDialog.setCancelable(false);
        privacyLayout = (RelativeLayout) findViewById(R.id.privacy_rl);
        protocolCheckBox = (CheckBox) privacyLayout.findViewById(R.id.protocol_cb);
        TextView textView = (TextView) findViewById(R.id.headtitlewhite_titleText);
        textView.setText(ResourceUtils.getString(R.string.repayment_detail_title));
        ((ImageView) findViewById(R.id.headtitlewhite_backimage)).setOnClickListener(this);
        binding.btnRepay.setOnClickListener(this);
        // The detail request starts during onCreate; failures are ignored, leaving the bound
        // fields empty.
        viewModel.queryRepayDetail(repository, term, backendId, repayType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RepayDetailBean>() {
                    @Override
                    public void onNext(RepayDetailBean detailBean) {
                        super.onNext(detailBean);
                        if (detailBean == null || detailBean.data == null) {
                            return;
                        }
                        binding.setDetail(detailBean);
                        binding.setLoanDate(ResourceUtils.formatString(R.string.repayment_pendingrepayment_loan_date_tip,
                                DateFormatter.formatDate(String.valueOf(detailBean.data.loan_time))));
                        // Amounts are delivered in cents
                        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                        // "#0.00" keeps a leading zero and two decimals: a repay_amount of 123456
                        // shows as "1234.56", and 5 shows as "0.05".
                        binding.setRepayAmount(decimalFormat.format(((double) detailBean.data.repay_amount) / 100));
                        binding.setTotalAmount(ResourceUtils.formatString(R.string.repayment_detail_loan_total_amount,
                                decimalFormat.format(((double) detailBean.data.all_amount) / 100)));
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMessage) {

                    }
                });
    }

    private void initSmsDialog() {
        smsDialog = new SmsCodeDialog(this);
        // The resend button reruns the whole repay request; a next_step of 1 reopens this dialog
        // and restarts its countdown.
        smsDialog.setSmsListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.isFastClick()) {
                    requestRepay();
                }
            }
        });
        smsDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.isFastClick()) {
                    submitSmsCode();
                }
            }
        });
        // Touching outside does not close the dialog, but the back key does.
        smsDialog.setCanceledOnTouchOutside(false);
        smsDialog.setCancelable(true);
    }

    private void submitSmsCode() {
        // An empty or whitespace-only code shows a toast and sends nothing.
        if (TextUtils.isEmpty(smsDialog.getCodeEdit().getText().toString().trim())) {
            ToastUtils.show(ResourceUtils.getString(R.string.repayment_please_input_sms_code));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("code_type", "repay");
        map.put("code", smsDialog.getCodeEdit().getText().toString().trim());
        // Unlike requestRepay, this path always sends num, as "all" for full repayment or an empty
        // string otherwise.
        if (repayType == REPAY_TYPE_ALL) {
            map.put("num", "all");
        } else {
            map.put("num", "");
        }
        map.put("order_id", orderId);
        // The entry is cleared before the request, so a failed attempt needs the code typed again.
        smsDialog.clearCode();
        DialogUtils.show(this, progressDialog);
        viewModel.sendRepayCode(repository, backendId, map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RepayBean>() {
                    @Override
                    public void onNext(RepayBean repayBean) {
                        super.onNext(repayBean);
                        if (repayBean == null) {
                            return;
                        }
                        DialogUtils.dismiss(RepaymentDetailActivity.this, progressDialog);
                        DialogUtils.dismiss(RepaymentDetailActivity.this, smsDialog);
                        navigateAfterRepay(repayBean);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMessage) {
                        DialogUtils.dismiss(RepaymentDetailActivity.this, progressDialog);
                    }
                });
    }

    private void loadProtocol() {
        // The product id goes out as text, so a missing id is sent as "-1", and the scene is fixed
        // to "repay".
        viewModel.queryProtocol(repository, String.valueOf(productId), "repay")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PrivacyBean>() {
                    @Override
                    public void onNext(PrivacyBean protocolBean) {
                        super.onNext(protocolBean);
                        // The request can finish after the activity is gone, so the result is
                        // dropped then instead of touching its views.
                        if (!ActivityStateChecker.isAlive(RepaymentDetailActivity.this)) {
                            return;
                        }
                        if (protocolBean == null) {
                            return;
                        }
                        privacyBean = protocolBean;
                        ProtocolHelper helper = new ProtocolHelper(RepaymentDetailActivity.this);
                        // Renders the protocol text into privacyLayout under the same type key
                        // that onClick uses for the check.
                        helper.bindProtocolView(protocolBean, privacyLayout, "", "repayment_detail_type");
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMessage) {

                    }
                });
    }

    /**
     * A level above 0 counts as membership, giving a black button with the membership text colour;
     * any other level gives an orange button with white text. Failures leave the default style and
     * isVip false.
     */
    private void loadVipInfo() {
        repository.getVipInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NewVipBean>() {
                    @Override
                    public void onNext(NewVipBean vipBean) {
                        if (!ActivityStateChecker.isAlive(RepaymentDetailActivity.this)) {
                            return;
                        }
                        if (vipBean == null || vipBean.data == null) {
                            return;
                        }
                        if (vipBean.data.level > 0) {
                            binding.btnRepay.setBackground(ResourceUtils.getDrawable(R.drawable.btn_round_black));
                            binding.btnRepay.setTextColor(ResourceUtils.getColor(R.color.repayment_detail_btn_text_color));
                            isVip = true;
                        } else {
                            binding.btnRepay.setBackground(ResourceUtils.getDrawable(R.drawable.btn_round_orange));
                            binding.btnRepay.setTextColor(ResourceUtils.getColor(R.color.basic_white));
                            isVip = false;
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMessage) {

                    }
                });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.headtitlewhite_backimage) {
            finish();
        } else if (id == R.id.btn_repay) {
            // Repeated fast taps are dropped so one press cannot start two repay requests.
            if (ClickUtils.isFastClick()) {
                return;
            }
            ProtocolHelper helper = new ProtocolHelper(this);
            // When the helper reports it handled the tap, repayment proceeds only through onAgree,
            // and the click tracking below is skipped.
            boolean isHandled = helper.checkProtocolWithCallback(privacyBean, protocolCheckBox,
                    "repayment_detail_type", new ProtocolHelper.ProtocolDialogListener() {
                        @Override
                        public void onAgree() {
                            requestRepay();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
            if (isHandled) return;
            // The direct path starts the request first and records the click event afterwards.
            requestRepay();
            if (repayType == REPAY_TYPE_SINGLE) {
                EventTracker.trackEventWithLabel("repaycfm_button_clk",
                        "repaycfm_button_clk_" + productId);
            } else if (repayType == REPAY_TYPE_ALL) {
                EventTracker.trackEventWithLabel("repaycfm_all_button_clk",
                        "repaycfm_all_button_clk_" + productId);
            }
        }
    }

    private void requestRepay() {
        // Full repayment sends "all" and goes through repayWithNum; a single term sends "" and the
        // view model calls repay without a num field.
        String num = repayType == REPAY_TYPE_ALL ? "all" : "";
        viewModel.queryRepay(repository, backendId, num, orderId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RepayBean>() {
                    @Override
                    public void onNext(RepayBean bean) {
                        if (!ActivityStateChecker.isAlive(RepaymentDetailActivity.this)) {
                            return;
                        }
                        // A null bean, or a next_step other than 0 or 1, ends here with nothing
                        // shown.
                        if (bean == null) {
                            return;
                        }
                        // 1: an SMS code must be entered first, 0: repayment goes on directly
                        if (bean.next_step == 1) {
                            showSmsDialog(bean);
                        } else if (bean.next_step == 0) {
                            navigateAfterRepay(bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMessage) {
                    }
                });
    }

    /**
     * bean.msg must be non-null. A msg starting with "http" is opened as a web page and this
     * screen closes; otherwise the repaying screen opens, AppEvent(1) is posted on the EventBus,
     * and this screen closes only when it was opened from the pending repayment list.
     */
    private void navigateAfterRepay(RepayBean bean) {
        if (bean.msg.startsWith("http")) {
            ARouter.getInstance().build("/web/WebViewActivity")
                    .withString("producturl", bean.msg)
                    .navigation();
            finish();
        } else {
            ARouter.getInstance().build("/pay/RepayingActivity")
                    .withInt("from", from)
                    .navigation();
            EventBus.getDefault().post(new AppEvent(1));
            if (from == PendingRepaymentFragment.PENDING_FROM) {
                RepaymentDetailActivity.this.finish();
            }
        }
    }

    private void showSmsDialog(RepayBean bean) {
        // The countdown is reset and restarted each time the dialog is shown, so a resend restarts
        // the timer; the server's msg is then shown as a toast.
        smsDialog.setPhone(bean.number);
        DialogUtils.show(RepaymentDetailActivity.this, smsDialog);
        if (smsDialog != null) {
            smsDialog.getSmsButton().reset();
            smsDialog.getSmsButton().startCountdown();
        }
        ToastUtils.show(bean.msg);
    }
}
