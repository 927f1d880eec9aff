/*
 * Runs the bank-card binding screen for the loan order whose backend id arrives in the intent. On
 * each resume it prefills the form from a prebind lookup and loads the protocol text. A background
 * thread parses the bundled province, city and district list for the area picker. Submitting posts
 * the card details, opens an SMS dialog, confirms the code, and then polls the auth status every
 * five seconds until the card is confirmed or the attempt limit is passed. Later steps chain
 * confirm, open-account and sign requests and route by the returned order status, with a second
 * SMS dialog for a fund code.
 */
package com.velrirex.daidai.loan.bindcard;

import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldatra.base.BaseActivity;
import com.soldatra.bean.api.ApiAuth;
import com.soldatra.bean.api.CardsBean;
import com.soldatra.dialog.SmsCodeDialog;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.LogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.SpUtils;
import com.soldatra.utils.ToastUtils;
import com.soldatra.http.BaseObserver;
import com.soldatra.protocol.ProtocolHelper;
import com.soldatra.protocol.bean.PrivacyBean;
import com.soldatra.stats.EventTracker;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.AreaJsonBean;
import com.velrirex.daidai.bean.BaseInfoBean;
import com.velrirex.daidai.bean.api.CardBean;
import com.velrirex.daidai.bean.api.NewApiSignBean;
import com.velrirex.daidai.databinding.BindCardActivityBinding;
import com.velrirex.daidai.event.FinishEvent;
import com.velrirex.daidai.loan.audit.FirstAuditActivity;
import com.velrirex.daidai.loan.audit.SecondAuditActivity;
import com.velrirex.daidai.loan.audit.fail.AuditFailActivity;
import com.velrirex.daidai.loan.detail.api.ApiProductRepository;
import com.velrirex.daidai.loan.loanblock.LoanBlockHelper;
import com.velrirex.daidai.loan.oem.bindcard.OemBindCardAggregateActivity;
import com.velrirex.daidai.loan.order.OrderHelper;
import com.velrirex.daidai.loan.web.WebViewActivity;
import com.velrirex.daidai.util.AssetReader;
import com.velrirex.daidai.widget.SelectDateNumberPickerPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered with the router under this path. The extras read in initViews choose the flow, and
 * backend_id is the order id sent with every request on this screen.
 */
@Route(path = "/bindcard/BindCardActivity")
public class BindCardActivity extends BaseActivity implements View.OnClickListener {
    public static final int TYPE_INITIAL = 0;
    public static final int TYPE_CONFIRM = 1;
    /**
     * Intent extra keys read in initViews. The product id goes into the tracking labels and
     * selects which protocol loadPrivacy fetches.
     */
    public static final String EXTRA_PRODUCT_ID = "PRODUCT_ID";
    public static final String EXTRA_BIND_CARD_TYPE = "BIND_CARD_TYPE";

    private static final String TAG = "BindCardActivity";
    /**
     * Handler message codes. The first starts the one-time parse thread, and the second marks the
     * picker data as ready. parseAreaJson posts the third when parsing throws.
     */
    private static final int MSG_LOAD_AREA = 1;
    private static final int MSG_AREA_LOADED = 2;
    private static final int MSG_AREA_FAILED = 3;

    /**
     * The layout holds the protocol views. privacyBean stays null until loadPrivacy succeeds, and
     * it is passed to the protocol check run by the next button.
     */
    private RelativeLayout privacyLayout;
    private CheckBox protocolCheckBox;
    private PrivacyBean privacyBean;

    private BindCardActivityBinding binding;
    private BankCardsListViewModel viewModel;
    /**
     * Passed as the first argument of every view-model request made by this screen.
     */
    private BankCardService requestTag;

    /**
     * The handler sets this on the main thread after loadAreaData finishes. showAreaPicker refuses
     * to open until it is true.
     */
    private boolean areaDataLoaded = false;
    /**
     * 获取银行区域信息相关
     */
    private List<AreaJsonBean> areaList = new ArrayList<>();
    /**
     * Parallel to areaList. cityNames.get(p) lists the cities of province p, and
     * districtNames.get(p).get(c) lists the districts of city c in that province, so the picker's
     * three positions index all three lists directly.
     */
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();
    /**
     * Non-null once started, so repeated MSG_LOAD_AREA messages cannot start a second parse that
     * would append the provinces again.
     */
    private Thread areaThread;

    private String backendId;
    /**
     * Passed unchanged to OrderHelper.submitOrder when an order is placed after binding.
     */
    private int submitType;
    /**
     * A value of 0 fills card from the form, places an order once bound and waits for
     * status.card_confirmed while polling. Any other value finishes with a FinishEvent and waits
     * for last_order.card_confirmed. Success and failure tracking use bk1 for 0 and bk2 for any
     * other value, while exposure tracking covers only 0 and 1.
     */
    private int fromType;

    /**
     * A value of -5 finishes with a FinishEvent instead of placing an order once the card is
     * confirmed. The values -1 and -5 also show the loan block tip when polling times out.
     */
    private int bindCardType;
    private String productId;
    /**
     * Created once in initViews and scheduled again each time a code confirmation starts polling.
     */
    private PollTask pollTask;
    /**
     * cardSmsDialog confirms the bind code through submitStep(2). fundSmsDialog takes the fund
     * code through submitFundCode and resends through handleNextStep.
     */
    private SmsCodeDialog cardSmsDialog;
    private SmsCodeDialog fundSmsDialog;
    private ProgressDialog progressDialog;
    private SelectDateNumberPickerPopupWindow bankPicker;
    private ApiAuth apiAuth;
    private ScheduledExecutorService scheduler;
    /**
     * Counts PollTask runs. verifyCardSms gives up once the count exceeds 9 and then resets it to
     * 0.
     */
    private int pollCount = 0;
    /**
     * Kept in step by loadBankCards, so bankNames.get(i) equals banks.get(i).name. The bank picker
     * shows these names, and submitStep maps the chosen name back to a bank id.
     */
    private List<CardBean.BanksBean> banks = new ArrayList<>();
    private List<String> bankNames = new ArrayList<>();
    /**
     * Filled from the form in submitStep only when fromType is 0, then passed to submitOrder once
     * the card is confirmed.
     */
    private CardsBean.Card card = new CardsBean.Card();


    /**
     * Created while the activity is constructed on the main thread, so its messages run there. The
     * completion message from the parse thread therefore sets areaDataLoaded on the same thread
     * where showAreaPicker reads it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_AREA:
                    if (areaThread == null) {
                        areaThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadAreaData();
                            }
                        });
                        areaThread.start();
                    }
                    break;
                case MSG_AREA_LOADED:
                    areaDataLoaded = true;
                    LogUtils.d(areaList.size() + "");
                    LogUtils.d(cityNames.size() + "");
                    LogUtils.d(districtNames.size() + "");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews registers listeners on its views.
        // ViewModelProviders scopes the view model to this activity.
        binding = DataBindingUtil.setContentView(this, R.layout.bind_card_activity);
        viewModel = ViewModelProviders.of(this).get(BankCardsListViewModel.class);
        requestTag = new BankCardService();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. Returning to the screen reloads the bank list and again writes any
        // non-empty server values into the form fields.
        loadBankCards();
        loadPrivacy();
    }

    /**
     * 加载预绑卡信息
     */
    private void loadBankCards() {
        // Fetches prebind data for backendId. The bank list is rebuilt from the response, and a
        // form field is set only when the server value is non-empty, so an empty value leaves the
        // field as it was. A failed request is ignored.
        viewModel.fetchPrebind(requestTag, backendId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object value) {
                        super.onNext(value);
                        CardBean bean = (CardBean) value;
                        if (bean != null) {
                            // bankNames is cleared in place and refilled in the same order as the
                            // new banks list, keeping both lists the same length for the picker.
                            if (bankNames != null) {
                                bankNames.clear();
                            } else {
                                bankNames = new ArrayList<>();
                            }
                            banks = bean.banks;
                            for (int i = 0; i < bean.banks.size(); i++) {
                                bankNames.add(bean.banks.get(i).name);
                            }
                            if ((!TextUtils.isEmpty(bean.no))) {
                                binding.bankCardNo.setText(bean.no);
                            }
                            if ((!TextUtils.isEmpty(bean.name))) {
                                binding.choiceBank.setText(bean.name);
                            }
                            if ((!TextUtils.isEmpty(bean.phone))) {
                                binding.bankPhone.setText(bean.phone);
                            }
                            if ((!TextUtils.isEmpty(bean.area))) {
                                binding.bankArea.setText(bean.area);
                            }
                        }
                    }
                    @Override
                    public void onFailure(Throwable e, int code, String msg) {
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed: the activity finishes and true is returned, so the default
        // back handling does not run.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (TextUtils.equals("jqns", "lxj") && fromType == 0) {
                    OemBindCardAggregateActivity.start(this);
                }
                finish();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_area:
            case R.id.bank_area:
                showAreaPicker();
                break;
            case R.id.btn_next:
                // Ignores a tap that ClickUtils reports as too soon after the previous one, so a
                // double tap does not send two prebind requests.
                if (ClickUtils.isFastClick()) return;
                // When the protocol check returns true, it has taken over, and submission waits
                // for onAgree. Otherwise the form is submitted at once.
                boolean b = new ProtocolHelper(this).checkProtocolWithCallback(
                        privacyBean, protocolCheckBox, "bind_card_origin_type",
                        new ProtocolHelper.ProtocolDialogListener() {
                            @Override
                            public void onAgree() {
                                submitStep(1);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                if (b) return;

                submitStep(1);
                break;
            case R.id.headtitleplus_backimage:
                if (TextUtils.equals("jqns", "lxj") && fromType == 0) {
                    OemBindCardAggregateActivity.start(this);
                }
                finish();
                break;
            case R.id.choice_bank:
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // The array is sized from banks but filled from bankNames. loadBankCards keeps the
                // two lists the same length.
                String[] strings = new String[banks.size()];
                bankNames.toArray(strings);
                bankPicker = new SelectDateNumberPickerPopupWindow(
                        this, strings, "取消", "确定",
                        new SelectDateNumberPickerPopupWindow.OnAreaSelectedListener() {
                            @Override
                            public void onSelected(SelectDateNumberPickerPopupWindow.SelectArea area) {
                                if (area != null) {
                                    // area.other holds the chosen bank name. submitStep later
                                    // matches this text against banks to find the bank id.
                                    binding.choiceBank.setText(area.other);
                                }
                                bankPicker.dismiss();
                            }

                            @Override
                            public void onCancel() {
                                bankPicker.dismiss();
                            }
                        }, true, false);
                bankPicker.showAtLocation((View) findViewById(R.id.layoutbank),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * 加载区域信息
     */
    private void loadAreaData() {
        // Runs on areaThread, off the main thread. The whole asset is read and parsed, then
        // flattened into the two name lists the picker needs.
        String areaJson = new AssetReader().read(this, "2019_city_area.json");
        ArrayList<AreaJsonBean> jsonBean = parseAreaJson(areaJson);
        areaList = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> districtList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).s.size(); c++) {//遍历该省份的所有城市
                cityList.add(jsonBean.get(i).s.get(c).n);

                ArrayList<String> cityAreaList = new ArrayList<>();//该城市的所有地区列表
                for (int d = 0; d < jsonBean.get(i).s.get(c).s.size(); d++) {//该城市对应地区所有数据
                    cityAreaList.add(jsonBean.get(i).s.get(c).s.get(d).n);
                }
                districtList.add(cityAreaList);
            }
            // Every province adds one entry to both lists, even when it has no cities, so a
            // province index p stays valid in cityNames and districtNames.
            cityNames.add(cityList);
            districtNames.add(districtList);
        }
        // Posting through the handler moves the ready flag onto the main thread.
        handler.sendEmptyMessage(MSG_AREA_LOADED);
    }

    /**
     * Converts each element of the top-level JSON array into an AreaJsonBean with Gson. On any
     * exception it posts MSG_AREA_FAILED and returns the elements parsed so far, possibly none.
     * loadAreaData then carries on with that shorter list.
     */
    public ArrayList<AreaJsonBean> parseAreaJson(String areaJson) {
        ArrayList<AreaJsonBean> areaLists = new ArrayList<>();
        try {
            com.google.gson.Gson f = new com.google.gson.Gson();
            JSONArray jsonArray = new JSONArray(areaJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                areaLists.add(f.fromJson(jsonObject.toString(), AreaJsonBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(MSG_AREA_FAILED);
        }
        return areaLists;
    }

    private void showAreaPicker() {
        // Until the parse thread has finished, a toast asks the user to wait instead of opening an
        // empty picker.
        if (areaDataLoaded) {
            //弹出选择框之前先把软键盘隐藏
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(
                    this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            String area =
                                    (areaList.size() > 0 ?
                                            areaList.get(options1).getPickerViewText() : "") + "-"
                                            + (cityNames.size() > 0
                                            && cityNames.get(options1).size() > 0 ?
                                            cityNames.get(options1).get(options2) : "") + "-"
                                            + (cityNames.size() > 0
                                            && districtNames.get(options1).size() > 0
                                            && districtNames.get(options1).get(options2).size() > 0
                                            ? districtNames.get(options1).get(options2).get(options3)
                                            : "");
                            binding.bankArea.setText(area);
                        }
                    }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
            // The three lists go to the picker as linked levels, so the order built in
            // loadAreaData decides which cities and districts appear under each choice.
            pvOptions.setPicker(areaList, cityNames, districtNames);
            pvOptions.show();
        } else {
            ToastUtils.show("努力解析地址中，请稍后");
        }
    }


    /**
     * Runs on the scheduler thread once every five seconds. Each run shows the progress dialog
     * through the main thread, starts one status request and counts itself. Because the limit in
     * verifyCardSms is more than 9 counted runs, polling ends after roughly fifty seconds without
     * a confirmation.
     */
    private class PollTask implements Runnable {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.show(BindCardActivity.this, progressDialog);
                }
            });
            verifyCardSms();
            pollCount++;
        }
    }


    private void verifyCardSms() {
        // Each response is checked against the run limit first, so a timeout takes effect even if
        // that response reports the card confirmed. Otherwise a null or unconfirmed answer leaves
        // the schedule running, and the next run asks again.
        viewModel.fetchStatus(requestTag, backendId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object value) {
                        super.onNext(value);
                        ApiAuth auth = (ApiAuth) value;
                        if (pollCount > 9) {
                            DialogUtils.dismiss(BindCardActivity.this, progressDialog);
                            // Shutting down and clearing the scheduler stops further runs and lets
                            // the next code confirmation create a new executor.
                            if (scheduler != null) {
                                scheduler.shutdown();
                                scheduler = null;
                            }
                            ToastUtils.show("绑卡失败，请重新绑卡");
                            pollCount = 0;
                            // Bind types -1 and -5 also show the loan block tip when polling runs
                            // out, when the stored auth status is present.
                            if ((bindCardType == -1 || bindCardType == -5) && apiAuth.status != null) {
                                new LoanBlockHelper().showLoanBlockTip(
                                        "bind_card", apiAuth.status.backend_id, BindCardActivity.this, "bind_card");
                            }
                            return;
                        }
                        if (auth == null) return;
                        if (fromType == 0) {
                            if (auth.status != null && auth.status.card_confirmed) {
                                stopPolling();
                                if (TextUtils.equals("jqns", "lxj")) {
                                    OemBindCardAggregateActivity.start(BindCardActivity.this);
                                    finish();
                                } else {
                                    if (bindCardType == -5) {
                                        finishAndNotify();
                                    } else {
                                        // Places the order with the card filled from the form and
                                        // the auth returned by this poll, not the stored apiAuth.
                                        new OrderHelper().submitOrder(BindCardActivity.this, submitType,
                                                card, auth, null);
                                    }
                                }
                            }
                        } else {
                            if (auth.last_order != null && auth.last_order.card_confirmed) {
                                stopPolling();
                                finishAndNotify();
                            }
                        }
                    }
                    @Override
                    public void onFailure(Throwable error, int code, String message) {
                        // A failed poll only hides the dialog. The schedule keeps running, so the
                        // next run shows the dialog again and retries.
                        DialogUtils.dismiss(BindCardActivity.this, progressDialog);
                    }
                });
    }

    /**
     * Called when a poll sees the card confirmed. It hides the progress dialog, and shutdown
     * schedules no further poll runs.
     */
    private void stopPolling() {
        DialogUtils.dismiss(BindCardActivity.this, progressDialog);
        if (scheduler != null) {
            scheduler.shutdown();
            scheduler = null;
        }
    }

    /**
     * Fetches the auth status for backendId once at start, and again whenever submitStep finds
     * none. It shows the area row only when has_bank_area is set, which is also when submitStep
     * requires an area.
     */
    private void loadAuthStatus() {
        viewModel.fetchStatus(requestTag, backendId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object value) {
                        super.onNext(value);
                        ApiAuth auth = (ApiAuth) value;
                        // Stored even when null. submitStep requests it again until a non-null status
                        // has arrived.
                        apiAuth = auth;
                        if (auth == null || auth.status == null) return;
                        if (auth.status.has_bank_area) {
                            binding.layoutArea.setVisibility(View.VISIBLE);
                        }
                    }
                    @Override
                    public void onFailure(Throwable error, int code, String message) {
                        // On error the server message is shown if there is one, and apiAuth keeps
                        // its previous value.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.show(message);
                        }
                    }
                });
    }

    /**
     * Creates a single-thread scheduled executor on first use, or after stopPolling or a timeout
     * has cleared the field. Every poll run scheduled through this field therefore shares one
     * thread.
     */
    public ScheduledExecutorService getScheduler() {
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        return scheduler;
    }

    /**
     * Sends the sign request. A msg containing http is treated as a page address and opened in the
     * web view. Otherwise status 701 goes to the second audit, 508 and 999 go to the failure page,
     * and any other status only shows msg.
     */
    private void navigateAfterSign() {
        DialogUtils.show(this, progressDialog);
        viewModel.sign(requestTag, backendId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object value) {
                        super.onNext(value);
                        NewApiSignBean nextStepBean = (NewApiSignBean) value;
                        DialogUtils.dismiss(BindCardActivity.this, progressDialog);
                        if (nextStepBean == null) return;
                        if (!TextUtils.isEmpty(nextStepBean.msg) &&
                                nextStepBean.msg.contains("http")) {
                            startActivity(new Intent(BindCardActivity.this, WebViewActivity.class)
                                    .putExtra("from", "apibankcard")
                                    .putExtra("producturl", nextStepBean.msg));
                        } else {
                            switch (nextStepBean.order_status) {
                                case 701:
                                    SecondAuditActivity.start(BindCardActivity.this, backendId);
                                    break;
                                case 508:
                                case 999:
                                    startActivity(new Intent(
                                            BindCardActivity.this, AuditFailActivity.class)
                                            .putExtra("backend_id", backendId));
                                    break;
                                default:
                                    if (!TextUtils.isEmpty(nextStepBean.msg)) {
                                        ToastUtils.show(nextStepBean.msg);
                                    }
                            }
                        }
                    }
                    @Override
                    public void onFailure(Throwable error, int code, String message) {
                        DialogUtils.dismiss(BindCardActivity.this, progressDialog);
                    }
                });
    }

    /**
     * Sends the confirm request. next_step 1 asks for a fund SMS code, 0 routes by order status,
     * and any other value only hides the dialog. The fund dialog's resend button calls this again.
     */
    private void handleNextStep() {
        DialogUtils.show(this, progressDialog);
        viewModel.confirm(requestTag, backendId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object value) {
                        super.onNext(value);
                        // The response is dropped when ActivityStateChecker reports the activity
                        // is no longer alive.
                        if (!ActivityStateChecker.isAlive(BindCardActivity.this)) return;
                        NewApiSignBean nextStepBean = (NewApiSignBean) value;
                        DialogUtils.dismiss(BindCardActivity.this, progressDialog);
                        if (nextStepBean == null) return;
                        if (nextStepBean.next_step == 1) {
                            showFundSmsDialog(nextStepBean);
                        } else if (nextStepBean.next_step == 0) {
                            handleOrderStatus(nextStepBean);
                        }
                    }
                    @Override
                    public void onFailure(Throwable error, int code, String message) {
                        DialogUtils.dismiss(BindCardActivity.this, progressDialog);
                    }
                });
    }

    /**
     * Shared by handleNextStep and submitFundCode. Example: status 405 leads to the open-account
     * call, and that call's own 404 answer loops back into handleNextStep. Status 403 leads to
     * signing, and unknown codes do nothing.
     */
    private void handleOrderStatus(NewApiSignBean nextStepBean) {
        switch (nextStepBean.order_status) {
            case 402:
                FirstAuditActivity.start(BindCardActivity.this, backendId);
                break;
            case 405:
                handleAuditResult();
                break;
            case 403:
                navigateAfterSign();
                break;
            case 508:
            case 999:
                startActivity(new Intent(this, AuditFailActivity.class).
                        putExtra("backend_id", backendId));
                break;
            case 701:
                SecondAuditActivity.start(BindCardActivity.this, backendId);
                break;
            default:
                break;
        }
    }

    /**
     * 调用接口开户
     */
    private void handleAuditResult() {
        // Sends the open-account request. A msg containing http opens the web view, and the order
        // status decides the next step otherwise.
        DialogUtils.show(this, progressDialog);
        viewModel.openAccount(requestTag, backendId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object value) {
                        super.onNext(value);
                        NewApiSignBean nextStepBean = (NewApiSignBean) value;
                        DialogUtils.dismiss(BindCardActivity.this, progressDialog);
                        if (nextStepBean == null) return;
                        if (!TextUtils.isEmpty(nextStepBean.msg) &&
                                nextStepBean.msg.contains("http")) {
                            startActivity(new Intent(BindCardActivity.this, WebViewActivity.class)
                                    .putExtra("from", "apibankcard")
                                    .putExtra("producturl", nextStepBean.msg));
                        } else {
                            switch (nextStepBean.order_status) {
                                // 404 sends the flow back to the confirm request, which can ask
                                // for a fund code again.
                                case 404:
                                    handleNextStep();
                                    break;
                                case 701:
                                    SecondAuditActivity.start(BindCardActivity.this, backendId);
                                    break;
                                case 403:
                                    navigateAfterSign();
                                    break;
                                case 508:
                                case 999:
                                    startActivity(new Intent(BindCardActivity.this,
                                            AuditFailActivity.class).
                                            putExtra("backend_id", backendId));
                                    break;
                                default:
                                    DialogUtils.dismiss(BindCardActivity.this, progressDialog);
                                    if (!TextUtils.isEmpty(nextStepBean.msg)) {
                                        ToastUtils.show(nextStepBean.msg);
                                    }
                                    break;
                            }
                        }
                    }
                    @Override
                    public void onFailure(Throwable error, int code, String message) {
                        DialogUtils.dismiss(BindCardActivity.this, progressDialog);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // shutdownNow cancels future poll runs and attempts to interrupt a running one before the
        // activity is torn down.
        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
        super.onDestroy();
    }

    /**
     * Order matters here. The dialogs and the progress dialog are built before anything can open
     * them, and the intent extras are read before loadAuthStatus, which needs backendId.
     */
    private void initViews() {
        privacyLayout = (RelativeLayout) findViewById(R.id.privacy_rl);
        protocolCheckBox = (CheckBox) privacyLayout.findViewById(R.id.protocol_cb);
        //协议区域背景设为透明
        RelativeLayout relativeLayout = (RelativeLayout) privacyLayout.findViewById(R.id.protocol_out_rl);
        relativeLayout.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        TextView headText = (TextView) this.findViewById(R.id.headtitleplus_titleText);
        ImageView headBack = (ImageView) this.findViewById(R.id.headtitleplus_backimage);
        headText.setText(ResourceUtils.getString(R.string.bind_card_title));
        headBack.setOnClickListener(this);

        binding.choiceBank.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        binding.layoutArea.setOnClickListener(this);
        binding.bankArea.setOnClickListener(this);
        // Queues the one-time area parse as soon as the listeners are in place.
        handler.sendEmptyMessage(MSG_LOAD_AREA);

        cardSmsDialog = new SmsCodeDialog(this);
        cardSmsDialog.setSmsListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) return;
                // Resend in the card dialog repeats the card submission with the current form
                // values. Because the dialog is already showing, the prebind response is not shown
                // again and only msg is toasted.
                submitStep(1);
            }
        });
        cardSmsDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) return;
                //点确认则校验短信验证码是否有效
                submitStep(2);
            }
        });
        // Both SMS dialogs close on back but not on taps outside them.
        cardSmsDialog.setCanceledOnTouchOutside(false);
        cardSmsDialog.setCancelable(true);

        fundSmsDialog = new SmsCodeDialog(this);
        fundSmsDialog.setSmsListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) return;
                // 重新发送一次短信
                handleNextStep();
            }
        });
        fundSmsDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) return;
                submitFundCode();
            }
        });
        fundSmsDialog.setCanceledOnTouchOutside(false);
        fundSmsDialog.setCancelable(true);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ResourceUtils.getString(R.string.basic_waiting));
        // Not cancelable, so the user cannot dismiss it while a request or polling is running.
        progressDialog.setCancelable(false);

        Intent intent = getIntent();
        backendId = intent.getStringExtra("backend_id");
        // Missing int extras default to 0, which selects flow 0 and bind type 0.
        submitType = intent.getIntExtra("submit_type", 0);
        fromType = intent.getIntExtra("from", 0);
        bindCardType = intent.getIntExtra(EXTRA_BIND_CARD_TYPE, 0);
        productId = intent.getStringExtra(EXTRA_PRODUCT_ID);
        if (fromType == 0) {
            // Exposure is tracked only for from values 0 and 1, labelled with the product id.
            EventTracker.trackEventWithLabel("bk1_exp", "bk1_exp_" + productId);
        } else if (fromType == 1) {
            EventTracker.trackEventWithLabel("bk2_exp", "bk2_exp_" + productId);
        }
        loadAuthStatus();
        pollTask = new PollTask();

        // The next button follows the checkbox, and the state is stored in preferences as 1 or 0.
        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    SpUtils.getInstance(BindCardActivity.this).put("bind_card_origin_checked", 1);
                } else {
                    SpUtils.getInstance(BindCardActivity.this).put("bind_card_origin_checked", 0);
                }
                binding.btnNext.setEnabled(b);
            }
        });
    }

    /**
     * Requires a non-blank code. The code is read and then cleared from the field before the
     * request, so a failed attempt must be typed again.
     */
    private void submitFundCode() {
        if (TextUtils.isEmpty(fundSmsDialog.getCodeEdit().getText().toString().trim())) {
            ToastUtils.show(ResourceUtils.getString(R.string.rallaria_please_input_sms_code));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("code_type", "fund");
        map.put("code", fundSmsDialog.getCodeEdit().getText().toString().trim());
        fundSmsDialog.clearCode();
        DialogUtils.show(this, progressDialog);
        viewModel.requestVcode(requestTag, backendId, map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object value) {
                        super.onNext(value);
                        NewApiSignBean nextStepBean = (NewApiSignBean) value;
                        // A null response returns before the dialogs are dismissed.
                        if (nextStepBean == null) return;
                        DialogUtils.dismiss(BindCardActivity.this, progressDialog);
                        DialogUtils.dismiss(BindCardActivity.this, fundSmsDialog);
                        // next_step 1 only shows the server message, because both dialogs have
                        // already been closed. next_step 0 routes by order status the same way
                        // handleNextStep does.
                        if (nextStepBean.next_step == 1) {
                            ToastUtils.show(nextStepBean.msg);
                        } else if (nextStepBean.next_step == 0) {
                            handleOrderStatus(nextStepBean);
                        }
                    }
                    @Override
                    public void onFailure(Throwable error, int code, String message) {
                        DialogUtils.dismiss(BindCardActivity.this, progressDialog);
                    }
                });
    }

    /**
     * Fetches the protocol for productId with type bindcard. It stores the result for the
     * next-button check and binds it into the privacy layout. A failed request leaves privacyBean
     * as it was.
     */
    private void loadPrivacy() {
        ApiProductRepository productRepository= new ApiProductRepository();
        productRepository.getProtocol(productId, "bindcard")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object value) {
                        super.onNext(value);
                        PrivacyBean detailBean = (PrivacyBean) value;
                        if (!ActivityStateChecker.isAlive(BindCardActivity.this)) return;
                        if (detailBean == null) return;
                        privacyBean = detailBean;
                        ProtocolHelper protocolHelper = new ProtocolHelper(BindCardActivity.this);
                        protocolHelper.bindProtocolView(detailBean, privacyLayout, "",
                                "bind_card_origin_type");
                    }
                    @Override
                    public void onFailure(Throwable error, int code, String message) {
                    }
                });
    }

    /**
     * 提交银行卡信息获取验证码
     *
     * @param type 1 为提交银行卡信息，2为提交短信进行验证
     */
    private void submitStep(int type) {
        // apiAuth is set by loadAuthStatus. Until that answer arrives, both steps request it
        // again and return.
        if (apiAuth == null) {
            loadAuthStatus();
            return;
        }
        if (type == 1) {
            // The dialog's phone and timer key are set before validation, so they always match the
            // number currently in the form.
            cardSmsDialog.setPhone(binding.bankPhone.getText().toString().trim());
            cardSmsDialog.setTimerKey(binding.bankPhone.getText().toString().trim());
            // Phone, card number and bank name must all be non-empty. The area is checked
            // separately, only when the stored status has has_bank_area set.
            if (TextUtils.isEmpty(binding.bankPhone.getText().toString()) ||
                    TextUtils.isEmpty(binding.bankCardNo.getText().toString()) ||
                    TextUtils.isEmpty(binding.choiceBank.getText().toString())) {
                ToastUtils.show("请先填写银行卡信息");
                return;
            }
            if (apiAuth.status != null && apiAuth.status.has_bank_area &&
                    TextUtils.isEmpty(binding.bankArea.getText().toString())) {
                ToastUtils.show("请选择开户地区");
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            String currentBankCode = null;
            String currentBank = null;
            // Matches the chosen name against the bank list, and the last match wins. When no bank
            // matches, bank and name are sent as null.
            for (int i = 0; i < banks.size(); i++) {
                if (binding.choiceBank.getText().toString().trim().equals(banks.get(i).name)) {
                    currentBankCode = banks.get(i).id;
                    currentBank = banks.get(i).name;
                }
            }
            if (fromType == 0) {
                card.no = binding.bankCardNo.getText().toString().trim();
                card.bank = currentBankCode;
                card.name = currentBank;
                card.phone = binding.bankPhone.getText().toString().trim();
                card.from_api = true;
            }
            map.put("no", binding.bankCardNo.getText().toString().trim());
            map.put("bank", currentBankCode);
            map.put("name", currentBank);
            map.put("phone", binding.bankPhone.getText().toString().trim());
            // The area is sent only when one has been chosen.
            String area = binding.bankArea.getText().toString();
            if (!TextUtils.isEmpty(area)) {
                map.put("area", area);
            }
            viewModel.prebind(requestTag, backendId, map)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onNext(Object value) {
                            super.onNext(value);
                            BaseInfoBean nextStepBean = (BaseInfoBean) value;
                            if (nextStepBean == null) return;
                            // A confirmed answer completes the flow directly, without the SMS
                            // step. It follows the same branches as a confirmed poll in
                            // verifyCardSms, but places the order with the stored apiAuth.
                            if (nextStepBean.confirmed) {
                                if (fromType == 0) {
                                    if (TextUtils.equals("jqns", "lxj")) {
                                        OemBindCardAggregateActivity.start(BindCardActivity.this);
                                        finish();
                                    } else {
                                        if (bindCardType == -5) {
                                            finishAndNotify();
                                        } else {
                                            EventTracker.trackEventWithLabel("bk1_success_yew",
                                                    "bk1_success_yew_" + productId);
                                            new OrderHelper().submitOrder(BindCardActivity.this,
                                                    submitType, card, apiAuth, null);
                                        }
                                    }
                                } else {
                                    EventTracker.trackEventWithLabel("bk2_success_yew",
                                            "bk2_success_yew_" + productId);
                                    finishAndNotify();
                                }
                            } else {
                                // Otherwise the card SMS dialog opens and its countdown starts. If
                                // the dialog is already open it is left alone, and only msg is
                                // shown. Exceptions while showing it are logged and ignored.
                                if (!cardSmsDialog.isShowing()) {
                                    try {
                                        DialogUtils.show(BindCardActivity.this, cardSmsDialog);
                                        cardSmsDialog.getSmsButton().startCountdown();
                                    } catch (Exception e) {
                                        LogUtils.d(TAG, e.toString());
                                    }
                                }
                                ToastUtils.show(nextStepBean.msg);
                            }
                        }
                        @Override
                        public void onFailure(Throwable error, int code, String message) {
                            DialogUtils.dismiss(BindCardActivity.this, progressDialog);
                            // Flow 0 shows the loan block tip using the backend id from the stored
                            // auth status, when that status is present.
                            if (fromType == 0) {
                                if (apiAuth.status != null) {
                                    new LoanBlockHelper().showLoanBlockTip(
                                            "bind_card", apiAuth.status.backend_id, BindCardActivity.this,
                                            "bind_card");
                                }
                                EventTracker.trackEventWithLabel("bk1_fail_yew",
                                        "bk1_fail_yew_" + productId);
                            } else {
                                EventTracker.trackEventWithLabel("bk2_fail_yew",
                                        "bk2_fail_yew_" + productId);
                            }
                        }
                    });
        } else {
            // Step 2 sends the typed code, and the field is cleared right after the code is read.
            if (TextUtils.isEmpty(cardSmsDialog.getCodeEdit().getText().toString().trim())) {
                ToastUtils.show("请输入短信验证码");
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("code", cardSmsDialog.getCodeEdit().getText().toString().trim());
            cardSmsDialog.clearCode();
            DialogUtils.show(BindCardActivity.this, progressDialog);
            viewModel.confirmBind(requestTag, backendId, map)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onNext(Object value) {
                            super.onNext(value);
                            BaseInfoBean nextStepBean = (BaseInfoBean) value;
                            if (nextStepBean == null) return;
                            DialogUtils.dismiss(BindCardActivity.this, cardSmsDialog);
                            // next_step 1 hides the progress dialog and shows the server message,
                            // while the code dialog is already closed.
                            if (nextStepBean.next_step == 1) {
                                DialogUtils.dismiss(BindCardActivity.this, progressDialog);
                                ToastUtils.show(nextStepBean.msg);
                            } else if (nextStepBean.next_step == 0) {
                                // next_step 0 starts polling at once, with no delay and then every
                                // five seconds. The progress dialog stays up, and each poll run
                                // shows it again until polling stops.
                                scheduler = getScheduler();
                                if (scheduler != null) {
                                    scheduler.scheduleAtFixedRate(pollTask, 0, 5, TimeUnit.SECONDS);
                                }
                            }
                        }
                        @Override
                        public void onFailure(Throwable error, int code, String message) {
                            DialogUtils.dismiss(BindCardActivity.this, progressDialog);
                            if (fromType == 0) {
                                EventTracker.trackEventWithLabel("bk1_fail_yew",
                                        "bk1_fail_yew_" + productId);
                                new LoanBlockHelper().showLoanBlockTip(
                                        "bind_card", apiAuth.status.backend_id, BindCardActivity.this, "bind_card");
                            } else {
                                EventTracker.trackEventWithLabel("bk2_fail_yew",
                                        "bk2_fail_yew_" + productId);
                            }
                        }
                    });
        }
    }

    /**
     * Posts a FinishEvent on the default EventBus, then finishes this activity. Flows that do not
     * place an order here use it.
     */
    private void finishAndNotify() {
        EventBus.getDefault().post(new FinishEvent());
        finish();
    }

    /**
     * Sets the phone from the response number and shows the dialog. It then resets the countdown
     * and starts it again, so a resend restarts the timer from the beginning, and finally toasts
     * msg.
     */
    private void showFundSmsDialog(NewApiSignBean nextStepBean) {
        fundSmsDialog.setPhone(nextStepBean.number);
        DialogUtils.show(BindCardActivity.this, fundSmsDialog);
        if (fundSmsDialog != null) {
            fundSmsDialog.getSmsButton().reset();
            fundSmsDialog.getSmsButton().startCountdown();
        }
        ToastUtils.show(nextStepBean.msg);
    }

}
