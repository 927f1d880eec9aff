/*
 * Shows a system notification for one Umeng push message whose JSON arrives as the "UmengMsg"
 * string extra. onStartCommand parses that string into a UMessage and hands it to
 * showNotification. showNotification builds the notification with a low-importance channel on
 * Android O and later, or with the older builder API below it. It attaches two broadcast
 * PendingIntents, both aimed at NotificationBroadcast and both carrying the raw message JSON. A
 * tap sends the click action and a swipe-away sends the dismiss action.
 */
package com.velrirex.daidai.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.velrirex.daidai.util.AuditIconUtil;
import com.umeng.message.entity.UMessage;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNotificationService extends Service {
    public MyNotificationService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can restart a service with a null intent, so there is no message to show in
        // that case.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String umengMsg = intent.getStringExtra("UmengMsg");
        // A JSON parse failure is only logged, and no notification appears for that message.
        try {
            showNotification(new UMessage(new JSONObject(umengMsg)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void showNotification(UMessage msg) {
        // A fresh random id per message means each push gets its own notification instead of
        // replacing the previous one; the id can be any int, negatives included.
        Random random = new Random(System.nanoTime());
        int notificationId = random.nextInt();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification notification = null;

        PendingIntent click = createClickIntent(this, msg);
        PendingIntent dismiss = createDismissIntent(this, msg);

        // From Android O a notification needs a channel; re-creating a channel with the same id on
        // every message just updates the existing one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = null;
            String id = "my_channel_01";
            String name = "我是渠道名";
            //创建NotificationChannel
            mChannel = new NotificationChannel(id, name,
                    NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(mChannel);
            Notification.Builder builder = new Notification.Builder(this);
            builder.setChannelId(id)
                    .setContentTitle(msg.title)
                    .setContentText(msg.text)
                    .setAutoCancel(true)
                    .setSmallIcon(AuditIconUtil.getAppIcon());
            notification = builder.build();
        } else {
            notification = new Notification.Builder(this)
                    .setContentTitle(msg.title)
                    .setContentText(msg.text)
                    .setSmallIcon(AuditIconUtil.getAppIcon())
                    .setAutoCancel(true)
                    .getNotification();
        }

        // The intents are set on the built notification's public fields, not through the builder,
        // so both API branches share these two lines.
        notification.deleteIntent = dismiss;
        notification.contentIntent = click;
        manager.notify(notificationId, notification);
    }

    // 点击通知
    public PendingIntent createClickIntent(Context context, UMessage msg) {
        Intent intent = new Intent();
        intent.setClass(context, NotificationBroadcast.class);
        intent.putExtra(NotificationBroadcast.EXTRA_MSG, msg.getRaw().toString());
        intent.putExtra(NotificationBroadcast.EXTRA_ACTION, NotificationBroadcast.ACTION_CLICK);

        // The request code is the current millisecond time truncated to int. FLAG_CANCEL_CURRENT
        // replaces any pending intent with the same request code and an equal intent. Extras do
        // not count toward that equality.
        return PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    // 清除
    public PendingIntent createDismissIntent(Context context, UMessage msg) {
        Intent intent = new Intent();
        intent.setClass(context, NotificationBroadcast.class);
        intent.putExtra(NotificationBroadcast.EXTRA_MSG, msg.getRaw().toString());
        intent.putExtra(NotificationBroadcast.EXTRA_ACTION, NotificationBroadcast.ACTION_DISMISS);

        // The +1 gives dismiss a different request code from click. With the same code at the same
        // millisecond, the two intents would compare equal, and FLAG_CANCEL_CURRENT would cancel
        // the click intent.
        return PendingIntent.getBroadcast(context, (int) (System.currentTimeMillis() + 1L), intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
