package dt.commons.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Device, package and connectivity facts.
 */
public class GenUtils {

    /** Package of Google Play services. */
    private static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    public static boolean isGPSEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @SuppressWarnings("deprecation")
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when Google Play services is installed and enabled on the device.
     */
    public static boolean checkPlayServices(Activity activity) {
        try {
            return activity.getPackageManager().getApplicationInfo(PLAY_SERVICES_PACKAGE, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Version code of the installed Google Play services, 0 when it is missing.
     */
    public static long getDeviceGooglePlayServiceVersion(Context context) {
        try {
            return versionCode(context.getPackageManager().getPackageInfo(PLAY_SERVICES_PACKAGE, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * This app's versionName, "" when unknown.
     */
    public static String getDeviceVersionNumber(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * This app's versionCode, 0 when unknown.
     */
    public static long getDeviceVersionCode(Context context) {
        try {
            return versionCode(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Manufacturer, model and Android version, e.g. "samsung SM-T295, Android 11 (API 30)".
     */
    public static String getDeviceDetails(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")";
    }

    /**
     * The IMEI, or "" when the device has none or does not give it (no READ_PHONE_STATE, or
     * Android 10 and later, which keep it for system apps).
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    @SuppressWarnings("deprecation")
    public static String getDeviceIMEINumber(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null)
                return "";
            String imei = Build.VERSION.SDK_INT >= 26 ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * LG devices on Jelly Bean (API 16 to 18), whose menus break on styled titles.
     */
    public static boolean isManufacturerLGwithJB() {
        return "LGE".equalsIgnoreCase(Build.MANUFACTURER)
                && Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT <= 18;
    }

    /**
     * Hides the keyboard from the focused view of the activity, else from its window.
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null)
            return;
        View view = activity.getCurrentFocus();
        if (view == null)
            view = activity.getWindow().getDecorView();
        hideSoftKeyboard(activity, view.getWindowToken());
    }

    public static void hideSoftKeyboard(Activity activity, IBinder windowToken) {
        if (activity == null || windowToken == null)
            return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(windowToken, 0);
    }

    @SuppressWarnings("deprecation")
    private static long versionCode(PackageInfo info) {
        return Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
    }
}
