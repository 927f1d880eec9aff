/*
 * Receives WeChat Pay results and confirms successful payments with the server. The WeChat SDK
 * object built in onCreate routes the launching Intent, and any later one from onNewIntent, to
 * onResp, which reacts only to pay responses. On success, onResp reads the saved pay_type and
 * goods_id from SpUtils and posts a verification through PayViewModel and PayRepository. It opens
 * the VIP or report success screen when the server reports a true status, and failure and cancel
 * codes show a toast. The activity finishes after every pay response.
 */
package com.velrirex.daidai.wxapi;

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
     * Created in onCreate with the WeChat app id; onNewIntent relies on it already existing.
     */
    private IWXAPI wxApi;
    PayViewModel viewModel;
    PayRepository payHelper;
    PayResultBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(WXPayEntryActivity.this, R.layout.pay_result);
        viewModel = ViewModelProviders.of(this).get(PayViewModel.class);
        payHelper = new PayRepository();
        wxApi = WXAPIFactory.createWXAPI(this, AppKeys.getWeixinAppId());
        // Dispatches the launching Intent to this handler's onReq or onResp.
        wxApi.handleIntent(getIntent(), this);
    }


    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest Intent when the activity is reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Other response types fall through untouched and do not finish the activity.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // In the WeChat SDK, 0 is success, -1 a general error and -2 a user cancel; any other
            // code shows nothing but still finishes the activity.
            if (baseResp.errCode == 0) {
                String goodsId = SpUtils.getInstance(this).get("goods_id", "");
                String type = SpUtils.getInstance(this).get("pay_type", "");
                HashMap<String, String> map = new HashMap<>();
                // Both values fall back to an empty string, and a type other than vip or report
                // matches no case, so no verification is sent.
                switch (type) {
                    case VIP_PAY_TYPE:
                        map.put("goods_id", goodsId);
                        // The VIP check sends goods_id plus pay_type=wechat, while the report
                        // check below sends only pay_type.
                        map.put("pay_type", "wechat");
                        viewModel.verifyVipPay(payHelper, map)
                                .subscribeOn(Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
                            @Override
                            public void onNext(Object value) {
                                // The cast assumes the verification emits a VipPaySuccessBean; any
                                // other type throws ClassCastException.
                                handleVipPayResult((VipPaySuccessBean) value);
                            }

                            public void handleVipPayResult(VipPaySuccessBean response) {
                                // BaseObserver's own onNext still runs before the result is
                                // inspected.
                                super.onNext(response);
                                if (response != null && response.data != null) {
                                    // Only a non-null body with status true opens the success
                                    // screen; a false status or missing data shows the failure
                                    // toast.
                                    if (response.data.status) {
                                        //跳转支付成功页面
                                        Intent intent = new Intent(WXPayEntryActivity.this, VipSuccessActivity.class);
                                        startActivity(intent);
                                    } else {
                                        ToastUtils.show(ResourceUtils.getString(R.string.basic_pay_failure));
                                    }
                                } else {
                                    ToastUtils.show(ResourceUtils.getString(R.string.basic_pay_failure));
                                }
                            }

                            // Errors reported here show no message to the user.
                            @Override
                            public void onFailure(Throwable e, int code, String message) {
                            }
                        });
                        break;
                    case REPORT_PAY_TYPE:
                        map.put("pay_type", "wechat");
                        viewModel.verifyReportPay(payHelper, map)
                                .subscribeOn(Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
                            @Override
                            public void onNext(Object value) {
                                // The report result is checked the same way, with
                                // ReportPaySuccessActivity as the success screen.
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
                                        ToastUtils.show(ResourceUtils.getString(R.string.basic_pay_failure));
                                    }
                                } else {
                                    ToastUtils.show(ResourceUtils.getString(R.string.basic_pay_failure));
                                }
                            }

                            @Override
                            public void onFailure(Throwable e, int code, String message) {
                            }
                        });
                        break;
                }
            } else if (baseResp.errCode == -1) {
                ToastUtils.show(ResourceUtils.getString(R.string.basic_pay_failure));
            } else if (baseResp.errCode == -2) {
                ToastUtils.show(ResourceUtils.getString(R.string.basic_pay_cancel));
            }
            // finish() runs right after the verification is subscribed, without waiting for its
            // result.
            finish();
        }
    }
}
