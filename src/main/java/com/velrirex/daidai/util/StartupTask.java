package com.velrirex.daidai.util;

import android.content.Context;

import com.soldatra.utils.LogUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

/**
 * Run when the main screen starts: ties this device's id to its push channel (alias "duid"), so
 * pushes addressed to the device reach it whichever way the user came in.
 */
public class StartupTask extends Thread {

    private final Context context;
    private final String duid;

    public StartupTask(Context context, String duid) {
        this.context = context.getApplicationContext();
        this.duid = duid;
    }

    @Override
    public void run() {
        PushAgent.getInstance(context).setAlias(duid, "duid", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                LogUtils.d("PushAgent" + isSuccess + message);
            }
        });
    }
}
