package dt.commons.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts and a simple alert. Toasts may be asked for from any thread; they are shown on the main
 * thread.
 */
public class ToastUtils {

    public static void showShortMessage(String message, Context context) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showError(String message, Context context) {
        show(context, message, Toast.LENGTH_LONG);
    }

    /**
     * An alert with the message and an OK button; onOk (may be null) runs when OK is pressed.
     * The context must be an activity.
     */
    public static void showAlert(Context context, String message, DialogInterface.OnClickListener onOk) {
        if (context == null)
            return;
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, onOk)
                .show();
    }

    private static void show(final Context context, final String message, final int duration) {
        if (context == null)
            return;
        Runnable toast = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), message, duration).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper())
            toast.run();
        else
            new Handler(Looper.getMainLooper()).post(toast);
    }
}
