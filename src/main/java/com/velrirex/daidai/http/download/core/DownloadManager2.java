/*
 * Callers set the two flags through the chained setters, then call enqueue with a DownloadTask.
 * enqueue starts the download first and then registers completion receivers keyed to its id. The
 * flags live on the shared instance and stay set for every later enqueue until changed.
 * cancelDownload accepts any id, such as one kept by DownloadIdStore.
 */
package com.velrirex.daidai.http.download.core;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.soldatra.AppContextHolder;
import com.velrirex.daidai.http.download.helper.DownloadIdStore;
import com.velrirex.daidai.http.download.receivers.ApkInstallReceiver;

/**
 * Hands APK downloads to the system DownloadManager. The file goes to the app's external Download
 * folder as update.apk (where ApkInstallReceiver looks for it), and the id of the last download is
 * kept in DownloadIdStore. With auto install an ApkInstallReceiver opens the installer when the
 * download completes; with retry a failed download is started once more.
 */
public class DownloadManager2 {

    private static final DownloadManager2 INSTANCE = new DownloadManager2();

    private boolean autoInstall;
    private boolean allowRetry;
    /**
     * Set once and never reset, so only the first auto-install enqueue registers an
     * ApkInstallReceiver, on that task's context.
     */
    private boolean installReceiverRegistered;

    public static DownloadManager2 getInstance() {
        return INSTANCE;
    }

    public DownloadManager2 setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
        return this;
    }

    public DownloadManager2 setAllowRetry(boolean allowRetry) {
        this.allowRetry = allowRetry;
        return this;
    }

    public void enqueue(final DownloadTask task) {
        // The download is started before the receivers are built so the retry receiver can capture
        // its id.
        final long downloadId = start(task);
        IntentFilter completeFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (autoInstall && !installReceiverRegistered) {
            installReceiverRegistered = true;
            task.context.registerReceiver(new ApkInstallReceiver(), completeFilter);
        }
        if (allowRetry) {
            task.context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The broadcast can report other downloads, so only this id goes on; -1 is the
                    // default when the extra is missing.
                    if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                        return;
                    }
                    // Unregistered before restarting, so the new download from start is not
                    // watched and a second failure is not retried.
                    context.unregisterReceiver(this);
                    if (getStatus(context, downloadId) == DownloadManager.STATUS_FAILED) {
                        // start saves the new id to DownloadIdStore, replacing the failed one.
                        start(task);
                    }
                }
            }, completeFilter);
        }
    }

    public void cancelDownload(long downloadId) {
        // remove cancels a running download and deletes its file if one was written.
        systemManager(AppContextHolder.getContext()).remove(downloadId);
    }

    private long start(DownloadTask task) {
        // Every start writes under the same update.apk name in the app's external Downloads
        // folder; with showNotification the notification stays after completion, otherwise none is
        // shown.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(task.url))
                .setTitle(task.title)
                .setDescription(task.description)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(task.showNotification
                        ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                        : DownloadManager.Request.VISIBILITY_HIDDEN)
                .setDestinationInExternalFilesDir(task.context, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        long downloadId = systemManager(task.context).enqueue(request);
        DownloadIdStore.saveDownloadId(task.context, downloadId);
        return downloadId;
    }

    private static int getStatus(Context context, long downloadId) {
        Cursor cursor = systemManager(context).query(new DownloadManager.Query().setFilterById(downloadId));
        try {
            // Returns -1 when the query finds no row, for example after the download was removed;
            // the finally closes the cursor on both paths.
            return cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) : -1;
        } finally {
            cursor.close();
        }
    }

    private static DownloadManager systemManager(Context context) {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }
}
