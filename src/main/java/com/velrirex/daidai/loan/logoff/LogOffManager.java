/*
 * Drives account deletion as a chain of server calls, each step starting the next only on status
 * 1: a status check, a confirm dialog, sending an SMS code, entering a four-digit code, verifying
 * it, the log-off request and then local logout. Each request runs on io and reports on the main
 * thread, sharing one progress dialog that each step shows and dismisses. The phone numbers are
 * read from SpUtils once in the constructor. number1 is used for the SMS steps and number for
 * removing the push alias. The code dialog is kept in a field so the verify callbacks can dismiss
 * it or clear its input. logOutUser is also public and wipes the session alone when called with an
 * Activity context.
 */
package com.velrirex.daidai.loan.logoff;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;

import com.soldatra.AppContextHolder;
import com.soldatra.http.BaseObserver;
import com.soldatra.http.HelpHttpManager;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.LogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.SpUtils;
import com.soldatra.utils.ToastUtils;
import com.soldatra.utils.UserSessionManager;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.CommonStatus;
import com.velrirex.daidai.bean.GetSmsBean;
import com.velrirex.daidai.event.ExitEvent;
import com.velrirex.daidai.loan.launch.LaunchActivity;
import com.velrirex.daidai.util.PhoneUtils;
import com.velrirex.daidai.util.UserDataCleaner;
import com.velrirex.daidai.widget.dialog.ConfirmLogOffDialog;
import com.velrirex.daidai.widget.dialog.LogOffInputCodeDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * Built with a Context that is used for dialogs, preferences and the final screen change.
 * logOutUser acts only when that context is an Activity.
 */
public class LogOffManager {

    private Context mContext;
    private ProgressDialog mProgressDialog;
    private LogOffService service = new LogOffService();
    /**
     * number is the push alias removed in logOutUser. number1 receives the SMS code and is shown
     * masked in the code dialog.
     */
    private String number;
    private String number1;
    /**
     * Set in showCodeInput. The verify callbacks read it, so verifyLogOffCode must only run after
     * that dialog exists.
     */
    private LogOffInputCodeDialog mInputCodeDialog;

    public LogOffManager(Context context) {
        mContext = context;
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage(ResourceUtils.getString(R.string.basic_waiting));
        mProgressDialog.setCancelable(false);
        // Both default to "" when missing. A later change to the stored values is not seen by an
        // existing manager.
        number = SpUtils.getInstance(mContext).get("number", "");
        number1 = SpUtils.getInstance(mContext).get("real_number", "");
    }

    /**
     * 开始注销流程
     */
    public void startLogOff() {
        // Entry point. Any status other than 1, a null body or a failure just removes the progress
        // dialog and ends the flow quietly.
        DialogUtils.show(mContext, mProgressDialog);
        service.checkLogOffStatus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<CommonStatus>() {
            @Override
            public void onNext(CommonStatus bean) {
                super.onNext(bean);
                DialogUtils.dismiss(mContext, mProgressDialog);
                if (bean == null) return;
                if (bean.status == 1) {
                    showLogOffConfirm();
                }
            }

            @Override
            public void onFailure(Throwable e, int errorCode, String msg) {
                DialogUtils.dismiss(mContext, mProgressDialog);
            }
        });
    }

    private void showLogOffConfirm() {
        final ConfirmLogOffDialog mDialog = new ConfirmLogOffDialog(mContext);
        // The first listener only closes the dialog. The second closes it and moves on to sending
        // the SMS code.
        mDialog.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismiss(mContext, mDialog);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismiss(mContext, mDialog);
                sendLogOffCode();
            }
        });
        DialogUtils.show(mContext, mDialog);
    }

    /**
     * 发送注销验证码
     */
    private void sendLogOffCode() {
        HashMap<String, String> dataMap = new HashMap<>();
        // The code goes to number1 with a fixed "case" value; the same number is sent again with
        // the code in verifyLogOffCode.
        dataMap.put("number", number1);
        dataMap.put("case", "update_info");
        DialogUtils.show(mContext, mProgressDialog);
        service.sendSmsCode(dataMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GetSmsBean>() {
            @Override
            public void onNext(GetSmsBean bean) {
                super.onNext(bean);
                DialogUtils.dismiss(mContext, mProgressDialog);
                if (bean == null) {
                    return;
                }
                if (bean.status == 1) {
                    showCodeInput();
                } else {
                    //发送验证码次数超限
                    ToastUtils.show(ResourceUtils.getString(R.string.logoff_get_code_too_much));
                }
            }

            @Override
            public void onFailure(Throwable e, int errorCode, String msg) {
                DialogUtils.dismiss(mContext, mProgressDialog);
            }
        });
    }

    /**
     * 展示验证码输入框
     */
    private void showCodeInput() {
        // The prompt is the sent-code text followed by number1 as formatted by
        // PhoneUtils.formatNumber.
        String message = ResourceUtils.getString(R.string.logoff_code_send_already) + PhoneUtils.formatNumber(number1);
        mInputCodeDialog = new LogOffInputCodeDialog(mContext, message);
        mInputCodeDialog.setListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Verification starts automatically when the input reaches exactly four
                // characters. A fifth character does not start it, and after clearCode empties the
                // field the next four-character entry starts it again.
                if (s.length() == 4) {
                    verifyLogOffCode(s.toString());
                }
            }
        });
        // Clearing these flags lets the dialog window take focus and the IME; together with
        // SOFT_INPUT_STATE_VISIBLE the keyboard opens as the dialog appears.
        mInputCodeDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mInputCodeDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        DialogUtils.show(mContext, mInputCodeDialog);
    }

    /**
     * 验证注销验证码
     */
    private void verifyLogOffCode(String code) {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("number", number1);
        dataMap.put("code", code);
        DialogUtils.show(mContext, mProgressDialog);
        service.verifySmsCode(dataMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<CommonStatus>() {
            @Override
            public void onNext(CommonStatus bean) {
                super.onNext(bean);
                DialogUtils.dismiss(mContext, mProgressDialog);
                if (bean == null) return;
                // confirmLogOff only starts its request here, and the session is ended straight
                // away without waiting for the log-off result.
                if (bean.status == 1) {
                    confirmLogOff();
                    DialogUtils.dismiss(mContext, mInputCodeDialog);
                    UserSessionManager.getInstance().onLogOff(mContext);
                }
            }

            @Override
            public void onFailure(Throwable e, int errorCode, String msg) {
                DialogUtils.dismiss(mContext, mProgressDialog);
                // A failed check empties the code field so the user can type the code again; the
                // dialog stays open.
                mInputCodeDialog.clearCode();
            }
        });
    }

    /**
     * 确认注销
     */
    private void confirmLogOff() {
        // The request is sent with a null argument. Only a non-null response with status 1 leads
        // to logout, and anything else shows the failure toast.
        service.logOff(null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<CommonStatus>() {
            @Override
            public void onNext(CommonStatus commonStatus) {
                super.onNext(commonStatus);
                if (commonStatus != null && commonStatus.status == 1) {
                    ToastUtils.show(ResourceUtils.getString(R.string.logoff_success));
                    logOutUser();
                } else {
                    ToastUtils.show(ResourceUtils.getString(R.string.logoff_failure));
                }
            }

            @Override
            public void onFailure(Throwable e, int errorCode, String msg) {
                // Failures are left to BaseObserver's default handling; no toast here and no
                // logout.
                super.onFailure(e, errorCode, msg);
            }
        });
    }

    /**
     * 退出登录操作
     */
    public void logOutUser() {
        // Every step runs only for an Activity context, because the method finishes it at the end.
        // Any other context makes the call do nothing.
        if (mContext instanceof Activity) {
            //友盟去掉当前号码别名
            PushAgent.getInstance(AppContextHolder.getContext()).deleteAlias(number, "number", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    LogUtils.d("PushAgent" + isSuccess + message);
                }
            });

            //去掉用户id别名
            int id = SpUtils.getInstance(AppContextHolder.getContext()).get("user_id", 0);
            // The user id is read before SpUtils.clearAll below, which would otherwise remove it;
            // a missing id gives alias "0". Both alias callbacks only log their result.
            PushAgent.getInstance(AppContextHolder.getContext()).deleteAlias(String.valueOf(id), "user_id", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    LogUtils.d("PushAgent" + isSuccess + message);
                }
            });

            //友盟退出用户统计
            MobclickAgent.onProfileSignOff();
            // The flags are written first and then SpUtils.clearAll wipes the preferences, along
            // with the cookie jar and session cleared just above.
            SpUtils.getInstance(AppContextHolder.getContext()).put("initsuccess", false);
            SpUtils.getInstance(AppContextHolder.getContext()).put("is_login", false);
            HelpHttpManager.getInstance().getCookieJar().clear();
            HelpHttpManager.getInstance().getCookieJar().clearSession();
            SpUtils.getInstance(AppContextHolder.getContext()).put("httpcookie", "");
            SpUtils.clearAll(AppContextHolder.getContext());
            UserDataCleaner.clear(AppContextHolder.getContext());
            // Posts ExitEvent on the default EventBus for any subscribers, before the launch
            // screen starts.
            EventBus.getDefault().post(new ExitEvent());
            // Opens LaunchActivity with extra from=setting, then finishes the Activity this
            // manager was built with.
            Intent intent = new Intent(AppContextHolder.getContext(), LaunchActivity.class);
            intent.putExtra("from", "setting");
            mContext.startActivity(intent);
            ((Activity) mContext).finish();
        }
    }
}
