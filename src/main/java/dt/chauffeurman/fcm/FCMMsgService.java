/*
 * Handles incoming Firebase messages for a logged-in chauffeur. It first checks that the app
 * component has chauffeur utils, a chauffeur and a true isLoggedIn flag, and silently drops the
 * message otherwise. A message whose data map holds a PendingCommands entry is parsed from JSON
 * into a list of PendingCommand with the shared Gson and passed to the order utils. Token handling
 * is inherited from FCMInsIdService.
 */
package dt.chauffeurman.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.reflect.TypeToken;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.App;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.model.PendingCommand;
import dt.commons.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class FCMMsgService extends FCMInsIdService {
    private static final String TAG = "FCMMsgService";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        LogUtils.LOGE(TAG, "From: " + message.getFrom());

        AppComponent component = App.from(this).getComponent();
        // Both null checks must come before the isLoggedIn read below, which would otherwise throw
        // on a missing chauffeur.
        if ((component.getChauffeurUtils() == null) || (component.getChauffeurUtils().getChauffeur() == null)) {
            return;
        }

        if (! component.getChauffeurUtils().getChauffeur().isLoggedIn) {
            return;
        }

        try {
            if (message.getData().containsKey("PendingCommands")) {
                // The anonymous TypeToken subclass keeps the generic ArrayList<PendingCommand>
                // type at runtime, which Gson needs to build PendingCommand elements rather than
                // untyped maps.
                List<PendingCommand> unseenCommands = component.getGson().fromJson(
                        message.getData().get("PendingCommands").toString(),
                        new TypeToken<ArrayList<PendingCommand>>(){}.getType());
                component.getOrderUtils().processPendingCommands(unseenCommands);
                return;
            }

        } catch (Exception ex) {
            // Malformed JSON or a failure while processing is only printed, and the message is
            // dropped.
            ex.printStackTrace();
        }
    }

    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT makes the intent usable once, and notify with id 0
        // means each new notification replaces the previous one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this).setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(dt.chauffeurman.R.string.app_name))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, notificationBuilder.build());
    }
}
