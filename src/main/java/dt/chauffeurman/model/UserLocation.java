package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

/**
 * The last known position kept in the user session as JSON: coordinates and accuracy in metres.
 */
public class UserLocation {
    @Expose
    private double latitude;
    @Expose
    private double longitude;
    @Expose
    private float accuracy;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }
}
