/*
 * Shows a web page in a dialog with agree and disagree buttons. onCreate sets up the WebView,
 * including JavaScript, zoom, DOM storage, caching and a layer type chosen by API level, and finds
 * the two buttons. show loads the stored url and attaches the two listeners, so the setters must
 * be called before show. The Back key moves back through the page's history first and only closes
 * the dialog once there is no history left.
 */
package com.soldatra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.soldatra.R;

/**
 * 无键盘弹窗
 */
public class ContractDialog2 extends Dialog {

    private WebView webView;
    private String url;
    private Button agreeButton;
    private Button disAgreeButton;
    private View.OnClickListener agreeListener;
    private View.OnClickListener disAgreeListener;

    public ContractDialog2(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain a WebView with id web and Buttons with ids agree and dis_agree,
        // because the casts below rely on these types.
        setContentView(R.layout.basic_popup_dialog_contract);

        webView = (WebView) findViewById(R.id.web);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置可以使用Javascript
        webSettings.setSupportZoom(true);  //用于设置webview放大
        webSettings.setBuiltInZoomControls(true); //用于设置webview放大
        webSettings.setDisplayZoomControls(false); //隐藏缩放按钮
        webSettings.setUseWideViewPort(true);  //设置webview推荐使用的窗口，使html界面自适应屏幕
        webSettings.setDomStorageEnabled(true);   //开启DOM存储
        webSettings.setBlockNetworkImage(false);     //设置是否屏蔽网络图像，在它设置为false时会自动去获取图片
        webSettings.setAllowFileAccess(true);   //允许访问文件
        // Lollipop and later also allow mixed content in compatibility mode and use a hardware
        // layer. KitKat uses a hardware layer, and anything older uses a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webSettings.setAppCacheEnabled(true);      //设置是否开启HTML5 app缓存功能
        webSettings.setDatabaseEnabled(true);   //设置是否开启数据库存储API权限
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); //设置加载方式，三种加载方式，默认为WebSettings.LOAD_DEFAULT
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持多窗口

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }   //5.0以上开启混合模式加载
        agreeButton = (Button) findViewById(R.id.agree);
        disAgreeButton = (Button) findViewById(R.id.dis_agree);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAgreeListener(View.OnClickListener listener) {
        this.agreeListener = listener;
    }

    public void setDisAgreeListener(View.OnClickListener listener) {
        this.disAgreeListener = listener;
    }

    @Override
    public void show() {
        super.show();
        // The url is loaded again on every show, so showing the dialog a second time reloads the
        // page. An empty url leaves whatever was loaded before.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        if (agreeListener != null) {
            agreeButton.setOnClickListener(agreeListener);
        }
        if (disAgreeListener != null) {
            disAgreeButton.setOnClickListener(disAgreeListener);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back is consumed while the WebView has history. Otherwise the default dialog handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
