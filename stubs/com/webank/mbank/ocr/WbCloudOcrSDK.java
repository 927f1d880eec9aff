/*
 * Stand-in for webank's ID-card OCR SDK (WbCloudOcrSDK), a device: there is no scanner or OCR
 * service, so its login fails and a scan ends with a failure code and no result.
 */
package com.webank.mbank.ocr;

import android.content.Context;
import android.os.Bundle;

import com.webank.mbank.ocr.net.EXIDCardResult;

import java.io.Serializable;

public class WbCloudOcrSDK {
    private static final String UNAVAILABLE = "-1";
    private static final String MESSAGE = "ID-card OCR unavailable";
    private static final WbCloudOcrSDK INSTANCE = new WbCloudOcrSDK();

    public static WbCloudOcrSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Bundle data, OcrLoginListener listener) {
        listener.onLoginFailed(UNAVAILABLE, MESSAGE);
    }

    public void startActivityForOcr(Context context, IDCardScanResultListener listener, WBOCRTYPEMODE mode) {
        listener.onFinish(UNAVAILABLE, MESSAGE);
    }

    public WBOCRTYPEMODE getModeType() {
        return null;
    }

    public EXIDCardResult getResultReturn() {
        return null;
    }

    public enum WBOCRTYPEMODE {
        WBOCRSDKTypeFrontSide, WBOCRSDKTypeBackSide
    }

    public interface OcrLoginListener {
        void onLoginSuccess();

        void onLoginFailed(String errorCode, String errorMsg);
    }

    public interface IDCardScanResultListener {
        void onFinish(String code, String msg);
    }

    /** The sign-in data the app passes in its Bundle; the stand-in reads none of it. */
    public static class InputData implements Serializable {

        public InputData(String orderNo, String appId, String version, String nonce, String userId,
                String sign, String ip, String gps) {
        }
    }
}
