/*
 * Holds one recorded position of a vehicle, with its driver, speed, ignition and status values
 * filled from JSON, and turns the ignition text and status number into Android drawable and string
 * resource ids for display.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

import dt.chauffeurman.R;

public class VehicleHistory {


    @Expose
    public String VehicleStatusImageName = "";

    @Expose
    public String VehicleID;
    @Expose
    public int VehicleUno;
    @Expose
    public int DriverUno;
    @Expose
    public String DriverDetails;
    @Expose
    public long LocationDateTime;
    @Expose
    public int LocationUno;
    @Expose
    public double Latitude;
    @Expose
    public double Longitude;
    @Expose
    public String Location;
    @Expose
    public String LocationReason;
    @Expose
    public int Speed;
    @Expose
    public String IgnitionStatus;
    @Expose
    public int DynamicVehicleStatusUno;
    @Expose
    public String DynamicVehicleStatusName;
    @Expose
    public String SeatSensorStatus;
    @Expose
    public double Odometer;

    public VehicleHistory() {
    }


    /**
     * IgnitionStatus is text here. A case-insensitive match of "On", such as "ON" or "on", gives
     * the on icon, and any other text gives the off icon. The field must be non-null before this
     * is called, since equalsIgnoreCase is called on it.
     */
    public int getIgnitionStatus() {
        if (IgnitionStatus.equalsIgnoreCase("On")) {
            return R.drawable.ignition_on;
        } else {
            return R.drawable.ignition_off;
        }

    }

    /**
     * Uses the same text test as getIgnitionStatus but returns the on/off string resource instead
     * of the icon.
     */
    public int getIgnitionStatusText() {
        if (IgnitionStatus.equalsIgnoreCase("On")) {
            return R.string.txt_on;
        } else {
            return R.string.txt_off;
        }

    }

    /**
     * Case 3 and the default both give the inactive icon, so a status of 3 or 9 looks the same.
     */
    public int getImageByStatus() {
        switch (DynamicVehicleStatusUno) {
            case 0:
                //STOP
                return R.drawable.stop;
            case 1:
                //IDLE
                return R.drawable.idle;
            case 2:
                //MOVE
                return R.drawable.move;
            case 3:
                return R.drawable.inactive;
            case 4:
                //NC
                return R.drawable.nc;
            default:
                return R.drawable.inactive;


        }
    }
}
