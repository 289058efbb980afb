package dt.chauffeurman.utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Reads and switches the Wi-Fi hotspot through WifiManager's hidden methods, reached by
 * reflection. Where the platform no longer offers the switch, or refuses it, the calls report
 * false instead of throwing.
 */
public class WifiApManager {

    private static final String TAG = "WifiApManager";

    private final WifiManager wifiManager;
    private final Method isWifiApEnabledMethod;
    private Method setWifiApEnabledMethod;

    /**
     * @throws NoSuchMethodException when this platform's WifiManager cannot report the hotspot
     *                               state at all
     */
    public WifiApManager(Context context) throws NoSuchMethodException {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        isWifiApEnabledMethod = WifiManager.class.getMethod("isWifiApEnabled");
        try {
            setWifiApEnabledMethod = WifiManager.class.getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
        } catch (NoSuchMethodException e) {
            // Removed in newer platforms: the hotspot can still be read but not switched.
            setWifiApEnabledMethod = null;
        }
    }

    public boolean isWifiApEnabled() {
        if (wifiManager == null)
            return false;
        try {
            return (Boolean) isWifiApEnabledMethod.invoke(wifiManager);
        } catch (Exception e) {
            Log.e(TAG, "Cannot read the hotspot state", e);
            return false;
        }
    }

    /**
     * Switches the hotspot on or off with the configuration the device already has. Wi-Fi is
     * turned off first when the hotspot is turned on, since the two cannot run together. Returns
     * whether the platform accepted the request.
     */
    public boolean setWifiApStateWithDefaultConfiguration(boolean enabled) {
        if (wifiManager == null || setWifiApEnabledMethod == null)
            return false;
        try {
            if (enabled && wifiManager.isWifiEnabled())
                wifiManager.setWifiEnabled(false);
            return (Boolean) setWifiApEnabledMethod.invoke(wifiManager, null, enabled);
        } catch (Exception e) {
            Log.e(TAG, "Cannot switch the hotspot", e);
            return false;
        }
    }
}
