/*
 * Lets the user choose Alipay or WeChat and buy either a report or a VIP product, from creating
 * the order through to verifying it. Every network call goes through PayViewModel to
 * PayRepository, subscribes on an IO thread and delivers its result on the main thread. There,
 * each success handler first checks that the activity is still alive. For Alipay, the SDK call
 * runs on its own thread and returns through a main-thread Handler, which asks the server to
 * verify a successful payment. For WeChat, the signed request is handed to the WeChat app, and the
 * screen closes when a success or cancel PayResultEvent arrives on the event bus. The payType
 * field, read from the launch intent, decides at each step whether the report or the VIP
 * endpoints, events and UI are used.
 */
package com.welritec;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.soldatra.base.BaseActivity;
import com.soldatra.holder.OemRefreshMessage;
import com.soldatra.http.BaseObserver;
import com.soldatra.http.api.H5UrlProvider;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.AppKeys;
import com.soldatra.utils.SpUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.ToastUtils;
import com.welritec.bean.PayBean;
import com.welritec.bean.PayResult;
import com.welritec.bean.PaywayBean;
import com.welritec.bean.VipPayBean;
import com.welritec.bean.VipPaySuccessBean;
import com.welritec.bean.WXPayBean;
import com.welritec.databinding.WelritecActivityPayBinding;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付选择页面
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Puts type, goods id and amount into the intent, and also stores type and goods id through
     * SpUtils under pay_type and goods_id before launching. Pass REPORT_TYPE for a report
     * purchase; any other value, null included, is handled as a VIP purchase, because every check
     * below is TextUtils.equals against REPORT_TYPE.
     */
    public static void start(Context context, String type, String rightid, String moneyNum) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("param", type);
        intent.putExtra("right_id", rightid);
        intent.putExtra("amount", moneyNum);

        SpUtils.getInstance(context).put("pay_type", type);
        SpUtils.getInstance(context).put("goods_id", rightid);
        context.startActivity(intent);
    }


    public static final String REPORT_TYPE = "report";
    /**
     * Tags used only for selectedPayWay. The WeChat tag is also sent to the server as pay_type,
     * while the Alipay requests send the literal alipay instead.
     */
    private static final String ALI_PAY_TYPE = "ali";
    private static final String WECHAT_PAY_TYPE = "wechat";
    private static final String REPORT_FLOW = "report";
    private WelritecActivityPayBinding binding;
    private PayRepository repository;
    private PayViewModel viewModel;
    /**
     * Either ALI_PAY_TYPE, WECHAT_PAY_TYPE or null when neither method is offered; with null, the
     * buy button starts no payment request.
     */
    private String selectedPayWay;
    private String goodsId;
    private String payType;
    // 初始化一个IWXAPI对象
    private IWXAPI wxApi;
    private View rootView;//根布局
    /**
     * Price text from the intent; it is only written into the protocol text when not empty.
     */
    private String amount;

    /**
     * binding and rootView must exist before initViews reads them. loadPayWays runs last so that
     * selectedPayWay already holds the Alipay default when handlePayways compares against it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.welritec_activity_pay);
        viewModel = ViewModelProviders.of(this).get(PayViewModel.class);
        rootView = binding.getRoot();
        repository = new PayRepository();
        initViews();
        loadPayWays();
    }

    private void initViews() {
        goodsId = getIntent().getStringExtra("right_id");
        payType = getIntent().getStringExtra("param");
        amount = getIntent().getStringExtra("amount");
        // Each flow tracks its own exposure event, so report and VIP page views are counted
        // separately.
        if (TextUtils.equals(payType, REPORT_TYPE)) {
            EventTracker.trackEvent("payment_exp");
        } else {
            EventTracker.trackEvent("VIPpayment_exp");
        }
        // With an empty or missing amount the protocol text is left unchanged. Otherwise, the
        // report flow formats it with the normal price notice and the VIP flow with the VIP price
        // string.
        if (!TextUtils.isEmpty(amount)) {
            if (TextUtils.equals(payType, REPORT_TYPE)) {
                binding.payProtocolTv.setText(ResourceUtils.formatString(R.string.welritec_normal_price_notice,
                        amount));
            } else {
                binding.payProtocolTv.setText(ResourceUtils.formatString(R.string.welritec_vip_price, amount));
            }
        }

        // Guarded so the activity is never registered twice with the event bus; onEvent depends on
        // this registration and onDestroy removes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ((TextView) rootView.findViewById(R.id.headtitleplus_titleText))
                .setText(R.string.welritec_choose_pay_way);// 填充自定义标题文本
        // Alipay is the default until handlePayways reports it as not offered.
        selectedPayWay = ALI_PAY_TYPE;
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        wxApi.registerApp(AppKeys.getWeixinAppId());

        // Every clickable view shares onClick, which dispatches on the view id.
        binding.aliPayLay.setOnClickListener(this);
        binding.wechatPayLay.setOnClickListener(this);
        binding.normalBuyTv.setOnClickListener(this);
        binding.payProtocolTv.setOnClickListener(this);
        binding.vipBuyTv.setOnClickListener(this);
        ((ImageView) rootView.findViewById(R.id.headtitleplus_backimage))
                .setOnClickListener(this);
        // The report flow shows only the single buy button; the VIP flow shows the VIP layout and
        // hides that button.
        if (TextUtils.equals(payType, REPORT_TYPE)) {
            binding.vipBuyLayout.setVisibility(View.GONE);
            binding.normalBuyTv.setVisibility(View.VISIBLE);
        } else {
            binding.vipBuyLayout.setVisibility(View.VISIBLE);
            binding.normalBuyTv.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server which payment methods are offered. A failure is ignored, so both method rows
     * keep the visibility they were inflated with and Alipay stays selected.
     */
    private void loadPayWays() {
        viewModel.fetchPayWays(repository)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PaywayBean>() {
                    @Override
                    public void onFailure(Throwable t, int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onNext(PaywayBean bean) {
                        handlePayways(bean);
                    }
                });
    }

    /**
     * Shows only the offered methods and moves the selection off Alipay when Alipay is not
     * offered. If WeChat is available, it calls onClick on the WeChat row so the check icons
     * follow; otherwise it clears the selection. Example: ali=false and wechat=true with Alipay
     * selected ends with selectedPayWay=WECHAT_PAY_TYPE and the WeChat icon checked, while
     * ali=false and wechat=false leaves selectedPayWay null.
     */
    private void handlePayways(PaywayBean bean) {
        // The response can arrive after the activity has been closed; touching its views is
        // skipped in that case.
        if (!ActivityStateChecker.isAlive(this)) return;
        if (bean == null) {
            return;
        }
        binding.wechatPayLay.setVisibility(bean.wechat ? View.VISIBLE : View.GONE);
        binding.aliPayLay.setVisibility(bean.ali ? View.VISIBLE : View.GONE);
        if (!bean.ali && TextUtils.equals(selectedPayWay, ALI_PAY_TYPE)) {
            if (bean.wechat) {
                onClick(binding.wechatPayLay);
            } else {
                selectedPayWay = null;
            }
        }
    }

    /**
     * 购买报告
     */
    private void requestReportAlipay() {
        // Creates a report order to be paid by Alipay. Unlike the VIP path, this one does not
        // require the agreement checkbox, and an order failure shows nothing.
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_id", goodsId);
        map.put("pay_type", "alipay");
        viewModel.requestReportPay(repository, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VipPayBean>() {
                    @Override
                    public void onFailure(Throwable t, int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onNext(VipPayBean payEntity) {
                        handleReportAlipayOrder(payEntity);
                    }
                });
    }

    private void handleReportAlipayOrder(VipPayBean payEntity) {
        if (!ActivityStateChecker.isAlive(this)) return;
        startAlipay(payEntity.data);
    }

    /**
     * 购买VIP
     */
    private void requestVipAlipay() {
        // A VIP purchase needs the agreement box ticked; otherwise a notice is shown and no order
        // is created.
        if (!binding.agreeCheckBox.isChecked()) {
            ToastUtils.show(ResourceUtils.getString(R.string.welritec_please_agree_notice));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_id", goodsId);
        map.put("pay_type", "alipay");
        viewModel.requestVipPay(repository, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VipPayBean>() {
                    @Override
                    public void onFailure(Throwable t, int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onNext(VipPayBean payEntity) {
                        handleVipAlipayOrder(payEntity);
                    }
                });
    }

    private void handleVipAlipayOrder(VipPayBean payEntity) {
        if (!ActivityStateChecker.isAlive(this)) return;
        startAlipay(payEntity.data);
    }

    /**
     * Runs PayTask.payV2 with the signed Alipay order string on a new thread, because that SDK
     * call blocks until the user finishes in the Alipay screen. The true argument asks the SDK to
     * show its loading indicator. The returned result map is posted as message 0 to handler. A
     * null order is dropped without any message.
     */
    private void startAlipay(PayBean bean) {
        if (bean == null) {
            return;
        }
        final String signAli = bean.sign_ali;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(signAli, true);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                // handler was created on the main thread during construction, so handleMessage
                // runs there and may touch the UI.
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //Handler Instance
    private Handler handler = new Handler() {
        // Receives only the Alipay result map. On success it asks the server to verify, choosing
        // the report or VIP verify call by payType; every other status shows the failure toast and
        // no verification is made.
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                if (TextUtils.equals(payType, REPORT_TYPE)) {
                    verifyReportPay();
                } else {
                    verifyVipPay();
                }
            } else {
                // 判断resultStatus 为非9000则代表可能支付失败
                ToastUtils.show(ResourceUtils.getString(R.string.welritec_pay_failure));
            }
        }
    };

    /**
     * 微信支付(购买报告)
     */
    private void requestReportWechat() {
        // Creates a report order to be paid by WeChat; the returned data is expected to carry the
        // signed WeChat fields in sign_we.
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_id", goodsId);
        map.put("pay_type", WECHAT_PAY_TYPE);
        viewModel.requestReportPay(repository, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VipPayBean>() {
                    @Override
                    public void onFailure(Throwable t, int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onNext(VipPayBean bean) {
                        handleReportWechatOrder(bean);
                    }
                });
    }

    private void handleReportWechatOrder(VipPayBean bean) {
        if (!ActivityStateChecker.isAlive(this)) return;
        // startWechatPay hands the signed request to the WeChat app; this activity gets no direct
        // result back from it.
        startWechatPay(bean.data);
    }


    /**
     * 微信支付(购买vip)
     */
    private void requestVipWechat() {
        if (!binding.agreeCheckBox.isChecked()) {
            ToastUtils.show(ResourceUtils.getString(R.string.welritec_please_agree_notice));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_id", goodsId);
        map.put("pay_type", WECHAT_PAY_TYPE);
        viewModel.requestVipPay(repository, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VipPayBean>() {
                    @Override
                    public void onFailure(Throwable t, int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onNext(VipPayBean bean) {
                        handleVipWechatOrder(bean);
                    }
                });
    }

    private void handleVipWechatOrder(VipPayBean bean) {
        if (!ActivityStateChecker.isAlive(this)) return;
        if (bean == null) {
            return;
        }
        startWechatPay(bean.data);
    }

    /**
     * Copies the server-signed WeChat fields one to one into a PayReq and sends it through the
     * wxApi registered in initViews. A missing sign_we shows the basic failure toast, and a device
     * without WeChat installed gets the install notice instead of a request.
     */
    private void startWechatPay(PayBean bean) {
        if (bean == null) {
            return;
        }
        WXPayBean wxpay = bean.sign_we;
        if (wxpay == null) {
            ToastUtils.show(ResourceUtils.getString(R.string.basic_pay_failure));
            return;
        }
        PayReq req = new PayReq();
        req.appId = wxpay.appid;
        req.partnerId = wxpay.partnerid;
        req.prepayId = wxpay.prepayid;
        req.packageValue = wxpay.pack;
        req.nonceStr = wxpay.noncestr;
        req.timeStamp = wxpay.timestamp;
        req.sign = wxpay.sign;
        if (wxApi.isWXAppInstalled()) {
            wxApi.sendReq(req);
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.welritec_no_install_weichat));
        }
    }


    /**
     * 验证购买报告订单（客户端）
     */
    private void verifyReportPay() {
        // Asks the server to confirm a report payment. It is reached only from the Alipay result
        // handler, which is why pay_type is fixed to alipay; unlike verifyVipPay, no goods_id is
        // sent. A network failure shows the failure toast.
        HashMap<String, String> map = new HashMap<>();
        map.put("pay_type", "alipay");
        viewModel.verifyReportPay(repository, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VipPaySuccessBean>() {
                    @Override
                    public void onFailure(Throwable t, int errorCode, String errorMsg) {
                        ToastUtils.show(ResourceUtils.getString(R.string.welritec_pay_failure));
                    }

                    @Override
                    public void onNext(VipPaySuccessBean bean) {
                        handleReportVerifyResult(bean);
                    }
                });
    }

    /**
     * Opens the report success screen through ARouter only when data.status is true; null data or
     * a false status shows the failure toast.
     */
    private void handleReportVerifyResult(VipPaySuccessBean bean) {
        if (!ActivityStateChecker.isAlive(this)) return;
        VipPaySuccessBean.StatusBean vipBean = bean.data;
        if (vipBean == null) {
            ToastUtils.show(ResourceUtils.getString(R.string.welritec_pay_failure));
            return;
        }
        if (vipBean.status) {
            ARouter.getInstance().build("/pay/ReportPaySuccessActivity").navigation();
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.welritec_pay_failure));
        }
    }

    /**
     * 验证vip购买订单（客户端）
     */
    private void verifyVipPay() {
        // Confirms a VIP Alipay payment, sending the goods id from the intent; a network failure
        // shows the failure toast.
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_id", goodsId);
        map.put("pay_type", "alipay");
        viewModel.verifyVipPay(repository, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VipPaySuccessBean>() {
                    @Override
                    public void onFailure(Throwable t, int errorCode, String errorMsg) {
                        ToastUtils.show(ResourceUtils.getString(R.string.welritec_pay_failure));
                    }

                    @Override
                    public void onNext(VipPaySuccessBean payEntity) {
                        handleVipVerifyResult(payEntity);
                    }
                });
    }

    /**
     * Opens the VIP success screen only when data.status is true. A null response, null data or a
     * false status all show the failure toast.
     */
    private void handleVipVerifyResult(VipPaySuccessBean payEntity) {
        if (!ActivityStateChecker.isAlive(this)) return;
        if (payEntity == null || payEntity.data == null) {
            ToastUtils.show(ResourceUtils.getString(R.string.welritec_pay_failure));
            return;
        }
        if (payEntity.data.status) {
            ARouter.getInstance().build("/pay/VipSuccessActivity").navigation();
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.welritec_pay_failure));
        }
    }


    /**
     * The two pay rows set selectedPayWay and swap the check icons. The protocol text opens the
     * service agreement page, the VIP text opens the VIP H5 page as a fragment, the buy button
     * starts an order for the selected method and flow, and the back image closes the screen.
     * handlePayways also calls this directly with the WeChat row.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ali_pay_lay) {
            selectedPayWay = ALI_PAY_TYPE;
            binding.aliCheckImage.setImageResource(R.drawable.check_img);
            binding.wechatCheckImage.setImageResource(R.drawable.not_check_img);
        } else if (id == R.id.wechat_pay_lay) {
            selectedPayWay = WECHAT_PAY_TYPE;
            binding.aliCheckImage.setImageResource(R.drawable.not_check_img);
            binding.wechatCheckImage.setImageResource(R.drawable.check_img);
        } else if (id == R.id.pay_protocol_tv) {
            EventTracker.trackEvent("VIPpayment_contact_clk");
            ARouter.getInstance().build("/web/WebViewActivity")
                    .withString("producturl", "http://static.example/" +
                            "protocol/vip/fuwu.html")
                    .navigation();
        } else if (id == R.id.vip_buy_tv) {
            postRefreshEvent();
            ARouter.getInstance().build("/web/WebViewActivity")
                    .withBoolean("isFragment", true)
                    .withString("producturl", H5UrlProvider.getVipUrl())
                    .navigation();
        } else if (id == R.id.normal_buy_tv) {
            // With a null selectedPayWay neither branch runs, but the refresh event below is still
            // posted.
            if (TextUtils.equals(selectedPayWay, ALI_PAY_TYPE)) {
                if (TextUtils.equals(payType, REPORT_TYPE)) {
                    requestReportAlipay();
                } else {
                    EventTracker.trackEvent("VIPpayment_button_clk");
                    requestVipAlipay();
                }
            } else if (TextUtils.equals(selectedPayWay, WECHAT_PAY_TYPE)) {
                if (TextUtils.equals(payType, REPORT_TYPE)) {
                    requestReportWechat();
                } else {
                    EventTracker.trackEvent("VIPpayment_button_clk");
                    requestVipWechat();
                }
            }
            // Posted as soon as the order request is started, not after payment completes, since
            // the requests above are asynchronous.
            postRefreshEvent();
        } else if (id == R.id.headtitleplus_backimage) {
            finish();
        }
    }

    // 购买报告时通知刷新
    private void postRefreshEvent() {
        // Only report purchases notify, with an OemRefreshMessage of code 0; VIP purchases post
        // nothing.
        if (TextUtils.equals(payType, REPORT_TYPE)) {
            EventBus.getDefault().post(new OemRefreshMessage(0));
        }
    }

    /**
     * Delivered on the main thread. Both CODE_SUCCESS and CODE_CANCEL close the screen, and any
     * other code leaves it open.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultEvent event) {
        if (event.code == PayResultEvent.CODE_SUCCESS) {
            finish();
        } else if (event.code == PayResultEvent.CODE_CANCEL) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initViews, so the bus holds no reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
