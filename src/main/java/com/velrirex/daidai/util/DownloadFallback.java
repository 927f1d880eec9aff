/*
 * start() moves the work to a new thread. download() streams the response into update.apk in the
 * external cache and posts progress through showProgress(). On success it hands the file to
 * install(); any exception shows a toast and stops there. The views are touched only inside
 * runOnUiThread, and the only shared state is the final fields.
 */
package com.velrirex.daidai.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the APK itself when the system downloader gives no size, showing progress in the
 * download page's views as the system download did, then opens the installer.
 */
public class DownloadFallback {

    private final Activity activity;
    private final String url;
    private final ProgressBar progressBar;
    private final TextView progressText;
    private final TextView sizeText;
    /**
     * Two decimals always: 1.5 formats as "1.50".
     */
    private final DecimalFormat sizeFormat = new DecimalFormat("0.00");

    public DownloadFallback(Activity activity, String url, ProgressBar progressBar, TextView progressText, TextView sizeText) {
        this.activity = activity;
        this.url = url;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.sizeText = sizeText;
    }

    /**
     * Returns at once. The request and file writes run on a new plain thread.
     */
    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    private void download() {
        // Each download overwrites the same file. install() can share it only if the
        // FileProvider's paths cover the external cache directory; otherwise getUriForFile throws
        // IllegalArgumentException.
        File file = new File(activity.getExternalCacheDir(), "update.apk");
        // try-with-resources closes the file, the body stream and the response in reverse order,
        // also when an exception ends the loop.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
             InputStream in = response.body().byteStream();
             OutputStream out = new FileOutputStream(file)) {
            // A non-2xx status is thrown so it ends in the same failure toast as a network error.
            // The output file has already been created by then.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // contentLength() is -1 when the server sends no length.
            long total = response.body().contentLength();
            // Clamped to 1 so the division below can never be by zero.
            long size = total > 0 ? total : 1;
            long current = 0;
            int shown = -1;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                // Example: 5,242,880 of 10,485,760 bytes gives 50. With no known size the bar
                // stays at 0.
                int progress = total > 0 ? (int) (current * 100 / size) : 0;
                // The views are updated once per percent, or once per megabyte when the size is
                // unknown, not once per chunk.
                int step = total > 0 ? progress : (int) (current >> 20);
                // With no known size, current >> 20 is whole megabytes: 3,500,000 bytes gives 3,
                // so the views change again only when 4 is reached.
                if (step != shown) {
                    shown = step;
                    showProgress(progress, current, total);
                }
            }
        } catch (Exception e) {
            // The toast is posted to the UI thread because this runs on the worker thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        // Reached only when the loop ended without an exception and the streams are closed, so the
        // file is complete on disk.
        install(file);
    }

    private void showProgress(final int progress, final long current, final long size) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(progress);
                progressText.setText(progress + "%");
                // Bytes go to whole KB first, then to MB: 1,572,864 bytes is 1536 KB, shown as
                // 1.50. The total is added only when the size is known.
                sizeText.setText("已下载" + sizeFormat.format(((double) (current / 1024L)) / 1024) + "M" + (size > 0 ? "共" + sizeFormat.format(((double) (size / 1024L)) / 1024) + "M" : ""));
            }
        });
    }

    private void install(File file) {
        // The authority must match the provider declared for this package, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The read grant lets the installer open the content Uri. NEW_TASK starts it as its own
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}
