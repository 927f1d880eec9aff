/*
 * Runs the splash screen. On create it binds views, registers for download events, collects device
 * fields, signs them and sends the init request. A successful reply is merged into the single
 * stored Config row, and then either an update dialog is shown or, after a one-second delay,
 * navigateNext opens the main screen (the reply has a user_id) or the login flow. The fields
 * config (the remote reply) and localConfig (the stored row) are shared between the request
 * callbacks and the routing methods; navigateNext does nothing until config is set. The login flow
 * tries one-key login, then the privacy dialog, then the login input screen, and forwards any deep
 * link parsed from the launching intent.
 */
package com.velrirex.daidai.loan.launch;

import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.soldatra.AppContextHolder;
import com.soldatra.base.BaseActivity;
import com.soldatra.http.BaseObserver;
import com.soldatra.http.HelpHttpManager;
import com.soldatra.stats.EventTracker;
import com.soldatra.stats.RouterStatReporter;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.AppUtils;
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.LogUtils;
import com.soldatra.utils.ScreenUtils2;
import com.soldatra.utils.SimUtils;
import com.soldatra.utils.SpUtils;
import com.soldatra.utils.ToastUtils;
import com.google.gson.Gson;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.Config;
import com.velrirex.daidai.deeplink.DeepLinkParcel;
import com.velrirex.daidai.event.DownloadCompleteEvent;
import com.velrirex.daidai.greendao.DaoManager;
import com.velrirex.daidai.greendao.gen.ConfigDao;
import com.velrirex.daidai.http.download.core.DownloadManager2;
import com.velrirex.daidai.http.download.core.DownloadTask;
import com.velrirex.daidai.loan.login.LoginInputActivity;
import com.velrirex.daidai.loan.login.LoginRepository;
import com.velrirex.daidai.loan.login.LoginViewModel;
import com.velrirex.daidai.loan.login.OneKeyLoginHelper;
import com.velrirex.daidai.loan.login.PrivacyProtocolHelper;
import com.velrirex.daidai.loan.main.MainActivity;
import com.velrirex.daidai.util.AppInfoUtils;
import com.velrirex.daidai.util.ConfigMerger;
import com.velrirex.daidai.util.RootUtils;
import com.velrirex.daidai.util.SignUtils;
import com.velrirex.daidai.widget.DialogPopupOnebtn;
import com.velrirex.daidai.widget.basepopup.DialogPopup;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Handler.Callback so that message 10001, sent by the countdown timer, reaches
 * handleMessage and from there navigateNext.
 */
public class LaunchActivity extends BaseActivity implements Handler.Callback {
    /**
     * Delay in milliseconds before navigateNext after a successful init with no pending update.
     */
    private static final int DELAY_MILLIS = 1000;
    /**
     * Value of localConfig.yijian_login that selects one-key login in chooseLoginMethod; any other
     * non-empty value falls through to the privacy dialog.
     */
    private static final String UMENG_YIJIAN = "umeng";
    /**
     * Intent extra read by handleDeepLink; the value START_FROM_OTHER makes it ignore the intent
     * data.
     */
    public static final String EXTRA_START_FROM = "start_from";
    public static final int START_FROM_OTHER = 1;

    private ProgressDialog progressDialog;
    /**
     * config holds the latest remote reply and gates navigateNext; localConfig holds the stored
     * row, read back after a merge or after a failed request, and drives the choice of login
     * method.
     */
    private Config config, localConfig;
    private Handler handler;
    private DialogPopup dialogPopup;
    private DialogPopupOnebtn dialogPopupOneBtn;
    private LoginViewModel viewModel;
    /**
     * Passed as the first argument to viewModel.requestInit together with the device map.
     */
    private LoginRepository initTag;
    /**
     * Cancelled and cleared on skip clicks and in onDestroy.
     */
    private SplashCountDownTimer countDownTimer;
    private DeepLinkParcel deepLinkParcel;

    /**
     * Default for EXTRA_START_FROM when the extra is absent, so a plain launch intent still has
     * its deep link parsed.
     */
    private static final int START_FROM_LAUNCHER = 0;

    @BindView(R.id.count_time_txt)
    TextView countTimeTxt;
    @BindView(R.id.splash_iv)
    ImageView mSplashIV;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launch_activity);
        // The view model must exist before loadLaunchData runs, because that method calls
        // requestInit on it.
        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        initTag = new LoginRepository();
        // Created on the main thread with this activity as callback, so queued 10001 messages
        // arrive in handleMessage.
        handler = new Handler(this);
        // Views must be bound before setSplashImage touches mSplashIV.
        ButterKnife.bind(this);
        setSplashImage();
        // Registered here and unregistered in onDestroy; onEvent relies on it to dismiss the
        // update progress dialog.
        EventBus.getDefault().register(this);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        // Request results are delivered by posting to the main thread, so they arrive only after
        // onCreate returns; by then handleDeepLink has already set deepLinkParcel for the
        // navigation code.
        loadLaunchData();
        handleDeepLink();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because handleDeepLink reads getIntent(); without it the old
        // launching intent would be parsed again.
        setIntent(intent);
        handleDeepLink();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only what 10001 is acted on; every message is reported as handled by returning true.
        switch (msg.what) {
            case 10001: {
                navigateNext();
                break;
            }
        }
        return true;
    }

    private void checkGuide() {
        needsGuide();
    }

    private boolean needsGuide() {
        // Returns true while the stored launch_guide flag still holds its default "0".
        String isGuide = SpUtils.getInstance(this).get("launch_guide", "0");
        boolean needGuide = isGuide.equals("0");
        return needGuide;
    }

    public void loadLaunchData() {
        // Reset stored cookies after an app upgrade
        if (!SpUtils.getInstance(this).get("version_code", "").equals(AppUtils.getVersionName())) {
            // Clears the HTTP cookie jar, its session cookies, the persisted cookie string and the
            // WebView cookies, so no cookies from the earlier version survive.
            HelpHttpManager.getInstance().getCookieJar().clear();
            HelpHttpManager.getInstance().getCookieJar().clearSession();
            SpUtils.getInstance(this).put("httpcookie", "");
            clearWebCookies(this);
        }
        // Written after the comparison, so later launches of the same version skip the reset.
        SpUtils.getInstance(this).put("version_code", AppUtils.getVersionName());
        ConfigDao configDao = DaoManager.getInstance(this).getDaoSession().getConfigDao();
        // Seeds the table from the bundled default config JSON on first run or whenever the table
        // is empty, so handleConfig and the failure path find a row to read.
        boolean needInit = SpUtils.getInstance(this).get("need_init", true) || configDao.loadAll().isEmpty();
        if (needInit) {
            // The flag is cleared before parsing; if the table is emptied later, the loadAll check
            // on its own triggers reseeding.
            SpUtils.getInstance(this).put("need_init", false);
            Config config = JSON.parseObject(AppUtils.getDefaultConfigJson(this).trim(), Config.class);
            configDao.save(config);
        }

        // Device fields sent with the init request; oaid is added only when it is known.
        HashMap<String, String> device = new HashMap<String, String>();
        device.put("duid", AppInfoUtils.getUtdid(this));
        device.put("os", "android");
        if (!TextUtils.isEmpty(AppContextHolder.oaid)) {
            device.put("oaid", AppContextHolder.oaid);
        }
        device.put("branch", AppUtils.getPackageName());
        device.put("version", AppUtils.getVersionName());
        device.put("channel", AppInfoUtils.getMarketChannel(this));
        device.put("root", RootUtils.isRooted() ? "1" : "0");
        device.put("device_version", android.os.Build.VERSION.RELEASE);
        device.put("device_brand", Build.BRAND);
        device.put("device_model", Build.MODEL);
        device.put("device_resolution", ScreenUtils2.getScreenWidth(AppContextHolder.getContext()) + "x" + ScreenUtils2.getScreenHeight());
        device.put("with_sim", SimUtils.hasSimCard(AppContextHolder.getContext()) ? "1" : "0");
        // The signature is computed from the map as it stands here, so it must be the last entry
        // put.
        device.put("sign", SignUtils.sign(device));

        LogUtils.d("LaunchActivity device:" + device.toString());
        // The request runs on an io thread and results come back on the main thread, where the
        // dialogs and navigation below must run.
        viewModel.requestInit(initTag, device).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The observer is untyped, so the reply is cast to Config.
                        Config remoteConfig = (Config) o;
                        handleConfig(remoteConfig);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorType, String msg) {
                        // On failure initsuccess is stored as false and the stored row (the seeded
                        // default or the last merged config) becomes localConfig. config stays
                        // null, so login starts directly here instead of through navigateNext.
                        SpUtils.getInstance(LaunchActivity.this).put("initsuccess", false);
                        if (!configDao.loadAll().isEmpty()) {
                            localConfig = configDao.loadAll().get(0);
                        }
                        startLoginFlow();
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleConfig(final Config remoteConfig) {
                        // config is set before the empty-table check; if the table is empty the
                        // method returns here and no navigation is scheduled.
                        config = remoteConfig;
                        if (configDao == null || configDao.loadAll().size() == 0) {
                            return;
                        }
                        // Only the first stored row is used; the merged result takes that row's id
                        // so save overwrites it instead of adding a second row.
                        Config localOldConfig = configDao.loadAll().get(0);
                        ConfigMerger configMerger = new ConfigMerger(localOldConfig, remoteConfig);
                        Config localNewConfig = configMerger.merge();
                        localNewConfig.setId(localOldConfig.getId());
                        configDao.save(localNewConfig);
                        Gson gson = new Gson();
                        // The full remote reply is also stored as JSON under system_ad, and the
                        // number field is stored separately.
                        String adConfig = gson.toJson(remoteConfig);
                        SpUtils.getInstance(LaunchActivity.this).put("system_ad", adConfig);
                        SpUtils.getInstance(LaunchActivity.this).put("initsuccess", true);
                        SpUtils.getInstance(LaunchActivity.this).put("number", remoteConfig.number);
                        if (remoteConfig.update != null && !TextUtils.isEmpty(remoteConfig.update.version)) {
                            // A result of -1 means the running version is older than the offered
                            // one; any other result skips the dialogs and continues to normal
                            // navigation.
                            if (AppUtils.compareVersion(AppUtils.getVersionName(), remoteConfig.update.version) == -1) {
                                // For a forced update the one-button dialog's callback only starts
                                // the download; nothing in it navigates onward.
                                if (remoteConfig.update.force) {
                                    dialogPopupOneBtn = new DialogPopupOnebtn(LaunchActivity.this,
                                            remoteConfig.update.info,
                                            getResources().getString(R.string.update_rightnow),
                                            new DialogPopupOnebtn.DialogPopupOneBtnCallback() {

                                                @Override
                                                public void leftcall() {
                                                    // With a link, the dialog is dismissed, a
                                                    // non-cancellable progress dialog is shown and the
                                                    // download is queued with auto-install; onEvent
                                                    // dismisses the progress dialog when
                                                    // DownloadCompleteEvent arrives. Without a link only
                                                    // a toast appears.
                                                    if (!TextUtils.isEmpty(remoteConfig.update.link)) {
                                                        dialogPopupOneBtn.dismiss();
                                                        progressDialog = new ProgressDialog(LaunchActivity.this);
                                                        progressDialog.setMessage("\u501f\u94b1\u80fd\u624b" + getResources().getString(R.string.downloading));
                                                        progressDialog.setCanceledOnTouchOutside(false);
                                                        progressDialog.setCancelable(false);
                                                        DialogUtils.show(LaunchActivity.this, progressDialog);
                                                        DownloadTask downloadTask = new DownloadTask.DownloadTaskBuilder(LaunchActivity.this)
                                                                .setTitle("\u501f\u94b1\u80fd\u624b").setDescription(getString(R.string.system_download_description))
                                                                .setUrl(remoteConfig.update.link).setShowNotification(true).build();
                                                        DownloadManager2.getInstance().setAutoInstall(true).enqueue(downloadTask);
                                                    } else {
                                                        ToastUtils.show(getResources().getString(R.string.downloadurlunable));
                                                    }
                                                }
                                            });
                                    dialogPopupOneBtn.showPopupWindow();
                                } else {
                                    dialogPopup = new DialogPopup(LaunchActivity.this,
                                            remoteConfig.update.info,
                                            getResources().getString(R.string.update_rightnow),
                                            getResources().getString(R.string.cancel),
                                            new DialogPopup.Callback() {
                                                @Override
                                                public void leftcall() {
                                                    // Same download steps as the forced case, for the
                                                    // update button of the optional dialog.
                                                    if (!TextUtils.isEmpty(remoteConfig.update.link)) {
                                                        dialogPopup.dismiss();
                                                        progressDialog = new ProgressDialog(LaunchActivity.this);
                                                        progressDialog.setMessage("\u501f\u94b1\u80fd\u624b" + getResources().getString(R.string.downloading));
                                                        progressDialog.setCanceledOnTouchOutside(false);
                                                        progressDialog.setCancelable(false);
                                                        DialogUtils.show(LaunchActivity.this, progressDialog);
                                                        DownloadTask downloadTask = new DownloadTask.DownloadTaskBuilder(LaunchActivity.this)
                                                                .setTitle("\u501f\u94b1\u80fd\u624b").setDescription(getString(R.string.system_download_description))
                                                                .setUrl(remoteConfig.update.link).setShowNotification(true).build();
                                                        DownloadManager2.getInstance().setAutoInstall(true).enqueue(downloadTask);
                                                    } else {
                                                        ToastUtils.show(getResources().getString(R.string.downloadurlunable));
                                                    }

                                                }

                                                @Override
                                                public void rightcall() {
                                                    // Cancel reads the merged row and routes on
                                                    // remoteConfig.user_id, following the same rule as
                                                    // navigateNext but without the delay.
                                                    localConfig = configDao.loadAll().get(0);
                                                    if (remoteConfig.user_id == null) {
                                                        startLoginFlow();
                                                    } else {
                                                        goToMain();
                                                    }
                                                }
                                            });
                                    dialogPopup.showPopupWindow();
                                }
                                // Returning here skips the delayed navigation, so when a newer
                                // version is offered the dialogs decide what happens next.
                                return;
                            }
                        }
                        // Normal path: the merged row becomes localConfig, and navigateNext runs
                        // after DELAY_MILLIS (1000 ms) unless a skip click removes the callback
                        // first.
                        localConfig = configDao.loadAll().get(0);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                navigateNext();
                            }
                        }, DELAY_MILLIS);
                        // Runs right after scheduling, on the main thread, so it finishes before
                        // the delayed navigation fires.
                        AppContextHolder.canEncrypt = AppInfoUtils.applyEncryptConfig(AppContextHolder.getContext());
                    }
                });
    }

    @OnClick({R.id.count_time_lay, R.id.launch_back_img})
    public void onClick(View view) {
        // Rapid repeated taps are dropped.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.launch_back_img: {
                // Tapping the background image skips ahead only when the remote config has a
                // launch_image with an event_action; otherwise the tap is ignored.
                if (config == null) {
                    return;
                }
                if (config.launch_image == null) {
                    return;
                }
                if (config.launch_image.event_action == null) {
                    return;
                }
                // The pending delayed navigation and any queued 10001 message are removed first,
                // so navigateNext is not reached a second time through the handler.
                handler.removeCallbacksAndMessages(null);
                navigateNext();
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                break;
            }
            case R.id.count_time_lay: {
                handler.removeCallbacksAndMessages(null);
                navigateNext();
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                break;
            }
        }
    }

    private void navigateNext() {
        // Does nothing until a remote config has arrived; after a failed init it stays a no-op.
        if (config == null) {
            return;
        }

        // A non-null user_id in the reply sends the user to the main screen; otherwise the login
        // flow starts.
        if (config.user_id != null) {
            goToMain();
        } else {
            startLoginFlow();
        }
    }

    private void goToMain() {
        // Before the main screen opens, the push alias is set to the device id with the type duid;
        // the callback only logs the outcome.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setAlias(AppInfoUtils.getUtdid(this), "duid", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                LogUtils.d("PushAgent" + b + s);
            }
        });
        if (deepLinkParcel != null) {
            MainActivity.startWithDeepLink(this, deepLinkParcel);
        } else {
            MainActivity.start(this);
        }
        // finish removes the splash screen from the back stack.
        finish();
    }

    private void startLoginFlow() {
        chooseLoginMethod();
    }

    private void chooseLoginMethod() {
        // Without a stored config or a yijian_login value, one-key login is skipped.
        if (localConfig == null || TextUtils.isEmpty(localConfig.yijian_login)) {
            showPrivacyProtocol();
            return;
        }
        // One-key login is tried only when a SIM card is present and yijian_login equals "umeng".
        if (SimUtils.hasSimCard(AppContextHolder.getContext())) {
            switch (localConfig.yijian_login) {
                case UMENG_YIJIAN:
                    tryYijianLogin();
                    break;
                default:
                    showPrivacyProtocol();
                    break;
            }
        } else {
            showPrivacyProtocol();
        }
    }

    private void tryYijianLogin() {
        // One helper instance checks the environment and a second one starts the login; if the
        // check fails, the privacy dialog is shown instead.
        if (new OneKeyLoginHelper(this, localConfig, deepLinkParcel).isEnvAvailable()) {
            new OneKeyLoginHelper(this, localConfig, deepLinkParcel).startLogin();
        } else {
            showPrivacyProtocol();
        }
    }

    private void showPrivacyProtocol() {
        // A missing config or privacy_protocol section goes straight to the input screen; a
        // show_protocol_dialog of 0 does the same, and any other value shows the dialog first.
        if (localConfig == null || localConfig.privacy_protocol == null) {
            goToLoginInput();
            return;
        }
        boolean show = localConfig.privacy_protocol.show_protocol_dialog != 0;
        if (show) {
            PrivacyProtocolHelper helper = new PrivacyProtocolHelper(this);
            helper.showDialogWithCallback(new PrivacyProtocolHelper.AgreementCallback() {
                @Override
                public void onAgree() {
                    goToLoginInput();
                }

                @Override
                public void onClose() {
                    // Closing the dialog finishes the splash screen without opening another
                    // screen.
                    finish();
                }
            });
        } else {
            goToLoginInput();
        }
    }

    private void goToLoginInput() {
        // The deep link is forwarded when present so the login screen can act on it.
        if (deepLinkParcel != null) {
            LoginInputActivity.startWithDeepLink(this, deepLinkParcel);
        } else {
            LoginInputActivity.start(this);
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadCompleteEvent event) {
        // Dismisses the update progress dialog; the subscription asks for delivery on the main
        // thread.
        DialogUtils.dismiss(this, progressDialog);
    }

    /**
     * Shows the remaining whole seconds and sends message 10001 when the shown value is "1", which
     * handleMessage turns into navigateNext.
     */
    class SplashCountDownTimer extends CountDownTimer {

        public SplashCountDownTimer(long millisInFuture, long interval){
            super(millisInFuture,interval);
        }
        @Override
        public void onTick(long l) {
            // Ticks that arrive after the activity is gone are ignored, so the text view and
            // handler are not used.
            if(!ActivityStateChecker.isAlive(LaunchActivity.this)){
                return;
            }
            // Integer division truncates: 2999 ms left shows 2, and 1999 ms shows 1, which
            // triggers the message.
            String secondsStr = String.valueOf((int)(l / 1000));
            countTimeTxt.setText(secondsStr);
            if(secondsStr.equals("1")){
                handler.sendEmptyMessage(10001);
            }
        }

        @Override
        public void onFinish() {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the delayed navigation and queued messages so nothing navigates from a destroyed
        // activity; the timer is cancelled for the same reason and the EventBus registration from
        // onCreate is undone.
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shows the request and result codes of any returned result in a long toast.
        Toast.makeText(this, "requestCode = " + requestCode + "   resultCode = " + resultCode, Toast.LENGTH_LONG).show();
    }

    public void clearWebCookies(Context context) {
        // The sync manager instance is created before the CookieManager removes all WebView
        // cookies.
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();
    }

    private void setSplashImage() {
        mSplashIV.setImageResource(getSplashResId());
    }

    private int getSplashResId() {
        // type is a fixed string, so this always returns R.drawable.splash; the other cases map to
        // the other splash drawables.
        String type = "jqns";
        int resId = R.drawable.splash;
        switch (type) {
            case "jqns":
                resId = R.drawable.splash;
                break;
            case "lxj":
                resId = R.drawable.splash_oem;
                break;
            case "yj":
                resId = R.drawable.splash_yj;
                break;
            default:
                break;
        }
        return resId;
    }

    private void handleDeepLink() {
        Intent intent = getIntent();
        // Intents started with START_FROM_OTHER are ignored; any other or missing value is treated
        // as a launcher start.
        int from = intent.getIntExtra(EXTRA_START_FROM, START_FROM_LAUNCHER);
        if (from == START_FROM_OTHER) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        String scheme = uri.getScheme();
        // Only the jqks and fenqi schemes count as deep links; any other scheme leaves
        // deepLinkParcel unchanged.
        if (!TextUtils.equals(scheme, "jqks") && !TextUtils.equals(scheme, "fenqi")) {
            return;
        }
        // Tracking happens before parsing, so a link that then fails to parse is still counted.
        EventTracker.trackEventWithLabel("App_from", "App_from_deeplink");
        String newsId = uri.getQueryParameter("news_id");
        if (TextUtils.isEmpty(newsId)) {
            // When a news_id is present it is appended to the record name, so news_id=42 gives
            // App_from_deeplink-42.
            RouterStatReporter.recordRouterWithHandle("App_from_deeplink", "launch");
        } else {
            RouterStatReporter.recordRouterWithHandle("App_from_deeplink-" + newsId, "launch");
        }
        try {
            // The parcel is assigned before parsing. If type is missing or not a number, parseInt
            // throws, the exception is swallowed, and the parcel stays set with isFromDeeplink
            // true while productId, backendId and link are never read.
            deepLinkParcel = new DeepLinkParcel();
            deepLinkParcel.isFromDeeplink = true;
            deepLinkParcel.deeplinkType = Integer.parseInt(uri.getQueryParameter("type"));
            deepLinkParcel.deeplinkProductId = uri.getQueryParameter("productId");
            deepLinkParcel.deeplinkBackendId = uri.getQueryParameter("backendId");
            deepLinkParcel.deeplinkLink = uri.getQueryParameter("link");
        } catch (Exception ignored) {
        }
    }
}
