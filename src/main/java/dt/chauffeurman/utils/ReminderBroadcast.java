/*
 * Handles a scheduled reminder broadcast for an order. It reads OrderUno from the intent extras,
 * looks the order up through the app component's DB utilities, and deletes the stored reminder
 * when the order is missing, commenced or stopped. Otherwise it posts a high-priority notification
 * with the order's reminder text that opens MainActivity, plays a sound, and posts an
 * OrderCommenceAlert event on the default EventBus. It then passes a time 30 seconds ahead to
 * OrderUtils.setReminder.
 */
package dt.chauffeurman.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.App;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.model.MessageEvent;
import dt.chauffeurman.model.MessageType;
import dt.chauffeurman.model.ResOrder;
import dt.commons.enums.OrderStatus;
import dt.commons.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public class ReminderBroadcast extends BroadcastReceiver {

    /**
     * A fixed notification id, so each new reminder replaces the one already shown instead of
     * stacking beside it.
     */
    public static final int REMINDER_NOTIFICATION_ID = 1021;

    private static final String TAG = ReminderBroadcast.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without extras are ignored. Any Exception while notifying is printed and not
        // rethrown.
        if (null == intent.getExtras()) return;
        try {
            showNotification(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNotification(Context context, Intent intent) {
        Intent notifyIntent = new Intent(context, MainActivity.class);
        notifyIntent.setAction(Intent.ACTION_VIEW);
        notifyIntent.addCategory(Intent.CATEGORY_DEFAULT);
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every reminder.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        long OrderUno = intent.getExtras().getLong("OrderUno");
        AppComponent applicationComponent = App.from(context).getComponent();
        // getLong returns 0 when the key is absent, so a broadcast without OrderUno stops here,
        // before any database call.
        if (OrderUno == 0) return;
        // The order is checked twice, with checkOrderExist and then getOrderForUno. Either failure
        // deletes the stored reminder, so no reminder is kept for an order that is gone.
        if (!applicationComponent.getDBUtils().checkOrderExist(OrderUno)) {
            LogUtils.LOGE(TAG, "Order Doesn't Exist!!");
            applicationComponent.getDBUtils().deleteOrderReminder(OrderUno);
            return;
        }
        ResOrder order = applicationComponent.getDBUtils().getOrderForUno(OrderUno);
        if (null == order) {
            LogUtils.LOGE(TAG, "Order Doesn't Exist!!");
            applicationComponent.getDBUtils().deleteOrderReminder(OrderUno);
            return;
        }

        // Once the order is Commenced or Stopped, the reminder is dropped and no notification is
        // shown.
        if (order.getDeviceOrderStatus().DeviceOrderStatusUno == OrderStatus.Commenced.getValue() || order.getDeviceOrderStatus().DeviceOrderStatusUno == OrderStatus.Stopped.getValue()) {
            LogUtils.LOGE(TAG, "Order Commenced!!");
            applicationComponent.getDBUtils().deleteOrderReminder(OrderUno);
            return;
        }

        String title = "Alert";
        String message = order.getReminderText();


        // Vibration timing in milliseconds: wait 0, vibrate 100, pause 200, vibrate 300. Both the
        // channel and the builder use it.
        long[] pattern = {0, 100, 200, 300};

        String channelId = "ChauffeurChannel";
        String channelName = "ChauffeurChannel";

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O. On older versions the builder's own
        // priority, lights, vibration and sound settings apply.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.BLUE);
            mChannel.enableVibration(true);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel.setVibrationPattern(pattern);
            notificationManager.createNotificationChannel(mChannel);
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setStyle(getBigTextStyle(title, message))
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setLights(Color.BLUE, 500, 500)
                .setVibrate(pattern)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentText(message);

        // A missing ringtone or a playback failure is printed and ignored, so the notification is
        // still posted.
        try {
            // Plays the bundled notification sound, referenced by its resource id
            Ringtone ringtone = RingtoneManager.getRingtone(context, Uri.parse("android.resource://" + context.getPackageName() + "/2131820564"));
            ringtone.play();
        } catch (Exception e) {
            e.printStackTrace();
        }

        notificationManager.notify(REMINDER_NOTIFICATION_ID, mBuilder.build());
        EventBus.getDefault().post(new MessageEvent(MessageType.OrderCommenceAlert, message));

        // This runs for every notification shown, so each alert requests the next one 30 seconds
        // later until one of the checks above returns early.
        DateTime dateTime = (new DateTime()).plusSeconds(30);
        applicationComponent.getOrderUtils().setReminder(context, order, dateTime);
    }

    @NonNull
    private NotificationCompat.BigTextStyle getBigTextStyle(String title, String message) {
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);
        bigTextStyle.setBigContentTitle(title);
        bigTextStyle.setSummaryText(title);
        return bigTextStyle;
    }
}
