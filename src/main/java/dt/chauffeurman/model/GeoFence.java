/*
 * Plain holder for a geofence's key, name and a single latitude/longitude point, filled through
 * the constructor. Its fields stay public and mutable.
 */
package dt.chauffeurman.model;

public class GeoFence {

    public GeoFence(int GeoFenceUno, String GeoFenceName, double lat, double lon) {
        this.GeoFenceUno = GeoFenceUno;
        this.GeoFenceName = GeoFenceName;
        this.lat = lat;
        this.lon = lon;
    }

    public int GeoFenceUno;
    public String GeoFenceName;
    public double lat, lon;
}
