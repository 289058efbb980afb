package dt.commons.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import dt.commons.interfaces.LocationInterface;

/**
 * One poller for the whole app: asks Android's LocationManager for fixes from the GPS and
 * network providers and hands each fix to every LocationInterface that started polling.
 * stopPolling() stops it for all of them; a caller that still wants fixes starts again (the
 * background service does so when it finds the poller disconnected).
 */
public class LocationPoller implements LocationListener {

    private static final long MIN_TIME_MS = 5000;
    private static final float MIN_DISTANCE_M = 0;
    /** A network fix this much newer than the GPS fix is taken as the last location. */
    private static final long FRESHER_BY_MS = 2 * 60 * 1000;

    private final Context context;
    private final LocationManager locationManager;
    private final Set<LocationInterface> listeners = new CopyOnWriteArraySet<>();
    private volatile boolean connected;
    private volatile Location lastLocation;

    public LocationPoller(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Adds the listener and, unless already polling, asks both providers for updates on the main
     * looper. Without location permission nothing is requested and isConnected() stays false.
     */
    @SuppressLint("MissingPermission")
    public synchronized void startPolling(LocationInterface listener) {
        if (listener != null)
            listeners.add(listener);
        if (connected || locationManager == null)
            return;
        connected = request(LocationManager.GPS_PROVIDER) | request(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Stops the updates and forgets every listener.
     */
    public synchronized void stopPolling() {
        listeners.clear();
        connected = false;
        if (locationManager != null)
            locationManager.removeUpdates(this);
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * The latest fix received, else the newer of the providers' last known fixes; null if none.
     */
    @SuppressLint("MissingPermission")
    public Location getLastLocation() {
        if (lastLocation != null || locationManager == null)
            return lastLocation;
        try {
            Location gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location network = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (gps == null)
                return network;
            if (network != null && network.getTime() - gps.getTime() > FRESHER_BY_MS)
                return network;
            return gps;
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * When GPS is off, asks the user to turn it on and opens the location settings on OK.
     */
    public void promptToEnableGPS(final Activity activity) {
        if (activity == null || activity.isFinishing() || locationManager == null
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            return;
        new AlertDialog.Builder(activity)
                .setTitle("Location is off")
                .setMessage("Turn on GPS so that trips and positions can be tracked.")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location == null)
            return;
        lastLocation = location;
        for (LocationInterface listener : listeners)
            listener.onLocationChanged(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @SuppressLint("MissingPermission")
    private boolean request(String provider) {
        try {
            if (!locationManager.getAllProviders().contains(provider))
                return false;
            locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper());
            return true;
        } catch (SecurityException | IllegalArgumentException e) {
            LogUtils.LOGE("LocationPoller", "No updates from " + provider + ": " + e.getMessage());
            return false;
        }
    }
}
