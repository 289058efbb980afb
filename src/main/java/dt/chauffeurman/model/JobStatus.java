/*
 * Gson-mapped snapshot of one job. It covers the order's identifiers; pickup and drop-off places,
 * zones and landmarks; customer and passenger details; the assigned driver and vehicle; status
 * names and codes; alert and timing values; and the vehicle's last position. The class has no
 * behaviour, and any field the JSON omits keeps its Java default of 0, false or null.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

public class JobStatus {
    @Expose
    public int OrderUno;
    @Expose
    public String OrderNumber;
    /**
     * OrderID is a long while OrderUno is an int. Keep the two types as they are, because Gson
     * fails when a number does not fit an int field.
     */
    @Expose
    public long OrderID;
    @Expose
    public String PickUpPlace;
    @Expose
    public String DropOffPlace;
    @Expose
    public String DispatchedVehicleTypeName;
    @Expose
    public String CustomerName;
    @Expose
    public String PassengerName;
    @Expose
    public String PaymentType;

    @Expose
    public String Remarks;
    @Expose
    public String PhoneNumber;
    @Expose
    public String DisplayColorCode;
    @Expose
    public String DeviceOrderStatusName;
    @Expose
    public String CustomerReferenceNumber1;
    @Expose
    public String CustomerReferenceNumber2;
    @Expose
    public String CustomerReferenceNumber3;
    @Expose
    public String CustomerReferenceNumber4;
    @Expose
    public String OrderTypeName;
    @Expose
    public String ClosingRemarks;

    @Expose
    public String DriverDetails;

    @Expose
    public String VehicleID;

    @Expose
    public String DriverID;
    @Expose
    public String PassengerPreferences;
    @Expose
    public String DriverPreferences;
    @Expose
    public String StandingInstruction;
    /**
     * These alert values are ints, not booleans, so a JSON true or false here fails to map.
     */
    @Expose
    public int AlertPickUpTime;
    @Expose
    public int AlertMissedPickUp;
    @Expose
    public int AlertInformedTimeCrossed;

    @Expose
    public int BookingAssignedTypeUno;

    @Expose
    public int DynamicVehicleStatusUno;

    @Expose
    public String DriverMobileNumber;
    @Expose
    public int DispatchedVehicleTypeUno;
    @Expose
    public String VehicleStatusName;
    @Expose
    public String CurrentLocation;
    @Expose
    public String FolderName;
    @Expose
    public String PickUpZoneName;
    @Expose
    public String DropOffZoneName;

    @Expose
    public String VehicleTypeName;
    @Expose
    public int VehicleUno;
    @Expose
    public int DriverUno;
    /**
     * These time-like values are ints, unlike the long timestamps used in other models. A JSON
     * value above Integer.MAX_VALUE fails to map.
     */
    @Expose
    public int PickUpTime;
    @Expose
    public String FlightNumber;
    @Expose
    public int OrderReceivedTime;
    @Expose
    public int TimeToPickup;
    @Expose
    public int LastStatusTime;
    @Expose
    public int LoginDateTime;
    @Expose
    public int LocationDateTime;
    /**
     * Both coordinates default to 0.0 when absent, which cannot be told apart from a real zero
     * coordinate.
     */
    @Expose
    public double Latitude;
    @Expose
    public double Longitude;
    @Expose
    public boolean Authorized;
    @Expose
    public int EPT;
    @Expose
    public String PickUpLandMark;
    @Expose
    public String DropOffLandMark;

    @Expose
    public int ShortLeasedVehicleUno;

    @Expose
    public int DeviceOrderStatusUno;
    @Expose
    public int OutSourceCompanyUno;
    @Expose
    public boolean SpecialRequest;
}
