/*
 * Handles the result WeChat Pay returns to this activity and, when payment succeeded, asks the
 * server to verify it before showing a success screen. onCreate builds the SDK handle and passes
 * the starting Intent to it, and onNewIntent does the same for Intents that arrive while the
 * activity exists. onResp acts only on pay responses. On success it runs a VIP or report
 * verification chosen by the pay_type saved in SpUtils, error and cancel codes show toasts, and
 * every pay response ends with finish().
 */
package com.velrirex.fenqia.wxapi;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import io.reactivex.schedulers.Schedulers;

import com.soldatra.base.BaseActivity;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.SpUtils;
import com.soldatra.utils.ToastUtils;
import com.soldatra.utils.AppKeys;
import com.soldatra.http.BaseObserver;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.PayResultBinding;
import com.velrirex.daidai.loan.paysuccess.ReportPaySuccessActivity;
import com.velrirex.daidai.loan.paysuccess.VipSuccessActivity;
import com.welritec.PayRepository;
import com.welritec.PayViewModel;
import com.welritec.bean.VipPaySuccessBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String VIP_PAY_TYPE = "vip";
    private static final String REPORT_PAY_TYPE = "report";
    /**
     * Must be set in onCreate before onNewIntent can use it.
     */
    private IWXAPI wxApi;
    PayViewModel viewModel;
    PayRepository payHelper;
    PayResultBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and the success screens come from the daidai package, while toast texts come
        // from soldatra and welritec resources.
        binding = DataBindingUtil.setContentView(WXPayEntryActivity.this, R.layout.pay_result);
        // PayViewModel is scoped to this activity through ViewModelProviders.
        viewModel = ViewModelProviders.of(this).get(PayViewModel.class);
        payHelper = new PayRepository();
        wxApi = WXAPIFactory.createWXAPI(this, AppKeys.getWeixinAppId());
        // handleIntent calls back into onReq or onResp on this object.
        wxApi.handleIntent(getIntent(), this);
    }


    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored Intent lets later getIntent() calls see the new payment result.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Non-pay responses are ignored and leave the activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // In the WeChat SDK, errCode 0 means paid, -1 a general error and -2 a user cancel;
            // other codes get no toast.
            if (baseResp.errCode == 0) {
                String goodsId = SpUtils.getInstance(this).get("goods_id", "");
                String type = SpUtils.getInstance(this).get("pay_type", "");
                HashMap<String, String> map = new HashMap<>();
                // goods_id and pay_type are read with empty defaults; an unmatched type, including
                // the empty one, skips verification and only finishes the activity.
                switch (type) {
                    case VIP_PAY_TYPE:
                        // Only the VIP check includes goods_id; both checks send pay_type=wechat.
                        map.put("goods_id", goodsId);
                        map.put("pay_type", "wechat");
                        viewModel.verifyVipPay(payHelper, map)
                                .subscribeOn(Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
                            @Override
                            public void onNext(Object value) {
                                // Assumes the emitted value is a VipPaySuccessBean; any other type
                                // would throw ClassCastException here.
                                handleVipPayResult((VipPaySuccessBean) value);
                            }

                            public void handleVipPayResult(VipPaySuccessBean response) {
                                // Lets BaseObserver's onNext handle the value before the status
                                // check.
                                super.onNext(response);
                                if (response != null && response.data != null) {
                                    // status true opens VipSuccessActivity; a false status, a null
                                    // response or null data all show the failure toast.
                                    if (response.data.status) {
                                        //跳转支付成功页面
                                        Intent intent = new Intent(WXPayEntryActivity.this, VipSuccessActivity.class);
                                        startActivity(intent);
                                    } else {
                                        ToastUtils.show(ResourceUtils.getString(com.soldatra.R.string.basic_pay_failure));
                                    }
                                } else {
                                    ToastUtils.show(ResourceUtils.getString(com.soldatra.R.string.basic_pay_failure));
                                }
                            }

                            // Left empty, so a failed verification request shows nothing.
                            @Override
                            public void onFailure(Throwable e, int code, String message) {
                            }
                        });
                        break;
                    case REPORT_PAY_TYPE:
                        map.put("pay_type", "wechat");
                        // The report check sends only pay_type and opens ReportPaySuccessActivity
                        // on a true status.
                        viewModel.verifyReportPay(payHelper, map)
                                .subscribeOn(Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
                            @Override
                            public void onNext(Object value) {
                                handleReportPayResult((VipPaySuccessBean) value);
                            }

                            public void handleReportPayResult(VipPaySuccessBean response) {
                                super.onNext(response);
                                if (response != null && response.data != null) {
                                    if (response.data.status) {
                                        //跳转支付成功页面
                                        Intent intent = new Intent(WXPayEntryActivity.this, ReportPaySuccessActivity.class);
                                        startActivity(intent);
                                    } else {
                                        ToastUtils.show(ResourceUtils.getString(com.soldatra.R.string.basic_pay_failure));
                                    }
                                } else {
                                    ToastUtils.show(ResourceUtils.getString(com.soldatra.R.string.basic_pay_failure));
                                }
                            }

                            @Override
                            public void onFailure(Throwable e, int code, String message) {
                            }
                        });
                        break;
                }
            } else if (baseResp.errCode == -1) {
                ToastUtils.show(ResourceUtils.getString(com.soldatra.R.string.basic_pay_failure));
            } else if (baseResp.errCode == -2) {
                ToastUtils.show(ResourceUtils.getString(com.welritec.R.string.basic_pay_cancel));
            }
            // Called for every pay response, before any verification result arrives.
            finish();
        }
    }
}
