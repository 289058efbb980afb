package dt.chauffeurman.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import dt.chauffeurman.R;

/**
 * Builds and posts the app's status-bar notifications: the ongoing one of the background service
 * and the alerts for new orders and NRMs. From Android O each kind goes to its own channel.
 */
public class NotificationUtils {

    private static final String CHANNEL_STATUS = "ChauffeurStatus";
    private static final String CHANNEL_ALERTS = "ChauffeurAlerts";

    private final Context context;
    private final NotificationManager notificationManager;

    public NotificationUtils(Context context) {
        this.context = context.getApplicationContext();
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Returns a builder whose tap opens activityClass. newOrder and nrmOrder go into the intent as
     * the "NewOrder" and "NRMOrder" extras, which MainActivity reads to open the matching list.
     * An ongoing notification cannot be swiped away and stays silent; the others cancel themselves
     * on tap and play the given sound, or the default one when sound is null.
     */
    public NotificationCompat.Builder getNotifBuilder(String title, String message, String subText, String ticker,
                                                      Class<?> activityClass, boolean ongoing, Uri sound,
                                                      boolean newOrder, boolean nrmOrder) {
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("NewOrder", newOrder);
        intent.putExtra("NRMOrder", nrmOrder);

        // A distinct request code per kind keeps one pending intent's extras from replacing
        // another's.
        int requestCode = (newOrder ? 1 : 0) | (nrmOrder ? 2 : 0) | (ongoing ? 4 : 0);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            flags |= PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, flags);

        String channelId = ongoing ? CHANNEL_STATUS : createAlertChannel(sound);
        if (ongoing)
            createStatusChannel();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setSubText(subText)
                .setTicker(ticker)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(pendingIntent)
                .setOngoing(ongoing)
                .setAutoCancel(!ongoing);

        if (ongoing) {
            builder.setPriority(NotificationCompat.PRIORITY_LOW);
        } else {
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS
                    | (sound == null ? NotificationCompat.DEFAULT_SOUND : 0));
            if (sound != null)
                builder.setSound(sound);
        }
        return builder;
    }

    public void notify(int id, Notification notification) {
        if (notificationManager != null)
            notificationManager.notify(id, notification);
    }

    public void cancelNotification(int id) {
        if (notificationManager != null)
            notificationManager.cancel(id);
    }

    private void createStatusChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || notificationManager == null)
            return;
        NotificationChannel channel = new NotificationChannel(CHANNEL_STATUS,
                context.getString(R.string.app_name) + " status", NotificationManager.IMPORTANCE_LOW);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * A channel's sound is fixed once created, so each sound gets a channel of its own.
     */
    private String createAlertChannel(Uri sound) {
        String channelId = sound == null ? CHANNEL_ALERTS : CHANNEL_ALERTS + "_" + Integer.toHexString(sound.toString().hashCode());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || notificationManager == null)
            return channelId;
        NotificationChannel channel = new NotificationChannel(channelId,
                context.getString(R.string.app_name) + " alerts", NotificationManager.IMPORTANCE_HIGH);
        channel.enableVibration(true);
        channel.enableLights(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        if (sound != null) {
            channel.setSound(sound, new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
        }
        notificationManager.createNotificationChannel(channel);
        return channelId;
    }
}
