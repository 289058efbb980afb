/*
 * Flat record of one booking's vehicle, timing, passenger, driver and drop-off text, with two
 * helpers that turn an empty field into Android view visibility.
 */
package dt.chauffeurman.model;

import android.view.View;

public class Booking {
    public String VehicleTypeName;
    public String OrderId;
    public String VehicleId;
    public String DeviceOrderStatusName;
    public String PickUpTime;
    public String OrderUno;
    public String PassengerName;
    public String Remarks;
    public int FlightTypeUno;
    public String CarrierNumber;
    //Driver Details
    public String DriverMobileNo;
    public String DriverShortName;

    public String CustomerRefNo;
    public String PhoneNo;

    //Drop off details
    public String DropOffZoneName;
    public String DropOffLandMark;
    public String LastStatusTime;
    public String CustomerName;

    /**
     * Returns View.GONE for an empty landmark and View.VISIBLE otherwise. A null landmark throws
     * instead of hiding the view.
     */
    public int isDropOffLmkVisible() {
        if (DropOffLandMark.isEmpty())
            return View.GONE;
        else return View.VISIBLE;
    }

    /**
     * Applies the same empty-means-GONE rule to CustomerRefNo.
     */
    public int isCustRefisible() {
        if (CustomerRefNo.isEmpty())
            return View.GONE;
        else return View.VISIBLE;
    }

}
