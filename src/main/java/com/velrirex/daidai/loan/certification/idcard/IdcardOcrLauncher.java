/*
 * Runs one ID-card scan with WbCloudOcrSDK. It builds the SDK's input data from a server-issued
 * sign bean plus the device IP and location, logs the SDK in, opens the scan screen and passes the
 * result to an IDCardActivity.OcrCallback. The progress dialog passed in is closed on each exit:
 * null type, login failure or scan finish.
 */
package com.velrirex.daidai.loan.certification.idcard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.soldatra.AppContextHolder;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.NetworkUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.ToastUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.certification.idcard.bean.WzOcrSignBean;
import com.velrirex.daidai.util.TrackGPS;
import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.net.EXIDCardResult;

public class IdcardOcrLauncher {

    /**
     * Must be an Activity, because startOcr casts it for TrackGPS.
     */
    private Context context;

    public IdcardOcrLauncher(Context context) {
        this.context = context;
    }

    public void startOcr(WzOcrSignBean signBean, final ProgressDialog dialog,
                         final WbCloudOcrSDK.WBOCRTYPEMODE type, final IDCardActivity.OcrCallback callback) {

        // A null scan type ends the flow at once: the dialog is closed and the callback is not
        // called.
        if (type == null) {
            DialogUtils.dismiss(context, dialog);
            return;
        }

        // 地址
        double lgtTmp = 113.9537;
        double latTmp = 22.5044;
        TrackGPS gps = new TrackGPS((Activity) context);
        if (gps.canGetLocation()) {
            lgtTmp = gps.getLongitude();
            latTmp = gps.getLatitude();
        }
        final double lng = lgtTmp;
        final double lat = latTmp;

        String ip = NetworkUtils.getIpAddress(context);

        Bundle bundle = new Bundle();
        // With the fallback location the last string is "lgt=113.9537;lat=22.5044"; the IP goes in
        // as "ip=" followed by whatever NetworkUtils returns.
        WbCloudOcrSDK.InputData inputData = new WbCloudOcrSDK.InputData(signBean.data.order_no,
                signBean.data.wbappid, signBean.data.version, signBean.data.nonceStr,
                signBean.data.userId, signBean.data.sign, "ip=" + ip, "lgt=" + lng + ";lat=" + lat);
        bundle.putSerializable("inputData", inputData);
        bundle.putLong("scan_time", 20000);
        bundle.putString("ocr_flag", "1");
        // The scan screen opens only after the SDK login succeeds, and it is launched from the
        // app-wide context, not the given one.
        WbCloudOcrSDK.getInstance().init(context, bundle, new WbCloudOcrSDK.OcrLoginListener() {
            @Override
            public void onLoginSuccess() {
                WbCloudOcrSDK.getInstance().startActivityForOcr(AppContextHolder.getContext(),
                        new WbCloudOcrSDK.IDCardScanResultListener() {
                            @Override
                            public void onFinish(String code, String msg) {
                                DialogUtils.dismiss(context, dialog);
                                // Any code other than "0" counts as a failed scan and reaches
                                // onScanFailed after the dialog has closed.
                                if (!"0".equals(code)) {
                                    if (callback != null)
                                        callback.onScanFailed();
                                    return;
                                }
                                WbCloudOcrSDK.WBOCRTYPEMODE typeModel = WbCloudOcrSDK.getInstance().getModeType();
                                // Only front-side or back-side mode results are read. For any
                                // other mode, or a null result object, onFinish returns without
                                // calling the callback.
                                if (typeModel.equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide)
                                        || typeModel.equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBackSide)) {
                                    EXIDCardResult idCardResult = WbCloudOcrSDK.getInstance().getResultReturn();
                                    if (idCardResult == null) {
                                        return;
                                    }
                                    // 1: 人像面, 2: 国徽面
                                    if (idCardResult.type == 1) {
                                        if (callback != null) {
                                            callback.onBackResult(idCardResult.name, idCardResult.address, idCardResult.nation,
                                                    idCardResult.cardNum, idCardResult.frontFullImageSrc, idCardResult.frontWarning);
                                        }
                                    } else if (idCardResult.type == 2) {
                                        if (callback != null) {
                                            callback.onFrontResult(idCardResult.validDate, idCardResult.office,
                                                    idCardResult.backFullImageSrc, idCardResult.backWarning);
                                        }
                                    }
                                }
                            }
                        }, type);
            }

            @Override
            public void onLoginFailed(String errorCode, String errorMsg) {
                // A login failure shows a toast and never calls the callback, so the caller sees
                // only that the dialog has closed.
                DialogUtils.dismiss(context, dialog);
                ToastUtils.show(ResourceUtils.getString(R.string.wz_ocr_fail));
            }
        });
    }
}
