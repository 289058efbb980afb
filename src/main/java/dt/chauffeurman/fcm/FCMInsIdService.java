/*
 * Reacts to a new Firebase registration token by logging, at error level, the token read back from
 * FirebaseInstanceId rather than the one passed in.
 */
package dt.chauffeurman.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

import dt.commons.utils.LogUtils;

public class FCMInsIdService extends FirebaseMessagingService{
    private static final String TAG = "FCMInsIdService";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        LogUtils.LOGE(TAG, "Refreshed token: " + refreshedToken);

    }
}
