/*
 * Gson-exposed record of the most recent booking. It holds the pickup and drop-off places, the
 * chosen time, vehicle type, vehicle and passenger, order identifiers, the issuer and support
 * number, and the base, tax and total fares.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

import org.joda.time.DateTime;

public class LastBookingInfo {

    @Expose
    public SelectedPlace PickUpLocation;
    @Expose
    public SelectedPlace DropOffLocation;
    @Expose
    public int OrderUno;
    /**
     * Gson has no built-in adapter for Joda DateTime. Without a registered one, Gson falls back to
     * reflecting over DateTime's internal fields.
     */
    @Expose
    public DateTime selectedPickUpTime;
    @Expose
    public VehicleType selectedVehicleType;
    @Expose
    public Vehicles selectedVehicle;
    @Expose
    public String selectedPassenger;
    @Expose
    public String OrderId;
    @Expose
    public String issuedBy;
    @Expose
    public String customerSupportNumber;
    @Expose
    public double baseFare;
    @Expose
    public double taxFare;
    @Expose
    public double totalFare;

}
