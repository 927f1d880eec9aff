/*
 * Runs a face liveness check for a loan application and then routes the user to the next screen.
 * checkCanLive asks the server whether a live check is allowed. If it is, requestLivePermissions
 * asks for camera and storage access, fetchLiveSign gets the signed SDK inputs, and
 * startFaceVerifySdk logs into the face SDK and runs it. uploadLiveResult posts the SDK outcome to
 * the server and hands off to handleNextAction on success or to handleLiveResultCode on failure.
 * No state is kept between calls: the entry arguments and the server's can_live value are passed
 * along every step, and screens are closed by posting FinishActivityEvent on the EventBus.
 */
package com.velrirex.daidai.loan.certification.live;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Base64;

import com.soldatra.holder.AppEvent;
import com.soldatra.holder.AuthFinishEvent;
import com.soldatra.dialog.SureCancelDialog;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.ToastUtils;
import com.soldatra.http.BaseObserver;
import com.soldatra.stats.EventTracker;
import com.soldatra.widget.AuthLoadingDialog;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.Config;
import com.velrirex.daidai.event.FinishActivityEvent;
import com.velrirex.daidai.event.RefreshEvent;
import com.velrirex.daidai.greendao.DaoManager;
import com.velrirex.daidai.loan.audit.fail.AuditFailActivity;
import com.velrirex.daidai.loan.certification.idcard.IDCardActivity;
import com.velrirex.daidai.loan.certification.idcard.IdcardApi;
import com.velrirex.daidai.loan.certification.idcard.bean.WzLiveSignBean;
import com.velrirex.daidai.loan.detail.api.ApiProductDetailActivity;
import com.velrirex.daidai.loan.detail.h5.H5ProductDetailActivity;
import com.velrirex.daidai.loan.jump.auths.bean.AuthStatusBean;
import com.velrirex.daidai.loan.jump.auths.bean.CanLiveVerifyBean;
import com.velrirex.daidai.loan.jump.AuthApiClient;
import com.velrirex.daidai.loan.oem.certification.idcard.OemIDCardActivity;
import com.velrirex.daidai.loan.oem.jump.OemJumpHandler;
import com.velrirex.daidai.loan.oem.recommendH5.RecommendProductsActivity;
import com.velrirex.daidai.loan.web.WebViewActivity;
import com.velrirex.daidai.util.AppSettingUtil;
import com.velrirex.daidai.util.PermissionCallback;
import com.velrirex.daidai.util.PermissionRequester;
import com.velrirex.daidai.util.OssUploader;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static methods, and checkCanLive and showCameraRationale are the public entry points.
 * The context passed in is cast to FragmentActivity for the permission request and to Activity for
 * opening settings, so it must be an activity.
 */
public class FaceLiveVerifier {

    // SDK error codes for which the failed result is still reported to the server
    private static final String FALLBACK_CODE_1 = "66660004";
    private static final String FALLBACK_CODE_2 = "66660010";

    /**
     * Entry point of the flow. Every callback runs on the main thread because of observeOn, so UI
     * work in onNext needs no extra thread hop.
     */
    public static void checkCanLive(final Context context, final String backendId,
            final String productId, final int submitType, final String from) {
        new AuthApiClient().fetchWzLiveVerifyStatus()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CanLiveVerifyBean>() {
                    @Override
                    public void onNext(CanLiveVerifyBean bean) {
                        super.onNext(bean);
                        // The request can finish after the screen has gone. The method stops here
                        // so no permission request or dialog is started on a dead context.
                        if (!ActivityStateChecker.isAlive(context)) {
                            return;
                        }
                        if (bean == null || bean.data == null) {
                            return;
                        }
                        // A can_live of 0 means the check is refused: the server's message is
                        // shown and the current screen is closed. Any other value is carried on as
                        // canLive and chooses the failure routing later, where 1 and 2 are handled
                        // differently.
                        if (bean.data.can_live == 0) {
                            ToastUtils.show(bean.data.msg);
                            EventBus.getDefault().post(new FinishActivityEvent(1));
                        } else {
                            requestLivePermissions(context, bean.data.can_live,
                                    backendId, productId, submitType, from);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String errorMsg) {
                    }
                });
    }

    /**
     * The cast throws ClassCastException unless the context is a FragmentActivity. Only a full
     * grant of both permissions continues to fetchLiveSign. When the system reports that a
     * rationale should be shown, the settings dialog is offered instead.
     */
    private static void requestLivePermissions(final Context context, final int canLive,
            final String backendId, final String productId, final int submitType,
            final String from) {
        new PermissionRequester((FragmentActivity) context)
                .request(new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            fetchLiveSign(context, canLive, backendId,
                                    productId, submitType, from);
                        }

                        @Override
                        public void onDenied(List<String> list) {
                        }

                        @Override
                        public void onShouldShowRationale(List<String> list) {
                            showCameraRationale(context);
                        }
                    });
    }

    /**
     * This dialog cannot be cancelled. It stays up through the sign request, the SDK login and the
     * SDK run. It is dismissed in the request's onFailure, when onNext cannot go on, or in
     * onLoginFailed or onFinish.
     */
    private static void fetchLiveSign(final Context context, final int canLive,
            final String backendId, final String productId, final int submitType,
            final String from) {
        // Created before the request so it covers the network wait as well. It is handed to
        // startFaceVerifySdk, which is in charge of dismissing it from then on.
        final ProgressDialog loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage(ResourceUtils.getString(R.string.basic_wait));
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        DialogUtils.show(context, loadingDialog);
        new IdcardApi().getWzLiveSign()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WzLiveSignBean>() {
                    @Override
                    public void onNext(WzLiveSignBean wzLiveSignBean) {
                        super.onNext(wzLiveSignBean);
                        // Every early exit dismisses the dialog here because the user cannot
                        // cancel it.
                        if (!ActivityStateChecker.isAlive(context)) {
                            DialogUtils.dismiss(context, loadingDialog);
                            return;
                        }
                        if (wzLiveSignBean == null || wzLiveSignBean.data == null) {
                            DialogUtils.dismiss(context, loadingDialog);
                            return;
                        }
                        startFaceVerifySdk(context, wzLiveSignBean, loadingDialog,
                                canLive, backendId, productId, submitType, from);
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String errorMsg) {
                        DialogUtils.dismiss(context, loadingDialog);
                    }
                });
    }

    /**
     * Builds the SDK input Bundle from the server's sign data and then starts the SDK in two
     * steps. initSdk logs in, and only onLoginSuccess calls startWbFaceVeirifySdk. The loading
     * dialog stays up until the login fails or the run finishes.
     */
    private static void startFaceVerifySdk(final Context context, WzLiveSignBean wzLiveSignBean,
            final ProgressDialog loadingDialog, final int canLive, final String backendId,
            final String productId, final int submitType, final String from) {
        Bundle data = new Bundle();
        FaceVerifyStatus.Mode mode = null;
        // A facetype of 1 selects reflection mode. Any other value, including 0, uses action mode.
        if (wzLiveSignBean.data.facetype == 1) {
            mode = FaceVerifyStatus.Mode.REFLECTION;
        } else {
            mode = FaceVerifyStatus.Mode.ACT;
        }
        // All nine values are taken straight from the server response and none is checked here, so
        // a null field reaches the SDK unchanged.
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(wzLiveSignBean.data.faceId,
                wzLiveSignBean.data.orderNo,
                wzLiveSignBean.data.webankAppId,
                wzLiveSignBean.data.version,
                wzLiveSignBean.data.nonceStr,
                wzLiveSignBean.data.userId,
                wzLiveSignBean.data.sign,
                mode,
                wzLiveSignBean.data.licence);
        data.putSerializable("inputData", inputData);
        // The SDK's own result pages are turned off so that onFinish alone decides what the user
        // sees.
        data.putBoolean("showSuccessPage", false);
        data.putBoolean("showFailPage", false);
        data.putString("colorMode", "white");
        // videoUpload is true only when recordVideo is exactly 1. enableCloseEyes is true only
        // when the server sends 0.
        data.putBoolean("videoUpload", wzLiveSignBean.data.recordVideo == 1);
        data.putBoolean("enableCloseEyes", wzLiveSignBean.data.enableCloseEyes == 0);
        // A comparisonType of 1 compares the face against a source image. Every other value
        // compares it against the ID card.
        if (wzLiveSignBean.data.comparisonType == 1) {
            data.putString("compareType", "sourceImage");
        } else {
            data.putString("compareType", "idCard");
        }
        WbCloudFaceVerifySdk.getInstance().initSdk(context, data, new WbCloudFaceVeirfyLoginListner() {
            @Override
            public void onLoginSuccess() {
                WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(context, new WbCloudFaceVeirfyResultListener() {
                    @Override
                    public void onFinish(WbFaceVerifyResult wbFaceVerifyResult) {
                        // The wait dialog from fetchLiveSign ends here on every outcome.
                        DialogUtils.dismiss(context, loadingDialog);
                        // A new uploader with its own progress dialog is created for each result.
                        // Its last upload URL is the value reported as the image.
                        OssUploader ossUploader = new OssUploader(context, new ProgressDialog(context));
                        if (wbFaceVerifyResult.isSuccess()) {
                            // A success without an image is handled like a failure on the device:
                            // a toast and a tracking event are shown, and nothing is sent to the
                            // server.
                            if (TextUtils.isEmpty(wbFaceVerifyResult.getUserImageString())) {
                                ToastUtils.show(ResourceUtils.getString(R.string.wz_live_fail));
                                EventTracker.trackEvent("research_wz_start_empty_img_url");
                            } else {
                                // The SDK returns the face photo as a Base64 string, which is
                                // decoded to raw bytes before uploading.
                                byte[] imageData = Base64.decode(wbFaceVerifyResult.getUserImageString().getBytes(), Base64.DEFAULT);
                                ossUploader.uploadLiveImage(imageData);
                                // Reported with flag 1, so uploadLiveResult sends this URL as the
                                // image.
                                uploadLiveResult(context, 1, ossUploader.getLastUploadUrl(),
                                        wbFaceVerifyResult, canLive, backendId,
                                        productId, submitType, from);
                            }
                        } else {
                            if (wbFaceVerifyResult.getError() != null) {
                                // Only the two listed error codes are reported to the server. Any
                                // other code, or a missing error, ends with a toast and a tracking
                                // event, and the user stays on the screen.
                                if (TextUtils.equals(wbFaceVerifyResult.getError().getCode(), FALLBACK_CODE_1) ||
                                        TextUtils.equals(wbFaceVerifyResult.getError().getCode(), FALLBACK_CODE_2)) {
                                    // Flag 0 makes uploadLiveResult send an empty image, whatever
                                    // URL is passed.
                                    uploadLiveResult(context, 0, ossUploader.getLastUploadUrl(),
                                            wbFaceVerifyResult, canLive, backendId,
                                            productId, submitType, from);
                                } else {
                                    ToastUtils.show(ResourceUtils.getString(R.string.wz_live_fail));
                                    EventTracker.trackEvent("research_wz_start_fail");
                                }
                            } else {
                                ToastUtils.show(ResourceUtils.getString(R.string.wz_live_fail));
                                EventTracker.trackEvent("research_wz_start_fail_error_null");
                            }
                        }
                    }
                });
            }

            @Override
            public void onLoginFailed(WbFaceError wbFaceError) {
                // A login failure ends the flow before the SDK screen opens.
                DialogUtils.dismiss(context, loadingDialog);
                ToastUtils.show(ResourceUtils.getString(R.string.wz_live_login_fail));
                EventTracker.trackEvent("research_wz_initsdk_failed");
            }
        });
    }

    /**
     * Sends the SDK outcome to the server and decides the next screen. flag is 1 for a success
     * with an uploaded image and 0 for a reported failure. Example: a failure with one of the
     * listed codes sends isSuccess 0, an empty image and the SDK order number, plus sign, error
     * reason and similarity when the SDK gave them. The AuthLoadingDialog shown here is passed on.
     * After a successful request, handleNextAction or showAuthLoading dismisses it, and after a
     * failed one it is dismissed here.
     */
    private static void uploadLiveResult(final Context context, final int flag,
            String imageUrl, WbFaceVerifyResult wbFaceVerifyResult,
            final int canLive, final String backendId, final String productId,
            final int submitType, final String from) {
        // Returns before any dialog is shown, so nothing is left open.
        if (wbFaceVerifyResult == null) {
            return;
        }
        final AuthLoadingDialog basicLoadingDialog = new AuthLoadingDialog(context);
        basicLoadingDialog.setIcon(R.drawable.authing_loading);
        basicLoadingDialog.setTitle(ResourceUtils.getString(R.string.basic_auth_text));
        DialogUtils.show(context, basicLoadingDialog);
        HashMap<String, Object> map = new HashMap<>();
        map.put("isSuccess", flag);
        if (flag == 0) {
            map.put("image", "");
        } else {
            map.put("image", imageUrl);
        }
        map.put("orderNo", wbFaceVerifyResult.getOrderNo());
        // Optional fields are added only when the SDK supplied them, so no key with a null value
        // is sent.
        if (wbFaceVerifyResult.getSign() != null) {
            map.put("sign", wbFaceVerifyResult.getSign());
        }
        if (wbFaceVerifyResult.getError() != null) {
            map.put("error", wbFaceVerifyResult.getError().getReason());
        }
        if (wbFaceVerifyResult.getSimilarity() != null) {
            map.put("similarity", wbFaceVerifyResult.getSimilarity());
        }
        new AuthApiClient().submitWzLiveAuth(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AuthStatusBean>() {
                    @Override
                    public void onNext(final AuthStatusBean bean) {
                        super.onNext(bean);
                        if (canLive == 2 && TextUtils.equals("jqns", "lxj")) {
                            ToastUtils.show(ResourceUtils.getString(R.string.oem_live_fail_notice));
                            // After 2000 ms the screen closes, and only the api_list source is
                            // routed further by live_fail_jump. A value of 0 opens the audit-fail
                            // screen, 1 opens the recommended products, and any other value opens
                            // nothing.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new FinishActivityEvent(1));
                                    EventBus.getDefault().post(new AppEvent(1));
                                    if (bean.data == null) {
                                        return;
                                    }
                                    if (TextUtils.equals("api_list", from)) {
                                        if (bean.data.live_fail_jump == 0) {
                                            AuditFailActivity.start(context, backendId);
                                        } else if (bean.data.live_fail_jump == 1) {
                                            RecommendProductsActivity.start(context);
                                        }
                                    }
                                }
                            }, 2000);
                        } else {
                            // handleNextAction either dismisses the dialog or reuses it.
                            handleNextAction(context, backendId, productId, submitType, from, basicLoadingDialog);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String errorMsg) {
                        // The dialog is closed before routing so the next screen does not open
                        // beneath it.
                        DialogUtils.dismiss(context, basicLoadingDialog);
                        handleLiveResultCode(context, code, canLive, backendId, productId, submitType, from);
                    }
                });
    }

    /**
     * Acts only on BAD_REQUEST_CODE, and other failure codes leave the user on the current screen.
     * With canLive 1, the screen is closed and the ID card step opens again with its failure flag
     * set. With canLive 2, the report page opens only for the two report sources. Any other
     * canLive value does nothing.
     */
    private static void handleLiveResultCode(Context context, int code, int canLive,
            String backendId, String productId, int submitType, String from) {
        if (code == BaseObserver.BAD_REQUEST_CODE) {
            if (canLive == 1) {
                EventBus.getDefault().post(new FinishActivityEvent(1));
                if (TextUtils.equals("jqns", "lxj")) {
                    OemIDCardActivity.startWithFirstFailure(context, backendId,
                            productId, submitType, from, true);
                } else {
                    IDCardActivity.startForLiveFailure(context, backendId,
                            productId, submitType, from, true);
                }
            } else if (canLive == 2) {
                if (TextUtils.equals("from_report_buy", from) ||
                        TextUtils.equals("from_report", from)) {
                    WebViewActivity.launchWithParam(context,
                            "https://v4.lending.example/land/info/report_66",
                            ResourceUtils.getString(R.string.before_loan),
                            "report");
                    EventBus.getDefault().post(new FinishActivityEvent(1));
                }
            }
        }
    }

    /**
     * Routes on `from` after a successful upload. Every branch dismisses the loading dialog here,
     * except api_list, which hands it to showAuthLoading to reuse. The last branch opens the
     * product detail only when both the backend id and the product id are non-empty, but it
     * finishes the activity in either case.
     */
    private static void handleNextAction(final Context context, final String backendId,
            final String productId, final int submitType, final String from,
            final AuthLoadingDialog basicLoadingDialog) {
        if (TextUtils.equals("from_report", from)) {
            DialogUtils.dismiss(context, basicLoadingDialog);
            WebViewActivity.launchWithParam(context,
                    "https://v4.lending.example/land/info/report_66", ResourceUtils.getString(R.string.before_loan),
                    "report");
            EventBus.getDefault().post(new FinishActivityEvent(1));
        } else if (TextUtils.equals("from_report_buy", from)) {
            DialogUtils.dismiss(context, basicLoadingDialog);
            // This branch differs from from_report only in posting AuthFinishEvent(0) first.
            EventBus.getDefault().post(new AuthFinishEvent(0));
            WebViewActivity.launchWithParam(context,
                    "https://v4.lending.example/land/info/report_66", ResourceUtils.getString(R.string.before_loan),
                    "report");
            EventBus.getDefault().post(new FinishActivityEvent(1));
        } else if (TextUtils.equals("api_list", from)) {
            if (TextUtils.equals("jqns", "lxj")) {
                basicLoadingDialog.setIcon(R.drawable.auth_loading);
                basicLoadingDialog.setTitle(ResourceUtils.getString(R.string.basic_auth_txt));
                basicLoadingDialog.setNotice(ResourceUtils.getString(R.string.basic_auth_notice_txt));
                basicLoadingDialog.show();
                // After 2000 ms, an empty backend id opens the H5 product detail and closes the
                // screen. Otherwise the jump handler continues to the id_card step and AppEvent(1)
                // is posted.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismiss(context, basicLoadingDialog);
                        if (TextUtils.isEmpty(backendId)) {
                            H5ProductDetailActivity.start(context, productId);
                            EventBus.getDefault().post(new FinishActivityEvent(1));
                        } else {
                            new OemJumpHandler(context).handleJump("id_card");
                            EventBus.getDefault().post(new AppEvent(1));
                        }
                    }
                }, 2000);
            } else {
                showAuthLoading(context, basicLoadingDialog);
            }
        } else if (TextUtils.equals("from_check_user_auth_status", from)) {
            DialogUtils.dismiss(context, basicLoadingDialog);
            // AuthFinishEvent carries 1 here, against 0 in the from_report_buy branch.
            EventBus.getDefault().post(new AuthFinishEvent(1));
            EventBus.getDefault().post(new FinishActivityEvent(1));
        } else {
            DialogUtils.dismiss(context, basicLoadingDialog);
            if (!TextUtils.isEmpty(backendId) && !TextUtils.isEmpty(productId)) {
                ApiProductDetailActivity.startWithSubmitType(context, backendId,
                        productId, submitType);
            }
            EventBus.getDefault().post(new FinishActivityEvent(1));
        }

    }

    /**
     * Shows the auth loading state after a configurable wait and then closes the screen. It reads
     * the first stored Config row. If the table is empty or auth_wait_time is 0, the wait is 1500
     * ms. Example: an auth_wait_time of 3000 gives a 3000 ms wait, then the dialog shows its new
     * content for 2000 ms, 5000 ms in all. The dialog passed in is still showing during the first
     * wait, and it is updated and shown again rather than replaced.
     */
    private static void showAuthLoading(final Context context, final AuthLoadingDialog basicLoadingDialog) {
        List<Config> configs = DaoManager.getInstance(context).getDaoSession().getConfigDao().loadAll();
        Config config = configs.isEmpty() ? null : configs.get(0);
        int waitMillis = 1500;
        if (config != null && config.auth_wait_time != 0) {
            waitMillis = config.auth_wait_time;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the screen has gone during the wait, no events are posted and the dialog is
                // not touched.
                if (!ActivityStateChecker.isAlive(context)) {
                    return;
                }
                basicLoadingDialog.setIcon(R.drawable.auth_loading);
                basicLoadingDialog.setTitle(ResourceUtils.getString(R.string.basic_auth_txt));
                basicLoadingDialog.setNotice(ResourceUtils.getString(R.string.basic_auth_notice_txt));
                basicLoadingDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismiss(context, basicLoadingDialog);
                        EventBus.getDefault().post(new FinishActivityEvent(1));
                        EventBus.getDefault().post(new RefreshEvent(7));
                    }
                }, 2000);
                // AppEvent(1) is posted at once, 2000 ms before the screen closes and
                // RefreshEvent(7) is sent.
                EventBus.getDefault().post(new AppEvent(1));
            }
        }, waitMillis);
    }

    /**
     * Explains why the camera is needed. The OK button closes the dialog and opens the app's
     * system settings, which requires the context to be an Activity. Cancel only closes the
     * dialog.
     */
    public static void showCameraRationale(final Context context) {
        final SureCancelDialog dialog = new SureCancelDialog(context);
        dialog.setTitleText(ResourceUtils.getString(R.string.basic_warming_tip));
        dialog.setContentText(ResourceUtils.getString(R.string.basic_camera_open));
        dialog.setButtonTextsAndColors(ResourceUtils.getString(R.string.basic_setting), ResourceUtils.getString(R.string.basic_cancel),
                context.getResources().getColor(R.color.noticetext),
                context.getResources().getColor(R.color.textgray));
        dialog.setCancelListener(v -> DialogUtils.dismiss(context, dialog));
        dialog.setOkListener(v -> {
            DialogUtils.dismiss(context, dialog);
            AppSettingUtil.openAppSettings((Activity)context);
        });
        DialogUtils.show(context, dialog);
    }
}
