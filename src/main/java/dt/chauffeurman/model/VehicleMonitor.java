/*
 * Holds one vehicle's live monitoring snapshot as public fields filled from JSON, and lets Android
 * pass it between components as a Parcelable. writeToParcel writes every field into a Parcel in a
 * fixed sequence. The Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence, so the two lists must be edited together. A few helpers turn raw fields into display
 * values: the registration text with null folded to empty, an on/off string resource, an alert
 * label, whether that label should animate, and a status icon.
 */
package dt.chauffeurman.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import dt.chauffeurman.R;

public class VehicleMonitor implements Parcelable {

    /**
     * Android looks this static field up by the name CREATOR when unmarshalling. createFromParcel
     * hands the Parcel to the protected constructor, and newArray only allocates an array of the
     * requested length, so size 3 gives three null slots.
     */
    public static final Creator<VehicleMonitor> CREATOR = new Creator<VehicleMonitor>() {
        @Override
        public VehicleMonitor createFromParcel(Parcel in) {
            return new VehicleMonitor(in);
        }

        @Override
        public VehicleMonitor[] newArray(int size) {
            return new VehicleMonitor[size];
        }
    };
    @Expose
    public long LocationDateTime;
    @Expose
    public double Latitude;
    @Expose
    public double Longitude;
    /**
     * Speed is a float here and is parcelled with writeFloat and readFloat. Changing its type
     * means changing both calls, or the value is read back as the wrong type.
     */
    @Expose
    public float Speed;
    @Expose
    public String VehicleStatusImageName;
    /**
     * Read by getImageByStatus to pick the status icon. Values 0 to 4 have their own cases, and
     * anything else falls to the inactive icon.
     */
    @Expose
    public int DynamicVehicleStatusUno;
    @Expose
    public String DynamicVehicleStatusName;
    /**
     * May arrive null from JSON or from a Parcel. getRegistrationNo turns null or empty into an
     * empty string for callers.
     */
    @Expose
    public String RegistrationNumber;
    @Expose
    public String DriverID;
    @Expose
    public String DriverFullName;
    @Expose
    public String DriverMobileNumber;
    @Expose
    public String VehicleID;
    @Expose
    public String VehicleTypeName;
    @Expose
    public String DepartmentName;
    @Expose
    public String CurrentLocation;
    /**
     * A boolean here, unlike the String of the same name in VehicleHistory. It is parcelled as one
     * byte and turned into an on/off string by getIgnition.
     */
    @Expose
    public boolean IgnitionStatus;
    @Expose
    public int VehicleUno;
    @Expose
    public String LastStatusDuration;
    /**
     * This flag and AlertOverSpeed feed shouldAnimate and getStatusNameRes. No helper method here
     * uses the other Alert fields; they only travel through JSON and the Parcel code.
     */
    @Expose
    public boolean AlertExcessIdle;
    @Expose
    public boolean AlertOverSpeed;
    @Expose
    public int DynamicStatusTime;
    @Expose
    public int CompanyUno;
    @Expose
    public int LoginDateTime;
    @Expose
    public int LogoutDateTime;
    @Expose
    public double Odometer;
    @Expose
    public int VehicleTypeUno;
    @Expose
    public int DriverUno;
    @Expose
    public String DriverDetails;
    @Expose
    public String CompanyCode;
    @Expose
    public String CompanyName;
    @Expose
    public String VehicleAuthorityName;
    @Expose
    public String WasteTypeName;
    @Expose
    public String ZoneName;
    @Expose
    public String RegionName;
    @Expose
    public String SectionName;
    @Expose
    public String UnitName;
    @Expose
    public String SimCardNumber;
    @Expose
    public int JobMoreIdle;
    @Expose
    public int MovingWithoutDriver;
    @Expose
    public String JobMoreIdleDuration;
    @Expose
    public int JobMoreIdleDurationValue;
    @Expose
    public int OrderUno;
    @Expose
    public int VehicleStatusUno;
    @Expose
    public int DriverUno1;
    @Expose
    public int DeviceOrderTypeUno;
    @Expose
    public String ManualStatusName;
    @Expose
    public int ManualStatusUno;
    @Expose
    public int OverSpeeding;
    @Expose
    public int Idling;
    @Expose
    public int GeofenceUno;
    @Expose
    public int GeofenceEntryOn;
    @Expose
    public int OrderExecutionTime;
    @Expose
    public String SmallImageClassName;
    @Expose
    public String GeofenceName;
    /**
     * GeofenceLatitude and GeofenceLongitude are Strings, unlike Latitude and Longitude. They are
     * parcelled with writeString and readString and need parsing before any numeric use.
     */
    @Expose
    public String GeofenceLatitude;
    @Expose
    public String GeofenceLongitude;
    @Expose
    public int MeterStatusUno;
    @Expose
    public String JobExecutionToolTip;
    @Expose
    public int FuelLevel;
    @Expose
    public double MainPowerVoltage;
    @Expose
    public String FolderName;
    @Expose
    public String DeviceOrderTypeName;
    @Expose
    public String EmirateStateName;
    /**
     * Start of the block of alert flags. Each one is written as a single byte in writeToParcel and
     * read back from the same position in the Parcel constructor.
     */
    @Expose
    public boolean Alert4X4;
    @Expose
    public boolean AlertBatteryLow;
    @Expose
    public boolean AlertBorderCrossed;
    @Expose
    public boolean AlertChillerOn;
    @Expose
    public boolean AlertDoorOpen;
    @Expose
    public boolean AlertDriverOrPassengerDoorOpen;
    @Expose
    public boolean AlertEngineOff;
    @Expose
    public boolean AlertEngineOn;
    @Expose
    public boolean AlertMainPowerDisconnected;
    @Expose
    public boolean AlertFreeVehicle;
    @Expose
    public boolean AlertFuelMissing;
    @Expose
    public boolean AlertFuelFilledOrDropped;
    @Expose
    public boolean AlertGeofenceOverSpeed;
    @Expose
    public boolean AlertGPSBlindArea;
    @Expose
    public boolean AlertGPSCut;
    @Expose
    public boolean AlertHarshAcceleration;
    @Expose
    public boolean AlertHarshBreak;
    @Expose
    public boolean AlertHarshCornering;
    @Expose
    public boolean AlertHazardLight;
    @Expose
    public boolean AlertImmobilizeVehicle;
    @Expose
    public boolean AlertInvalidDallas;
    @Expose
    public boolean AlertOffRoad;
    @Expose
    public boolean AlertOverHeat;
    @Expose
    public boolean AlertOverLoad;
    @Expose
    public boolean AlertOverSpeedingInRestrictedZone;
    @Expose
    public boolean AlertPanic;
    @Expose
    public boolean AlertPTO;
    @Expose
    public boolean AlertReverseGear;
    @Expose
    public boolean AlertSeatSensor;
    @Expose
    public boolean AlertSideDoorOpen;
    @Expose
    public boolean AlertSweeper;
    @Expose
    public boolean AlertTowing;
    @Expose
    public boolean AlertExcessStopInOtherLocation;
    @Expose
    public boolean AlertUnderMaintenance;
    @Expose
    public boolean AlertWalletDoorOpen;
    @Expose
    public boolean AlertZoneOverSpeed;
    @Expose
    public boolean AlertTyrePressure;
    @Expose
    public boolean AlertTyreTemperature;
    @Expose
    public boolean AlertDriverExcessWorkingHours;
    @Expose
    public boolean AlertGeofence;
    @Expose
    public boolean AlertIllegalGeofenceDump;
    @Expose
    public boolean AlertIllegalZonePTO;
    @Expose
    public boolean AlertInvalidDriverLicence;
    @Expose
    public boolean AlertRoadSpeedLimitViolation;
    @Expose
    public boolean AlertZone;
    @Expose
    public boolean AlertUnauthorizedZone;
    @Expose
    public boolean AlertExcessNC;
    @Expose
    public boolean AlertOutOfZone;
    @Expose
    public boolean AlertBonnet;

    /**
     * The no-argument constructor leaves every field at its Java default (0, false or null). Gson
     * can use it to create the object before setting fields from JSON.
     */
    public VehicleMonitor() {
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Parcel values carry no field
     * names, so each read takes the next slot, and both the sequence and the type of each call
     * here must match writeToParcel one for one. Inserting a field in one list but not the other
     * shifts every later field: an extra readString before DriverID would put the driver id into
     * DriverFullName, the name into DriverMobileNumber, and so on down the list.
     */
    protected VehicleMonitor(Parcel in) {
        LocationDateTime = in.readLong();
        Latitude = in.readDouble();
        Longitude = in.readDouble();
        Speed = in.readFloat();
        VehicleStatusImageName = in.readString();
        DynamicVehicleStatusUno = in.readInt();
        DynamicVehicleStatusName = in.readString();
        RegistrationNumber = in.readString();
        DriverID = in.readString();
        DriverFullName = in.readString();
        DriverMobileNumber = in.readString();
        VehicleID = in.readString();
        VehicleTypeName = in.readString();
        DepartmentName = in.readString();
        CurrentLocation = in.readString();
        // Booleans travel as one byte. writeToParcel stores 1 or 0, and any non-zero byte reads
        // back as true.
        IgnitionStatus = in.readByte() != 0;
        VehicleUno = in.readInt();
        LastStatusDuration = in.readString();
        AlertExcessIdle = in.readByte() != 0;
        AlertOverSpeed = in.readByte() != 0;
        DynamicStatusTime = in.readInt();
        CompanyUno = in.readInt();
        // LoginDateTime and LogoutDateTime are ints, unlike the long LocationDateTime, so these
        // slots use readInt to pair with writeInt below.
        LoginDateTime = in.readInt();
        LogoutDateTime = in.readInt();
        // Odometer is a double, so this must stay readDouble to pair with writeDouble in
        // writeToParcel.
        Odometer = in.readDouble();
        VehicleTypeUno = in.readInt();
        DriverUno = in.readInt();
        DriverDetails = in.readString();
        CompanyCode = in.readString();
        CompanyName = in.readString();
        VehicleAuthorityName = in.readString();
        WasteTypeName = in.readString();
        ZoneName = in.readString();
        RegionName = in.readString();
        SectionName = in.readString();
        UnitName = in.readString();
        SimCardNumber = in.readString();
        JobMoreIdle = in.readInt();
        MovingWithoutDriver = in.readInt();
        JobMoreIdleDuration = in.readString();
        JobMoreIdleDurationValue = in.readInt();
        OrderUno = in.readInt();
        VehicleStatusUno = in.readInt();
        DriverUno1 = in.readInt();
        DeviceOrderTypeUno = in.readInt();
        ManualStatusName = in.readString();
        ManualStatusUno = in.readInt();
        OverSpeeding = in.readInt();
        Idling = in.readInt();
        GeofenceUno = in.readInt();
        GeofenceEntryOn = in.readInt();
        OrderExecutionTime = in.readInt();
        SmallImageClassName = in.readString();
        GeofenceName = in.readString();
        GeofenceLatitude = in.readString();
        GeofenceLongitude = in.readString();
        MeterStatusUno = in.readInt();
        JobExecutionToolTip = in.readString();
        FuelLevel = in.readInt();
        MainPowerVoltage = in.readDouble();
        FolderName = in.readString();
        DeviceOrderTypeName = in.readString();
        EmirateStateName = in.readString();
        // Alert flags from Alert4X4 onward are read in the same sequence they are written.
        // Reordering either list alone swaps values between alerts, for example AlertBatteryLow
        // taking AlertBorderCrossed's flag.
        Alert4X4 = in.readByte() != 0;
        AlertBatteryLow = in.readByte() != 0;
        AlertBorderCrossed = in.readByte() != 0;
        AlertChillerOn = in.readByte() != 0;
        AlertDoorOpen = in.readByte() != 0;
        AlertDriverOrPassengerDoorOpen = in.readByte() != 0;
        AlertEngineOff = in.readByte() != 0;
        AlertEngineOn = in.readByte() != 0;
        AlertMainPowerDisconnected = in.readByte() != 0;
        AlertFreeVehicle = in.readByte() != 0;
        AlertFuelMissing = in.readByte() != 0;
        AlertFuelFilledOrDropped = in.readByte() != 0;
        AlertGeofenceOverSpeed = in.readByte() != 0;
        AlertGPSBlindArea = in.readByte() != 0;
        AlertGPSCut = in.readByte() != 0;
        AlertHarshAcceleration = in.readByte() != 0;
        AlertHarshBreak = in.readByte() != 0;
        AlertHarshCornering = in.readByte() != 0;
        AlertHazardLight = in.readByte() != 0;
        AlertImmobilizeVehicle = in.readByte() != 0;
        AlertInvalidDallas = in.readByte() != 0;
        AlertOffRoad = in.readByte() != 0;
        AlertOverHeat = in.readByte() != 0;
        AlertOverLoad = in.readByte() != 0;
        AlertOverSpeedingInRestrictedZone = in.readByte() != 0;
        AlertPanic = in.readByte() != 0;
        AlertPTO = in.readByte() != 0;
        AlertReverseGear = in.readByte() != 0;
        AlertSeatSensor = in.readByte() != 0;
        AlertSideDoorOpen = in.readByte() != 0;
        AlertSweeper = in.readByte() != 0;
        AlertTowing = in.readByte() != 0;
        AlertExcessStopInOtherLocation = in.readByte() != 0;
        AlertUnderMaintenance = in.readByte() != 0;
        AlertWalletDoorOpen = in.readByte() != 0;
        AlertZoneOverSpeed = in.readByte() != 0;
        AlertTyrePressure = in.readByte() != 0;
        AlertTyreTemperature = in.readByte() != 0;
        AlertDriverExcessWorkingHours = in.readByte() != 0;
        AlertGeofence = in.readByte() != 0;
        AlertIllegalGeofenceDump = in.readByte() != 0;
        AlertIllegalZonePTO = in.readByte() != 0;
        AlertInvalidDriverLicence = in.readByte() != 0;
        AlertRoadSpeedLimitViolation = in.readByte() != 0;
        AlertZone = in.readByte() != 0;
        AlertUnauthorizedZone = in.readByte() != 0;
        AlertExcessNC = in.readByte() != 0;
        AlertOutOfZone = in.readByte() != 0;
        // AlertBonnet is the last slot. A new field should be appended after it here and after its
        // write in writeToParcel.
        AlertBonnet = in.readByte() != 0;
    }

    /**
     * Gives callers a non-null string. TextUtils.isEmpty is true for both null and a zero-length
     * string, so either case returns an empty string, and any other value is returned as is.
     */
    public String getRegistrationNo() {
        if (TextUtils.isEmpty(RegistrationNumber)) return "";

        return RegistrationNumber;
    }

    /**
     * Maps the boolean IgnitionStatus to a string resource id: txt_on for true and txt_off for
     * false. Callers resolve the id to text themselves.
     */
    public int getIgnition() {
        if (IgnitionStatus) {
            return R.string.txt_on;
        } else {
            return R.string.txt_off;
        }

    }

    /**
     * This is true in exactly the cases where getStatusNameRes returns a non-zero id.
     */
    public boolean shouldAnimate() {
        return AlertOverSpeed || AlertExcessIdle;
    }

    /**
     * Returns a string resource id. Over-speed wins when
     * both alerts are set. It returns 0 when neither is set, and 0 is not a valid resource, so
     * callers must check for it before loading text.
     */
    public int getStatusNameRes() {
        if (AlertOverSpeed) {
            return R.string.txt_overspeed;
        } else if (AlertExcessIdle) {
            return R.string.txt_excess_idle;
        } else {
            return 0;
        }
    }


    /**
     * Uses the same mapping as VehicleHistory.getImageByStatus, so an icon change belongs in both.
     * Case 3 and the default both give the inactive icon, so a status of 3, 7 or -1 all show
     * R.drawable.inactive.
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

    /**
     * Returns 0 because no field written here is a file descriptor. The CONTENTS_FILE_DESCRIPTOR
     * bit is only needed when one is written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the fixed sequence the Parcel constructor reads them. flags is not
     * consulted. writeString accepts null and readString then returns null, so null text fields
     * survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(LocationDateTime);
        dest.writeDouble(Latitude);
        dest.writeDouble(Longitude);
        dest.writeFloat(Speed);
        dest.writeString(VehicleStatusImageName);
        dest.writeInt(DynamicVehicleStatusUno);
        dest.writeString(DynamicVehicleStatusName);
        dest.writeString(RegistrationNumber);
        dest.writeString(DriverID);
        dest.writeString(DriverFullName);
        dest.writeString(DriverMobileNumber);
        dest.writeString(VehicleID);
        dest.writeString(VehicleTypeName);
        dest.writeString(DepartmentName);
        dest.writeString(CurrentLocation);
        // true becomes byte 1 and false becomes byte 0, matching the != 0 test on the reading
        // side.
        dest.writeByte((byte) (IgnitionStatus ? 1 : 0));
        dest.writeInt(VehicleUno);
        dest.writeString(LastStatusDuration);
        dest.writeByte((byte) (AlertExcessIdle ? 1 : 0));
        dest.writeByte((byte) (AlertOverSpeed ? 1 : 0));
        dest.writeInt(DynamicStatusTime);
        dest.writeInt(CompanyUno);
        dest.writeInt(LoginDateTime);
        dest.writeInt(LogoutDateTime);
        dest.writeDouble(Odometer);
        dest.writeInt(VehicleTypeUno);
        dest.writeInt(DriverUno);
        dest.writeString(DriverDetails);
        dest.writeString(CompanyCode);
        dest.writeString(CompanyName);
        dest.writeString(VehicleAuthorityName);
        dest.writeString(WasteTypeName);
        dest.writeString(ZoneName);
        dest.writeString(RegionName);
        dest.writeString(SectionName);
        dest.writeString(UnitName);
        dest.writeString(SimCardNumber);
        dest.writeInt(JobMoreIdle);
        dest.writeInt(MovingWithoutDriver);
        dest.writeString(JobMoreIdleDuration);
        dest.writeInt(JobMoreIdleDurationValue);
        dest.writeInt(OrderUno);
        dest.writeInt(VehicleStatusUno);
        dest.writeInt(DriverUno1);
        dest.writeInt(DeviceOrderTypeUno);
        dest.writeString(ManualStatusName);
        dest.writeInt(ManualStatusUno);
        dest.writeInt(OverSpeeding);
        dest.writeInt(Idling);
        dest.writeInt(GeofenceUno);
        dest.writeInt(GeofenceEntryOn);
        dest.writeInt(OrderExecutionTime);
        dest.writeString(SmallImageClassName);
        dest.writeString(GeofenceName);
        dest.writeString(GeofenceLatitude);
        dest.writeString(GeofenceLongitude);
        dest.writeInt(MeterStatusUno);
        dest.writeString(JobExecutionToolTip);
        dest.writeInt(FuelLevel);
        dest.writeDouble(MainPowerVoltage);
        dest.writeString(FolderName);
        dest.writeString(DeviceOrderTypeName);
        dest.writeString(EmirateStateName);
        // Alert flags from Alert4X4 onward, one byte each, in the same sequence the constructor
        // reads them.
        dest.writeByte((byte) (Alert4X4 ? 1 : 0));
        dest.writeByte((byte) (AlertBatteryLow ? 1 : 0));
        dest.writeByte((byte) (AlertBorderCrossed ? 1 : 0));
        dest.writeByte((byte) (AlertChillerOn ? 1 : 0));
        dest.writeByte((byte) (AlertDoorOpen ? 1 : 0));
        dest.writeByte((byte) (AlertDriverOrPassengerDoorOpen ? 1 : 0));
        dest.writeByte((byte) (AlertEngineOff ? 1 : 0));
        dest.writeByte((byte) (AlertEngineOn ? 1 : 0));
        dest.writeByte((byte) (AlertMainPowerDisconnected ? 1 : 0));
        dest.writeByte((byte) (AlertFreeVehicle ? 1 : 0));
        dest.writeByte((byte) (AlertFuelMissing ? 1 : 0));
        dest.writeByte((byte) (AlertFuelFilledOrDropped ? 1 : 0));
        dest.writeByte((byte) (AlertGeofenceOverSpeed ? 1 : 0));
        dest.writeByte((byte) (AlertGPSBlindArea ? 1 : 0));
        dest.writeByte((byte) (AlertGPSCut ? 1 : 0));
        dest.writeByte((byte) (AlertHarshAcceleration ? 1 : 0));
        dest.writeByte((byte) (AlertHarshBreak ? 1 : 0));
        dest.writeByte((byte) (AlertHarshCornering ? 1 : 0));
        dest.writeByte((byte) (AlertHazardLight ? 1 : 0));
        dest.writeByte((byte) (AlertImmobilizeVehicle ? 1 : 0));
        dest.writeByte((byte) (AlertInvalidDallas ? 1 : 0));
        dest.writeByte((byte) (AlertOffRoad ? 1 : 0));
        dest.writeByte((byte) (AlertOverHeat ? 1 : 0));
        dest.writeByte((byte) (AlertOverLoad ? 1 : 0));
        dest.writeByte((byte) (AlertOverSpeedingInRestrictedZone ? 1 : 0));
        dest.writeByte((byte) (AlertPanic ? 1 : 0));
        dest.writeByte((byte) (AlertPTO ? 1 : 0));
        dest.writeByte((byte) (AlertReverseGear ? 1 : 0));
        dest.writeByte((byte) (AlertSeatSensor ? 1 : 0));
        dest.writeByte((byte) (AlertSideDoorOpen ? 1 : 0));
        dest.writeByte((byte) (AlertSweeper ? 1 : 0));
        dest.writeByte((byte) (AlertTowing ? 1 : 0));
        dest.writeByte((byte) (AlertExcessStopInOtherLocation ? 1 : 0));
        dest.writeByte((byte) (AlertUnderMaintenance ? 1 : 0));
        dest.writeByte((byte) (AlertWalletDoorOpen ? 1 : 0));
        dest.writeByte((byte) (AlertZoneOverSpeed ? 1 : 0));
        dest.writeByte((byte) (AlertTyrePressure ? 1 : 0));
        dest.writeByte((byte) (AlertTyreTemperature ? 1 : 0));
        dest.writeByte((byte) (AlertDriverExcessWorkingHours ? 1 : 0));
        dest.writeByte((byte) (AlertGeofence ? 1 : 0));
        dest.writeByte((byte) (AlertIllegalGeofenceDump ? 1 : 0));
        dest.writeByte((byte) (AlertIllegalZonePTO ? 1 : 0));
        dest.writeByte((byte) (AlertInvalidDriverLicence ? 1 : 0));
        dest.writeByte((byte) (AlertRoadSpeedLimitViolation ? 1 : 0));
        dest.writeByte((byte) (AlertZone ? 1 : 0));
        dest.writeByte((byte) (AlertUnauthorizedZone ? 1 : 0));
        dest.writeByte((byte) (AlertExcessNC ? 1 : 0));
        dest.writeByte((byte) (AlertOutOfZone ? 1 : 0));
        // Final slot. New fields are appended after this line and after the matching AlertBonnet
        // read in the constructor.
        dest.writeByte((byte) (AlertBonnet ? 1 : 0));
    }
}
