/*
 * Gson-exposed tracker reading: odometer, heading, time, position, speed, device, ignition, seat
 * sensor, tick and data source.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

public class TrackerData {

    @Expose
    public double Odometer;
    @Expose
    public float Direction;
    @Expose
    public long LocationDateTime;
    @Expose
    public float Longitude;
    @Expose
    public float Latitude;
    @Expose
    public float Speed;
    @Expose
    public String DeviceID;
    @Expose
    public boolean IgnitionStatus;
    @Expose
    public int SeatSensorStatus;
    @Expose
    public int Tick;
    @Expose
    public int TrackerDataSource ;

/**
 * Leaves every field at its default of zero, false or null.
 */
public TrackerData(){

}

    /**
     * Parameters take latitude before longitude, unlike the field order, so callers must follow
     * this signature rather than the field list.
     */
    public TrackerData(double Odometer, float Direction, long locationDateTime, float Latitude, float Longitude, float Speed,
                       String DeviceID, int SeatSensorStatus, int Tick, boolean IgnitionStatus, int TrackerDataSource){
        this.DeviceID = DeviceID;
        this.Odometer = Odometer;
        this.Direction = Direction;
        this.LocationDateTime = locationDateTime;
        this.Longitude = Longitude;
        this.Latitude = Latitude;
        this.Speed = Speed;
        this.SeatSensorStatus = SeatSensorStatus;
        this.Tick = Tick;
        this.IgnitionStatus = IgnitionStatus;
        this.TrackerDataSource = TrackerDataSource;


    }

    /**
     * Sets only the odometer and the source; position, time and the rest stay zero, false or null.
     */
    public  TrackerData(double Odometer, int TrackerDataSource) {

        this.Odometer = Odometer;
        this.TrackerDataSource = TrackerDataSource;
    }


    public long getLocationDateTime(){
        return LocationDateTime;

    }
}
