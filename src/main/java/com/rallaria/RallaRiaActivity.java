/*
 * Drives a loan confirmation screen: each resume fetches the order status into apiAuth, and the
 * first response then loads confirm data that fills the amount limits, term options, trial result,
 * reward banner and bank card row. An amount edit takes effect when the keyboard hides, and
 * picking a term re-runs the trial, whose result replaces the repayment plan and fee views.
 * Submitting passes the protocol check, an optional alert and amount validation, then routes by
 * last_order.status to open-account, contract-signing (possibly through an SMS code dialog) or
 * get-sign requests. Their responses lead to web, audit or card screens. A LabelHolder bus event
 * starts a five-second status poll that waits for card confirmation. Most handlers read the shared
 * apiAuth, conclusion and bindCardType fields, so they assume a status response has already
 * arrived.
 */
package com.rallaria;

import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldatra.AppContextHolder;
import com.soldatra.base.BaseActivity;
import com.soldatra.bean.api.ApiAuth;
import com.dorlaro.pendingrepayment.bean.BaseInfoBean;
import com.soldatra.bean.api.CardsBean;
import com.velrirex.daidai.bean.api.NewApiSignBean;
import com.soldatra.dialog.AnnualizedRateDialog;
import com.soldatra.dialog.CommonDialog;
import com.soldatra.dialog.SmsCodeDialog;
import com.soldatra.dialog.SureCancelDialog;
import com.soldatra.holder.LabelHolder;
import com.soldatra.http.BaseObserver;
import com.soldatra.http.api.H5UrlProvider;
import com.soldatra.protocol.ProtocolHelper;
import com.soldatra.protocol.bean.PrivacyBean;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.DensityUtils;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.KeyboardHelper;
import com.soldatra.utils.LogUtils;
import com.soldatra.utils.MoneyFormatUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.KeyboardUtils;
import com.soldatra.utils.SpUtils;
import com.soldatra.utils.ToastUtils;
import com.soldatra.widget.CustomClearEditText;
import com.soldatra.widget.SpaceItemDecoration;
import com.rallaria.adapter.LoanPlanAdapter;
import com.rallaria.adapter.ServiceFeeAdapter;
import com.rallaria.adapter.TermAdapter;
import com.rallaria.bean.ApprovedBean;
import com.rallaria.bean.ConclusionBean;
import com.rallaria.bean.ConfirmBean;
import com.rallaria.bean.LinkAmountModel;
import com.rallaria.bean.NewVipBean;
import com.rallaria.bean.TrialResultBean;
import com.rallaria.bean.VipInfoRewardBean;
import com.rallaria.bean.VipRewardBean;
import com.rallaria.binding.RallaRiaBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RallaRiaActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key with the same value as the literal "isFragment" passed to the VIP web page route
     * in showVipReward.
     */
    public static final String FRAGMENT_FLAG = "isFragment";

    /**
     * Read from the "backend_id" intent extra; it is passed to every backend request and to every
     * route that opens another screen.
     */
    private String backendId;
    private TermAdapter linkAdapter;
    /**
     * Read from the "stat_id" intent extra; it is appended to every tracking label, sent as
     * PRODUCT_ID to the card screens and used for the privacy protocol request.
     */
    private String statId;
    /**
     * Latest loan status response, replaced by each loadApiAuth and by each poll tick. Submit
     * routing, the card dialogs and applyLinkAmounts read last_order and status from it, so those
     * paths need a loaded value.
     */
    private ApiAuth apiAuth;
    /**
     * Amount limits from the confirm data. min_amount, max_amount and range_amount are 100 times
     * the amount shown in the input. While this is null, checkAmountRange does nothing for a
     * non-empty input, and validateAndConfirm skips its limit checks.
     */
    private ConclusionBean conclusion;
    /**
     * Copied from apiAuth.status in updateBankCard. Values 0 and -3 let the user pick or bind a
     * card: 0 goes to the native bind screen and -3 first asks the bindH5 endpoint. Values -1, -4,
     * -5 and -6 show a fixed card, and -2 hides the card row.
     */
    private int bindCardType = 0;
    private boolean hasBindList;
    /**
     * Built once on first use, so its content text is the alertText that held at that moment.
     */
    private SureCancelDialog tipDialog;
    /**
     * Built once on the first tap on the non-VIP reward banner and reused after that.
     */
    private CommonDialog vipDialog;
    /**
     * Index into the current term list of the option with display == 2, or -1 when none is marked.
     * Each bindLinkAmounts call resets it.
     */
    private int selectedIndex = -1;
    /**
     * Rounding step, kept at 100 times the displayed amount; checks divide it by 100. The default
     * of 100 gives a divisor of 1, so any whole amount passes.
     */
    private int roundRange = 100;
    /**
     * False after a trial request fails and true after one succeeds; the protocol checkbox uses it
     * to decide whether to enable the submit button.
     */
    private boolean amountValid = true;
    /**
     * Result of the latest trial, from the first confirm load or from submitTrial; it feeds the
     * repayment plan, fee list, alert text and the amount shown for some statuses.
     */
    private TrialResultBean trialResult;
    /**
     * Term of the chosen option, sent with each trial request when it is not zero.
     */
    private int term;
    private RallaRiaViewModel viewModel;
    private LoanApi apiService;
    /**
     * Per-period rate and one-time fee from the status, each multiplied by 100 in
     * showAnnualizedInfo before the rate dialog shows them.
     */
    private float annualizedRate;
    private float onetimeFee;
    /**
     * Null until the protocol request succeeds; ProtocolHelper receives it on every submit check.
     */
    private PrivacyBean privacyBean;
    private CheckBox protocolCheckBox;

    private RelativeLayout privacyLayout;

    /**
     * Taken from the confirm data. 0 shows the server trial at once; any other value hides the
     * content and shows the blank layout until a trial succeeds.
     */
    private int inputAmount;
    /**
     * When not empty, submit first shows it in a confirmation dialog, unless last_order.status is
     * 403 or 405.
     */
    private String alertText = "";
    private VipRewardBean reward;
    private RallaRiaBinding binding;
    private ProgressDialog progressDialog;
    private SmsCodeDialog smsDialog;
    private CommonDialog popupDialog;
    /**
     * Set by loadVipStatus; it picks the button text colour used while the protocol box is
     * checked.
     */
    private boolean isVip;

    /**
     * Created on the main thread with the activity, so the polling runnable runs there.
     */
    private Handler handler = new Handler();
    /**
     * Set by the first confirm response, before the alive and null checks, so later resumes take
     * the lighter reload path in loadApiAuth.
     */
    private boolean confirmLoaded;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews and every later view update, since they all go
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.rallaria_main_activity);
        viewModel = ViewModelProviders.of(this).get(RallaRiaViewModel.class);
        apiService = new LoanApi();
        readIntentExtras();
        initViews();
        // Built after initViews; its two listeners reach the status routing and the code
        // submission, which both need apiAuth loaded.
        smsDialog = new SmsCodeDialog(this);
        smsDialog.setSmsListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    // The dialog's SMS button runs the request for the current status again; for
                    // status 404 that is the signing call, whose response can reopen this dialog.
                    goByApiAuthStatusAlt();
                }
            }
        });
        smsDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    submitSmsCode();
                }
            }
        });
        // Back can still close the dialog, but a tap outside it cannot, so a half-typed code is
        // not lost by accident.
        smsDialog.setCanceledOnTouchOutside(false);
        smsDialog.setCancelable(true);
        // The VIP level request runs once per creation and does not depend on the loan status; it
        // only restyles the submit button.
        loadVipStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("onResume");
        EventTracker.trackEventWithLabel("loancfm_exp", "loancfm_exp_" + statId);
        // Every resume fetches the status again, which is how results from the bind card, signing
        // and web screens reach this screen.
        loadApiAuth();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews, so no LabelHolder events arrive after the
        // activity is gone.
        EventBus.getDefault().unregister(this);
        // Clears the amount saved by checkAmountRange, so restoreAmount in a later instance falls
        // back to the maximum.
        SpUtils.getInstance(this).put("input_amount", "");
    }

    private void readIntentExtras() {
        backendId = getIntent().getStringExtra("backend_id");
        statId = getIntent().getStringExtra("stat_id");
    }

    private void updateSubmitEnabled(boolean enabled) {
        // The protocol box always has a veto: passing true leaves the button disabled while the
        // box is unchecked.
        binding.submitButton.setEnabled(protocolCheckBox.isChecked() && enabled);
    }

    private void initViews() {
        // Registers for LabelHolder events, which start the bind-result poll in onEvent.
        EventBus.getDefault().register(this);
        privacyLayout = findViewById(R.id.privacy_rl);
        protocolCheckBox = privacyLayout.findViewById(R.id.protocol_cb);
        ImageView headtitleplus_backimage = findViewById(R.id.headtitleplus_backimage);

        binding.repayPlanDetailText.setOnClickListener(this);
        binding.bankLayout.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.annualizedRateDialogIcon.setOnClickListener(this);
        headtitleplus_backimage.setOnClickListener(this);

        // Keeps the keyboard closed when the screen opens, even though the amount input is the
        // first editable field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ResourceUtils.getString(R.string.rallaria_pls_wait));
        // One progress dialog is shared by all requests; the user cannot cancel it, so each
        // response path has to dismiss it.
        progressDialog.setCancelable(false);

        // Removes the initial focus so the underline listener starts with the line hidden.
        binding.loanAmountInput.clearFocus();

        binding.repayPlanList.setNestedScrollingEnabled(false);
        final int topSpace = 0;
        final int bottomSpace = 0;
        binding.repayPlanList.addItemDecoration(new SpaceItemDecoration(0, topSpace, 10, bottomSpace));
        binding.termList.setNestedScrollingEnabled(false);
        // Term spacing is set in dp and converted to pixels for this screen's density.
        final int leftSpace = DensityUtils.dp2px(this, 15.0F);
        final int rightSpace = DensityUtils.dp2px(this, 10.0F);
        binding.termList.addItemDecoration(new SpaceItemDecoration(leftSpace, 0, rightSpace, 0));

        binding.loanAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the input hides both the limit notice and the repayment plan, since
                // neither matches an empty amount.
                if (TextUtils.isEmpty(s.toString())) {
                    binding.loanAmountNoticeText.setVisibility(View.GONE);
                    binding.repayPlanLayout.setVisibility(View.GONE);
                }
            }
        });
        binding.loanAmountInput.setOnFocusChanged(new CustomClearEditText.OnFocusChangedListener() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
                // The underline under the amount shows only while the input has focus.
                binding.loanAmountInputLine.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });

        initTouchListeners();

        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                LogUtils.d("onCheckedChanged");
                if (isChecked) {
                    // Saves the box state under "rallaria_checked" as 1 or 0.
                    SpUtils.getInstance(RallaRiaActivity.this).put("rallaria_checked", 1);//顺便保存一个check状态
                    if (isVip) {
                        binding.submitButton.setTextColor(ResourceUtils.getColor(R.color.rallaria_sure_btn_text_color));
                    } else {
                        binding.submitButton.setTextColor(ResourceUtils.getColor(R.color.rallaria_white));
                    }
                } else {
                    SpUtils.getInstance(RallaRiaActivity.this).put("rallaria_checked", 0);//取消顺便保存一个check状态
                    binding.submitButton.setTextColor(ResourceUtils.getColor(R.color.rallaria_white));
                }
                // Enabling needs the box checked, conclusion loaded and the last trial successful;
                // for example, a failed trial keeps the button disabled even after the box is
                // ticked.
                updateSubmitEnabled(isChecked && conclusion != null && amountValid);
            }
        });

        KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.OnKeyboardListener() {

            @Override
            public void onKeyboardShown(int height) {
            }

            @Override
            public void onKeyboardHidden(int height) {
                // Closing the keyboard is the moment an amount edit is validated and a new trial
                // is sent, through checkAmountRange.
                checkAmountRange();
            }
        });
        // Content stays hidden until the confirm data has inputAmount 0 or a trial succeeds.
        binding.contentLayout.setVisibility(View.GONE);
    }

    private void initTouchListeners() {
        // Returning true consumes every touch on the content. ACTION_DOWN clears focus only while
        // the keyboard is up, and hiding it then fires onKeyboardHidden.
        binding.contentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (KeyboardUtils.isSoftInputShown(RallaRiaActivity.this)) {
                        clearInputFocus();
                    }
                }
                return true;
            }
        });
        // The blank layout clears focus on any press, whether or not the keyboard is showing.
        binding.blankLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    clearInputFocus();
                }
                return true;
            }
        });
    }

    private void clearInputFocus() {
        // An empty input keeps focus and the keyboard, so the user cannot leave the field with no
        // amount through these touch paths.
        if (!TextUtils.isEmpty(binding.loanAmountInput.getText().toString().trim())) {
            KeyboardHelper.getInstance().hideSoftInput(this);
            binding.loanAmountInput.clearFocus();
        }
    }

    private void submitSmsCode() {
        String code = smsDialog.getCodeEdit().getText().toString().trim();

        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(ResourceUtils.getString(R.string.rallaria_please_input_sms_code));
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        // The request carries the fixed code_type "fund" and the typed code.
        params.put("code_type", "fund");

        params.put("code", code);

        // The code is cleared before the request, so a retry after a failure needs the code typed
        // again.
        smsDialog.clearCode();

        DialogUtils.show(RallaRiaActivity.this, progressDialog);
        viewModel.sendVcode(apiService, backendId, params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object object) {
                        super.onNext(object);
                        NewApiSignBean bean = (NewApiSignBean) object;
                        // A null response returns before any dismiss, leaving both dialogs as they
                        // were.
                        if (bean == null) {
                            return;
                        }
                        DialogUtils.dismiss(RallaRiaActivity.this, progressDialog);
                        DialogUtils.dismiss(RallaRiaActivity.this, smsDialog);

                        // next_step 1 shows the message and goes to the bind card screen; 0 routes
                        // through handleSignResult. Any other value only closes the dialogs.
                        if (bean.next_step == 1) {
                            ToastUtils.show(bean.msg);
                            goBindCard();
                        } else if (bean.next_step == 0) {
                            handleSignResult(bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMsg) {
                        DialogUtils.dismiss(RallaRiaActivity.this, progressDialog);
                    }
                });
    }

    private void showConfirmMessages(ApiAuth.StatusBean status) {
        if (status == null) {
            return;
        }
        // Each notice is shown only when its text is non-empty, so a blank field hides its row.
        if (!TextUtils.isEmpty(status.confirm_page_message)) {
            binding.firstNoticeLayout.setVisibility(View.VISIBLE);
            binding.firstNoticeText.setText(status.confirm_page_message);
        } else {
            binding.firstNoticeLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(status.confirm_page_tip)) {
            binding.secondNoticeText.setVisibility(View.VISIBLE);
            binding.secondNoticeText.setText(status.confirm_page_tip);
        } else {
            binding.secondNoticeText.setVisibility(View.GONE);
        }
    }

    private void loadPrivacyProtocol() {
        // The request sends statId and the scene "confirm"; a failure is ignored and leaves
        // privacyBean null.
        viewModel.getPrivacyProtocol(apiService, statId, "confirm")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object object) {
                        super.onNext(object);
                        onPrivacyLoaded((PrivacyBean) object);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMsg) {
                    }

                    public void onPrivacyLoaded(PrivacyBean privacyBean) {
                        if (!ActivityStateChecker.isAlive(RallaRiaActivity.this)) {
                            return;
                        }
                        if (privacyBean == null) return;
                        RallaRiaActivity.this.privacyBean = privacyBean;
                        // The protocol text and links are drawn into privacyLayout, the same
                        // layout that holds the checkbox read on submit.
                        new ProtocolHelper(RallaRiaActivity.this)
                                .bindProtocolView(privacyBean, privacyLayout, "", "loan_sure_type");
                    }
                });
    }

    private void checkAmountRange() {
        // Clamps the typed amount to the limits and then sends a trial. Example with min_amount
        // 50000 and max_amount 500000, so the limits are 500 and 5000: typing 300 shows the
        // minimum notice and sets the text to 500, and typing 9000 sets it to 5000.
        String amountStr = binding.loanAmountInput.getText().toString().trim();
        // More than nine digits would overflow parseInt; such an amount counts as over the maximum.
        if (amountStr.length() > 9) amountStr = String.valueOf(Integer.MAX_VALUE);
        if (!TextUtils.isEmpty(amountStr)) {
            if (conclusion != null) {
                // Each branch writes the corrected value back into the input, so the trial below
                // uses the clamped text, not what was typed.
                if (Integer.parseInt(amountStr) < conclusion.min_amount / 100) {
                    binding.loanAmountNoticeText.setVisibility(View.VISIBLE);
                    binding.loanAmountNoticeText.setText(getString(R.string.rallaria_min_amount_notice, conclusion.min_amount / 100 + ""));
                    binding.loanAmountInput.setText(conclusion.min_amount / 100 + "");
                    moveCursorToEnd();
                } else if (Integer.parseInt(amountStr) > conclusion.max_amount / 100) {
                    binding.loanAmountNoticeText.setVisibility(View.VISIBLE);
                    binding.loanAmountNoticeText.setText(getString(R.string.rallaria_max_amount_notice, conclusion.max_amount / 100 + ""));
                    binding.loanAmountInput.setText(conclusion.max_amount / 100 + "");
                    moveCursorToEnd();
                } else {
                    binding.loanAmountNoticeText.setVisibility(View.GONE);
                    // Example with range_amount 10000: the divisor is 100, so 1250 leaves 50, the
                    // round-number notice shows and the text becomes 1200.
                    if (Integer.parseInt(amountStr) % (roundRange / 100) != 0) {
                        binding.loanAmountNoticeText.setVisibility(View.VISIBLE);
                        binding.loanAmountNoticeText.setText(getString(R.string.rallaria_round_num_notice, roundRange / 100 + ""));
                        binding.loanAmountInput.setText(((Integer.parseInt(amountStr) / 100) * 100) + "");
                        moveCursorToEnd();
                    }
                }

                // The current text is saved for restoreAmount unless its parsed value equals
                // conclusion.max_amount.
                if (conclusion != null)
                    if (!TextUtils.isEmpty(binding.loanAmountInput.getText()))
                        if (Integer.parseInt(binding.loanAmountInput.getText().toString().trim()) != conclusion.max_amount)
                            SpUtils.getInstance(this).put("input_amount", binding.loanAmountInput.getText().toString().trim());

                // The trial runs after every non-empty check, including when the value was
                // corrected above.
                submitTrial();
            }
        } else {
            // With inputAmount 1 an emptied input hides the content again, and any chosen term is
            // cleared below.
            if (inputAmount == 1) {
                binding.contentLayout.setVisibility(View.GONE);
                binding.blankLayout.setVisibility(View.VISIBLE);
            }
            if (linkAdapter != null) linkAdapter.clearSelections();
        }
    }

    private void moveCursorToEnd() {
        binding.loanAmountInput.setSelection(binding.loanAmountInput.getText().toString().length());
    }

    private void checkBindingCard() {
        // Asks the backend whether binding goes through a web page: a message that contains "http"
        // is opened as the bind page URL, and any other message falls back to the native bind
        // screen.
        viewModel.bindH5(apiService, backendId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object object) {
                        onBaseInfoLoaded((BaseInfoBean) object);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMsg) {
                        DialogUtils.dismiss(RallaRiaActivity.this, progressDialog);
                    }

                    public void onBaseInfoLoaded(BaseInfoBean bean) {
                        DialogUtils.dismiss(RallaRiaActivity.this, progressDialog);
                        if (TextUtils.isEmpty(bean.msg) || !bean.msg.contains("http")) {
                            goBindCard();
                        } else {
                            String url = bean.msg;
                            ARouter.getInstance().build("/web/WebViewActivity")
                                    .withString("producturl", url)
                                    .withString("productname", ResourceUtils.getString(R.string.rallaria_bindingcard_title))
                                    .navigation();
                        }
                    }
                });
    }

    private void loadVipStatus() {
        // On failure the button keeps its layout style and isVip stays false.
        apiService.getVip().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object object) {
                        onVipLoaded((NewVipBean) object);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMsg) {
                    }

                    public void onVipLoaded(NewVipBean vip) {
                        if (!ActivityStateChecker.isAlive(RallaRiaActivity.this)) {
                            return;
                        }
                        if (vip == null || vip.data == null) {
                            return;
                        }
                        // Any level above 0 counts as VIP and gets the black button with the VIP
                        // text colour; level 0 or below gets the orange button with white text.
                        if (vip.data.level > 0) {
                            binding.submitButton.setBackground(ResourceUtils.getDrawable(R.drawable.rallaria_btn_retangle_black));
                            binding.submitButton.setTextColor(ResourceUtils.getColor(R.color.rallaria_sure_btn_text_color));

                            isVip = true;
                        } else {
                            binding.submitButton.setBackground(ResourceUtils.getDrawable(R.drawable.rallaria_btn_retangle_orange));
                            binding.submitButton.setTextColor(ResourceUtils.getColor(R.color.rallaria_white));

                            isVip = false;
                        }
                    }
                });
    }

    /**
     * Used when bindCardType is 0 and at least one card exists; every click reads cards.get(0),
     * which relies on loadCards only calling it with a non-empty list.
     */
    private void showUseCardDialog(CardsBean cardsBean) {
        popupDialog = new CommonDialog.Builder()
                .setMessage("检测到您在'" + apiAuth.status.display + "'已有绑定的银行卡，是否使用？")
                .setCancelText(ResourceUtils.getString(R.string.basic_change_other_card))
                .setConfirmText(ResourceUtils.getString(R.string.basic_go_see))
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tracking depends on where the first card came from: card_from 1 splits
                        // by whether there is one card or several, and card_from 2 has its own
                        // label.
                        if (cardsBean.cards.get(0).card_from == 1) {
                            if (cardsBean.cards.size() == 1)
                                EventTracker.trackEventWithLabel("bk2popup1_other_clk", "bk2popup1_other_clk_" + statId);
                            else
                                EventTracker.trackEventWithLabel("bk2popup2_other_clk", "bk2popup2_other_clk_" + statId);
                        } else if (cardsBean.cards.get(0).card_from == 2) {
                            EventTracker.trackEventWithLabel("bk2popup3_other_clk", "bk2popup3_other_clk_" + statId);
                        }
                        DialogUtils.dismiss(RallaRiaActivity.this, popupDialog);
                        // Choosing another card goes straight to the native bind screen.
                        goBindCard();

                    }
                }).setConfirmListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (cardsBean.cards.get(0).card_from == 1) {
                    EventTracker.trackEventWithLabel("bk2popup1_use_clk", "bk2popup1_use_clk_" + statId);
                } else if (cardsBean.cards.get(0).card_from == 2) {
                    EventTracker.trackEventWithLabel("bk2popup3_use_clk", "bk2popup3_use_clk_" + statId);
                }
                DialogUtils.dismiss(RallaRiaActivity.this, popupDialog);
                // Using the card opens the card list with the current apiAuth and bindCardType, so
                // that screen sees the same status this one does.
                goBankCardsList(cardsBean);
            }
        }).build(this);
        DialogUtils.show(this, popupDialog);
        EventTracker.trackEventWithLabel("bk2popup1_exp", "bk2popup1_exp_" + statId);
    }

    private void goBindCard() {
        // from 1 is passed as a fixed extra along with the backend and stat ids.
        ARouter.getInstance().build("/bindcard/BindCardActivity")
                .withString("backend_id", backendId)
                .withInt("from", 1)
                .withString("PRODUCT_ID", statId)
                .navigation();
    }

    private void goBankCardsList(CardsBean cards) {
        ARouter.getInstance().build("/bindcard/BankCardsListActivity")
                .withParcelable("cards", cards)
                .withString("backend_id", backendId)
                .withString("PRODUCT_ID", statId)
                .withInt("bind_card_type", bindCardType)
                .withParcelable("apiAuth", apiAuth)
                .navigation();
    }

    /**
     * The -3 variant of the card dialog: choosing another card goes through checkBindingCard, so
     * the backend can send a web bind page instead of the native screen.
     */
    private void showCardDialogAlt(CardsBean cards) {
        popupDialog = new CommonDialog.Builder().setMessage("检测到您在'" + apiAuth.status.display + "'已有绑定的银行卡，是否使用？")
                .setCancelText(ResourceUtils.getString(R.string.basic_change_other_card))
                .setConfirmText(ResourceUtils.getString(R.string.basic_go_see))
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cards.cards.get(0).card_from == 1) {
                            EventTracker.trackEventWithLabel("bk2popup2_other_clk", "bk2popup2_other_clk_" + statId);
                        } else if (cards.cards.get(0).card_from == 2) {
                            EventTracker.trackEventWithLabel("bk2popup3_other_clk", "bk2popup3_other_clk_" + statId);
                        }
                        DialogUtils.dismiss(RallaRiaActivity.this, popupDialog);
                        checkBindingCard();
                    }
                })
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cards.cards.get(0).card_from == 1) {
                            EventTracker.trackEventWithLabel("bk2popup2_qkk_clk", "bk2popup2_qkk_clk_" + statId);
                        } else if (cards.cards.get(0).card_from == 2) {
                            EventTracker.trackEventWithLabel("bk2popup3_use_clk", "bk2popup3_use_clk_" + statId);
                        }
                        DialogUtils.dismiss(RallaRiaActivity.this, popupDialog);
                        goBankCardsList(cards);
                    }
                })
                .build(this);
        DialogUtils.show(this, popupDialog);
    }

    private void loadCards() {
        viewModel.getBindCards(apiService, backendId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object object) {
                        onCardsLoaded((CardsBean) object);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMsg) {
                        DialogUtils.dismiss(RallaRiaActivity.this, progressDialog);
                    }

                    public void onCardsLoaded(CardsBean cards) {
                        // No cards leads to the bind route for the current type; otherwise the
                        // progress dialog closes and a card dialog is chosen by bindCardType.
                        // Types other than 0 and -3 show no dialog.
                        if (cards.cards == null || cards.cards.size() <= 0) {
                            goBindOrOther();
                        } else {
                            // card_from 0 and 1 share the same exposure label here.
                            if (cards.cards.get(0).card_from == 1 || cards.cards.get(0).card_from == 0) {
                                EventTracker.trackEventWithLabel("bk2popup2_exp", "bk2popup2_exp_" + statId);
                            } else if (cards.cards.get(0).card_from == 2) {
                                EventTracker.trackEventWithLabel("bk2popup3_exp", "bk2popup3_exp_" + statId);
                            }

                            DialogUtils.dismiss(RallaRiaActivity.this, progressDialog);

                            if (bindCardType == 0) {
                                showUseCardDialog(cards);
                            } else if (bindCardType == -3) {
                                showCardDialogAlt(cards);
                            }
                        }
                    }
                });
    }

    private void goBindOrOther() {
        // Type 0 goes to the native bind screen and -3 asks the bindH5 endpoint first; any other
        // type does nothing.
        if (bindCardType == 0) {
            goBindCard();
        } else if (bindCardType == -3) {
            checkBindingCard();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The ids compared here are the layout ids behind the binding fields that received this
        // listener in initViews and showReward.
        if (id == R.id.loan_sure_repayment_plan_detail_tv) {
            String amount = binding.loanAmountInput.getText().toString().trim();
            // The plan detail needs an amount; with an empty input the tap is ignored.
            if (TextUtils.isEmpty(amount)) return;
            EventTracker.trackEventWithLabel("loancfm_see_clk", "loancfm_see_clk_" + statId);
            RepayPlanDetailActivity.start(this, trialResult, amount);
        } else if (id == R.id.headtitleplus_backimage) {//返回按钮
            finish();
        } else if (id == R.id.loan_sure_bank_rl) {// 选择银行卡的点击动作
            // The card row reacts only for types 0 and -3. With an existing card list it fetches
            // the cards to offer one; without a list it goes to binding.
            if (bindCardType == 0 || bindCardType == -3) {
                if (hasBindList) {
                    EventTracker.trackEventWithLabel("loancfm_card_clk", "loancfm_card_clk_" + statId);
                    DialogUtils.show(RallaRiaActivity.this, progressDialog);
                    loadCards();
                } else {
                    goBindOrOther();
                }
            }
        } else if (id == R.id.loan_sure_btn) {
            if (ClickUtils.isFastClick()) return;
            EventTracker.trackEventWithLabel("loancfm_button_clk", "loancfm_button_clk_" + statId);
            // When the helper returns true it has taken over the check, and submission goes on
            // only through onAgree; when it returns false, submission goes on at once below.
            boolean isHandled = new ProtocolHelper(this).checkProtocolWithCallback(privacyBean, protocolCheckBox, "loan_sure_type", new ProtocolHelper.ProtocolDialogListener() {
                @Override
                public void onAgree() {
                    proceedSubmit();
                }

                @Override
                public void onCancel() {
                }
            });
            if (isHandled) {
                return;
            }
            proceedSubmit();
        } else if (id == R.id.detail_api_annualized_rate_dialog_iv) {
            showAnnualizedRateDialog();
        } else if (id == R.id.layout_reward) {
            showVipReward();
            EventTracker.trackEventWithLabel("loancfm_novipBanner_clk", "loancfm_novipBanner_clk_" + statId);
        }
    }

    private void proceedSubmit() {
        // Statuses 403 and 405 skip the alert dialog; for others, a non-empty alertText is shown
        // first and its OK button continues to validateAndConfirm.
        if (apiAuth.last_order.status == 403 ||
                apiAuth.last_order.status == 405) {
            validateAndConfirm();
        } else {
            if (TextUtils.isEmpty(alertText)) {
                validateAndConfirm();
            } else {
                showAlertDialog();
            }
        }
    }

    private void showVipReward() {
        // Only a loaded reward with level 0 opens the VIP offer dialog; other levels ignore the
        // banner tap.
        if (reward == null) return;
        if (reward.level == 0) {

            if (vipDialog == null) {
                vipDialog = new CommonDialog.Builder()
                        .setTitle(ResourceUtils.getString(R.string.rallaria_vip_service))
                        .setMessage(ResourceUtils.getString(R.string.rallaria_vip_return_max) + reward.amount / 100 + ResourceUtils.getString(R.string.rallaria_reward))
                        .setCancelText(ResourceUtils.getString(R.string.rallaria_dismiss_dialog))
                        .setConfirmText(ResourceUtils.getString(R.string.rallaria_open_vip))
                        .setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DialogUtils.dismiss(RallaRiaActivity.this, vipDialog);
                            }
                        })
                        .setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The dialog closes before the fast-click check, so even a quick
                                // repeat tap closes it without opening the VIP page.
                                vipDialog.dismiss();
                                if (!ClickUtils.isFastClick()) {
                                    ARouter.getInstance().build("/web/WebViewActivity")
                                            .withString("producturl", H5UrlProvider.getVipUrl())
                                            .withBoolean("isFragment", true)
                                            .navigation();
                                    DialogUtils.dismiss(RallaRiaActivity.this, vipDialog);

                                    EventTracker.trackEventWithLabel("loancfm_ADbuy_exp", "loancfm_ADbuy_exp_" + statId);
                                }
                            }
                        }).build(this);
            }

            DialogUtils.show(this, vipDialog);
        }
    }

    private void showAnnualizedRateDialog() {
        // A new dialog is built on each tap with the scaled rate and fee as they stand.
        DialogUtils.show(this, new AnnualizedRateDialog(this, annualizedRate, onetimeFee));
    }

    private void showAlertDialog() {
        if (tipDialog == null) {
            tipDialog = new SureCancelDialog(this);
            // Neither back nor an outside touch closes it, so the user must choose OK, which goes
            // on to validation, or cancel, which only closes.
            tipDialog.setCancelable(false);
            tipDialog.setCanceledOnTouchOutside(false);
            tipDialog.setTitleText(ResourceUtils.getString(R.string.basic_warming_tip));
            tipDialog.setContentText(alertText);
            tipDialog.setButtonTexts(
                    ResourceUtils.getString(R.string.rallaria_confirm),
                    ResourceUtils.getString(R.string.basic_cancel));
            tipDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.dismiss(RallaRiaActivity.this, tipDialog);
                    validateAndConfirm();
                }
            });
            tipDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.dismiss(RallaRiaActivity.this, tipDialog);
                }
            });
        }
        DialogUtils.show(this, tipDialog);
    }

    private void validateAndConfirm() {
        // Submission needs a card picked only when the type is 0 or -3 and a card list exists;
        // otherwise it goes ahead. Example: type 0, list present and empty bank text leads to the
        // "please choose a bank card" toast.
        if ((bindCardType != -3 &&
                bindCardType != 0) || !hasBindList ||
                !TextUtils.isEmpty(binding.bankChoiceText.getText().toString())) {
            if (conclusion != null) {
                String amount = binding.loanAmountInput.getText().toString().trim();
                // Same overflow cap as checkAmountRange: more than nine digits counts as over the
                // maximum.
                if (amount.length() > 9) amount = String.valueOf(Integer.MAX_VALUE);
                if (TextUtils.isEmpty(amount)) {
                    binding.loanAmountNoticeText.setVisibility(View.VISIBLE);

                    binding.loanAmountNoticeText.setText(getString(R.string.rallaria_input_loan_amount));
                    return;
                }
                // A min or max correction returns, so the user has to press submit again with the
                // corrected amount; a rounding correction below does not return and continues to
                // routing.
                if (Integer.parseInt(amount) < conclusion.min_amount / 100) {
                    binding.loanAmountNoticeText.setVisibility(View.VISIBLE);
                    binding.loanAmountNoticeText.setText(getString(R.string.rallaria_min_amount_notice, conclusion.min_amount / 100 + ""));
                    binding.loanAmountInput.setText(String.valueOf(conclusion.min_amount / 100));
                    moveCursorToEnd();
                    return;
                } else if (Integer.parseInt(amount) > conclusion.max_amount / 100) {
                    binding.loanAmountNoticeText.setVisibility(View.VISIBLE);
                    binding.loanAmountNoticeText.setText(getString(R.string.rallaria_max_amount_notice, conclusion.max_amount / 100 + ""));
                    binding.loanAmountInput.setText(String.valueOf(conclusion.max_amount / 100));
                    moveCursorToEnd();
                    return;
                } else {
                    binding.loanAmountNoticeText.setVisibility(View.GONE);
                    if (Integer.parseInt(amount) % (roundRange / 100) != 0) {
                        binding.loanAmountNoticeText.setVisibility(View.VISIBLE);
                        binding.loanAmountNoticeText.setText(getString(R.string.rallaria_round_num_notice, roundRange / 100 + ""));
                        binding.loanAmountInput.setText(String.valueOf((Integer.parseInt(amount) / 100) * 100));
                        moveCursorToEnd();
                    }
                }
            }
            // Routing runs even when conclusion is null, since the limit checks are skipped then.
            goByApiAuthStatus();
        } else {
            ToastUtils.show("请选择银行卡");
        }
    }

    private void goByApiAuthStatus() {
        // An unconfirmed card always sends the user to binding before any status action.
        if (!apiAuth.last_order.card_confirmed) {
            goBindOrOther();
        } else {
            // 403 goes to openAccount, 404 to signing, 405 to getSign, and 508 and 999 to the
            // audit-fail page. Other statuses do nothing.
            switch (apiAuth.last_order.status) {
                case 403:
                    checkOrderStatusWithLoading();
                    break;
                case 404:
                    goSign();
                    break;
                case 405:
                    fetchOrderStatusWithLoading();
                    break;
                case 508:
                case 999:
                    goAuditFail();
                    break;
                default:
                    break;
            }
        }
    }

    private void goByApiAuthStatusAlt() {
        // The SMS dialog's resend path: the same status actions as goByApiAuthStatus, without the
        // card check and without the audit-fail statuses.
        switch (apiAuth.last_order.status) {
            case 403:
                checkOrderStatusWithLoading();
                break;
            case 404:
                goSign();
                break;
            case 405:
                fetchOrderStatusWithLoading();
                break;
            default:
                break;
        }
    }

    private void loadConfirmData() {
        // The first full load of the confirm data; it is also repeated on resume for statuses 403
        // and 405.
        viewModel.getToConfirm(apiService, backendId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object object) {
                        onConfirmLoaded((ConfirmBean) object);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMsg) {
                        DialogUtils.dismiss(RallaRiaActivity.this, progressDialog);
                        // A failed load disables submit; the button enables again only after a
                        // later confirm or trial response succeeds.
                        updateSubmitEnabled(false);
                    }

                    public void onConfirmLoaded(ConfirmBean confirmBean) {
                        confirmLoaded = true;
                        if (!ActivityStateChecker.isAlive(RallaRiaActivity.this)) {
                            return;
                        }
                        if (confirmBean == null || confirmBean.data == null)
                            return;
                        DialogUtils.dismiss(RallaRiaActivity.this, progressDialog);
                        updateSubmitEnabled(true);
                        ApprovedBean approvedData = confirmBean.data;
                        inputAmount = approvedData.input_amount;
                        // conclusion is stored before the term and amount views are updated,
                        // because applyLinkAmounts reads this field through applyConclusion.
                        conclusion = approvedData.conclusion;
                        bindLinkAmounts(approvedData.term_type);
                        // inputAmount 0 shows the server trial at once; otherwise the blank layout
                        // waits for the user's amount.
                        if (inputAmount == 0) {
                            trialResult = approvedData.trial_result;
                            applyTrialResult();
                            binding.contentLayout.setVisibility(View.VISIBLE);
                        } else {
                            binding.contentLayout.setVisibility(View.GONE);
                            binding.blankLayout.setVisibility(View.VISIBLE);
                        }

                        reward = approvedData.reward;
                        showReward(reward);
                        // Runs last so the amount text it writes is the value left in the input.
                        applyLinkAmounts(approvedData.term_type, trialResult);
                    }
                });
    }

    // 试算金额参与试算
    private void submitTrial() {
        DialogUtils.show(this, progressDialog);
        HashMap<String, Integer> params = new HashMap<>();
        // The progress dialog is shown before this empty check, and the amount is sent in
        // displayed units, not multiplied by 100.
        String trialAmount = binding.loanAmountInput.getText().toString().trim();
        if (TextUtils.isEmpty(trialAmount)) {
            return;
        }
        int amount = Integer.parseInt(trialAmount);
        params.put("amount", amount);
        // A term of 0 is left out, so the server picks its own term.
        if (term != 0) {
            params.put("term", term);
        }
        viewModel.toConfirmLoan(apiService, backendId, params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object object) {
                        onConfirmLoaded((ConfirmBean) object);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMsg) {
                        // A failed trial marks the amount invalid, which keeps submit disabled
                        // even if the protocol box is toggled afterwards.
                        amountValid = false;
                        DialogUtils.dismiss(RallaRiaActivity.this, progressDialog);
                        updateSubmitEnabled(false);
                    }

                    public void onConfirmLoaded(ConfirmBean confirmBean) {
                        if (!ActivityStateChecker.isAlive(RallaRiaActivity.this)) {
                            return;
                        }
                        if (confirmBean == null || confirmBean.data == null)
                            return;
                        amountValid = true;
                        DialogUtils.dismiss(RallaRiaActivity.this, progressDialog);
                        updateSubmitEnabled(true);
                        binding.contentLayout.setVisibility(View.VISIBLE);
                        trialResult = confirmBean.data.trial_result;
                        applyTrialResult();
                        // For statuses other than 403 and 405, applyConclusion rewrites the
                        // amount: the trial principal / 100 when status is 404, else max_amount /
                        // 100.
                        applyLinkAmounts(confirmBean.data.term_type, trialResult);
                        // Rebinding after the amount update gives the term list the server's fresh
                        // display flags and resets selectedIndex and term from them.
                        bindLinkAmounts(confirmBean.data.term_type);
                        binding.blankLayout.setVisibility(View.GONE);
                    }
                });
    }

    private void bindLinkAmounts(List<LinkAmountModel> amounts) {
        // Reset first, so an empty or null list leaves no stale selection; term then keeps its
        // previous value.
        selectedIndex = -1;
        if (amounts == null || amounts.isEmpty()) return;
        if (linkAdapter == null) {
            linkAdapter = new TermAdapter(amounts);
            // Three columns for up to three options, otherwise one column per option, so all terms
            // fit on one row.
            GridLayoutManager gridLayoutManager = amounts.size() <= 3 ?
                    new GridLayoutManager(this, 3) : new GridLayoutManager(this, amounts.size());

            binding.termList.setLayoutManager(gridLayoutManager);

            binding.termList.setAdapter(linkAdapter);
        } else {
            linkAdapter.setTerms(amounts);
        }

        linkAdapter.setListener(new TermAdapter.OnTermClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                if (TextUtils.isEmpty(binding.loanAmountInput.getText().toString().trim())) {
                    ToastUtils.show("请先输入借款金额");
                    return;
                }

                // display 0 marks a disabled option, and taps on it are ignored.
                if (amounts.get(position).display == 0) return;
                selectedIndex = position;

                // The listener reads the list passed to this call, so a later rebind installs a
                // new listener for the new list.
                term = amounts.get(selectedIndex).term;

                updateLinkSelection(amounts, selectedIndex);
                // with the keyboard open, the trial runs when it closes
                if (!KeyboardUtils.isSoftInputShown(RallaRiaActivity.this)) {
                    submitTrial();
                }
                KeyboardHelper.getInstance().hideSoftInput(RallaRiaActivity.this);
                binding.loanAmountInput.clearFocus();
            }
        });
        for (int i = 0; i < amounts.size(); ++i) {
            // If several options carry display 2, the last one wins. Example: displays [1, 2, 0]
            // give selectedIndex 1.
            if (amounts.get(i).display == 2) {
                selectedIndex = i;
            }
        }

        if (selectedIndex != -1) {
            term = amounts.get(selectedIndex).term;
        } else {
            // With nothing marked, the first option's term is used for the next trial, even though
            // no option is highlighted.
            term = amounts.get(0).term;
        }
    }

    private void applyTrialResult() {
        if (trialResult == null) return;
        // A null alert keeps the earlier alertText, so an alert from an older trial can still gate
        // submission.
        if (trialResult.alert != null) alertText = trialResult.alert;
        showOptions(trialResult);
        showRepayPlans(trialResult);
    }

    private void showReward(VipRewardBean vipRewardBean) {
        if (vipRewardBean == null) return;

        View rewardView = binding.getRoot();

        View rewardContainerView = rewardView.findViewById(R.id.layout_reward);

        // The face variant "c" hides the reward block entirely and skips the click listener below.
        if (TextUtils.equals(AppContextHolder.faceVariant, "c")) {
            rewardContainerView.setVisibility(View.GONE);
            return;
        }

        View vipRewardView = rewardContainerView.findViewById(R.id.layout_reward_non_vip);
        View vipInfoRewardView = rewardContainerView.findViewById(R.id.layout_reward_vip);
        // is_show 1 with level 0 fills the non-VIP panel in place; is_show 1 with any other level
        // loads the VIP progress panel from a separate request.
        if (vipRewardBean.is_show == 1) {
            if (vipRewardBean.level == 0) {
                rewardContainerView.setVisibility(View.VISIBLE);
                vipRewardView.setVisibility(View.VISIBLE);
                vipInfoRewardView.setVisibility(View.GONE);
                TextView amount_tv = rewardView.findViewById(R.id.amount_tv);
                TextView amount_tv_condition = rewardView.findViewById(R.id.amount_tv_condition);
                TextView content_tv = rewardView.findViewById(R.id.content_tv);
                ImageView label_iv = rewardView.findViewById(R.id.label_iv);
                ImageView choose_iv = rewardView.findViewById(R.id.choose_iv);
                amount_tv.setText(String.valueOf(vipRewardBean.amount / 100));//返现金额
                label_iv.setImageResource(getVipIconRes(vipRewardBean.level));//vip等级图标
                // Amounts are divided by 100 before formatting; for example, limit_amount 200000
                // shows 2000.
                amount_tv_condition.setText(String.format(ResourceUtils.getString(R.string.rallaria_return_reward_condition), vipRewardBean.limit_amount / 100));//还款条件
                content_tv.setText(String.format(ResourceUtils.getString(R.string.rallaria_reward_content), vipRewardBean.limit_amount / 100, vipRewardBean.amount / 100));//返现文案
                choose_iv.setImageResource(R.drawable.rallaria_reward_not_choosed);//选中状态
                EventTracker.trackEventWithLabel("loancfm_novip_exp", "loancfm_novip_exp_" + statId);

            } else {//vip数据
                loadVipInfoReward(rewardContainerView, vipInfoRewardView, vipRewardView);
            }
        } else {
            rewardContainerView.setVisibility(View.GONE);
        }
        // The tap handler in onClick calls showVipReward, which acts only for level 0, so taps on
        // the VIP panel do nothing.
        rewardContainerView.setOnClickListener(this);
    }

    private void loadVipInfoReward(View rewardContainerView, View vipInfoRewardView, View vipRewardView) {
        viewModel.getVipReward(apiService)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object object) {
                        onRewardInfoLoaded((VipInfoRewardBean) object);
                    }

                    public void onRewardInfoLoaded(VipInfoRewardBean vipInfoRewardBean) {
                        // Missing data leaves the container as it was, while a failure hides it.
                        if (vipInfoRewardBean == null || vipInfoRewardBean.data == null || vipInfoRewardBean.data.reward_info == null)
                            return;

                        rewardContainerView.setVisibility(View.VISIBLE);
                        vipRewardView.setVisibility(View.GONE);
                        vipInfoRewardView.setVisibility(View.VISIBLE);

                        VipInfoRewardBean.DataBean.RewardInfoBean rewardInfo = vipInfoRewardBean.data.reward_info;
                        TextView vip_info_reward_tips_tv = vipInfoRewardView.findViewById(R.id.vip_info_reward_tips_tv);
                        TextView progress_tv = vipInfoRewardView.findViewById(R.id.progress_tv);
                        vip_info_reward_tips_tv.setText(rewardInfo.tip);
                        // Example: used_amount 30000 and limit_amount 100000 show "300/1000" and a
                        // bar at 300 out of 1000.
                        progress_tv.setText(String.format("%d/%d", rewardInfo.used_amount / 100, rewardInfo.limit_amount / 100));
                        ProgressBar progressBar = vipInfoRewardView.findViewById(R.id.progressBar);
                        progressBar.setMax(rewardInfo.limit_amount / 100);
                        progressBar.setProgress(rewardInfo.used_amount / 100);
                        EventTracker.trackEventWithLabel("loancfm_vipAD_exp", "loancfm_vipAD_exp_" + statId);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMsg) {
                        rewardContainerView.setVisibility(View.GONE);
                    }
                });
    }

    private int getVipIconRes(int vipLevel) {
        int iconRes;
        // Levels 0 to 3 each map to an icon; any other level uses the non-VIP icon.
        switch (vipLevel) {
            case 0:
                iconRes = R.drawable.loansue_not_vip;
                break;
            case 1:
                iconRes = R.drawable.loansue_normal_vip;
                break;
            case 2:
                iconRes = R.drawable.loansue_high_vip;
                break;
            case 3:
                iconRes = R.drawable.loansue_super_vip;
                break;
            default:
                iconRes = R.drawable.loansue_not_vip;
                break;
        }

        return iconRes;
    }

    private void checkOrderStatus() {
        DialogUtils.show(this, progressDialog);
        // The open-account request, used for status 403. A message that contains "http" opens as a
        // web page; otherwise the order status picks the audit screens, and the message is toasted
        // for any other status.
        viewModel.openAccount(apiService, backendId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object object) {
                        handleSignResponse((NewApiSignBean) object);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMsg) {
                        DialogUtils.dismiss(RallaRiaActivity.this, progressDialog);
                    }

                    public void handleSignResponse(NewApiSignBean signBean) {
                        DialogUtils.dismiss(RallaRiaActivity.this, progressDialog);
                        if (!signBean.msg.contains("http")) {
                            switch (signBean.order_status) {
                                case 508:
                                case 999:
                                    goAuditFail();
                                    return;
                                case 701:
                                    goSecondAudit();
                                    return;
                            }
                            if (!TextUtils.isEmpty(signBean.msg)) {
                                ToastUtils.show(signBean.msg);
                            }
                        } else {
                            String url = signBean.msg;
                            ARouter.getInstance().build("/web/WebViewActivity")
                                    .withString("producturl", url)
                                    .navigation();
                        }
                    }
                });
    }

    private void checkOrderStatusWithLoading() {
        DialogUtils.show(this, progressDialog);
        checkOrderStatus();
    }

    private void goAuditFail() {
        // Passes only the backend id; the audit screen works from that.
        ARouter.getInstance().build("/audit/fail/AuditFailActivity")
                .withString("backend_id", backendId)
                .navigation();
    }

    private void goSecondAudit() {
        ARouter.getInstance().build("/loan/audit/SecondAuditActivity")
                .withString("backend_id", backendId)
                .navigation();
    }

    private void signContract() {
        DialogUtils.show(this, progressDialog);
        // The contract confirmation request, used for status 404. next_step 1 asks for an SMS
        // code; next_step 0 routes by the order status.
        viewModel.confirmLoan(apiService, backendId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object object) {
                        onSignLoaded((NewApiSignBean) object);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMsg) {
                        DialogUtils.dismiss(RallaRiaActivity.this, progressDialog);
                    }

                    public void onSignLoaded(NewApiSignBean signBean) {
                        DialogUtils.dismiss(RallaRiaActivity.this, progressDialog);
                        if (signBean == null) return;
                        if (signBean.next_step == 1) {
                            showSmsCodeDialog(signBean);
                        } else if (signBean.next_step == 0) {
                            handleSignResult(signBean);
                        }
                    }
                });
    }

    private void handleSignResult(NewApiSignBean signBean) {
        // Shared by the signing response and the SMS code response. A message with "http" opens as
        // a web page; otherwise statuses 402, 403, 405, 508, 999 and 701 each start their route,
        // and other statuses do nothing.
        if (!signBean.msg.contains("http")) {
            switch (signBean.order_status) {
                case 402:
                    DialogUtils.dismiss(this, progressDialog);
                    ARouter.getInstance().build("/loan/audit/FirstAuditActivity")
                            .withString("backend_id", backendId)
                            .navigation();
                    return;
                case 403:
                    checkOrderStatusWithLoading();
                    return;
                case 508:
                case 999:
                    goAuditFail();
                    return;
                case 701:
                    goSecondAudit();
                    return;
                case 405:
                    fetchOrderStatusWithLoading();
                    return;
            }
        } else {
            String url = signBean.msg;
            ARouter.getInstance().build("/web/WebViewActivity")
                    .withString("producturl", url)
                    .navigation();

        }
    }

    private void showSmsCodeDialog(NewApiSignBean signBean) {
        // The number from the signing response is shown in the dialog, and the resend countdown
        // restarts each time the dialog opens.
        smsDialog.setPhone(signBean.number);
        DialogUtils.show(this, smsDialog);
        if (smsDialog != null) {
            smsDialog.getSmsButton().reset();
            smsDialog.getSmsButton().startCountdown();
        }
        ToastUtils.show(signBean.msg);
    }

    private void goSign() {
        DialogUtils.show(this, progressDialog);
        signContract();
    }

    private void fetchOrderStatusAndRoute() {
        // The get-sign request, used for status 405; its response routes 403 and 404 back into the
        // open-account and signing flows, so these requests can chain.
        viewModel.getSign(apiService, backendId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object object) {
                        handleSignResponse((NewApiSignBean) object);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMsg) {
                        DialogUtils.dismiss(RallaRiaActivity.this, progressDialog);
                    }

                    public void handleSignResponse(NewApiSignBean signBean) {
                        DialogUtils.dismiss(RallaRiaActivity.this, progressDialog);

                        if (!signBean.msg.contains("http")) {
                            switch (signBean.order_status) {
                                case 403:
                                    checkOrderStatusWithLoading();
                                    return;
                                case 404:
                                    goSign();
                                    return;
                                case 508:
                                case 999:
                                    goAuditFail();
                                    return;
                                case 701:
                                    goSecondAudit();
                                    return;
                            }
                            // Reached only for statuses the switch does not route; the message is
                            // shown as a toast when present.
                            DialogUtils.dismiss(RallaRiaActivity.this, progressDialog);
                            if (!TextUtils.isEmpty(signBean.msg)) {
                                ToastUtils.show(signBean.msg);
                            }
                        } else {
                            String url = signBean.msg;
                            ARouter.getInstance().build("/web/WebViewActivity")
                                    .withString("producturl", url)
                                    .navigation();
                        }
                    }
                });
    }


    private void fetchOrderStatusWithLoading() {
        DialogUtils.show(this, progressDialog);
        fetchOrderStatusAndRoute();
    }

    private void showRepayPlans(TrialResultBean trialItem) {
        // plans_display only sets visibility; the total and the list are filled either way.
        if (trialItem.plans_display) {
            binding.repayPlanLayout.setVisibility(View.VISIBLE);
        } else {
            binding.repayPlanLayout.setVisibility(View.GONE);

        }
        // Example: principal 100000, interest 5000, fee 2000 and other fee 0 give 107000 / 100.0 =
        // 1070.0 before formatting.
        double total = (trialItem.total_interest + trialItem.total_fee + trialItem.other_fee + trialItem.total_principal) / 100.0;
        String repayTotalText = "" + MoneyFormatUtils.format(total);
        String amountTextStr = ResourceUtils.formatString(R.string.rallaria_loan_sure_plan_amount, repayTotalText);
        binding.repayTotalAmountText.setText(amountTextStr);

        binding.repayPlanList.setLayoutManager(new LinearLayoutManager(this));
        List repayList = new ArrayList<>();
        // At most the first three plans are listed here; the full list is in the detail screen
        // that receives trialResult.
        if (trialItem.repay_plans != null)
            if (trialItem.repay_plans.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    repayList.add(trialItem.repay_plans.get(i));
                }
            } else {
                repayList = trialItem.repay_plans;
            }

        LoanPlanAdapter loanAdapter = new LoanPlanAdapter(repayList);
        binding.repayPlanList.setAdapter(loanAdapter);
    }

    private void showOptions(TrialResultBean trialItem) {
        if (trialItem == null) return;
        if (trialItem.opt != null && !trialItem.opt.isEmpty()) {
            binding.serviceChargeLayout.setVisibility(View.VISIBLE);
            ServiceFeeAdapter serviceFeeAdapter = new ServiceFeeAdapter(trialItem.opt);
            // One column in reverse layout, so the fee options stack from the bottom up.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1,
                    LinearLayoutManager.VERTICAL, true);
            binding.serviceChargeList.setLayoutManager(gridLayoutManager);
            binding.serviceChargeList.setNestedScrollingEnabled(false);
            binding.serviceChargeList.setAdapter(serviceFeeAdapter);
        } else {
            binding.serviceChargeLayout.setVisibility(View.GONE);
        }
    }

    private void applyConclusion(ConclusionBean conclusion, TrialResultBean trialResult) {
        // A missing conclusion shows the network error toast and leaves the input unchanged.
        if (conclusion == null) {
            ToastUtils.show(ResourceUtils.getString(R.string.basic_net_work_error_tip));
            return;
        }
        // A range_amount of 0 falls back to the default step of 100.
        roundRange = conclusion.range_amount == 0 ? 100 : conclusion.range_amount;

        // Equal limits make the amount fixed: the input cannot be edited, and its icon, underline
        // and range text are hidden in favour of the plain label.
        if (conclusion.max_amount == conclusion.min_amount) {
            binding.loanAmountInput.setFocusable(false);
            binding.loanAmountInput.setCompoundDrawables(null, null, null, null);//注意：第一个参数表示左边的图片。
            binding.loanAmountInputLine.setVisibility(View.GONE);
            binding.loanAmountRangeText.setVisibility(View.GONE);
            binding.amountBottomSpace.setVisibility(View.VISIBLE);
            binding.topSpace.setVisibility(View.GONE);
            binding.loanAmountText.setVisibility(View.VISIBLE);
        } else {
            binding.loanAmountInput.setFocusable(true);
            // Example: min_amount 50000 and max_amount 500000 fill the range text with 500 and
            // 5000.
            String rangeStr = ResourceUtils.formatString(R.string.rallaria_loan_sure_ranges, conclusion.min_amount / 100, conclusion.max_amount / 100);
            binding.loanAmountRangeText.setText(rangeStr);
            binding.loanAmountText.setVisibility(View.GONE);
            binding.topSpace.setVisibility(View.VISIBLE);
            binding.amountBottomSpace.setVisibility(View.GONE);
            binding.loanAmountRangeText.setVisibility(View.VISIBLE);
        }

        // Status 404 with a trial shows the trial principal truncated to whole units; otherwise
        // the maximum is shown. For example, max_amount 500000 gives "5000".
        if (apiAuth.last_order.status == 404 && trialResult != null) {
            binding.loanAmountInput.setText(((int) (trialResult.total_principal / 100.0)) + "");
        } else {
            binding.loanAmountInput.setText(((int) (conclusion.max_amount / 100.0)) + "");
        }
    }

    private void restoreAmount(ConclusionBean conclusion) {
        // A saved amount from checkAmountRange wins; without one, the maximum is used.
        String savedAmount = SpUtils.getInstance(this).get("input_amount", "");
        if (!TextUtils.isEmpty(savedAmount)) {
            binding.loanAmountInput.setText(savedAmount);
        } else {
            binding.loanAmountInput.setText((conclusion.max_amount / 100) + "");
        }
        moveCursorToEnd();
    }

    private void applyLinkAmounts(List<LinkAmountModel> linkAmountModels, TrialResultBean trialResult) {
        // Returns before any view change when the status has not loaded.
        if (apiAuth == null || apiAuth.last_order == null) return;
        // Other statuses get the editable limits from applyConclusion. Statuses 403 and 405 lock
        // the form instead: fixed amount, no term or card taps, and the trial principal in the
        // input.
        if (apiAuth.last_order.status != 403 &&
                apiAuth.last_order.status != 405) {
            applyConclusion(conclusion, trialResult);
        } else {
            binding.loanAmountRangeText.setVisibility(View.GONE);
            binding.amountBottomSpace.setVisibility(View.VISIBLE);
            binding.loanAmountInput.setFocusable(false);
            binding.topSpace.setVisibility(View.GONE);
            binding.loanAmountText.setVisibility(View.VISIBLE);
            binding.loanAmountInput.setCompoundDrawables(null, null, null, null);//注意：第一个参数表示左边的图片。
            binding.loanAmountInputLine.setVisibility(View.GONE);
            binding.termList.setClickable(false);
            binding.bankLayout.setClickable(false);
            binding.bankChoiceText.setCompoundDrawables(null, null, null, null);
            // Removing the listener is what makes taps on term options do nothing in these two
            // statuses; it uses the adapter created by bindLinkAmounts.
            linkAdapter.setListener(null);
            if (trialResult != null)
                binding.loanAmountInput.setText(((int) (trialResult.total_principal / 100.0)) + "");
            updateLinkSelection(linkAmountModels, selectedIndex);
        }
        moveCursorToEnd();
    }

    private void updateLinkSelection(List<LinkAmountModel> linkAmountModels, int currIndex) {
        // Example: displays [1, 2, 0] with currIndex 0 become [2, 1, 0]. A display 0 option stays
        // 0 unless it is currIndex, and with currIndex -1 no option is selected.
        for (int i = 0; i < linkAmountModels.size(); i++) {
            LinkAmountModel amount = linkAmountModels.get(i);
            if (i != currIndex) {
                if (amount.display != 0)
                    amount.display = 1;
            } else {
                amount.display = 2; //selected
            }
            linkAmountModels.set(i, amount);
        }
        // The models are changed in place and the same list is handed back to the adapter to
        // redraw.
        linkAdapter.setTerms(linkAmountModels);
    }

    private void loadApiAuth() {
        DialogUtils.show(this, progressDialog);
        viewModel.getLoanStatus(apiService, backendId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object object) {
                        onAuthLoaded((ApiAuth) object);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMsg) {
                        DialogUtils.dismiss(RallaRiaActivity.this, progressDialog);
                        updateSubmitEnabled(false);
                    }

                    public void onAuthLoaded(ApiAuth auth) {
                        if (!ActivityStateChecker.isAlive(RallaRiaActivity.this)) {
                            return;
                        }
                        if (auth == null) {
                            return;
                        }
                        // The steps below fill the title, protocol, button text, notices and card
                        // row before any confirm data loads, so those updates see the new apiAuth.
                        DialogUtils.dismiss(RallaRiaActivity.this, progressDialog);

                        RallaRiaActivity.this.apiAuth = auth;

                        showTitle();
                        loadPrivacyProtocol();
                        setSubmitButtonText();
                        refreshStatusViews();

                        // The first response always loads the confirm data. After that, 403 and
                        // 405 reload it, 404 reruns the trial with the current amount and term,
                        // and other statuses reload nothing.
                        if (!confirmLoaded) {
                            loadConfirmData();
                        } else {
                            if (apiAuth.last_order.status == 403 ||
                                    apiAuth.last_order.status == 405) {
                                loadConfirmData();
                            } else if (apiAuth.last_order.status == 404) {
                                submitTrial();
                            }
                        }
                    }
                });
    }

    private void showTitle() {
        // The title uses last_order.display and stays unchanged when that is empty.
        if (apiAuth.last_order != null && !TextUtils.isEmpty(apiAuth.last_order.display)) {
            ((TextView) findViewById(R.id.headtitleplus_titleText)).setText(ResourceUtils.formatString(R.string.rallaria_loan_sure_title, apiAuth.last_order.display));
        }
    }

    private void refreshStatusViews() {
        // updateBankCard also copies bindCardType and hasBindList, which the card and submit paths
        // read later.
        showConfirmMessages(apiAuth.status);
        updateBankCard();
        showAnnualizedInfo();
    }

    private void showAnnualizedInfo() {
        // With an empty remark the rate row hides and the earlier rate values are kept. Example:
        // per_period_rate 0.0005 becomes 0.05 for the dialog.
        if (TextUtils.isEmpty(apiAuth.status.annualized_remark)) {
            binding.annualizedRateLayout.setVisibility(View.GONE);
        } else {
            binding.annualizedRateText.setText(apiAuth.status.annualized_remark);
            binding.annualizedRateLayout.setVisibility(View.VISIBLE);
            annualizedRate = apiAuth.status.per_period_rate * 100f;
            onetimeFee = apiAuth.status.onetime_fee * 100f;
        }
    }

    private void setSubmitButtonText() {
        // Statuses 508 and 999 open the audit-fail screen as soon as the status loads, without a
        // button change; other unlisted statuses keep the current text.
        switch (apiAuth.last_order.status) {
            case 403:
                binding.submitButton.setText(ResourceUtils.getString(R.string.rallaria_loan_sure_sign_btn_txt));
                break;
            case 404:
                binding.submitButton.setText(ResourceUtils.getString(R.string.rallaria_loan_sure_confirm_tn_txt));
                break;
            case 405:
                binding.submitButton.setText(ResourceUtils.getString(R.string.rallaria_loan_sure_open_tn_txt));
                break;
            case 508:
            case 999:
                goAuditFail();
                break;
            default:
                break;
        }
    }

    private void updateBankCard() {
        bindCardType = apiAuth.status.bind_card_type;
        hasBindList = apiAuth.status.has_bind_list;
        CardsBean.Card card = apiAuth.last_order.card_info;
        if (bindCardType == -1 ||
                bindCardType == -4 ||
                bindCardType == -5 ||
                bindCardType == -6) {
            if (card == null) {
                binding.bankLayout.setVisibility(View.GONE);
            } else {
                binding.bankLayout.setVisibility(View.VISIBLE);
                // Shows the card name followed by the last four characters of its number; for
                // example, a number ending in 1234 shows the name then "1234".
                binding.bankChoiceText.setText(card.name + card.no.substring(card.no.length() - 4));
                binding.bankChoiceText.setCompoundDrawables(null, null, null, null);
                binding.bankChoiceText.setTextColor(ResourceUtils.getColor(R.color.rallaria_textgray));
            }
        } else if (bindCardType == -2) {
            // Type -2 hides the card row whether or not a card exists.
            binding.bankLayout.setVisibility(View.GONE);
        } else {
            // For types 0, -3 and any other value, the row shows only when a bind list exists. The
            // arrow icon is left in place, so the row still looks tappable.
            if (hasBindList) {
                binding.bankLayout.setVisibility(View.VISIBLE);

                if (card != null) {
                    binding.bankChoiceText.setText(card.name + card.no.substring(card.no.length() - 4));
                    binding.bankChoiceText.setTextColor(ResourceUtils.getColor(R.color.rallaria_textgray));
                }

            } else {
                binding.bankLayout.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LabelHolder labelHolder) {
        // Posting the runnable starts the bind-result poll; each later tick is scheduled by the
        // runnable itself.
        handler.post(runnable);
    }

    /**
     * Counts poll ticks since the last reset; pollBindResult resets it when the limit is passed.
     */
    int count = 0;
    // polls the loan status every 5 seconds until the card is confirmed
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The next tick is posted before this request, so ticks keep coming every 5 seconds no
            // matter how long the request takes.
            count++;
            handler.postDelayed(runnable, 5000L);
            DialogUtils.show(RallaRiaActivity.this, progressDialog);
            pollBindResult();
        }
    };

    private void pollBindResult() {
        viewModel.getLoanStatus(apiService, backendId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object object) {
                        onAuthLoaded((ApiAuth) object);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMsg) {
                        DialogUtils.dismiss(RallaRiaActivity.this, progressDialog);
                    }

                    public void onAuthLoaded(ApiAuth auth) {
                        // Each tick replaces apiAuth with the fresh response, so the routing below
                        // sees the newest card state.
                        apiAuth = auth;

                        // After ten ticks the count passes 9: the bind failure toast shows and the
                        // count goes back to 0.
                        if (count > 9) {
                            DialogUtils.dismiss(RallaRiaActivity.this, progressDialog);
                            handler.removeMessages(0);
                            ToastUtils.show(ResourceUtils.getString(R.string.rallaria_bind_fail));
                            count = 0;
                            return;
                        }

                        if (auth.last_order.card_confirmed) {
                            handler.removeMessages(0);
                            DialogUtils.dismiss(RallaRiaActivity.this, progressDialog);

                            // With a card list the whole screen reloads through loadApiAuth;
                            // without one, submission goes on through the status routing.
                            if (hasBindList) loadApiAuth();
                            else goByApiAuthStatus();
                        }
                    }
                });
    }
}
