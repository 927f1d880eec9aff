/*
 * Hosts a WebViewFragment and passes every launch extra through to it. The activity also relays
 * app events and the contact picker to the fragment. Static launch methods build an Intent with a
 * product URL and optional extras; initWebFragment copies those extras into the fragment arguments
 * during onCreate. While the activity is alive, it is registered on EventBus: OemRefreshMessage
 * can close it, reload the page or start the contact flow, and AppEvent type 8 reloads. The
 * contact flow asks for READ_CONTACTS, opens the system picker, and returns the chosen name and
 * number to the page through fillContact. When the flow is denied or fails, fillContact receives
 * empty strings instead.
 */
package com.velrirex.daidai.loan.web;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldatra.AppContextHolder;
import com.soldatra.base.BaseActivity;
import com.soldatra.dialog.SureCancelDialog;
import com.soldatra.holder.AppEvent;
import com.soldatra.holder.OemRefreshMessage;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.AppUtils;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.ResourceUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.dispatch.ActivityResultDispatcher;
import com.velrirex.daidai.util.AppSettingUtil;
import com.velrirex.daidai.util.PermissionCallback;
import com.velrirex.daidai.util.PermissionRequester;
import com.velrirex.daidai.util.PhoneUtils;
import com.velrirex.daidai.webview.WebViewFragment;
import com.velrirex.daidai.widget.immersionbar.ImmersionBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter path under which this activity can be opened by route.
 */
@Route(path = "/web/WebViewActivity")
public class WebViewActivity extends BaseActivity {

    private WebViewFragment webFragment;
    /**
     * Request code that onActivityResult matches to recognise the contact picker result.
     */
    private static final int REQUEST_PICK_CONTACT = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_layout);
        initWebFragment();
        // Registration comes after the fragment is created, so reload calls from events find a
        // fragment; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OemRefreshMessage event) {
        if (event == null) {
            return;
        }
        // 0: close, 1: reload page, 2: pick a contact
        if (event.action == 0) {
            finish();
        } else if (event.action == 1) {
            webFragment.reload();
        } else if (event.action == 2) {
            // Starts the permission request; its callbacks decide whether the picker opens or
            // empty contact data is sent back.
            requestContactsPermission();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppEvent event) {
        if (event == null) {
            return;
        }
        // Only type 8 is handled here; other AppEvent types are ignored.
        if (event.type == 8) {
            webFragment.reload();
        }
    }

    private void requestContactsPermission() {
        new PermissionRequester(this).request(new String[]{Manifest.permission.READ_CONTACTS},
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // The picked contact comes back through onActivityResult with
                        // REQUEST_PICK_CONTACT.
                        startActivityForResult(new Intent(Intent.ACTION_PICK,
                                ContactsContract.Contacts.CONTENT_URI), REQUEST_PICK_CONTACT);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        // Empty strings still answer the page, so it is not left waiting for a
                        // contact.
                        fillContact("", "");
                    }

                    @Override
                    public void onShouldShowRationale(final List<String> deniedPermissions) {
                        // Empty data is sent before the dialog is shown, so the page gets a reply
                        // whichever button the user chooses; the ok button opens the app's system
                        // settings page.
                        fillContact("", "");
                        final SureCancelDialog dialog = new SureCancelDialog(WebViewActivity.this);
                        dialog.setTitleText("温馨提示");
                        dialog.setContentText("检测到您已关闭通讯录权限，请在手机设置中修改成‘允许’，否则将影响您的借款申请");
                        dialog.setButtonTextsAndColors("去设置", "关闭",
                                ResourceUtils.getColor(R.color.noticetext),
                                ResourceUtils.getColor(R.color.textgray));
                        dialog.setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtils.dismiss(WebViewActivity.this, dialog);
                            }
                        });
                        dialog.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtils.dismiss(WebViewActivity.this, dialog);
                                AppSettingUtil.openAppSettings(WebViewActivity.this);
                            }
                        });
                        DialogUtils.show(WebViewActivity.this, dialog);
                    }
                });
    }

    /**
     * Missing string extras become null arguments; no_toast defaults to 1 and every boolean flag
     * defaults to false. The fragment therefore always receives the full key set, whichever launch
     * method was used.
     */
    private void initWebFragment() {
        webFragment = WebViewFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("producturl",
                getIntent().getStringExtra("producturl"));
        bundle.putString("param",
                getIntent().getStringExtra("param"));
        bundle.putString("productid",
                getIntent().getStringExtra("productid"));
        bundle.putInt("no_toast",
                getIntent().getIntExtra("no_toast", 1));
        bundle.putBoolean("is_retain",
                getIntent().getBooleanExtra("is_retain", false));
        bundle.putString("productname",
                getIntent().getStringExtra("productname"));
        bundle.putString("stattype",
                getIntent().getStringExtra("stattype"));
        bundle.putBoolean("isFragment",
                getIntent().getBooleanExtra("isFragment", false));
        bundle.putBoolean("IS_PDF",
                getIntent().getBooleanExtra("IS_PDF", false));
        bundle.putBoolean("only_download_apk",
                getIntent().getBooleanExtra("only_download_apk", false));
        bundle.putString("from",
                getIntent().getStringExtra("from"));
        webFragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace puts the fragment into pre_loan_check_fl in place of anything already there.
        ft.replace(R.id.pre_loan_check_fl, webFragment);
        ft.commit();
    }

    /**
     * Does nothing when the URL is empty or the context is null. The caller's context only
     * identifies the target class; the start goes through the application context, which needs
     * FLAG_ACTIVITY_NEW_TASK because it is not an Activity.
     */
    public static void launch(Context context, String productUrl) {
        if (TextUtils.isEmpty(productUrl) || context == null) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("producturl", productUrl);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }

    /**
     * Same rules as launch, plus the IS_PDF and isFragment flags that initWebFragment copies into
     * the fragment arguments.
     */
    public static void launchWithFlags(Context context, String productUrl, boolean isPdf, boolean
            is_fragment) {
        if (TextUtils.isEmpty(productUrl) || context == null) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("IS_PDF", isPdf);
        intent.putExtra("producturl", productUrl);
        intent.putExtra("isFragment", is_fragment);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }

    /**
     * Sets only the URL and isFragment; IS_PDF keeps its false default.
     */
    public static void launchAsFragment(Context context, String productUrl, boolean isFragment) {
        if (TextUtils.isEmpty(productUrl) || context == null) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("producturl", productUrl);
        intent.putExtra("isFragment", isFragment);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }

    /**
     * Adds productname, which reaches the fragment as the "productname" argument.
     */
    public static void launchWithName(Context context, String url, String productName) {
        if (TextUtils.isEmpty(url) || context == null) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("producturl", url);
        intent.putExtra("productname", productName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }

    /**
     * Adds productname and the free-form param string; both are passed to the fragment unchanged.
     */
    public static void launchWithParam(Context context, String productUrl, String productName, String param) {
        if (TextUtils.isEmpty(productUrl) || context == null) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("producturl", productUrl);
        intent.putExtra("productname", productName);
        intent.putExtra("param", param);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }

    /**
     * noToast is stored under the "no_toast" key, which initWebFragment reads back.
     */
    public static void launchWithId(Context context, String url, String productId, String productName, int
            noToast) {
        // An empty URL or null context ends the call before any extras are written.
        if (TextUtils.isEmpty(url) || context == null) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("producturl", url);
        intent.putExtra("productid", productId);
        intent.putExtra("productname", productName);
        intent.putExtra("no_toast", noToast);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }

    @Override
    protected void setStatusBarWhite() {
        // Pads for the webview_title bar, adjusts the layout for the soft keyboard and uses dark
        // status bar icons.
        ImmersionBar.with(this)
                .titleBar(R.id.webview_title)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed and handed to the fragment, so the activity does not
        // finish on its own here; the fragment decides what back does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            webFragment.onKeyBack(keyCode);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that arrives after the activity is no longer alive is dropped.
        if (!ActivityStateChecker.isAlive(this)) {
            return;
        }
        // Results claimed by ActivityResultDispatcher return early and skip both the contact
        // handling and super.
        if (ActivityResultDispatcher.getInstance().dispatch(requestCode, resultCode, data)) {
            return;
        }
        if (requestCode == REQUEST_PICK_CONTACT) {
            // Any exception while reading the contact, including a null data intent, falls through
            // to an empty fillContact, so the page always gets an answer.
            try {
                Uri callUri = data.getData();
                PhoneUtils util = new PhoneUtils(this);
                String[] strings = util.getContactInfo(callUri);
                // Element 0 is the name (trimmed, then sanitized) and element 1 the number,
                // normalised by PhoneUtils.cleanNumber.
                String name = strings[0].trim();
                name = AppUtils.sanitize(name);
                String phone = strings[1];
                phone = PhoneUtils.cleanNumber(phone);
                fillContact(name, phone);
            } catch (Exception ex) {
                fillContact("", "");
            }
        }
        // Reached for every result the dispatcher did not handle, including the contact pick.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Forwards to the fragment only when it exists, so callbacks that arrive before
     * initWebFragment has run are dropped.
     */
    private void fillContact(String name, String phone) {
        if (webFragment != null) {
            webFragment.fillContact(name, phone);
        }
    }

}
