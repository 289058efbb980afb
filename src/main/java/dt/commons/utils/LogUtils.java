package dt.commons.utils;

import android.util.Log;

/**
 * Logging switch: debug lines are written only while LOGGING_ENABLED is set (AppSecret turns it
 * on); errors are always written.
 */
public class LogUtils {

    public static boolean LOGGING_ENABLED = false;

    public static void LOGD(String tag, String message) {
        if (LOGGING_ENABLED)
            Log.d(String.valueOf(tag), String.valueOf(message));
    }

    public static void LOGE(String tag, String message) {
        Log.e(String.valueOf(tag), String.valueOf(message));
    }
}
