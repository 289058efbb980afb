package dt.commons.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/**
 * Starts turn-by-turn navigation to a point in a navigation app.
 */
public class NavigationUtils {

    /**
     * Navigation by car to the point ("google.navigation:" URI); when no app handles that, a
     * "geo:" URI for any map app. Shows a toast when there is no map app at all.
     */
    public static void navigate(Context context, float latitude, float longitude) {
        String point = String.format(Locale.US, "%f,%f", latitude, longitude);
        if (!start(context, "google.navigation:q=" + point + "&mode=d")
                && !start(context, "geo:" + point + "?q=" + point))
            ToastUtils.showShortMessage("No navigation app found", context);
    }

    /**
     * True when an app (2GIS) handles "dgis://" links.
     */
    public static boolean is2gisAvailable(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("dgis://"));
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * A car route to the point in 2GIS, which takes longitude first.
     */
    public static void navigateTo2gis(Context context, float latitude, float longitude) {
        String uri = String.format(Locale.US, "dgis://2gis.ru/routeSearch/rsType/car/to/%f,%f", longitude, latitude);
        if (!start(context, uri))
            ToastUtils.showShortMessage("2GIS is not installed", context);
    }

    private static boolean start(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
