/*
 * Drives carrier one-key login through the Umeng verify SDK for a host activity. The constructor
 * builds the UMVerifyHelper with a flavor-specific secret and an auth page styled from the
 * Config's privacy entries. startLogin may first show the privacy dialog, then pre-fetches the
 * number and requests a token whose result reaches tokenListener. A successful token is exchanged
 * with the server through loginByMobile, after which the session is stored and MainActivity opens.
 * Token failures, a closed dialog and server errors route to LoginInputActivity and finish the
 * host activity, with any DeepLinkParcel forwarded.
 */
package com.velrirex.daidai.loan.login;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;

import com.alibaba.fastjson.JSON;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.LogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.SpUtils;
import com.soldatra.utils.ToastUtils;
import com.soldatra.http.BaseObserver;
import com.velrirex.daidai.AppBuildConfig;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.Config;
import com.velrirex.daidai.bean.LoginBean;
import com.velrirex.daidai.deeplink.DeepLinkParcel;
import com.velrirex.daidai.greendao.DaoManager;
import com.velrirex.daidai.greendao.gen.ConfigDao;
import com.velrirex.daidai.loan.main.MainActivity;
import com.velrirex.daidai.loan.web.WebViewActivity;
import com.velrirex.daidai.util.AuditIconUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAuthUIConfig;

import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OneKeyLoginHelper {

    /**
     * 拉取token超时时间
     */
    private static final int TIMEOUT_MS = 5000;

    /**
     * onTokenSuccess goes on to the server login only when the parsed code equals this value; any
     * other code hides the loading view and stops there.
     */
    private static final String CODE_SUCCESS = "600000";

    /**
     * This and the next code add a failure toast in onTokenFailed; every token failure, listed or
     * not, still falls back to the input screen.
     */
    private static final String CODE_FAIL_A = "600011";

    private static final String CODE_FAIL_B = "600021";

    private static final String CODE_FAIL_C = "700002";

    /**
     * Host activity that starts the SDK pages and the next screens, and that is finished once a
     * login path completes.
     */
    private Activity activity;

    private UMVerifyHelper verifyHelper;

    private UMTokenResultListener tokenListener;

    private DeepLinkParcel deepLinkParcel;

    private Config config;

    /**
     * Fields are assigned before setupVerifyHelper because building the auth UI reads config for
     * the privacy entries; the SDK is configured as soon as the helper exists.
     */
    public OneKeyLoginHelper(FragmentActivity activity, Config config, DeepLinkParcel deepLinkParcel) {
        this.activity = activity;
        this.config = config;
        this.deepLinkParcel = deepLinkParcel;
        setupVerifyHelper();
    }

    /**
     * 设置友盟一键登陆 UI 以及点击登陆内部的回调函数
     */
    private void setupVerifyHelper() {
        // One listener is passed to both getInstance and setAuthListener; it receives the
        // getLoginToken result requested in preLogin.
        tokenListener = new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                // Loading is hidden before parsing, so the spinner goes away even when the payload
                // cannot be parsed.
                verifyHelper.hideLoginLoading();
                UMTokenRet tokenRet = null;
                // A parse error leaves tokenRet null, which skips the login.
                try {
                    tokenRet = JSON.parseObject(s, UMTokenRet.class);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                if (null != tokenRet && TextUtils.equals(CODE_SUCCESS, tokenRet.getCode())) {
                    String token = tokenRet.getToken();
                    loginWithToken(token);
                }
            }

            @Override
            public void onTokenFailed(String s) {
                UMTokenRet tokenRet = null;
                try {
                    tokenRet = JSON.parseObject(s, UMTokenRet.class);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                if (tokenRet != null &&
                        (TextUtils.equals(CODE_FAIL_A, tokenRet.getCode())
                                || TextUtils.equals(CODE_FAIL_B, tokenRet.getCode()))) {
                    ToastUtils.show(ResourceUtils.getString(R.string.umeng_login_fail));
                }
                // The input screen is launched from the host activity before that activity is
                // finished.
                verifyHelper.hideLoginLoading();
                fallbackToInput();
                finishIfAlive();
            }
        };

        verifyHelper = UMVerifyHelper.getInstance(activity, tokenListener);
        // getSecret picks the key by build flavor.
        verifyHelper.setAuthSDKInfo(getSecret());
        verifyHelper.setAuthListener(tokenListener);
        // Privacy slots one and two get the first two Config entries only when privacy_show equals
        // ENTRY_TYPE_PRIVACY. Otherwise, or with too few entries, they get empty titles and links;
        // for example, a single entry fills slot one and leaves slot two empty.
        UMAuthUIConfig mUIConfig = (new UMAuthUIConfig.Builder())
                .setAppPrivacyOne(hasPrivacyProtocol() ? config.privacy_protocol.privacy.get(0).title : "",
                        hasPrivacyProtocol() ? config.privacy_protocol.privacy.get(0).link : "")
                .setAppPrivacyTwo(hasTwoPrivacyProtocols() ? config.privacy_protocol.privacy.get(1).title : "",
                        hasTwoPrivacyProtocols() ? config.privacy_protocol.privacy.get(1).link : "")
                .setAppPrivacyColor(ResourceUtils.getColor(R.color.txt_gray),
                        ResourceUtils.getColor(R.color.noticetext))
                .setPrivacyState(false)
                .setNavColor(ResourceUtils.getColor(R.color.white))
                .setNavText(ResourceUtils.getString(R.string.onekey_login))
                .setNavTextColor(ResourceUtils.getColor(R.color.basic_black))
                .setNavReturnImgPath("black_back_img")
                .setCheckboxHidden(false)
                // 状态栏颜色
                .setStatusBarColor(ResourceUtils.getColor(R.color.white))
                // 状态栏高亮模式
                .setLightColor(true)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                // LOGO 控件参数设置
                .setLogoImgPath(AuditIconUtil.getLogoPath())
                .setLogoWidth(70)
                .setLogoHeight(70)
                // 手机号掩码参数设置
                .setNumberColor(ResourceUtils.getColor(R.color.textblackcolor))
                .setNumberSize(16)
                // 登录按钮参数设置
                .setLogBtnBackgroundPath("btn_round_orange")
                .setProtocolGravity(Gravity.CENTER)
                .setPrivacyTextSize(13)
                .setPrivacyMargin(33)
                .setPrivacyBefore(ResourceUtils.getString(R.string.basic_protocol_first_txt))
                .setUncheckedImgPath("not_select_img")
                .setCheckedImgPath("select_img")
                .setSwitchAccText(ResourceUtils.getString(R.string.other_login))
                .setSwitchAccTextColor(ResourceUtils.getColor(R.color.noticetext))
                .setSwitchAccTextSize(15)
                // Slogan 偏移量
                .setSloganOffsetY_B(40)
                .setSloganTextSize(13)
                .setSloganTextColor(ResourceUtils.getColor(R.color.txt_gray))
                .setPrivacyOffsetY_B(70)
                // LOGO 的偏移量
                .setLogoOffsetY(102)
                // 号码掩码的偏移量
                .setNumFieldOffsetY(187)
                // 登录按钮的偏移量
                .setLogBtnOffsetY(270)
                .setLogBtnToastHidden(false)
                .setPrivacyState(true)
                .create();
        verifyHelper.setAuthUIConfig(mUIConfig);
    }

    /**
     * 获取秘钥
     *
     * @return 秘钥
     */
    public static String getSecret() {
        // Flavors "lxj" and "yj" have their own string resource; "jqns" and every other flavor
        // share the default one.
        String secret;
        switch (AppBuildConfig.FLAVOR) {
            case "jqns":
                secret = ResourceUtils.getString(R.string.umeng_login_secret);
                break;
            case "lxj":
                secret = ResourceUtils.getString(R.string.lxj_umeng_login_secret);
                break;
            case "yj":
                secret = ResourceUtils.getString(R.string.yj_umeng_login_secret);
                break;
            default:
                secret = ResourceUtils.getString(R.string.umeng_login_secret);
                break;
        }
        return secret;
    }

    /**
     * 是否有隐私协议
     */
    private boolean hasPrivacyProtocol() {
        // Null-safe check: a missing config, protocol or list, an empty list, or a privacy_show
        // other than ENTRY_TYPE_PRIVACY (1) gives false, e.g. privacy_show 0 hides the entries
        // even when links exist.
        return config != null
                && config.privacy_protocol != null
                && config.privacy_protocol.privacy != null
                && !config.privacy_protocol.privacy.isEmpty()
                && config.privacy_protocol.privacy_show == PrivacyProtocolHelper.ENTRY_TYPE_PRIVACY;
    }

    /**
     * 是否有至少两个隐私协议
     */
    private boolean hasTwoPrivacyProtocols() {
        // Same checks as hasPrivacyProtocol, but at least two entries are needed, guarding the
        // get(1) in setupVerifyHelper.
        return config != null
                && config.privacy_protocol != null
                && config.privacy_protocol.privacy != null
                && config.privacy_protocol.privacy.size() >= 2
                && config.privacy_protocol.privacy_show == PrivacyProtocolHelper.ENTRY_TYPE_PRIVACY;
    }

    /**
     * 判断当前环境是否支持一键登陆
     *
     * @return true 支持一键登录
     * false 不支持一键登录
     */
    public boolean isEnvAvailable() {
        // Answers from the SDK's own environment check; startLogin does not call it, so any check
        // happens at the caller.
        return verifyHelper.checkEnvAvailable();
    }

    public void startLogin() {
        // A dead host activity stops the flow before any SDK page or dialog is shown.
        if (!ActivityStateChecker.isAlive(activity)) {
            return;
        }
        // Without privacy entries to show there is nothing to agree to, so pre-login starts
        // directly.
        if (!hasPrivacyProtocol()) {
            preLogin();
            return;
        }

        /**
         * 根据配置决定是否弹出协议弹窗
         */
        if (config == null || config.privacy_protocol == null) {
            preLogin();
        } else if (config.privacy_protocol.show_protocol_dialog == PrivacyProtocolHelper.ENTRY_TYPE_NONE) {
            // show_protocol_dialog equal to ENTRY_TYPE_NONE (0) skips the dialog; any other value
            // shows it first.
            preLogin();
        } else {
            // The helper loads its own Config from the database rather than using this.config; if
            // none is stored, no dialog is shown and neither callback runs.
            PrivacyProtocolHelper helper = new PrivacyProtocolHelper(activity);
            helper.showDialogWithCallback(new PrivacyProtocolHelper.AgreementCallback() {
                @Override
                public void onAgree() {
                    preLogin();
                }

                @Override
                public void onClose() {
                    //隐私协议弹窗，点击关闭的话，跳转到登陆界面
                    fallbackToInput();
                    finishIfAlive();
                }
            });
        }

    }

    /**
     * 预取号操作
     */
    private void preLogin() {
        // Pre-fetches the number within TIMEOUT_MS (5000 ms). Only on success is the login token
        // requested, and its result arrives at tokenListener rather than here.
        verifyHelper.accelerateLoginPage(TIMEOUT_MS, new UMPreLoginResultListener() {

            @Override
            public void onTokenSuccess(final String s) {
                /**
                 * 预取号成功后获取登录 token
                 */
                verifyHelper.getLoginToken(activity, TIMEOUT_MS);
            }

            @Override
            public void onTokenFailed(String s, String s1) {
                // A failed pre-fetch goes straight to the phone input screen.
                fallbackToInput();
                finishIfAlive();
            }
        });
    }

    /**
     * 使用 token 进行一键登录
     *
     * @param token token
     */
    private void loginWithToken(String token) {
        // The request carries the SDK token and the fixed type "umeng".
        HashMap<String, String> param = new HashMap<>();
        param.put("token", token);
        param.put("type", "umeng");
        // The request runs on an io thread and results are delivered on the main thread, where the
        // activity launches and UI calls below must happen.
        new LoginRepository()
                .loginByMobile(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LoginBean>() {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        super.onNext(loginBean);
                        // A null body is ignored, leaving the auth page and host activity open.
                        if (null == loginBean) {
                            return;
                        }
                        // Records the login for analytics under the account number, then stores
                        // the session flag and ids in shared preferences.
                        HashMap<String, String> data = new HashMap<>();
                        data.put("username", loginBean.number);
                        MobclickAgent.onEvent(activity, "login", data);
                        MobclickAgent.onProfileSignIn(loginBean.number);
                        SpUtils.getInstance(activity).put("real_number", loginBean.phone_number);
                        SpUtils.getInstance(activity).put("number", loginBean.number);
                        SpUtils.getInstance(activity).put("is_login", true);
                        SpUtils.getInstance(activity).put("user_id", loginBean.id);

                        // Only the first stored Config row receives the user id, as a string; with
                        // no rows nothing is written.
                        ConfigDao configDao = DaoManager.getInstance(activity).getDaoSession().getConfigDao();
                        List<Config> allConfig = configDao.loadAll();
                        if (null != allConfig && !allConfig.isEmpty()) {
                            Config cof = allConfig.get(0);
                            cof.setUser_id(loginBean.id + "");
                            configDao.save(cof);
                        }

                        if (deepLinkParcel != null) {
                            MainActivity.startWithDeepLink(activity, deepLinkParcel);
                        } else {
                            MainActivity.start(activity);
                        }

                        // The SDK auth page is closed after the next screen starts and before the
                        // host activity finishes.
                        verifyHelper.quitLoginPage();
                        // Push aliases are set by number and by user id; their results are only
                        // logged and do not affect the login.
                        PushAgent.getInstance(activity).setAlias(loginBean.number, "number", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean success, String message) {
                                LogUtils.d("PushAgent" + success + message);
                            }
                        });
                        PushAgent.getInstance(activity).setAlias(String.valueOf(loginBean.id), "user_id", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean success, String message) {
                                LogUtils.d("PushAgent" + success + message);
                            }
                        });
                        finishIfAlive();
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMsg) {
                        // A server failure returns to manual phone input and closes both the SDK
                        // page and the host activity.
                        fallbackToInput();
                        verifyHelper.quitLoginPage();
                        finishIfAlive();
                    }


                    @Override
                    public void onFailureWithLink(Throwable e, int errorCode, String errorMsg, String link) {
                        // Only a non-empty link opens the web page and closes the login pages;
                        // with an empty link nothing here runs.
                        if (!TextUtils.isEmpty(link)) {
                            WebViewActivity.launch(activity, link);
                            //关闭登陆页
                            verifyHelper.quitLoginPage();
                            finishIfAlive();
                        }
                    }

                });
    }

    /**
     * Forwards the deep link when present, so it survives the switch to manual login.
     */
    private void fallbackToInput() {
        if (deepLinkParcel != null) {
            LoginInputActivity.startWithDeepLink(activity, deepLinkParcel);
        } else {
            LoginInputActivity.start(activity);
        }
    }

    /**
     * 页面还存活的情况下，关闭页面
     */
    private void finishIfAlive() {
        // finish only runs while ActivityStateChecker reports the activity alive.
        if (ActivityStateChecker.isAlive(activity)) {
            activity.finish();
        }
    }
}
