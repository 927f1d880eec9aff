/*
 * Hosts one loan product web page in a LoanWebView and links it to the app's native features. init
 * reads the fragment arguments, syncs stored cookies for the configured domains, builds the web
 * view with a JavaScript bridge, a download listener and custom page and chrome clients, then
 * loads the URL. Clicks inside the page go through LoanWebViewClient: links ending in .apk start a
 * download once storage permission is granted, .pdf links open in a new activity, and links that
 * are not http or https are resolved as Android intents. Back presses walk the web history or go
 * to handleBack, which can ask the page or the user before the screen closes. File uploads keep
 * the page's callback in a field, ask for permissions, start a chooser or the camera, and
 * onActivityResult hands back the result and clears the field.
 */
package com.velrirex.daidai.webview;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldatra.AppContextHolder;
import com.soldatra.base.BaseFragment;
import com.soldatra.bean.PdHomeBean;
import com.soldatra.dialog.SureCancelDialog;
import com.soldatra.http.BaseObserver;
import com.soldatra.http.cookie.PersistentCookieStore;
import com.soldatra.stats.ErrorStatReporter;
import com.soldatra.stats.EventTracker;
import com.soldatra.stats.RouterStatReporter;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.AppUtils;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.LogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.SpUtils;
import com.soldatra.utils.ToastUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.Config;
import com.velrirex.daidai.databinding.WebviewFragmentBinding;
import com.velrirex.daidai.event.DownloadCompleteEvent;
import com.velrirex.daidai.event.RefreshEvent;
import com.velrirex.daidai.greendao.DaoManager;
import com.velrirex.daidai.greendao.gen.ConfigDao;
import com.velrirex.daidai.helper.WebViewHelper;
import com.velrirex.daidai.http.download.helper.DownloadIdStore;
import com.velrirex.daidai.http.download.core.DownloadManager2;
import com.velrirex.daidai.http.download.core.DownloadTask;
import com.velrirex.daidai.http.download.receivers.ApkInstallReceiver;
import com.velrirex.daidai.loan.download.DownloadActivity;
import com.velrirex.daidai.loan.main.MainActivity;
import com.velrirex.daidai.loan.oem.bindcard.OemBindCardAggregateActivity;
import com.velrirex.daidai.loan.web.RecommendRepository;
import com.velrirex.daidai.loan.web.WebViewActivity;
import com.velrirex.daidai.loan.web.WebViewModel;
import com.velrirex.daidai.util.AppSettingUtil;
import com.velrirex.daidai.util.PermissionCallback;
import com.velrirex.daidai.util.PermissionRequester;
import com.velrirex.daidai.util.WebHistoryClient;
import com.velrirex.daidai.util.WebJsBridge;
import com.velrirex.daidai.widget.dialog.CustomVerticalButtonDialog;
import com.velrirex.daidai.widget.dialog.UserRetainDialog;
import com.welritec.PayResultEvent;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens for clicks on its own title-bar icons, and through ApkInstallReceiver for system
 * download-complete broadcasts; it also subscribes to EventBus from init until onDestroy.
 */
public class WebViewFragment extends BaseFragment implements View.OnClickListener, ApkInstallReceiver.DownloadCompleteListener {

    private static final String TAG = "LoanWebviewFragment";

    /**
     * When true, the title bar is hidden and checkInnerDomain does nothing, so isInnerDomain stays
     * false; newInstance(String) always sets it.
     */
    public static final String ARG_IS_FRAGMENT = "isFragment";

    /**
     * When true, loadPage opens the bundled pdf.html viewer and passes productUrl as its query
     * string.
     */
    public static final String KEY_IS_PDF = "IS_PDF";

    /**
     * The two request codes tell onActivityResult whether a result came from the image/file
     * chooser or from the video recorder.
     */
    private static final int REQUEST_FILE_CHOOSER = 0x6F;

    private static final int REQUEST_VIDEO_CAPTURE = 0x78;

    private View rootView;

    private ImageView backImage;

    /**
     * The first URL loaded, read from "producturl"; the back handlers also test it for the report
     * page.
     */
    private String productUrl;

    private String productName;

    private String productId;

    /**
     * When this equals "report", handleBack asks the page through JavaScript whether to show the
     * credit-report dialog.
     */
    private String param;
    /**
     * Any non-empty value makes back navigation open MainActivity instead of going back in web
     * history.
     */
    private String from;

    /**
     * Set again on each checked navigation from config.inner_yuming prefixes; it controls the back
     * icon and whether the hardware back key walks web history.
     */
    private boolean isInnerDomain;

    /**
     * Makes reportDownloadStat send its statistics at most once for the life of this fragment.
     */
    private boolean reported;

    private UserRetainDialog retainDialog;

    private CustomVerticalButtonDialog verticalDialog;

    private LoanWebView webView;

    /**
     * The first row of the ConfigDao table, or null when the table is empty; most URL checks
     * return early when it is null.
     */
    private Config config;

    private boolean isRetain;

    private WebViewModel viewModel;

    /**
     * Pending upload callbacks: the single-Uri form used by the older openFileChooser and the
     * array form from onShowFileChooser. Each is answered once and then set to null.
     */
    private ValueCallback<Uri> filePathCallback;

    private ValueCallback<Uri[]> filePathCallbacks;

    private Bundle arguments;

    /**
     * Both lists are created only in readArguments when the retain flow is on; showRetainDialog
     * reads the size of the id list.
     */
    private List<String> retainDataIds;

    private List<PdHomeBean.DataBeanX.DataBean> retainData;

    /**
     * Output file named in the camera intents by openImageChooser; handleFilePathResult uses it
     * when the chooser returns no usable data.
     */
    private Uri cameraUri;

    private RecommendRepository repository;

    private ApkInstallReceiver apkReceiver;

    private WebviewFragmentBinding binding;

    /**
     * The framework needs a public no-argument constructor to rebuild the fragment; settings come
     * only from setArguments.
     */
    public WebViewFragment() {
    }

    /**
     * Sets no arguments, so init stops after registering with EventBus and no page is loaded.
     */
    public static WebViewFragment newInstance() {
        return new WebViewFragment();
    }

    /**
     * Marks the instance as embedded, which hides the title bar and skips the inner-domain check.
     */
    public static WebViewFragment newInstance(String producturl) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle b = new Bundle();
        b.putBoolean(ARG_IS_FRAGMENT, true);
        b.putString("producturl", producturl);
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding, view model and repository must exist before init, because readArguments may
        // call loadRetainData, which uses viewModel and repository, and loadPage adds the web view
        // to binding.webviewFrame.
        binding = DataBindingUtil.inflate(inflater, R.layout.webview_fragment, container, false);
        viewModel = ViewModelProviders.of(this).get(WebViewModel.class);
        repository = new RecommendRepository();
        rootView = binding.getRoot();
        init();
        return rootView;
    }

    /**
     * Asks for recommendations with type "2" for this product on the IO scheduler and handles the
     * result on the main thread, filling the lists used later by showRetainDialog.
     */
    private void loadRetainData() {
        viewModel.loadRecommend(repository, "2", productId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
            @Override
            public void onNext(Object result) {
                PdHomeBean.DataBeanX o = (PdHomeBean.DataBeanX) result;
                super.onNext(o);
                // The dd list is kept only when present; its size is passed to the retain dialog
                // as a count.
                if (o.dd != null)
                    retainDataIds = o.dd;
                if (o.data == null || o.data.size() == 0) {
                    return;
                }
                // Keeps at most two products: with five items the first two are added to the
                // existing empty list; with one or two items the list is replaced by the server
                // list.
                if (o.data.size() > 2) {
                    for (int i = 0; i < 2; i++) {
                        retainData.add(o.data.get(i));
                    }
                } else {
                    retainData = o.data;
                }
            }

            // Failures are ignored, so the retain dialog still appears, with empty lists.
            @Override
            public void onFailure(Throwable e, int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Records a video for an upload field. The file goes in the external cache when storage is
     * mounted and in internal cache otherwise, named with the current time in milliseconds and
     * ".mp4".
     */
    private void startVideoCapture() {
        Intent cameraVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        File externalDataDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            externalDataDir = AppContextHolder.getContext().getExternalCacheDir();
        }
        if (externalDataDir == null) {
            externalDataDir = AppContextHolder.getContext().getCacheDir();
        }
        File cameraDataDir = new File(externalDataDir, System.currentTimeMillis() + ".mp4");

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Uri photoURI = FileProvider.getUriForFile(AppContextHolder.getContext(), AppUtils.getPackageName() + ".fileprovider", cameraDataDir);
            cameraVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            cameraVideoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            cameraVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraDataDir));
            cameraVideoIntent.addCategory(Intent.CATEGORY_DEFAULT);
        }
        // The output URI is not stored; onActivityResult takes the video URI from the returned
        // intent's data.
        startActivityForResult(cameraVideoIntent, REQUEST_VIDEO_CAPTURE);
    }

    /**
     * The order of steps matters: readArguments sets productUrl, productName and config, which
     * initViews and the URL checks read; cookies are synced before loadPage so the first request
     * carries them; and initWebView must run before loadPage, which returns when webView is null.
     */
    private void init() {
        // The check stops a second registration, which EventBus would reject, if init runs again
        // for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        arguments = getArguments();
        if (arguments == null)
            return;
        //解析参数，初始化数据
        readArguments();
        // 初始化控件
        initViews();
        // Copies stored HTTP cookies into the WebView cookie store when the start URL matches a
        // configured domain prefix.
        checkYuming(productUrl);
        // 初始化webView
        initWebView();
        // 加载页面
        loadPage();
        // The receiver is paired with unregisterReceiver in onDestroy.
        registerApkReceiver();

        // Counts an exposure event when the product title contains the coupon word.
        if (!TextUtils.isEmpty(productName) && productName.contains("优惠券")) {
            EventTracker.trackEvent("coupon_exp");
        }
        // The Umeng detail event is sent only when both id and name are present, with the name as
        // its label.
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(productName))
            MobclickAgent.onEvent(getActivity(), "loan_product_detail_h5", productName);

    }

    /**
     * Listens for DownloadManager completion broadcasts; ApkInstallReceiver reports back through
     * this fragment's DownloadCompleteListener. Registration needs an attached activity.
     */
    private void registerApkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        apkReceiver = new ApkInstallReceiver(this);
        if (getActivity() != null)
            getActivity().registerReceiver(apkReceiver, intentFilter);
    }

    private void loadPage() {
        if (webView == null)
            return;
        if (arguments.getBoolean(KEY_IS_PDF, false)) {
            String pdfUrl = "file:///android_asset/pdf.html?" + productUrl;
            webView.loadUrl(pdfUrl);
        } else {
            webView.loadUrl(productUrl);
        }
        // The view is attached to the frame after loadUrl is called; the order does not change
        // which page loads.
        binding.webviewFrame.addView(webView);
    }

    /**
     * Wires the back and close icons to onClick, shows the close icon, and sets the title from
     * productName when one is given.
     */
    private void initViews() {
        backImage = (ImageView) rootView
                .findViewById(R.id.headtitleplus_backimage);
        backImage.setOnClickListener(this);

        ImageView ivx = (ImageView) rootView
                .findViewById(R.id.ivx);
        ivx.setVisibility(View.VISIBLE);
        ivx.setOnClickListener(this);

        // Embedded use (ARG_IS_FRAGMENT true) hides the whole title bar.
        rootView.findViewById(R.id.rl_title_bar).setVisibility(arguments.getBoolean(ARG_IS_FRAGMENT, false) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(productName)) {
            TextView titleText = (TextView) rootView
                    .findViewById(R.id.headtitleplus_titleText);
            titleText.setText(productName);
        }
        // 启动不toast 1 启动toast 0
        int noToast = arguments.getInt("no_toast", 1);
        if (noToast != 1) {
            ClipboardManager clipboard =
                    (ClipboardManager) AppContextHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(SpUtils.getInstance(getActivity()).get("real_number", ""));
            ToastUtils.show(ResourceUtils.getString(R.string.h5product_number_notice));
        }

        // Must run after backImage is found, because checkInnerDomain sets its visibility.
        checkInnerDomain(productUrl);
    }

    /**
     * An empty URL stops parsing at once, so param, from, productId, productName and config stay
     * unset and isRetain stays false.
     */
    private void readArguments() {
        productUrl = arguments.getString("producturl");
        LogUtils.d(TAG, "===========================producturl============================" + productUrl);
        if (TextUtils.isEmpty(productUrl))
            return;
        param = arguments.getString("param");
        from = arguments.getString("from");
        productId = arguments.getString("productid");
        isRetain = arguments.getBoolean("is_retain", false);
        productName = arguments.getString("productname");

        // Only the first stored Config row is used; config stays null when the table is empty.
        ConfigDao configDao = DaoManager.getInstance(getActivity())
                .getDaoSession().getConfigDao();
        if (!configDao.loadAll().isEmpty()) {
            config = configDao.loadAll().get(0);
        }
        // Uses the same condition handleBack uses to pick showRetainDialog, so the lists exist
        // whenever that dialog can open.
        if (isRetain && !TextUtils.isEmpty(productId)) {
            retainDataIds = new ArrayList<>();
            retainData = new ArrayList<>();
            loadRetainData();
        }
    }

    private void checkInnerDomain(String url) {
        if (arguments.getBoolean(ARG_IS_FRAGMENT, false))
            return;
        // The reset comes before the config checks, so an old true value never survives a
        // navigation that is checked; when config has no prefixes the icon keeps its current
        // visibility.
        isInnerDomain = false;
        if (TextUtils.isEmpty(url) || config == null || config.inner_yuming == null || config.inner_yuming.size() <= 0)
            return;
        for (String yumingstr : config.inner_yuming) {
            if (url.startsWith(yumingstr)) {
                isInnerDomain = true;
                break;
            }
        }
        backImage.setVisibility(isInnerDomain ? View.VISIBLE : View.GONE);
    }

    private void initWebView() {
        // The factory may return null; then none of the clients are attached and loadPage does
        // nothing.
        webView = new LoanWebViewFactory(getContext()).createWebView();
        if (webView == null)
            return;
        WebJsBridge jsBridge = new WebJsBridge(webView, getActivity());
        // Page scripts reach the bridge as window.jsInterface.
        webView.addJavascriptInterface(jsBridge, "jsInterface");
        webView.setDownloadListener(new ApkDownloadListener());
        webView.setWebViewClient(new LoanWebViewClient());
        webView.setWebChromeClient(new LoanChromeClient());
        // The shared helper applies its settings after the clients are set.
        WebViewHelper.getInstance().configure(webView, AppContextHolder.getContext());
    }

    /**
     * Public entry for the host to reload the current page; does nothing before the web view
     * exists.
     */
    public void reload() {
        if (webView != null)
            webView.reload();
    }

    /** Answers the page's contact request; empty name and phone when none was picked. */
    public void fillContact(String name, String phone) {
        if (webView != null)
            webView.loadUrl("javascript:fillContact(" + org.json.JSONObject.quote(name) + "," + org.json.JSONObject.quote(phone) + ")");
    }

    /**
     * The statistic is sent before the permission prompt, so it is counted even if storage
     * permission is then refused.
     */
    private void handleApkDownload(String url) {
        reportDownloadStat();
        requestDownloadPermission(url);
    }

    /**
     * Turns an intent: or other non-web URL into an Intent. Parse failures and missing handlers
     * are swallowed, so such a link then does nothing.
     */
    private void handleIntentUrl(String url, WebView view) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            if (intent != null) {
                // The browsable category, the cleared component and selector, and the removed
                // URI-grant flags limit the page to activities that accept implicit browsable
                // intents, with no URI permissions passed on.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                PackageManager packageManager = view.getContext().getPackageManager();
                // When no activity matches, the intent's "browser_fallback_url" extra, if any, is
                // loaded in the same web view.
                ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (info != null) {
                    view.getContext().startActivity(intent);
                } else {
                    String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                    if (!TextUtils.isEmpty(fallbackUrl))
                        view.loadUrl(fallbackUrl);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends the router statistic and the Umeng "download" event once; later calls do nothing
     * because reported stays true.
     */
    private void reportDownloadStat() {
        if (!reported) {
            reported = true;
            Map<String, String> params = new HashMap<>();
            params.put("productname", productName);
            if (!TextUtils.isEmpty(productId)) {
                // The router call needs a numeric id; an id such as "abc" throws
                // NumberFormatException, which is caught here, and the Umeng event below is still
                // sent.
                try {
                    RouterStatReporter.recordRouterWithHandleAndProduct("download",
                            "download",
                            Integer.parseInt(productId));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            MobclickAgent.onEvent(getActivity(), "download", params);
        }
    }

    /**
     * Needs a live activity. The back icon goes to MainActivity when from is set, else one step
     * back in web history, else handleBack; the close icon skips web history and goes straight to
     * handleBack.
     */
    @Override
    public void onClick(View view) {
        if (getActivity() == null)
            return;
        switch (view.getId()) {
            case R.id.headtitleplus_backimage:
                // Leaving the report page posts RefreshEvent(8) before any other handling, so
                // listeners can refresh.
                if (productUrl.contains("https://v4.lender.example/land/info/report_66#/report")) {
                    EventBus.getDefault().post(new RefreshEvent(8));
                }
                if (TextUtils.equals("jqns", "lxj") &&
                        TextUtils.equals(productName, ResourceUtils.getString(R.string.oem_prebind_web_title))) {
                    launchOemBindCard();
                } else {
                    if (!TextUtils.isEmpty(from))
                        startActivity(new Intent(getActivity(), MainActivity.class));
                    else if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        handleBack();
                    }
                }
                break;
            case R.id.ivx:
                if (productUrl.contains("https://v4.lender.example/land/info/report_66#/report")) {
                    EventBus.getDefault().post(new RefreshEvent(8));
                }
                if (TextUtils.equals("jqns", "lxj") &&
                        TextUtils.equals(productName, ResourceUtils.getString(R.string.oem_prebind_web_title))) {
                    launchOemBindCard();
                } else {
                    handleBack();
                }
                break;
        }
    }

    /**
     * Finishes the host activity only when ActivityStateChecker reports it alive.
     */
    private void finishIfAlive() {
        if (ActivityStateChecker.isAlive(getActivity()))
            getActivity().finish();
    }

    /**
     * Picks how to leave. The report page asks JavaScript first; a product page with the retain
     * flag shows the retain dialog; in any other case MainActivity gets handleBackPressed when it
     * is the host, and other hosts are finished.
     */
    private void handleBack() {
        if (TextUtils.equals(param, "report"))
            checkReportAndRetain();
        else if (!TextUtils.isEmpty(productId)) {
            if (isRetain) {
                showRetainDialog();
            } else {
                if (getActivity() instanceof MainActivity)
                    ((MainActivity) getActivity()).handleBackPressed();
                else finishIfAlive();
            }
        } else if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).handleBackPressed();
        else finishIfAlive();
    }

    /**
     * evaluateJavascript returns a JSON-encoded result, so only a JavaScript boolean true (text
     * "true") shows the dialog. A JavaScript string "true" arrives as "\"true\"", as do null and
     * other values, and the screen closes.
     */
    private void checkReportAndRetain() {
        webView.evaluateJavascript("javascript:is_show_retain()", new ValueCallback() {
            @Override
            public void onReceiveValue(Object value) {
                checkRetainFlag((String) value);
            }

            private void checkRetainFlag(final String flag) {
                // The callback can arrive after the fragment is detached, so nothing happens then.
                if (!isAdded() || !ActivityStateChecker.isAlive(getActivity())) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.equals(flag, "true")) {
                            showCreditReportDialog();
                        } else {
                            finishIfAlive();
                        }
                    }
                });
            }
        });
    }

    /**
     * Undoes the registrations made in init and frees the web view; the receiver is removed only
     * if one was created and an activity is still attached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        releaseWebView();
        if (apkReceiver != null && getActivity() != null)
            getActivity().unregisterReceiver(apkReceiver);
    }

    /**
     * Detaches the view from its parent before destroying it, stops loading, turns off JavaScript,
     * clears history and loads about:blank. destroy comes last because the view must not be used
     * after it.
     */
    private void releaseWebView() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.loadUrl("about:blank");
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * Runs on the main thread as WebView calls need. Only result code 2 makes the page run its
     * pageToReload() function; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultEvent payResultEvent) {
        if (payResultEvent.code != 2) {
            return;
        }
        if (webView == null) {
            return;
        }
        webView.loadUrl("javascript:pageToReload()");
    }

    /**
     * Its methods read and change this fragment's fields, such as config, productUrl and
     * isInnerDomain, and can finish the host activity.
     */
    private class LoanWebViewClient extends WebHistoryClient {

        /**
         * Runs the back-link and cancel-link checks again on the URL that finished loading.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            handleBackLinks(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时取消加载
            handler.cancel();
        }

        /**
         * Reports load failures to event tracking. The error reporter also gets them when
         * config.statistic_webview is 0; a null config throws at that check, and the catch ends
         * the method after the tracking event was already sent.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            try {
                HashMap<String, String> errorMap = new HashMap<>();
                errorMap.put("original_url", TextUtils.isEmpty(productUrl) ? "" : productUrl);
                errorMap.put("error_url", TextUtils.isEmpty(view.getUrl()) ? "" : view.getUrl());
                // getDescription needs API 23 and request headers need API 21, so on older devices
                // those keys are left out of the map.
                if (Build.VERSION.SDK_INT >= 23) {
                    errorMap.put("error_description", error.getDescription() == null ? "" : error.getDescription().toString());
                }
                if (Build.VERSION.SDK_INT >= 21) {
                    errorMap.put("request_header:", request.getRequestHeaders() == null ? "" : request.getRequestHeaders().toString());
                }
                errorMap.put("product_id", TextUtils.isEmpty(productId) ? "" : productId);
                EventTracker.trackEventWithParams("research_webview_error", errorMap);
                final long severTime = System.currentTimeMillis();
                if (config.statistic_webview == 0) {
                    ErrorStatReporter.recordError("webview_error", null, errorMap, severTime);
                }
            } catch (Exception ignored) {
            }
        }

        /**
         * Only server errors are reported: status 502 is recorded, 404 is not.
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (Build.VERSION.SDK_INT >= 21) {
                if (errorResponse.getStatusCode() >= 500) {
                    try {
                        HashMap<String, String> errorMap = new HashMap<>();
                        errorMap.put("original_url", TextUtils.isEmpty(productUrl) ? "" : productUrl);
                        errorMap.put("error_url", TextUtils.isEmpty(view.getUrl()) ? "" : view.getUrl());
                        errorMap.put("request_header:", request.getRequestHeaders() == null ? "" : request.getRequestHeaders().toString());
                        errorMap.put("response_code", String.valueOf(errorResponse.getStatusCode()));
                        errorMap.put("product_id", TextUtils.isEmpty(productId) ? "" : productId);
                        EventTracker.trackEventWithParams("research_webview_http_error", errorMap);
                        final long severTime = System.currentTimeMillis();
                        if (config.statistic_webview == 0) {
                            ErrorStatReporter.recordError("webview_http_error", null, errorMap, severTime);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.d("=====================shouldOverrideUrlLoading=============" + url);
            // .apk 结尾的链接直接下载，.pdf 结尾的链接用新页面打开
            handleBackLinks(view, url);
            checkYuming(url);
            checkInnerDomain(url);
            // Links with these two prefixes count as a download for the one-time statistic, though
            // the page keeps loading them.
            if (url.startsWith("http://a.app.qq.com/") || url.startsWith("market")) {
                reportDownloadStat();
            }
            String[] splitStr = url.split("\\?");
            if (splitStr[0].endsWith(".apk")) {
                handleApkDownload(url);
                return true;
            } else if (splitStr[0].endsWith(".pdf")) {
                WebViewActivity.launchWithFlags(getContext(), url, true, false);
                return true;
            } else if (!url.startsWith("http://") && !url.startsWith("https://")) {
                handleIntentUrl(url, view);
                return true;
            }
            return false;
        }
    }

    /**
     * Handles responses the WebView cannot show. Only URLs whose path before "?" ends in ".apk"
     * start the app download flow; other downloads are ignored.
     */
    private class ApkDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            LogUtils.d("onDownloadStart url=" + url);
            if (TextUtils.isEmpty(url))
                return;
            String[] splitStr = url.split("\\?");
            if (splitStr[0].endsWith(".apk")) {
                handleApkDownload(url);
            }
        }
    }

    /**
     * Both lists use substring matching. A back-link match finishes the host and opens
     * MainActivity; a cancel-link match stops the current load. One URL can match both lists.
     */
    private void handleBackLinks(WebView view, String url) {
        if (config == null)
            return;
        if (config.back_links != null && config.back_links.size() > 0) {
            boolean isContain = false;
            for (int i = 0; i < config.back_links.size(); i++) {
                if (url.contains(config.back_links.get(i))) {
                    isContain = true;
                    break;
                }
            }
            if (isContain) {
                finishIfAlive();
                startActivity(new Intent(getActivity(), MainActivity.class));
            }
        }
        if (config.cancel_links != null && config.cancel_links.size() > 0) {
            boolean isContain = false;
            for (int i = 0; i < config.cancel_links.size(); i++) {
                if (url.contains(config.cancel_links.get(i))) {
                    view.stopLoading();
                    isContain = true;
                    break;
                }
            }
            if (isContain) {
                return;
            }
        }
    }

    /**
     * Syncs cookies once for each matching prefix, so a URL that matches two entries syncs twice
     * with the same result.
     */
    private void checkYuming(String url) {
        if (config == null || config.yuming == null || config.yuming.size() <= 0)
            return;
        for (String yumingstr : config.yuming) {
            if (url.startsWith(yumingstr)) {
                syncCookies(url);
            }
        }
    }

    /**
     * Joins all cookies from the OkHttp persistent store into one value with the "$_RP_Y_$"
     * separator. A trailing "httponly" (eight characters) is cut off, so "b=2; path=/; httponly"
     * becomes "b=2; path=/; ". An empty store skips the loop and leaves the WebView cookies as
     * they are.
     */
    private void syncCookies(String url) {
        List<Cookie> cookies = new PersistentCookieStore(AppContextHolder.getContext()).loadAll();
        String CookieValue = "";

        for (int i = 0; i < cookies.size(); i++) {
            if (i == 0) {
                if (cookies.get(0).toString().endsWith("httponly")) {
                    CookieValue += cookies.get(0).toString().substring(0, cookies.get(0).toString().length() - 8);
                } else {
                    CookieValue += cookies.get(0).toString();
                }
            } else {
                if (cookies.get(i).toString().endsWith("httponly")) {
                    CookieValue += "$_RP_Y_$" + cookies.get(i).toString().substring(0, cookies.get(i).toString().length() - 8);
                } else if (cookies.get(i).toString().endsWith("httponly")) {
                    CookieValue += "$_RP_Y_$" + cookies.get(i).toString().substring(0, cookies.get(i).toString().length() - 8);
                } else {
                    CookieValue += "$_RP_Y_$" + cookies.get(i).toString();
                }

            }
            // Each pass clears all WebView cookies and then sets the joined text so far for the
            // URL, so after the last pass it holds one value built from every stored cookie.
            try {
                // CookieSyncManager must be created before its sync call on older Android
                // versions; newer versions keep cookies without it.
                CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(getActivity());
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.removeSessionCookie();// 移除
                cookieManager.removeAllCookie();
                cookieManager.setCookie(url, CookieValue);
                CookieSyncManager.getInstance().sync();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Public entry for the host's key handling, reacting only to KEYCODE_BACK. Unlike the back
     * icon, it walks web history only while isInnerDomain is true.
     */
    public void onKeyBack(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (productUrl.contains("https://v4.lender.example/land/info/report_66#/report")) {
                EventBus.getDefault().post(new RefreshEvent(8));
            }
            if (TextUtils.equals("jqns", "lxj") &&
                    TextUtils.equals(productName, ResourceUtils.getString(R.string.oem_prebind_web_title))) {
                launchOemBindCard();
            } else {
                if (!TextUtils.isEmpty(from)) {
                    startActivity(new Intent(getActivity(), MainActivity.class));
                } else if (isInnerDomain && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    handleBack();
                }
            }
        }
    }

    /**
     * Starts the bind-card activity and then finishes the current host if it is still alive.
     */
    private void launchOemBindCard() {
        OemBindCardAggregateActivity.start(getActivity());
        finishIfAlive();
    }

    private class LoanChromeClient extends WebChromeClient {

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            if (WebViewHelper.getInstance().handleFileChooser(uploadMsg, acceptType, getActivity()))
                return;
            filePathCallback = uploadMsg;
            requestFileChooserPermission();
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (WebViewHelper.getInstance().handleShowFileChooser(webView, filePathCallback, getActivity(), fileChooserParams))
                return true;
            boolean fileMode = false;
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            if (acceptTypes != null && acceptTypes.length > 0) {
                for (String acceptType : acceptTypes) {
                    if (acceptType.contains("video")) {
                        fileMode = true;
                        break;
                    }
                }
            }
            filePathCallbacks = filePathCallback;
            if (fileMode) {
                requestVideoPermission();
            } else {
                requestFileChooserPermission();
            }
            return true;
        }

        /**
         * The bar is shown on each update and hidden and reset to zero at 100, so a later load
         * shows it again from the start.
         */
        @Override
        public void onProgressChanged(WebView webView, int progress) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.progressBar.setProgress(progress);
            if (progress == 100) {
                binding.progressBar.setVisibility(View.GONE);
                binding.progressBar.setProgress(0);
            }
            super.onProgressChanged(webView, progress);
        }
    }

    /**
     * Needs camera and storage permission before building the camera-plus-gallery chooser. A
     * denial answers the pending callbacks with null; when a rationale is due, it also shows a
     * dialog that leads to app settings.
     */
    private void requestFileChooserPermission() {
        if (!ActivityStateChecker.isAlive(getActivity()))
            return;
        new PermissionRequester(getActivity())
                .request(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        openImageChooser();
                    }

                    @Override
                    public void onShouldShowRationale(List<String> deniedPermissions) {
                        cancelPendingFileCallbacks();
                        showCameraPermissionDialog();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        cancelPendingFileCallbacks();
                    }
                });
    }

    /**
     * Same permission flow as the image chooser, but when granted it starts video recording
     * instead.
     */
    private void requestVideoPermission() {
        if (!ActivityStateChecker.isAlive(getActivity()))
            return;
        new PermissionRequester(getActivity())
                .request(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        startVideoCapture();
                    }

                    @Override
                    public void onShouldShowRationale(List<String> deniedPermissions) {
                        cancelPendingFileCallbacks();
                        showCameraPermissionDialog();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        cancelPendingFileCallbacks();
                    }
                });
    }

    /**
     * A null value tells the WebView the choice was cancelled; clearing the fields stops a later
     * activity result from answering a callback a second time.
     */
    private void cancelPendingFileCallbacks() {
        if (filePathCallbacks != null) {
            filePathCallbacks.onReceiveValue(null);
            filePathCallbacks = null;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    private void showCameraPermissionDialog() {
        showPermissionDialog("检测到您已关闭相机权限，请在手机设置中修改成‘允许’，否则将影响您的借款申请");
    }

    /**
     * The confirm button closes the dialog and opens this app's system settings page; the other
     * button only closes it.
     */
    private void showPermissionDialog(String content) {
        if (!ActivityStateChecker.isAlive(getActivity()))
            return;
        final SureCancelDialog dialog = new SureCancelDialog(getActivity());
        dialog.setTitleText("温馨提示");
        dialog.setContentText(content);
        dialog.setButtonTextsAndColors("去设置", "关闭",
                getResources().getColor(R.color.noticetext), getResources().getColor(R.color.textgray));
        dialog.setCancelListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.dismiss(getActivity(), dialog);
            }
        });
        dialog.setOkListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.dismiss(getActivity(), dialog);
                AppSettingUtil.openAppSettings(getActivity());
            }
        });
        DialogUtils.show(getActivity(), dialog);
    }

    /**
     * Answers whichever upload callback is waiting, then clears it. Results that are not
     * RESULT_OK, or that have no intent, become null for the single callback on the chooser path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("requestCode=" + requestCode + "resultCode" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE_CHOOSER) {

            if (filePathCallback == null && filePathCallbacks == null)
                return;

            Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();

            // The array callback goes through handleFilePathResult, which knows the camera-file
            // fallback and multiple selection.
            if (filePathCallbacks != null) {
                handleFilePathResult(requestCode, resultCode, data);
            } else if (filePathCallback != null) {
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            }

        } else if (requestCode == REQUEST_VIDEO_CAPTURE) {
            if (filePathCallback == null && filePathCallbacks == null)
                return;
            Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
            // For video, success gives a one-item array, or an empty one if no URI came back, and
            // cancel gives an empty array; the single callback gets the URI, or Uri.EMPTY on
            // cancel.
            if (filePathCallbacks != null) {
                if (resultCode == Activity.RESULT_OK) {
                    filePathCallbacks.onReceiveValue(result != null ? new Uri[]{result} : new Uri[]{});
                    filePathCallbacks = null;
                } else {
                    filePathCallbacks.onReceiveValue(new Uri[]{});
                    filePathCallbacks = null;
                }
            } else if (filePathCallback != null) {
                if (resultCode == Activity.RESULT_OK) {
                    filePathCallback.onReceiveValue(result);
                    filePathCallback = null;
                } else {
                    filePathCallback.onReceiveValue(Uri.EMPTY);
                    filePathCallback = null;
                }
            }
        }
    }

    /**
     * Builds the upload result in order. With no result intent, the camera file is used, since the
     * camera wrote to EXTRA_OUTPUT. Otherwise multiple clip items come first, then a single data
     * string replaces them, and the camera file is the last fallback. A result other than OK
     * yields null.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFilePathResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FILE_CHOOSER && filePathCallbacks != null) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    results = new Uri[]{cameraUri};
                } else {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    // Example: a result with three clip items and also a data string ends as a
                    // one-item array of the data string.
                    if (!TextUtils.isEmpty(dataString)) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                    if (results == null && cameraUri != null) {
                        results = new Uri[]{cameraUri};
                    }
                }
            }
            filePathCallbacks.onReceiveValue(results);
            filePathCallbacks = null;
        }
    }

    /**
     * Needs storage permission before the download starts. A denial without rationale does
     * nothing, so tapping the link again asks again.
     */
    private void requestDownloadPermission(final String url) {
        new PermissionRequester(getActivity())
                .request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission.READ_EXTERNAL_STORAGE"}, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (!TextUtils.isEmpty(url)) {
                            startDownload(url);
                        }
                    }

                    @Override
                    public void onShouldShowRationale(List<String> deniedPermissions) {
                        showPermissionDialog("检测到您已关闭存储权限，请在手机设置中修改成‘允许’，否则将无法下载");
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {

                    }
                });
    }

    /**
     * Queues the download with retry and a notification, then opens DownloadActivity with the
     * product, URL, a title such as name plus the "downloading" text, and the id read from
     * DownloadIdStore.
     */
    private void startDownload(String url) {
        DownloadTask downloadTask = new DownloadTask.DownloadTaskBuilder(AppContextHolder.getContext())
                .setTitle(productName)
                .setDescription("下载")
                .setUrl(url)
                .setShowNotification(true)
                .build();
        DownloadManager2.getInstance()
                .setAllowRetry(true)
                .enqueue(downloadTask);
        Intent intent = new Intent(getActivity(), DownloadActivity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra("url", url);
        if (TextUtils.isEmpty(productName))
            intent.putExtra("titleStr", ResourceUtils.getString(R.string.downloading));
        else
            intent.putExtra("titleStr", String.format("%s%s", productName, ResourceUtils.getString(R.string.downloading)));
        intent.putExtra("downloadId", DownloadIdStore.getDownloadId(getActivity()));
        startActivity(intent);
        // With "only_download_apk" set, the web screen closes once the download screen is open.
        if (arguments != null && arguments.getBoolean("only_download_apk")) {
            finishIfAlive();
        }
    }

    /**
     * Tracks the exposure before the alive check. The dialog is built once and reused, so the
     * recommendation data it shows is what had loaded when it was first opened.
     */
    private void showRetainDialog() {
        EventTracker.trackEventWithLabel("CPH5_cp_exp", "CPH5_cp_exp_" + productId);
        if (!ActivityStateChecker.isAlive(getActivity()))
            return;
        if (retainDialog == null) {
            retainDialog = new UserRetainDialog(getActivity());
            retainDialog.setModule("cpwanliu");
            retainDialog.setButtonText("再看看", "离开");
            retainDialog.setCancelable(false);
            retainDialog.setCanceledOnTouchOutside(false);
            retainDialog.setData(retainDataIds.size(), retainData);
            // "Leave" posts a RefreshEvent, closes the dialog and finishes the screen; "look
            // again" only closes the dialog.
            retainDialog.setCancelClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    EventTracker.trackEvent("CPH5_no_clk");
                    EventBus.getDefault().post(new RefreshEvent("结束详情页"));
                    DialogUtils.dismiss(getActivity(), retainDialog);
                    finishIfAlive();
                }
            });
            retainDialog.setSureClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    EventTracker.trackEvent("CPH5_ok_clk");
                    DialogUtils.dismiss(getActivity(), retainDialog);
                }
            });
        }
        DialogUtils.show(getActivity(), retainDialog);
    }

    /**
     * Built once and then reused. Cancel closes the dialog and the screen; confirm only closes the
     * dialog so the user stays on the report page.
     */
    private void showCreditReportDialog() {
        if (!ActivityStateChecker.isAlive(getActivity()))
            return;
        if (verticalDialog == null) {
            verticalDialog = new CustomVerticalButtonDialog(getActivity());
            verticalDialog.setTitle(ResourceUtils.getString(R.string.credit_report_title));
            verticalDialog.setContent(ResourceUtils.getString(R.string.credit_report_content));
            verticalDialog.setButtonText(ResourceUtils.getString(R.string.credit_report_confirm_txt));
            verticalDialog.setCancelText(ResourceUtils.getString(R.string.credit_report_cancel_txt));
            verticalDialog.setCancelable(false);
            verticalDialog.setCanceledOnTouchOutside(false);
            verticalDialog.setCancelListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DialogUtils.dismiss(getActivity(), verticalDialog);
                    finishIfAlive();
                }
            });
            verticalDialog.setConfirmListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DialogUtils.dismiss(getActivity(), verticalDialog);
                }
            });
        }
        DialogUtils.show(getActivity(), verticalDialog);
    }

    private void openImageChooser() {
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
        cameraUri = Uri.fromFile(new File(imageStorageDir + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg"));
        List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = AppContextHolder.getContext().getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            cameraIntents.add(intent);
        }

        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");
        // Chooser of filesystem options.
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
        // Add the camera options.
        chooserIntent .putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));

        // The result comes back to onActivityResult with REQUEST_FILE_CHOOSER.
        startActivityForResult(chooserIntent, REQUEST_FILE_CHOOSER);
    }

    @Override
    public void onDownloadComplete(DownloadCompleteEvent event) {
    }
}
