/*
 * Receives the broadcasts fired when a push notification is tapped or dismissed. It rebuilds the
 * UMessage from the JSON extra and passes taps to PushRouter. Dismissals are only logged.
 */
package com.velrirex.daidai.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.soldatra.AppContextHolder;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class NotificationBroadcast extends BroadcastReceiver {
    private static final String TAG = NotificationBroadcast.class.getName();
    /**
     * ACTION_NONE is the default when the action extra is missing, which falls through to the
     * default branch and does nothing.
     */
    public static final int ACTION_NONE = -1;
    public static final int ACTION_CLICK = 10;
    public static final int ACTION_DISMISS = 11;

    public static final String EXTRA_MSG = "MSG";
    public static final String EXTRA_ACTION = "ACTION";

    @Override
    public void onReceive(Context context, Intent intent) {
        String msgStr = intent.getStringExtra(EXTRA_MSG);
        int action = intent.getIntExtra(EXTRA_ACTION, ACTION_NONE);

        // Any failure, including a missing or malformed message string, is caught and printed so
        // the receiver never crashes.
        try {
            JSONObject json = new JSONObject(msgStr);
            UMessage msg = new UMessage(json);

            switch (action) {
                case ACTION_DISMISS:
                    Log.i(TAG, "dismiss notification");
                    break;
                case ACTION_CLICK:
                    Log.i(TAG, "click notification");
                    // A tap on a message with an empty after_open ends here without opening
                    // anything.
                    if (TextUtils.isEmpty(msg.after_open)) {
                        return;
                    }
                    PushRouter.openMessage(AppContextHolder.getContext(), msg);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
