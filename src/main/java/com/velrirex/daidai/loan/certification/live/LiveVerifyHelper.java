/*
 * Runs the face-liveness step of a loan application: a status call decides whether liveness may
 * run, camera and storage permissions are requested, a token is fetched, the liveness SDK runs its
 * pre-check and detection, and the Base64-encoded result is posted back to the server. Each
 * network call subscribes on the IO scheduler and handles its result on the main thread, and each
 * server-response handler stops early once the hosting screen is no longer alive. The values
 * canLive, backendId, productId, submitType and fromPage pass unchanged through every step and
 * finally decide where the user goes after success or after a 400 failure.
 */
package com.velrirex.daidai.loan.certification.live;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Base64;

import com.soldatra.dialog.SureCancelDialog;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.ToastUtils;
import com.soldatra.holder.AppEvent;
import com.soldatra.holder.AuthFinishEvent;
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
import com.velrirex.daidai.loan.detail.api.ApiProductDetailActivity;
import com.velrirex.daidai.loan.detail.h5.H5ProductDetailActivity;
import com.velrirex.daidai.loan.jump.AuthApiClient;
import com.velrirex.daidai.loan.jump.auths.bean.AuthStatusBean;
import com.velrirex.daidai.loan.jump.auths.bean.CanLiveVerifyBean;
import com.velrirex.daidai.loan.jump.auths.bean.LiveBizTokenBean;
import com.velrirex.daidai.loan.oem.certification.idcard.OemIDCardActivity;
import com.velrirex.daidai.loan.oem.jump.OemJumpHandler;
import com.velrirex.daidai.loan.oem.recommendH5.RecommendProductsActivity;
import com.velrirex.daidai.loan.web.WebViewActivity;
import com.velrirex.daidai.util.AppSettingUtil;
import com.velrirex.daidai.util.PermissionCallback;
import com.velrirex.daidai.util.PermissionRequester;
import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 活体检测校验入口
 */
public class LiveVerifyHelper {

    /**
     * Starts the flow with the status check. A can_live of 0 stops with the server's message and a
     * finish event; any other value is carried forward as canLive and later decides which failure
     * path a 400 takes. A null response or null data ends the flow with nothing shown.
     */
    public static void checkCanLiveAndStart(final Context context, final String backendId, final String productId, final int submitType, final String fromPage) {
        new AuthApiClient().fetchLiveVerifyStatus()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CanLiveVerifyBean>() {
                    @Override
                    public void onNext(CanLiveVerifyBean canLiveVerifyBean) {
                        handleCanLive(canLiveVerifyBean);
                    }

                    public void handleCanLive(CanLiveVerifyBean response) {
                        // Here super is BaseObserver's onNext, so its own handling still runs even
                        // though the overriding onNext only delegates to this method.
                        super.onNext(response);
                        // Drops the result if the screen that started the check is gone, so no
                        // toast, event or permission prompt is aimed at a dead activity.
                        if (!ActivityStateChecker.isAlive(context)) {
                            return;
                        }
                        if (response == null || response.data == null) {
                            return;
                        }
                        // Only exactly 0 blocks; for example can_live 1 or 2 both continue to the
                        // permission request with that value.
                        if (response.data.can_live == 0) {
                            ToastUtils.show(response.data.msg);
                            EventBus.getDefault().post(new FinishActivityEvent(1));
                            return;
                        }
                        // 权限申请：CAMERA + WRITE_EXTERNAL_STORAGE
                        LiveVerifyHelper.requestLivePermissions(context, response.data.can_live, backendId, productId, submitType, fromPage);
                    }

                    @Override
                    public void onFailure(Throwable e, int i, String message) {
                    }
                });
    }

    /**
     * The context is cast to FragmentActivity, so callers must pass one; any other Context throws
     * ClassCastException here. Both permissions are requested together, and only the granted
     * callback moves the flow on.
     */
    private static void requestLivePermissions(final Context context, final int canLive, final String backendId, final String productId, final int submitType, final String fromPage) {
        PermissionRequester requester = new PermissionRequester((FragmentActivity) context);
        requester.request(
                new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"},
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        LiveVerifyHelper.startLiveDetect(context, canLive, backendId, productId, submitType, fromPage);
                    }

                    @Override
                    public void onShouldShowRationale(List<String> permissions) {
                        // When the system reports that a rationale should be shown, the flow stops
                        // and the user gets a dialog leading to the app settings.
                        LiveVerifyHelper.showCameraPermissionDialog(context);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                    }
                });
    }

    /**
     * Shows a non-cancelable waiting dialog that stays up across the token request, the SDK
     * pre-check and detection. It is dismissed on a request failure, on a null token response, on
     * a failed pre-check, or when detection finishes, whatever its outcome.
     */
    private static void startLiveDetect(final Context context,
                                        final int canLive,
                                        final String backendId,
                                        final String productId,
                                        final int submitType,
                                        final String fromPage) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(ResourceUtils.getString(R.string.basic_waiting));
        progressDialog.setCancelable(false);
        DialogUtils.show(context, progressDialog);

        new AuthApiClient().fetchLiveToken()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LiveBizTokenBean>() {
                    @Override
                    public void onNext(LiveBizTokenBean liveBizTokenBean) {
                        handleLiveToken(liveBizTokenBean);
                    }

                    public void handleLiveToken(LiveBizTokenBean response) {
                        super.onNext(response);
                        if (!ActivityStateChecker.isAlive(context)) {
                            return;
                        }
                        if (response == null || response.data == null) {
                            DialogUtils.dismiss(context, progressDialog);
                            return;
                        }
                        // The server's biz_token is handed to the SDK pre-check together with the
                        // fixed service host.
                        String bizToken = response.data.biz_token;
                        final MegLiveManager megLiveManager = MegLiveManager.getInstance();
                        megLiveManager.preDetect(context, bizToken, null, "https://api.megvii.com", new PreCallback() {
                            @Override
                            public void onPreStart() {
                            }

                            @Override
                            public void onPreFinish(String token, int errorCode, String errorMsg) {
                                // Any pre-check code other than 1000 aborts with a toast and a
                                // tracking event; detection starts only for exactly 1000.
                                if (errorCode != 1000) {
                                    ToastUtils.show(ResourceUtils.getString(R.string.wz_live_login_fail));
                                    EventTracker.trackEvent("research_ks_login_fail");
                                    DialogUtils.dismiss(context, progressDialog);
                                    return;
                                }
                                // The detection type is set before startDetect, on the same
                                // singleton instance that ran the pre-check.
                                megLiveManager.setVerticalDetectionType(0);
                                megLiveManager.startDetect(new DetectCallback() {
                                    @Override
                                    public void onDetectFinish(String token, int errorCode, String errorMsg, String data) {
                                        // The waiting dialog is closed first, so it is gone on
                                        // both the failure path and the submit path;
                                        // submitLiveAuth then shows its own loading dialog.
                                        DialogUtils.dismiss(context, progressDialog);
                                        // Empty result data counts as a failure even when the code
                                        // is 1000.
                                        if (errorCode != 1000 || TextUtils.isEmpty(data)) {
                                            EventTracker.trackEvent("research_ks_start_fail");
                                            ToastUtils.show(ResourceUtils.getString(R.string.wz_live_fail));
                                            return;
                                        }
                                        // The SDK payload is re-encoded from its String bytes in
                                        // the platform default charset; Base64.DEFAULT inserts a
                                        // line break after every 76 output characters, so the
                                        // value sent can span several lines.
                                        String encodedData = Base64.encodeToString(data.getBytes(), Base64.DEFAULT);
                                        // The token reported by the detect callback is what gets
                                        // submitted, not the bizToken from the earlier server
                                        // response.
                                        LiveVerifyHelper.submitLiveAuth(context, token, encodedData, canLive, backendId, productId, submitType, fromPage);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable e, int i, String message) {
                        DialogUtils.dismiss(context, progressDialog);
                    }
                });
    }

    /**
     * Shows the authing dialog, then posts biz_token and the encoded detection data. On success
     * the dialog stays open and is handed to the routing step; on any failure it is dismissed
     * before handleAuthResult looks at the response code.
     */
    private static void submitLiveAuth(final Context context, String bizToken, String encodedData, final int canLive, final String backendId, final String productId, final int submitType, final String fromPage) {
        final AuthLoadingDialog loadingDialog = new AuthLoadingDialog(context);
        loadingDialog.setIcon(R.drawable.authing_loading);
        loadingDialog.setTitle(ResourceUtils.getString(R.string.basic_auth_text));
        DialogUtils.show(context, loadingDialog);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("biz_token", bizToken);
        params.put("meglive_data", encodedData);
        new AuthApiClient().submitLiveAuth(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AuthStatusBean>() {
                    @Override
                    public void onNext(AuthStatusBean authStatusBean) {
                        handleAuthStatus(authStatusBean);
                    }

                    public void handleAuthStatus(final AuthStatusBean response) {
                        super.onNext(response);
                        if (!ActivityStateChecker.isAlive(context)) {
                            return;
                        }
                        if (canLive == 2 && TextUtils.equals("jqns", "lxj")) {
                            ToastUtils.show(ResourceUtils.getString(R.string.oem_live_fail_notice));
                            new android.os.Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new FinishActivityEvent(1));
                                    EventBus.getDefault().post(new AppEvent(1));
                                    if (response.data == null) {
                                        return;
                                    }
                                    if (TextUtils.equals("api_list", fromPage)) {
                                        if (response.data.live_fail_jump == 0) {
                                            AuditFailActivity.start(context, backendId);
                                        } else if (response.data.live_fail_jump == 1) {
                                            RecommendProductsActivity.start(context);
                                        }
                                    }
                                }
                            }, 2000);
                            return;
                        }
                        // The success path passes the still-open loadingDialog on, because the
                        // routes below either dismiss it or restyle it and keep it visible.
                        handleLiveJumpResult(context, backendId, productId, submitType, fromPage, loadingDialog);
                    }

                    @Override
                    public void onFailure(Throwable e, int responseCode, String responseMsg) {
                        DialogUtils.dismiss(context, loadingDialog);
                        handleAuthResult(context, responseCode, canLive, backendId, productId, submitType, fromPage);
                    }
                });
    }

    /**
     * 成功后的路由分发
     */
    private static void handleLiveJumpResult(Context context, String backendId, String productId, int submitType, String fromPage, AuthLoadingDialog loadingDialog) {
        // from_report and from_report_buy open the same report page. The buy variant also sends
        // AuthFinishEvent(0) first.
        if (TextUtils.equals("from_report", fromPage)) {
            // Both report routes dismiss the dialog before opening the page and post the finish
            // event only after the page has been launched.
            DialogUtils.dismiss(context, loadingDialog);
            WebViewActivity.launchWithParam(context, "https://v4.report-host.example/land/info/report_66", ResourceUtils.getString(R.string.before_loan), "report");
            EventBus.getDefault().post(new FinishActivityEvent(1));
        } else if (TextUtils.equals("from_report_buy", fromPage)) {
            DialogUtils.dismiss(context, loadingDialog);
            EventBus.getDefault().post(new AuthFinishEvent(0));
            WebViewActivity.launchWithParam(context, "https://v4.report-host.example/land/info/report_66", ResourceUtils.getString(R.string.before_loan), "report");
            EventBus.getDefault().post(new FinishActivityEvent(1));
        } else if (TextUtils.equals("api_list", fromPage)) {
            if (TextUtils.equals("jqns", "lxj")) {
                loadingDialog.setIcon(R.drawable.auth_loading);
                loadingDialog.setTitle(ResourceUtils.getString(R.string.basic_auth_txt));
                loadingDialog.setNotice(ResourceUtils.getString(R.string.basic_auth_notice_txt));
                loadingDialog.show();
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismiss(context, loadingDialog);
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
                // For api_list the authing dialog is not dismissed here; it stays up through the
                // configured wait and is then restyled and closed by showAuthLoadingThenRefresh.
                showAuthLoadingThenRefresh(context, loadingDialog);
            }
        } else if (TextUtils.equals("from_check_user_auth_status", fromPage)) {
            // Unlike the report-buy route, this one sends AuthFinishEvent(1) and opens no page; it
            // only closes the current screen.
            DialogUtils.dismiss(context, loadingDialog);
            EventBus.getDefault().post(new AuthFinishEvent(1));
            EventBus.getDefault().post(new FinishActivityEvent(1));
        } else {
            // 其他来源：进入 API 产品详情页
            DialogUtils.dismiss(context, loadingDialog);
            // The detail page opens only when both backendId and productId are non-empty. The
            // screen closes either way.
            if (!TextUtils.isEmpty(backendId) && !TextUtils.isEmpty(productId)) {
                ApiProductDetailActivity.startWithSubmitType(context, backendId, productId, submitType);
            }
            EventBus.getDefault().post(new FinishActivityEvent(1));
        }
    }

    /**
     * 提交失败后的分发，仅处理 400：
     * canLive==1 → 跳转身份证认证页
     * canLive==2 → 来自报告页（FROM_REPORT / FROM_REPORT_BUY）时跳转报告页
     */
    private static void handleAuthResult(Context context, int responseCode, int canLive, String backendId, String productId, int submitType, String fromPage) {
        // Any other failure code ends here, leaving only the dialog the caller already dismissed.
        // A canLive of 2 from a source other than the two report pages also does nothing further.
        if (responseCode == BaseObserver.BAD_REQUEST_CODE) {
            if (canLive == 1) {
                // The current screen is told to finish before the ID card page is launched, with
                // every routing value forwarded unchanged.
                EventBus.getDefault().post(new FinishActivityEvent(1));
                if (TextUtils.equals("jqns", "lxj")) {
                    OemIDCardActivity.startWithFirstFailure(context, backendId, productId, submitType, fromPage, true);
                } else {
                    IDCardActivity.startForLiveFailure(context, backendId, productId, submitType, fromPage, true);
                }
            } else if (canLive == 2
                    && (TextUtils.equals("from_report_buy", fromPage)
                    || TextUtils.equals("from_report", fromPage))) {
                WebViewActivity.launchWithParam(context, "https://v4.report-host.example/land/info/report_66",
                        ResourceUtils.getString(R.string.before_loan), "report");
                EventBus.getDefault().post(new FinishActivityEvent(1));
            }
        }
    }

    /**
     * Waits for the configured time, then restyles and re-shows the authing dialog for a fixed
     * 2000 ms before finishing the screen and asking for a refresh. The wait is the first stored
     * Config row's auth_wait_time, in milliseconds as postDelayed takes it; with a null list, no
     * rows, or a value of 0 it falls back to 1500. For example, auth_wait_time 3000 gives 3000 ms
     * and then 2000 ms, so the finish and refresh events arrive about 5000 ms after the call.
     */
    private static void showAuthLoadingThenRefresh(final Context context, final AuthLoadingDialog loadingDialog) {
        int delay;
        List<Config> configs = DaoManager.getInstance(context).getDaoSession().getConfigDao().loadAll();
        Config config = (configs == null || configs.isEmpty()) ? null : configs.get(0);
        if (config == null || config.auth_wait_time == 0) {
            delay = 1500;
        } else {
            delay = config.auth_wait_time;
        }
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the restyle and every later event if the screen went away during the wait.
                if (!ActivityStateChecker.isAlive(context)) {
                    return;
                }
                loadingDialog.setIcon(R.drawable.auth_loading);
                loadingDialog.setTitle(ResourceUtils.getString(R.string.basic_auth_txt));
                loadingDialog.setNotice(ResourceUtils.getString(R.string.basic_auth_notice_txt));
                loadingDialog.show();
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismiss(context, loadingDialog);
                        EventBus.getDefault().post(new FinishActivityEvent(1));
                        EventBus.getDefault().post(new RefreshEvent(7));
                    }
                }, 2000);
                // AppEvent(1) is posted right after the inner runnable is scheduled, so it arrives
                // about 2000 ms before the finish and refresh events.
                EventBus.getDefault().post(new AppEvent(1));
            }
        }, delay);
    }

    /**
     * The context is cast to Activity when the settings button is tapped, so it must be an
     * Activity. Both buttons dismiss the dialog before doing anything else.
     */
    public static void showCameraPermissionDialog(final Context context) {
        SureCancelDialog dialog = new SureCancelDialog(context);
        dialog.setTitleText(ResourceUtils.getString(R.string.basic_warming_tip));
        dialog.setContentText(ResourceUtils.getString(R.string.basic_camera_open));
        dialog.setButtonTextsAndColors(
                ResourceUtils.getString(R.string.basic_setting),
                ResourceUtils.getString(R.string.basic_cancel),
                context.getResources().getColor(R.color.noticetext),
                context.getResources().getColor(R.color.textgray));
        // 取消：关闭 dialog
        dialog.setCancelListener(v -> DialogUtils.dismiss(context, dialog));
        // 设置：跳转应用设置页
        dialog.setOkListener(v -> {
            DialogUtils.dismiss(context, dialog);
            AppSettingUtil.openAppSettings((Activity) context);
        });
        DialogUtils.show(context, dialog);
    }
}
