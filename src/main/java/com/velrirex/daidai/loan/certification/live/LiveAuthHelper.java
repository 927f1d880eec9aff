/*
 * Runs a liveness-verification flow as a chain of asynchronous steps, each a repository call
 * subscribed on the IO scheduler and observed on the main thread. checkCanLive asks the server
 * whether liveness checking is allowed, and if so, the flow requests camera permission. On grant,
 * startAliVerify fetches a token and hands it to RPSDK; its result triggers submitAuthStatus,
 * which posts the live_type and then routes either to jumpAfterAuth or handleAuthError. The
 * can_live value from the first response and the caller's from string are threaded through every
 * step and decide where the user ends up. Most outcomes finish the calling screen by posting
 * FinishActivityEvent(1).
 */
package com.velrirex.daidai.loan.certification.live;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.alibaba.security.rp.RPSDK;
import com.soldatra.dialog.SureCancelDialog;
import com.soldatra.holder.AppEvent;
import com.soldatra.holder.OemRefreshMessage;
import com.soldatra.http.BaseObserver;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.ToastUtils;
import com.soldatra.widget.AuthLoadingDialog;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.Config;
import com.velrirex.daidai.event.FinishActivityEvent;
import com.velrirex.daidai.event.RefreshEvent;
import com.velrirex.daidai.greendao.DaoManager;
import com.velrirex.daidai.loan.audit.fail.AuditFailActivity;
import com.velrirex.daidai.loan.certification.idcard.IDCardActivity;
import com.velrirex.daidai.loan.certification.live.bean.AliVerifyTokenBean;
import com.velrirex.daidai.loan.detail.api.ApiProductDetailActivity;
import com.velrirex.daidai.loan.detail.h5.H5ProductDetailActivity;
import com.velrirex.daidai.loan.jump.auths.bean.AuthStatusBean;
import com.velrirex.daidai.loan.jump.auths.bean.CanLiveVerifyBean;
import com.velrirex.daidai.loan.oem.certification.idcard.OemIDCardActivity;
import com.velrirex.daidai.loan.oem.jump.OemJumpHandler;
import com.velrirex.daidai.loan.oem.recommendH5.RecommendProductsActivity;
import com.velrirex.daidai.loan.web.WebViewActivity;
import com.velrirex.daidai.util.AppSettingUtil;
import com.velrirex.daidai.util.PermissionCallback;
import com.velrirex.daidai.util.PermissionRequester;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveAuthHelper {

    /**
     * Entry point of the flow. The context must be a FragmentActivity, because
     * requestCameraPermission casts it, and it is also cast to Activity later.
     */
    public static void checkCanLive(final Context context, final String backendId, final String productId,
                                    final int submitType, final String from) {
        LiveVerifyRepository repository = new LiveVerifyRepository();
        repository.getCanLiveVerify().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<CanLiveVerifyBean>() {

            @Override
            public void onNext(CanLiveVerifyBean canLiveVerifyBean) {
                super.onNext(canLiveVerifyBean);
                // Each callback bails out if the screen has gone away, so no dialog or navigation
                // is attempted on a dead activity.
                if (!ActivityStateChecker.isAlive(context)) return;
                if (canLiveVerifyBean == null || canLiveVerifyBean.data == null) return;
                // A can_live of 0 shows the server's message and posts FinishActivityEvent(1),
                // which LiveTransitActivity handles by finishing itself. Any other value, for
                // example 1 or 2, continues to the permission request and is carried along to
                // decide later error handling.
                if (canLiveVerifyBean.data.can_live == 0) {
                    ToastUtils.show(canLiveVerifyBean.data.msg);
                    EventBus.getDefault().post(new FinishActivityEvent(1));
                } else {
                    requestCameraPermission(context, canLiveVerifyBean.data.can_live,
                            backendId, productId, submitType, from);
                }
            }

            @Override
            public void onFailure(Throwable e, int errCode, String errMsg) {

            }
        });
    }

    /**
     * Only a granted camera permission moves the flow on to startAliVerify. A rationale case
     * instead shows the dialog that leads to app settings.
     */
    private static void requestCameraPermission(final Context context, final int canLive,
                                                final String backendId, final String productId,
                                                final int submitType, final String from) {
        PermissionRequester requester = new PermissionRequester((FragmentActivity) context);
        requester.request(new String[] { Manifest.permission.CAMERA },
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        startAliVerify(context, canLive, backendId, productId, submitType, from);
                    }

                    @Override
                    public void onShouldShowRationale(List<String> deniedPermissions) {
                        showCameraPermissionDialog(context);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {

                    }
                });
    }

    /**
     * A non-cancelable progress dialog covers the token request. It is dismissed on a null
     * response, on failure, or once RPSDK reports a result.
     */
    private static void startAliVerify(final Context context, final int canLive, final String backendId,
                                       final String productId, final int submitType, final String from) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(ResourceUtils.getString(R.string.basic_waiting));
        progressDialog.setCancelable(false);

        DialogUtils.show(context, progressDialog);

        LiveVerifyRepository repository = new LiveVerifyRepository();
        repository.getAliVerifyToken().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<AliVerifyTokenBean>() {

            @Override
            public void onNext(AliVerifyTokenBean aliVerifyTokenBean) {
                super.onNext(aliVerifyTokenBean);
                if (!ActivityStateChecker.isAlive(context)) return;
                if (aliVerifyTokenBean == null || aliVerifyTokenBean.data == null) {
                    DialogUtils.dismiss(context, progressDialog);
                } else {
                    // The server-issued token starts RPSDK, whose listener receives the audit
                    // outcome and a result string.
                    RPSDK.start(aliVerifyTokenBean.data.token, context,
                            new RPSDK.RPCompletedListener() {
                        @Override
                        public void onAuditResult(RPSDK.AUDIT audit, String s) {
                            DialogUtils.dismiss(context, progressDialog);
                            // The exact pair AUDIT_NOT with result "-1" ends the flow here without
                            // submitting anything. The progress dialog has already been dismissed
                            // just above.
                            if (audit == RPSDK.AUDIT.AUDIT_NOT && TextUtils.equals("-1", s)) {
                                return;
                            }
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The live_type returned with the token is forwarded so the
                                    // server receives the same type that was issued.
                                    submitAuthStatus(context, canLive, backendId, productId, submitType, from, aliVerifyTokenBean.data.live_type);
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable e, int errCode, String errMsg) {
                DialogUtils.dismiss(context, progressDialog);
            }
        });
    }

    /**
     * Shows an auth loading dialog, then posts the live type to the server. From here on, the
     * dialog is handed to jumpAfterAuth on success or dismissed on failure.
     */
    private static void submitAuthStatus(final Context context, final int canLive, final String backendId,
                                         final String productId, final int submitType, final String from, int liveType) {
        final AuthLoadingDialog loadingDialog = new AuthLoadingDialog(context);
        loadingDialog.setIcon(R.drawable.authing_loading);
        loadingDialog.setTitle(ResourceUtils.getString(R.string.basic_auth_text));
        DialogUtils.show(context, loadingDialog);
        HashMap<String, String> param = new HashMap<>();
        // The integer is sent as text; a liveType of 3 becomes the parameter "3".
        param.put("live_type", String.valueOf(liveType));
        LiveVerifyRepository repository = new LiveVerifyRepository();
        repository.postLiveAuth(param).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<AuthStatusBean>() {
            @Override
            public void onNext(final AuthStatusBean bean) {
                super.onNext(bean);
                if (!ActivityStateChecker.isAlive(context)) return;
                if (canLive == 2 && TextUtils.equals("jqns", "lxj")) {
                    ToastUtils.show(ResourceUtils.getString(R.string.oem_live_fail_notice));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new FinishActivityEvent(1));
                            EventBus.getDefault().post(new AppEvent(1));
                            if (bean.data == null) return;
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
                    // On success the loading dialog is passed along still showing, because some
                    // routes in jumpAfterAuth keep reusing it.
                    jumpAfterAuth(context, backendId, productId, submitType, from, loadingDialog);
                }
            }

            @Override
            public void onFailure(Throwable e, int errCode, String errMsg) {
                // The dialog is dismissed before error routing so it is never left over a newly
                // opened screen.
                DialogUtils.dismiss(context, loadingDialog);
                handleAuthError(context, errCode, canLive, backendId, productId, submitType, from);
            }
        });
    }

    /**
     * Acts only when errCode equals BaseObserver.BAD_REQUEST_CODE; any other error code leaves the
     * user where they are. With canLive 1, it posts FinishActivityEvent(1) and reopens ID-card
     * capture in its live-failure mode. With canLive 2, it acts only when from is one of the two
     * report sources: it opens the report web page and then finishes.
     */
    private static void handleAuthError(Context context, int errCode, int canLive, String backendId,
                                        String productId, int submitType, String from) {
        if (errCode == BaseObserver.BAD_REQUEST_CODE) {
            if (canLive == 1) {
                EventBus.getDefault().post(new FinishActivityEvent(1));
                if (TextUtils.equals("jqns", "lxj")) {
                    OemIDCardActivity.startWithFirstFailure(context, backendId, productId, submitType,
                            from, true);
                } else {
                    // Passing true together with the original identifiers lets ID-card capture
                    // restart the flow for the same product.
                    IDCardActivity.startForLiveFailure(context, backendId, productId, submitType,
                            from, true);
                }
            } else if (canLive == 2) {
                if (TextUtils.equals("from_report_buy", from) ||
                        TextUtils.equals("from_report", from)) {
                    WebViewActivity.launchWithParam(context, "https://v4.loanreport.example/land/info/report_66",
                            ResourceUtils.getString(R.string.before_loan), "report");
                    EventBus.getDefault().post(new FinishActivityEvent(1));
                }
            }
        }
    }

    /**
     * Chooses the next screen from the from string. Every branch except api_list dismisses the
     * loading dialog right away; api_list keeps it for a timed "auth" display. The catch-all
     * branch always posts FinishActivityEvent(1), but only opens product detail when both
     * backendId and productId are non-empty.
     */
    private static void jumpAfterAuth(final Context context, String backendId, String productId,
                                      int submitType, String from, final AuthLoadingDialog loadingDialog) {
        if (TextUtils.equals("from_report", from)) {
            DialogUtils.dismiss(context, loadingDialog);
            WebViewActivity.launchWithParam(context, "https://v4.loanreport.example/land/info/report_66",
                    ResourceUtils.getString(R.string.before_loan), "report");
            EventBus.getDefault().post(new FinishActivityEvent(1));
        } else if (TextUtils.equals("from_report_buy", from)) {
            DialogUtils.dismiss(context, loadingDialog);
            EventBus.getDefault().post(new OemRefreshMessage(0));
            WebViewActivity.launchWithParam(context, "https://v4.loanreport.example/land/info/report_66",
                    ResourceUtils.getString(R.string.before_loan), "report");
            EventBus.getDefault().post(new FinishActivityEvent(1));
        } else if (TextUtils.equals("api_list", from)) {
            if (TextUtils.equals("jqns", "lxj")) {
                loadingDialog.setIcon(R.drawable.auth_loading);
                loadingDialog.setTitle(ResourceUtils.getString(R.string.basic_auth_txt));
                loadingDialog.setNotice(ResourceUtils.getString(R.string.basic_auth_notice_txt));
                loadingDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismiss(context, loadingDialog);
                        if (TextUtils.isEmpty(backendId)) {
                            H5ProductDetailActivity.start(context, productId);
                            EventBus.getDefault().post(new FinishActivityEvent(1));
                        } else {
                            OemJumpHandler handler = new OemJumpHandler(context);
                            handler.handleJump("id_card");
                            EventBus.getDefault().post(new AppEvent(1));
                        }
                    }
                }, 2000);
            } else {
                // The dialog stays open and is dismissed later inside showAuthLoadingThenFinish.
                showAuthLoadingThenFinish(context, loadingDialog);
            }
        } else if (TextUtils.equals("from_check_user_auth_status", from)) {
            DialogUtils.dismiss(context, loadingDialog);
            EventBus.getDefault().post(new OemRefreshMessage(1));
            EventBus.getDefault().post(new FinishActivityEvent(1));
        } else {
            DialogUtils.dismiss(context, loadingDialog);
            // If either id is empty, nothing can be opened, so the screen just finishes.
            if (TextUtils.isEmpty(backendId) || TextUtils.isEmpty(productId)) {
                EventBus.getDefault().post(new FinishActivityEvent(1));
            } else {
                // The detail screen is started before the finish event is posted, so the user
                // lands on it rather than on the previous screen.
                ApiProductDetailActivity.startWithSubmitType(context,backendId, productId, submitType);
                EventBus.getDefault().post(new FinishActivityEvent(1));
            }
        }
    }

    /**
     * Keeps the loading dialog up for a configurable wait, then switches it to the "auth" text and
     * shows it for 2000 ms more. After that it dismisses the dialog and posts
     * FinishActivityEvent(1) and RefreshEvent(7).
     */
    private static void showAuthLoadingThenFinish(final Context context, final AuthLoadingDialog loadingDialog) {
        // Only the first stored Config row is consulted; an empty table means no config.
        List<Config> configs = DaoManager.getInstance(context).getDaoSession().getConfigDao().loadAll();
        Config config = configs.isEmpty() ? null : configs.get(0);
        // Defaults to 1500 ms. A stored auth_wait_time of 3000 waits 3000 ms, while a stored 0 or
        // no row keeps 1500.
        int auth_wait_time = 1500;
        if (config != null && config.auth_wait_time != 0) {
            auth_wait_time = config.auth_wait_time;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only the outer delayed step checks that the activity is still alive before
                // touching the dialog.
                if (!ActivityStateChecker.isAlive(context)) return;
                loadingDialog.setIcon(R.drawable.auth_loading);
                loadingDialog.setTitle(ResourceUtils.getString(R.string.basic_auth_txt));
                loadingDialog.setNotice(ResourceUtils.getString(R.string.basic_auth_notice_txt));
                loadingDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismiss(context, loadingDialog);
                        EventBus.getDefault().post(new FinishActivityEvent(1));
                        EventBus.getDefault().post(new RefreshEvent(7));
                    }
                }, 2000);
                // AppEvent(1) is posted as soon as the dialog switches, about 2000 ms before the
                // finish and refresh events.
                EventBus.getDefault().post(new AppEvent(1));
            }
        }, auth_wait_time);
    }

    /**
     * Both buttons dismiss the dialog. The confirm button then opens this app's system settings
     * page, which requires the context to be an Activity.
     */
    public static void showCameraPermissionDialog(final Context context) {
        SureCancelDialog dialog = new SureCancelDialog(context);
        dialog.setTitleText(ResourceUtils.getString(R.string.basic_warming_tip));
        dialog.setContentText(ResourceUtils.getString(R.string.basic_camera_open));
        dialog.setButtonTextsAndColors(ResourceUtils.getString(R.string.basic_setting),
                ResourceUtils.getString(R.string.basic_cancel), context.getResources().getColor(R.color.noticetext),
                context.getResources().getColor(R.color.textgray));
        dialog.setCancelListener(v -> {
            DialogUtils.dismiss(context, dialog);
        });
        dialog.setOkListener(v -> {
            DialogUtils.dismiss(context, dialog);
            AppSettingUtil.openAppSettings((Activity) context);
        });
        DialogUtils.show(context, dialog);
    }

}
