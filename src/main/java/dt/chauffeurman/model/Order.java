/*
 * Carries one order's booking, passenger, driver, vehicle, contact and alert fields, marked with
 * Gson's @Expose, and passes them between Android components as a Parcelable. writeToParcel writes
 * every field in a fixed sequence and the Parcel constructor reads them back in that same
 * sequence. CREATOR is the entry point the Android framework uses to rebuild instances.
 */
package dt.chauffeurman.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class Order implements Parcelable {

    @Expose
    public int OrderUno;
    @Expose
    public long OrderId;
    @Expose
    public String OrderNumber;
    @Expose
    public String PassengerName;
    @Expose
    public int PickUpTime;
    @Expose
    public String CustomerReferenceNumber1;
    @Expose
    public String CustomerReferenceNumber2;
    @Expose
    public String CustomerReferenceNumber3;
    @Expose
    public String CustomerReferenceNumber4;
    @Expose
    public String PickUpLandMark;
    @Expose
    public String DropOffLandMark;
    @Expose
    public String PickUpPlace;
    @Expose
    public String DropOffPlace;
    @Expose
    public int VehicleTypeUno;
    @Expose
    public String Remarks;
    @Expose
    public String PhoneNumber;
    @Expose
    public int EPT;
    @Expose
    public int DropOffTime;
    @Expose
    public int DeviceOrderStatusUno;
    @Expose
    public int CustomerUno;
    @Expose
    public int PassengerUno;
    @Expose
    public String GenderName;
    @Expose
    public String CustomerName;
    @Expose
    public String StandingInstruction;
    @Expose
    public String OrderTypeName;
    @Expose
    public String PickUpZoneName;
    @Expose
    public String DropOffZoneName;
    @Expose
    public String VehicleTypeName;
    @Expose
    public String VehicleGroupName;
    @Expose
    public String DriverId;
    @Expose
    public String DriverDetails;
    @Expose
    public String PaymentType;
    @Expose
    public String VehicleID;
    /**
     * The two alert flags here are ints while AlertSpecialRequest is a boolean, so only the
     * boolean goes through the byte conversion in the Parcel code.
     */
    @Expose
    public int AlertOtherRegionDispatch;
    @Expose
    public int AlertAlreadyAssigned;
    @Expose
    public boolean AlertSpecialRequest;
    @Expose
    public int BookingAssignedTypeUno;
    @Expose
    public String DriverMobileNumber;
    @Expose
    public int DriverUno;
    @Expose
    public int VehicleUno;
    @Expose
    public String FlightNumber;
    @Expose
    public int TimeToPickup;
    @Expose
    public int AlertPickUpTime;
    @Expose
    public int EnteredOn;
    @Expose
    public int OutSourceCompanyUno;
    @Expose
    public String PassengerPreferences;
    @Expose
    public String DriverPreferences;
    @Expose
    public String BookerEmailID;
    @Expose
    public String PassengerEmailID;
    @Expose
    public String OthersEmailID;
    @Expose
    public String BookerMobileNumber;
    @Expose
    public String PassengerMobileNumber;
    @Expose
    public String OthersMobileNumber;

    /**
     * No-argument constructor for building an empty order and assigning the public fields
     * directly.
     */
    public Order() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel values carry no names,
     * so adding, removing or reordering a field on one side only shifts every later value and
     * corrupts the result. String fields may be null, since readString returns null for a null
     * written by writeString.
     */
    protected Order(Parcel in) {
        OrderUno = in.readInt();
        // OrderId is written with writeLong and read with readLong; each read must have the same
        // width as its write, or every later field is misread.
        OrderId = in.readLong();
        OrderNumber = in.readString();
        PassengerName = in.readString();
        PickUpTime = in.readInt();
        CustomerReferenceNumber1 = in.readString();
        CustomerReferenceNumber2 = in.readString();
        CustomerReferenceNumber3 = in.readString();
        CustomerReferenceNumber4 = in.readString();
        PickUpLandMark = in.readString();
        DropOffLandMark = in.readString();
        PickUpPlace = in.readString();
        DropOffPlace = in.readString();
        VehicleTypeUno = in.readInt();
        Remarks = in.readString();
        PhoneNumber = in.readString();
        EPT = in.readInt();
        DropOffTime = in.readInt();
        DeviceOrderStatusUno = in.readInt();
        CustomerUno = in.readInt();
        PassengerUno = in.readInt();
        GenderName = in.readString();
        CustomerName = in.readString();
        StandingInstruction = in.readString();
        OrderTypeName = in.readString();
        PickUpZoneName = in.readString();
        DropOffZoneName = in.readString();
        VehicleTypeName = in.readString();
        VehicleGroupName = in.readString();
        DriverId = in.readString();
        DriverDetails = in.readString();
        PaymentType = in.readString();
        VehicleID = in.readString();
        AlertOtherRegionDispatch = in.readInt();
        AlertAlreadyAssigned = in.readInt();
        // The flag travels as a byte, and any non-zero byte reads back as true.
        AlertSpecialRequest = in.readByte() != 0;
        BookingAssignedTypeUno = in.readInt();
        DriverMobileNumber = in.readString();
        DriverUno = in.readInt();
        VehicleUno = in.readInt();
        FlightNumber = in.readString();
        TimeToPickup = in.readInt();
        AlertPickUpTime = in.readInt();
        EnteredOn = in.readInt();
        OutSourceCompanyUno = in.readInt();
        PassengerPreferences = in.readString();
        DriverPreferences = in.readString();
        BookerEmailID = in.readString();
        PassengerEmailID = in.readString();
        OthersEmailID = in.readString();
        BookerMobileNumber = in.readString();
        PassengerMobileNumber = in.readString();
        OthersMobileNumber = in.readString();
    }

    /**
     * Each new field must be written here and read at the same position in the Parcel constructor;
     * the flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(OrderUno);
        dest.writeLong(OrderId);
        dest.writeString(OrderNumber);
        dest.writeString(PassengerName);
        dest.writeInt(PickUpTime);
        dest.writeString(CustomerReferenceNumber1);
        dest.writeString(CustomerReferenceNumber2);
        dest.writeString(CustomerReferenceNumber3);
        dest.writeString(CustomerReferenceNumber4);
        dest.writeString(PickUpLandMark);
        dest.writeString(DropOffLandMark);
        dest.writeString(PickUpPlace);
        dest.writeString(DropOffPlace);
        dest.writeInt(VehicleTypeUno);
        dest.writeString(Remarks);
        dest.writeString(PhoneNumber);
        dest.writeInt(EPT);
        dest.writeInt(DropOffTime);
        dest.writeInt(DeviceOrderStatusUno);
        dest.writeInt(CustomerUno);
        dest.writeInt(PassengerUno);
        dest.writeString(GenderName);
        dest.writeString(CustomerName);
        dest.writeString(StandingInstruction);
        dest.writeString(OrderTypeName);
        dest.writeString(PickUpZoneName);
        dest.writeString(DropOffZoneName);
        dest.writeString(VehicleTypeName);
        dest.writeString(VehicleGroupName);
        dest.writeString(DriverId);
        dest.writeString(DriverDetails);
        dest.writeString(PaymentType);
        dest.writeString(VehicleID);
        dest.writeInt(AlertOtherRegionDispatch);
        dest.writeInt(AlertAlreadyAssigned);
        // Writes 1 or 0 so that the readByte check in the constructor restores the boolean.
        dest.writeByte((byte) (AlertSpecialRequest ? 1 : 0));
        dest.writeInt(BookingAssignedTypeUno);
        dest.writeString(DriverMobileNumber);
        dest.writeInt(DriverUno);
        dest.writeInt(VehicleUno);
        dest.writeString(FlightNumber);
        dest.writeInt(TimeToPickup);
        dest.writeInt(AlertPickUpTime);
        dest.writeInt(EnteredOn);
        dest.writeInt(OutSourceCompanyUno);
        dest.writeString(PassengerPreferences);
        dest.writeString(DriverPreferences);
        dest.writeString(BookerEmailID);
        dest.writeString(PassengerEmailID);
        dest.writeString(OthersEmailID);
        dest.writeString(BookerMobileNumber);
        dest.writeString(PassengerMobileNumber);
        dest.writeString(OthersMobileNumber);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds this field by the name CREATOR to rebuild orders; createFromParcel
     * delegates to the protected constructor.
     */
    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
