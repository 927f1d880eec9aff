/*
 * Opens the screen a tapped push points to. It first records a "launch" stat tagged with the
 * message's news_id, if there is one. It then starts the activity class named in the message and
 * copies the message extras into the intent. It falls back to LaunchActivity when no class is
 * named, when the user is not logged in, or when anything fails.
 */
package com.velrirex.daidai.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.soldatra.stats.RouterStatReporter;
import com.soldatra.utils.SpUtils;
import com.velrirex.daidai.loan.launch.LaunchActivity;
import com.umeng.message.entity.UMessage;

import java.util.Map;

public class PushRouter {
    public static final String NEWS_ID_KEY = "news_id";

    public static void openMessage(Context context, UMessage msg){
        String activity = msg.activity;
        // Login state comes from the "is_login" preference and defaults to false.
        boolean isLogin = SpUtils.getInstance(context).get("is_login", false);

        // 推送打点
        if(msg.extra != null){
            if (msg.extra.containsKey(NEWS_ID_KEY)) {
                final String value = msg.extra.get(NEWS_ID_KEY);
                if (TextUtils.isEmpty(value)) {
                    RouterStatReporter.recordRouterWithHandle("App_from_push", "launch");
                } else {
                    RouterStatReporter.recordRouterWithHandle("App_from_push-" + value, "launch");
                }
            } else {
                RouterStatReporter.recordRouterWithHandle("App_from_push", "launch");
            }
        }else{
            RouterStatReporter.recordRouterWithHandle("App_from_push", "launch");
        }

        if(TextUtils.isEmpty(activity)){
            openLaunchScreen(context);
            return;
        }
        // The activity string must be a fully qualified class name. An unknown name throws here
        // and ends on the launch screen.
        try {
            if (isLogin){
                Class clazz = Class.forName(activity);
                Intent intent = new Intent(context, clazz);
                // NEW_TASK is needed because the caller passes an application context, not an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (msg.extra != null) {
                    for (Map.Entry<String, String> entry : msg.extra.entrySet()){
                        String key = entry.getKey();
                        String value = entry.getValue();
                        // Null keys are skipped, and every other extra is copied as a String
                        // extra.
                        if (key != null){
                            intent.putExtra(key, value);
                        }
                    }
                }
                context.startActivity(intent);
            } else {
                openLaunchScreen(context);
            }
        } catch (Exception e){
            openLaunchScreen(context);
        }
    }

    private static void openLaunchScreen(Context context){
        Intent intent = new Intent(context, LaunchActivity.class);
        // Every fallback path opens LaunchActivity with start_from set to 1.
        intent.putExtra("start_from", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
