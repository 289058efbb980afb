/*
 * Broadcast receiver that, on each broadcast, reads the encoded scheme-specific part of the
 * incoming intent's data URI.
 */
package dt.chauffeurman.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getData().getEncodedSchemeSpecificPart();
    }
}
