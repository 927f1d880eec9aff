package com.velrirex.daidai.http.download.helper;

import android.content.Context;

import com.soldatra.utils.SpUtils;

/**
 * Keeps the system download id of the last download that DownloadManager2 started.
 */
public class DownloadIdStore {

    private static final String KEY_DOWNLOAD_ID = "download_id";

    public static long getDownloadId(Context context) {
        return SpUtils.getInstance(context).get(KEY_DOWNLOAD_ID, -1L);
    }

    public static void saveDownloadId(Context context, long downloadId) {
        SpUtils.getInstance(context).put(KEY_DOWNLOAD_ID, downloadId);
    }
}
