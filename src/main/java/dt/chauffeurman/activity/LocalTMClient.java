/*
 * Background thread that wakes about once a second, reads the last location from ChauffeurUtils
 * through appComponent and adds the distance between successive accepted fixes to totalKm. A fix
 * is skipped when there is none, or when its accuracy is above 30 and its speed is below 1. A
 * static _instance serves as the shared object: close stops the loop and clears it, so getInstance
 * then makes a new one. initialize has to set appComponent before the thread starts; otherwise
 * each loop throws, and the exception is caught and printed.
 */
package dt.chauffeurman.activity;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;
import android.util.Log;

import dt.chauffeurman.di.component.AppComponent;

public class LocalTMClient extends Thread {

    private static final String TAG = LocalTMClient.class.getName();
    public double km;
    public static LocalTMClient _instance = new LocalTMClient();
    public double speed;

    AppComponent appComponent;

    float totalKm;
    public Location prevLocation;
    public Location currentLocation;
    public  double prevKm;
    /**
     * Volatile so that a close call from another thread is seen by the run loop on its next check.
     */
    private volatile boolean shouldExitThread = false;

    public static LocalTMClient getInstance() {

        if (_instance == null) {
            _instance = new LocalTMClient();
        }

        return _instance;
    }

    public void initialize(Context context, AppComponent appComponent) {

        // Resets km, prevKm and speed but leaves totalKm and the stored locations as they are.
        this.km = 0;
        this.prevKm = 0;
        this.speed = 0;
        this.appComponent = appComponent;
    }

    public void close() {
        // The loop ends after its current sleep, so the thread can run up to about a second after
        // this call.
        this.shouldExitThread = true;
        this.invalidate();
    }

    @Override
    public void run() {


        while (!shouldExitThread) {

            try {
              this.processGPSData();
            } catch (Exception e) {
                e.printStackTrace();

            }
            SystemClock.sleep(1000L);

        }
    }


    private void processGPSData() {

        if (appComponent.getChauffeurUtils().getLastLocation() == null) {

            Log.e(TAG,"No Location Data");
            return;
        }

        // Accuracy is in metres and speed in metres per second. A fix with accuracy 45 and speed
        // 0.5 is skipped, while accuracy 45 and speed 3, or accuracy 10 and speed 0, is used.
        if (appComponent.getChauffeurUtils().getLastLocation().getAccuracy() > 30 && appComponent.getChauffeurUtils().getLastLocation().getSpeed() < 1) {

            Log.e(TAG,"No Accuracy/Speed. Skipping..");

            return;
        }

        // The previous fix moves back one slot. On the first accepted fix both slots hold the same
        // location, so the distance added is 0.
        if (currentLocation != null) {
            prevLocation = currentLocation;
        }
        currentLocation = appComponent.getChauffeurUtils().getLastLocation();

        if (prevLocation == null) {
            prevLocation = currentLocation;
        }

        float[] results = new float[4];
        Location.distanceBetween(
                currentLocation.getLatitude(), currentLocation.getLongitude(),
                prevLocation.getLatitude(), prevLocation.getLongitude(), results);

        // results[0] is the distance in metres, so 250 m adds 0.25 to totalKm; the array has four
        // slots, so the length test holds.
        if (results.length > 1 && results[0] > 0) {
            totalKm += results[0] / 1000;
        }


    }

    /**
     * Only the static reference is cleared; this thread object keeps running until
     * shouldExitThread stops its loop.
     */
    public void invalidate() {
        _instance = null;
    }

    public boolean isConnected() {
        return true;
    }


}
