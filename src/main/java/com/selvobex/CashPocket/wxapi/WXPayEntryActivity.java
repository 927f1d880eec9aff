/*
 * Receives WeChat payment results and turns a successful payment into a check against the server.
 * onCreate and onNewIntent both hand the incoming Intent to the SDK, which calls back onResp. On a
 * successful pay response, the pay type and goods id read from SpUtils select which check runs
 * through PayViewModel. The check runs on an io thread and its result is handled on the main
 * thread. A confirmed status opens the matching success screen, and anything else shows a failure
 * toast. Every pay response ends the activity.
 */
package com.selvobex.CashPocket.wxapi;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.soldatra.base.BaseActivity;
import com.soldatra.utils.AppKeys;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.SpUtils;
import com.soldatra.utils.ToastUtils;
import com.soldatra.http.BaseObserver;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.PayResultBinding;
import com.velrirex.daidai.loan.paysuccess.ReportPaySuccessActivity;
import com.velrirex.daidai.loan.paysuccess.VipSuccessActivity;
import com.welritec.PayViewModel;
import com.welritec.bean.VipPaySuccessBean;
import com.welritec.PayRepository;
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
    PayViewModel payViewModel;
    PayRepository repository;
    private IWXAPI wxApi;

    PayResultBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.pay_result);
        // The ViewModel and repository must exist before handleIntent runs below, because onResp
        // uses both.
        payViewModel = ViewModelProviders.of(this).get(PayViewModel.class);
        repository = new PayRepository();

        // The app id from AppKeys identifies this app to the SDK, and handleIntent parses the
        // launch Intent and dispatches it to onReq or onResp.
        wxApi = WXAPIFactory.createWXAPI(this, AppKeys.getWeixinAppId());
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest Intent when the activity is reused for
        // another result.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * No WeChat requests are handled here, only responses.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of other types are ignored and do not finish the activity.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Both values default to empty strings, which match no case below, so no check
                // runs and the activity just finishes.
                String goodsId = SpUtils.getInstance(this).get("goods_id", "");
                String payType = SpUtils.getInstance(this).get("pay_type", "");
                HashMap<String, String> payParams = new HashMap<>();
                switch (payType) {
                    case VIP_PAY_TYPE:
                        // The VIP check sends goods_id plus the fixed pay_type wechat, while the
                        // report check below sends only pay_type.
                        payParams.put("goods_id", goodsId);
                        payParams.put("pay_type", "wechat");
                        payViewModel.verifyVipPay(repository, payParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
                            @Override
                            public void onFailure(Throwable e, int errorType, String errorMsg) {

                            }

                            @Override
                            public void onNext(Object bean) {
                                handlePaySuccess((VipPaySuccessBean) bean);
                            }

                            public void handlePaySuccess(VipPaySuccessBean bean) {
                                // BaseObserver's own onNext runs first. After that, a null bean or
                                // null data counts as failure, and so does a false status.
                                super.onNext(bean);
                                if (bean != null && bean.data != null) {
                                    if (bean.data.status) {
                                        Intent intent = new Intent(WXPayEntryActivity.this, VipSuccessActivity.class);
                                        startActivity(intent);
                                    } else {
                                        ToastUtils.show(ResourceUtils.getString(com.soldatra.R.string.basic_pay_failure));
                                    }
                                } else {
                                    ToastUtils.show(ResourceUtils.getString(com.soldatra.R.string.basic_pay_failure));
                                }
                            }

                        });
                        break;
                    case REPORT_PAY_TYPE:
                        payParams.put("pay_type", "wechat");
                        payViewModel.verifyReportPay(repository, payParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
                            @Override
                            public void onFailure(Throwable e, int errorType, String errorMsg) {

                            }

                            @Override
                            public void onNext(Object bean) {
                                // The report response is also cast to VipPaySuccessBean, and a
                                // confirmed status opens ReportPaySuccessActivity instead of
                                // VipSuccessActivity.
                                handlePaySuccess((VipPaySuccessBean) bean);
                            }

                            public void handlePaySuccess(VipPaySuccessBean bean) {
                                super.onNext(bean);
                                if (bean != null && bean.data != null) {
                                    if (bean.data.status) {
                                        Intent intent = new Intent(WXPayEntryActivity.this, ReportPaySuccessActivity.class);
                                        startActivity(intent);
                                    } else {
                                        ToastUtils.show(ResourceUtils.getString(com.soldatra.R.string.basic_pay_failure));
                                    }
                                } else {
                                    ToastUtils.show(ResourceUtils.getString(com.soldatra.R.string.basic_pay_failure));
                                }
                            }

                        });
                        break;
                    default:
                        break;
                }
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_COMM) {
                // ERR_COMM gives the failure toast and ERR_USER_CANCEL gives the cancel toast. Any
                // other error code shows nothing before finishing.
                ToastUtils.show(ResourceUtils.getString(com.soldatra.R.string.basic_pay_failure));
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.show(ResourceUtils.getString(com.welritec.R.string.basic_pay_cancel));
            }
            // finish runs right after subscribing, so on success the activity closes while the
            // check is still pending. The observer still starts the next screen from this
            // activity's context.
            finish();
        }
    }
}
