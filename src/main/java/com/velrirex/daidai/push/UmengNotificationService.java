/*
 * Receives Umeng push payloads as a JSON string in the "body" extra. For messages whose
 * display_type is "notification", it forwards the raw JSON to MyNotificationService, which shows
 * the notification. When extras hold need_reload = "1", it also posts a RefreshEvent on the
 * default EventBus. Other display types are ignored, and parse errors are printed.
 */
package com.velrirex.daidai.push;

import android.content.Context;
import android.content.Intent;

import com.soldatra.utils.LogUtils;
import com.velrirex.daidai.event.RefreshEvent;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UmengNotificationService extends UmengMessageService {
    @Override
    public void onMessage(final Context context, Intent intent) {
        String message = intent.getStringExtra("body");
        LogUtils.d("qqqqqqqqqqqqqq message = " + message);
        try {
            JSONObject bootJSON = new JSONObject(message);
            UMessage msg = new UMessage(bootJSON);
            // Messages of any other display type pass through without a notification or refresh.
            if(msg.display_type.equals("notification")){
                Intent serviceIntent = new Intent();
                serviceIntent.setClass(context,MyNotificationService.class);
                // The original string is forwarded rather than the parsed object, so
                // MyNotificationService parses it again.
                serviceIntent.putExtra("UmengMsg",message);
                context.startService(serviceIntent);
                if(msg.extra != null && msg.extra.size() > 0){
                    Iterator<Map.Entry<String, String>> iterator =
                            msg.extra.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> entry = iterator.next();
                        String key = entry.getKey();
                        String value = entry.getValue();
                        // Map keys are unique, so a RefreshEvent is posted at most once per
                        // message.
                        if(key != null && key.equals("need_reload") && value.equals("1")){  // 需要刷新
                            EventBus.getDefault().post(new RefreshEvent("收到站内信推送"));
                        }

                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
