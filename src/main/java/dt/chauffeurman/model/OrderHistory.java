/*
 * Holds one trip record read from JSON, with each field marked @Expose for Gson, and extends
 * DBFlow's BaseModel. Apart from its public fields, its only behaviour is toString, which renders
 * a readable multi-line summary.
 */
package dt.chauffeurman.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.raizlabs.android.dbflow.structure.BaseModel;

import dt.commons.utils.TimeUtils;

public class OrderHistory extends BaseModel {

    private static final String TAG = "OrderHistory";

    @Expose
    public int OrderUno;

    @Expose
    public int OrderId;

    @Expose
    public String PickUpLandMark;

    @Expose
    public String DropOffLandMark;

    @Expose
    public long PickUpTime;

    @Expose
    public double CommencedOdometer;

    @Expose
    public double CompletedOdometer;

    @Expose
    public long Duration;

    @Expose
    public double Distance;

    @Expose
    public double TotalFare;

    @Expose
    public double BaseFare;

    @Expose
    public String DriverShortName;

    @Expose
    public String RegistrationNumber;

    @Expose
    public String DeviceOrderStatusDisplayName;

    @Expose
    public boolean CanCancel;

    @Expose
    public int DeviceOrderStatusUno;

    @Expose
    public double FeedbackRating;

    @Expose
    public int VehicleUno;

    @Expose
    public String VehicleTypeName;

    @Expose
    public String DriverMobileNumber;

    @Expose
    public int StatusCompletedOn;

    @Expose
    public String PickUpPlace;

    @Expose
    public String DropOffPlace;

    @Expose
    public double PickupLatitude;

    @Expose
    public double PickupLongitude;

    @Expose
    public double DropOffLatitude;

    @Expose
    public double DropOffLongitude;

    @Expose
    public boolean IsCompleted;

    @Expose
    public int StatusCommencedOn;

    @Expose
    public boolean isOnGoingTrip;

    @NonNull
    @Override
    public String toString() {
        // Builds one label-tab-value line for each of eleven fields, joined by newlines with no
        // trailing newline. PickUpTime goes through TimeUtils.ToDateTimeString, while Distance,
        // Duration and TotalFare print as raw numbers. A null string field shows as the text null.
        return "Order Id:\t" + OrderId + "\n" +
                "PickUp LandMark:\t" + PickUpLandMark + "\n" +
                "DropOff LandMark:\t" + DropOffLandMark + "\n" +
                "PickUp Time:\t" + TimeUtils.ToDateTimeString(PickUpTime) + "\n" +
                "PickUp Place:\t" + PickUpPlace + "\n" +
                "Distance:\t" + Distance + "\n" +
                "Duration:\t" + Duration + "\n" +
                "Total Fare:\t" + TotalFare + "\n" +
                "Driver:\t" + DriverShortName + "\n" +
                "Vehicle:\t" + RegistrationNumber + "\n" +
                "Order Status:\t" + DeviceOrderStatusDisplayName;
    }

}
