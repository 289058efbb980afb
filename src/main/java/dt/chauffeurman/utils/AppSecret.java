/*
 * Turns long presses on a given view into a hidden counter that, after enough presses, shows the
 * configured base URL and switches on LogUtils logging. The count is static, so every view set up
 * here shares it for the life of the process.
 */
package dt.chauffeurman.utils;

import android.content.Context;
import android.view.View;

import dt.chauffeurman.R;
import dt.commons.utils.LogUtils;
import dt.commons.utils.ToastUtils;

public class AppSecret {

    private static int keyCount = 0;
    private static int INFORMATION_THRESHOLD = 5;
    private static int UNLOCK_THRESHOLD = 10;

    /**
     * Trace: presses 1–5 only count; presses 6–10 toast the hits still needed (5 down to 1); from
     * press 11 on, each press shows the URL and enables logging.
     */
    public static void setUpWith(View view, Context context) {
        view.setOnLongClickListener(v -> {
            try {
                if (keyCount >= UNLOCK_THRESHOLD) {
                    ToastUtils.showShortMessage("URL : " + context.getString(R.string.base_url), context);
                    LogUtils.LOGGING_ENABLED = true;
                } else if (keyCount >= INFORMATION_THRESHOLD) {
                    ToastUtils.showShortMessage("You are about to unlock.still " + (UNLOCK_THRESHOLD - keyCount) + " hit expected", context);
                    keyCount++;
                } else {
                    keyCount++;
                }
            } catch (Exception e) {
                LogUtils.LOGD("App secret", e.getMessage());
            }
            // Returning false leaves the long click unconsumed, so the view's other long-click
            // handling still runs.
            return false;
        });
    }
}
