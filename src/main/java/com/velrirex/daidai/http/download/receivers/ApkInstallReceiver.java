/*
 * Reacts to two DownloadManager broadcasts. When a download finishes and its id equals the one
 * kept by DownloadIdStore, it posts a DownloadCompleteEvent on the default EventBus, passes a
 * second event to the optional listener, and then asks the system to open the downloaded file as
 * an APK for installation. When the download notification is clicked, it opens the system
 * downloads screen. Broadcasts for any other download id are ignored.
 */
package com.velrirex.daidai.http.download.receivers;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.soldatra.utils.LogUtils;
import com.velrirex.daidai.event.DownloadCompleteEvent;
import com.velrirex.daidai.http.download.helper.DownloadIdStore;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class ApkInstallReceiver extends BroadcastReceiver {

    /**
     * Stays null when the receiver is built with the no-argument constructor, so onReceive checks
     * it before use and only the EventBus post happens.
     */
    private ApkInstallReceiver.DownloadCompleteListener listener;

    public ApkInstallReceiver(DownloadCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * The system can only create a receiver declared in the manifest through a public no-argument
     * constructor, so this one has to exist.
     */
    public ApkInstallReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // A missing extra gives -1, which then goes through the same comparison with the
            // stored id as any other value.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId == DownloadIdStore.getDownloadId(context)) {
                LogUtils.d("download complete. downloadId is " + downloadId);
                EventBus.getDefault().post(new DownloadCompleteEvent("下载完成!"));
                if (listener != null) {
                    listener.onDownloadComplete(new DownloadCompleteEvent("下载完成!"));
                }
                installApk(context, downloadId);
            }
        } else if (TextUtils.equals(intent.getAction(), DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
            Intent it = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            // A receiver's context is not an Activity, so starting an activity from it needs a new
            // task.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        }
    }


    /**
     * getUriForDownloadedFile returns null when the download did not succeed or is unknown, and in
     * that case nothing is launched.
     */
    private static void installApk(Context context, long downLoadId) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = manager.getUriForDownloadedFile(downLoadId);
        if (uri != null) {
            Log.e("installApk", "installApk: " + uri.toString());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                context.startActivity(intent);
            } else {
                // Below N a content uri is replaced by a file uri to the saved apk
                if (!TextUtils.isEmpty(uri.getScheme()) && uri.getScheme().contains("content")) {
                    // The file path is built from the app's external Download directory plus
                    // update.apk. A null result, for example when external storage is unavailable,
                    // skips the install without any message.
                    File file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/update.apk");
                    if (file != null) {
                        intent.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()), "application/vnd.android.package-archive");
                        context.startActivity(intent);
                    }
                } else {
                    // Any uri whose scheme is empty or does not contain "content" is handed to the
                    // installer unchanged.
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    context.startActivity(intent);
                }
            }
        }
    }

    public interface DownloadCompleteListener {
        void onDownloadComplete(DownloadCompleteEvent event);
    }
}
