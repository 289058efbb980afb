package dt.commons.interfaces;

import android.location.Location;

/**
 * Receives the fixes that LocationPoller gets from the location providers.
 */
public interface LocationInterface {
    void onLocationChanged(Location location);
}
