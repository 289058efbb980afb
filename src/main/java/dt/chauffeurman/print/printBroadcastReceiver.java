/*
 * Broadcast receiver that, on each broadcast, passes the intent's action and a fixed printer-error
 * action string to Validate.isEqual.
 */
package dt.chauffeurman.print;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dt.commons.utils.Validate;

public class printBroadcastReceiver extends BroadcastReceiver {

    public printBroadcastReceiver(){

    }
    @Override
    public void onReceive(Context context, Intent intent) {
       Validate.isEqual(intent.getAction(),"com.printer.printerror");
    }


}
