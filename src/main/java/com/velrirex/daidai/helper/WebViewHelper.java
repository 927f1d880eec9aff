package com.velrirex.daidai.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.velrirex.daidai.dispatch.ActivityResultDispatcher;

/**
 * What H5 face verification needs from the app's WebView: third-party cookies, media that plays
 * without a tap, and a video recorded with the front camera when the page asks for a video. The
 * recording's result comes back through ActivityResultDispatcher.
 */
public class WebViewHelper {

    private static final int REQUEST_RECORD_VIDEO = 0x5701;

    private static final WebViewHelper INSTANCE = new WebViewHelper();

    public static WebViewHelper getInstance() {
        return INSTANCE;
    }

    public void configure(WebView webView, Context context) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * The file chooser of old WebViews: claims video requests.
     */
    public boolean handleFileChooser(final ValueCallback<Uri> uploadMsg, String acceptType, Activity activity) {
        if (acceptType == null || !acceptType.contains("video")) {
            return false;
        }
        recordVideo(activity, new ActivityResultDispatcher.ResultHandler() {
            @Override
            public void onResult(int resultCode, Intent data) {
                uploadMsg.onReceiveValue(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
            }
        });
        return true;
    }

    /**
     * Claims video requests that ask for capture.
     */
    public boolean handleShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, Activity activity,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
        boolean video = false;
        for (String acceptType : fileChooserParams.getAcceptTypes()) {
            video |= acceptType.contains("video");
        }
        if (!video || !fileChooserParams.isCaptureEnabled()) {
            return false;
        }
        recordVideo(activity, new ActivityResultDispatcher.ResultHandler() {
            @Override
            public void onResult(int resultCode, Intent data) {
                filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            }
        });
        return true;
    }

    private static void recordVideo(Activity activity, ActivityResultDispatcher.ResultHandler handler) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        ActivityResultDispatcher.getInstance().register(REQUEST_RECORD_VIDEO, handler);
        activity.startActivityForResult(intent, REQUEST_RECORD_VIDEO);
    }
}
