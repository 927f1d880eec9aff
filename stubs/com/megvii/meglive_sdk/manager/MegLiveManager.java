/*
 * Stand-in for megvii's face liveness SDK (MegLiveManager), a device: there is no camera detector,
 * so preparation and detection report failure.
 */
package com.megvii.meglive_sdk.manager;

import android.content.Context;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;

public class MegLiveManager {
    private static final int UNAVAILABLE = -1;
    private static final String MESSAGE = "liveness detector unavailable";
    private static final MegLiveManager INSTANCE = new MegLiveManager();

    public static MegLiveManager getInstance() {
        return INSTANCE;
    }

    public void preDetect(Context context, String bizToken, String language, String host, PreCallback callback) {
        callback.onPreFinish(bizToken, UNAVAILABLE, MESSAGE);
    }

    public void setVerticalDetectionType(int type) {
    }

    public void startDetect(DetectCallback callback) {
        callback.onDetectFinish(null, UNAVAILABLE, MESSAGE, null);
    }
}
