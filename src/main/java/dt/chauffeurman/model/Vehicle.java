/*
 * Holds one vehicle's latest tracking record and lets it be moved between Android components and
 * drawn on a clustered map. Each data field is a public, mutable field marked with Gson's @Expose,
 * so a Gson instance set to honor that annotation fills it from a JSON key of the same name.
 * Display helpers turn the status code and a few alert flags into Android string or drawable
 * resource ids. writeToParcel and the protected Parcel constructor must write and read the same
 * fields in the same order and with the same types, and CREATOR joins the two. getPosition,
 * getTitle and getSnippet build map marker data from the same fields.
 */
package dt.chauffeurman.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.maps.android.clustering.ClusterItem;

import dt.chauffeurman.R;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.Validate;

/**
 * Fields are public and can be changed directly, so the accessor pairs further down do no more
 * than direct reads and writes. The other methods read whatever values the fields hold when they
 * are called and cache nothing.
 */
public class Vehicle implements Parcelable, ClusterItem {

    /**
     * getSnippet treats only a value above zero as a real timestamp and formats it through
     * TimeUtils.ToDateTimeString. A value of zero, which is the default when JSON leaves it out,
     * shows an empty updated-on text.
     */
    @Expose
    public long LocationDateTime;
    /**
     * Latitude and Longitude are read together by getPosition. If JSON leaves both out they stay
     * at 0.0, and the marker is placed at (0, 0).
     */
    @Expose
    public double Latitude;
    @Expose
    public double Longitude;
    /**
     * getSnippet prints this through String.valueOf and adds no rounding, so a speed of 42.5
     * appears as "Speed: 42.5 km/hr" and a speed of 40 appears as "40.0".
     */
    @Expose
    public float Speed;
    @Expose
    public String VehicleStatusImageName;
    /**
     * getImageByStatus switches on this code. Codes 0 to 4 each pick their own drawable, and any
     * other code gets the same image as 3.
     */
    @Expose
    public int DynamicVehicleStatusUno;
    @Expose
    public String DynamicVehicleStatusName;
    /**
     * getRegistrationNo returns this value unchanged unless Validate.isEmpty rejects it, in which
     * case it returns an empty string.
     */
    @Expose
    public String RegistrationNumber;
    @Expose
    public String DriverID;
    @Expose
    public String DriverFullName;
    @Expose
    public String DriverMobileNumber;
    /**
     * getTitle returns this value, so it becomes the marker title.
     */
    @Expose
    public String VehicleID;
    @Expose
    public String VehicleTypeName;
    @Expose
    public String DepartmentName;
    /**
     * getSnippet replaces this with fixed "Location  Not Available" text whenever Validate.isEmpty
     * rejects it.
     */
    @Expose
    public String CurrentLocation;
    /**
     * getIgnition reads only this flag to choose between the on and off string resources.
     */
    @Expose
    public boolean IgnitionStatus;
    @Expose
    public int VehicleUno;
    @Expose
    public String LastStatusDuration;
    /**
     * This flag and AlertOverSpeed below are the only alert flags read by shouldAnimate and
     * getStatusNameRes. All the other alert flags are only carried along and written to the
     * Parcel.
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
     * Each alert flag from here on takes one byte in the Parcel, in the order declared here, and
     * the constructor reads them back in that same order.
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
     * Written and read as a long in the Parcel, unlike the int date fields above, and it has its
     * own getter and setter.
     */
    @Expose
    public long DateOfBirth;
    @Expose
    public String CountryName;
    @Expose
    public String CountryNameAr;
    @Expose
    public String PickUpPermitName;
    @Expose
    public String PickUpPermitNameAr;
    @Expose
    public String CompanyNameAR;
    @Expose
    public String DriverFullNameAr;
    @Expose
    public String DriverImageFile;
    @Expose
    public String CompanyLogoImageFile;
    /**
     * This field is the last one written to the Parcel and the last one read back. A new field
     * must be added at the same position in both writeToParcel and the Parcel constructor.
     */
    @Expose
    public boolean AlertDrivingWithoutTagID;



    /**
     * Lets display code show the registration number without a check of its own. Whatever
     * Validate.isEmpty rejects becomes "", and any other value is passed through as it is.
     */
    public String getRegistrationNo() {
        if (Validate.isEmpty(RegistrationNumber))
            return "";
        else return RegistrationNumber;
    }

    /**
     * Returns a string resource id, not text. The caller must resolve it, for example through
     * Context.getString, before showing it.
     */
    public int getIgnition() {

        return IgnitionStatus ? R.string.txt_on : R.string.txt_off;

    }


    /**
     * Tests the same two flags as getStatusNameRes. Whenever this returns true, getStatusNameRes returns
     * a nonzero id.
     */
    public boolean shouldAnimate() {
        return AlertOverSpeed || AlertExcessIdle;
    }

    /**
     * Checks over-speed first, so it wins when both flags are set. For example, with
     * AlertOverSpeed and AlertExcessIdle both true the result is txt_overspeed. It returns 0 when
     * neither flag is set; Android never gives a resource that id, so callers must test for 0
     * before resolving it.
     */
    public int getStatusNameRes() {

        if (AlertOverSpeed)  return R.string.txt_overspeed;

        // The else belongs only to this if. The over-speed case has already returned by the time
        // this runs.
        if (AlertExcessIdle)  return R.string.txt_excess_idle;
        else return 0;


    }
    /**
     * Maps the numeric status code to a marker drawable id. For example, code 2 gives
     * R.drawable.move, while an unknown code such as 7 falls to the default and gives the same
     * R.drawable.inactive as code 3.
     */
    public int getImageByStatus() {
        switch (DynamicVehicleStatusUno) {
            case 0:
                return R.drawable.stop;
            case 1:
                return R.drawable.idle;
            case 2:
                return R.drawable.move;
            case 3:
                return R.drawable.inactive;
            case 4:
                return R.drawable.nc;

            // Unknown or future status codes reach this branch, so the method always returns a
            // valid drawable id and never 0.
            default:
                return R.drawable.inactive;
        }
    }

    /**
     * This accessor and those below do plain reads and writes of the matching public fields and
     * add no checks. Fields that have no accessor are reached directly.
     */
    public long getDateOfBirth() {
        return DateOfBirth;
    }

    public void setDateOfBirth(long dateOfBirth) {
        this.DateOfBirth = dateOfBirth;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        this.CountryName = countryName;
    }

    public String getPickUpPermitName() {
        return PickUpPermitName;
    }

    public void setPickUpPermitName(String pickUpPermitName) {
        this.PickUpPermitName = pickUpPermitName;
    }

    public String getPickUpPermitNameAr() {
        return PickUpPermitNameAr;
    }

    public void setPickUpPermitNameAr(String pickUpPermitNameAr) {
        this.PickUpPermitNameAr = pickUpPermitNameAr;
    }


    public String getCompanyNameAR() {
        return CompanyNameAR;
    }

    public void setCompanyNameAR(String companyNameAR) {
        this.CompanyNameAR = companyNameAR;
    }

    public String getDriverFullNameAr() {
        return DriverFullNameAr;
    }

    public void setDriverFullNameAr(String driverFullNameAr) {
        this.DriverFullNameAr = driverFullNameAr;
    }

    public String getDriverImageFile() {
        return DriverImageFile;
    }

    public void setDriverImageFile(String driverImageFile) {
        this.DriverImageFile = driverImageFile;
    }


    public String getCompanyLogoImageFile() {
        return CompanyLogoImageFile;
    }

    public void setCompanyLogoImageFile(String companyLogoImageFile) {
        this.CompanyLogoImageFile = companyLogoImageFile;
    }

    /**
     * The only public constructor. It leaves every field at its Java default (0, false or null),
     * and Gson or callers then fill the fields in.
     */
    public Vehicle() {
    }



    /**
     * Writes every field in a fixed order with a type-matched Parcel call. Booleans are stored as
     * a single byte, 1 or 0. Strings go through writeString, which also accepts null, so
     * readString gives back null for fields that were never set.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes from here down is the wire format. Moving, adding or removing any
        // write without the same change in the Parcel constructor shifts every field that follows.
        dest.writeLong(this.LocationDateTime);
        dest.writeDouble(this.Latitude);
        dest.writeDouble(this.Longitude);
        dest.writeFloat(this.Speed);
        dest.writeString(this.VehicleStatusImageName);
        dest.writeInt(this.DynamicVehicleStatusUno);
        dest.writeString(this.DynamicVehicleStatusName);
        dest.writeString(this.RegistrationNumber);
        dest.writeString(this.DriverID);
        dest.writeString(this.DriverFullName);
        dest.writeString(this.DriverMobileNumber);
        dest.writeString(this.VehicleID);
        dest.writeString(this.VehicleTypeName);
        dest.writeString(this.DepartmentName);
        dest.writeString(this.CurrentLocation);
        // This first boolean is stored as a byte. The constructor turns it back into a boolean
        // with != 0, so any nonzero byte would mean true.
        dest.writeByte(this.IgnitionStatus ? (byte) 1 : (byte) 0);
        dest.writeInt(this.VehicleUno);
        dest.writeString(this.LastStatusDuration);
        dest.writeByte(this.AlertExcessIdle ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertOverSpeed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.DynamicStatusTime);
        dest.writeInt(this.CompanyUno);
        dest.writeInt(this.LoginDateTime);
        dest.writeInt(this.LogoutDateTime);
        dest.writeDouble(this.Odometer);
        dest.writeInt(this.VehicleTypeUno);
        dest.writeInt(this.DriverUno);
        dest.writeString(this.DriverDetails);
        dest.writeString(this.CompanyCode);
        dest.writeString(this.CompanyName);
        dest.writeString(this.VehicleAuthorityName);
        dest.writeString(this.WasteTypeName);
        dest.writeString(this.ZoneName);
        dest.writeString(this.RegionName);
        dest.writeString(this.SectionName);
        dest.writeString(this.UnitName);
        dest.writeString(this.SimCardNumber);
        dest.writeInt(this.JobMoreIdle);
        dest.writeInt(this.MovingWithoutDriver);
        dest.writeString(this.JobMoreIdleDuration);
        dest.writeInt(this.JobMoreIdleDurationValue);
        dest.writeInt(this.OrderUno);
        dest.writeInt(this.VehicleStatusUno);
        dest.writeInt(this.DeviceOrderTypeUno);
        dest.writeString(this.ManualStatusName);
        dest.writeInt(this.ManualStatusUno);
        dest.writeInt(this.OverSpeeding);
        dest.writeInt(this.Idling);
        dest.writeInt(this.GeofenceUno);
        dest.writeInt(this.GeofenceEntryOn);
        dest.writeInt(this.OrderExecutionTime);
        dest.writeString(this.SmallImageClassName);
        dest.writeString(this.GeofenceName);
        dest.writeString(this.GeofenceLatitude);
        dest.writeString(this.GeofenceLongitude);
        dest.writeInt(this.MeterStatusUno);
        dest.writeString(this.JobExecutionToolTip);
        dest.writeInt(this.FuelLevel);
        dest.writeDouble(this.MainPowerVoltage);
        dest.writeString(this.FolderName);
        dest.writeString(this.DeviceOrderTypeName);
        dest.writeString(this.EmirateStateName);
        // The block of alert flags starts here, one byte each, and mirrors the reads that begin
        // with Alert4X4 in the constructor.
        dest.writeByte(this.Alert4X4 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertBatteryLow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertBorderCrossed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertChillerOn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertDoorOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertDriverOrPassengerDoorOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertEngineOff ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertEngineOn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertMainPowerDisconnected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertFreeVehicle ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertFuelMissing ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertFuelFilledOrDropped ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertGeofenceOverSpeed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertGPSBlindArea ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertGPSCut ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertHarshAcceleration ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertHarshBreak ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertHarshCornering ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertHazardLight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertImmobilizeVehicle ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertInvalidDallas ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertOffRoad ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertOverHeat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertOverLoad ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertOverSpeedingInRestrictedZone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertPanic ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertPTO ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertReverseGear ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertSeatSensor ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertSideDoorOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertSweeper ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertTowing ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertExcessStopInOtherLocation ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertUnderMaintenance ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertWalletDoorOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertZoneOverSpeed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertTyrePressure ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertTyreTemperature ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertDriverExcessWorkingHours ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertGeofence ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertIllegalGeofenceDump ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertIllegalZonePTO ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertInvalidDriverLicence ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertRoadSpeedLimitViolation ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertZone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertUnauthorizedZone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertExcessNC ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertOutOfZone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AlertBonnet ? (byte) 1 : (byte) 0);
        // A long written between two runs of other types. Reading it with another width would
        // misalign every string after it.
        dest.writeLong(this.DateOfBirth);
        dest.writeString(this.CountryName);
        dest.writeString(this.CountryNameAr);
        dest.writeString(this.PickUpPermitName);
        dest.writeString(this.PickUpPermitNameAr);
        dest.writeString(this.CompanyNameAR);
        dest.writeString(this.DriverFullNameAr);
        dest.writeString(this.DriverImageFile);
        dest.writeString(this.CompanyLogoImageFile);
        dest.writeByte(this.AlertDrivingWithoutTagID ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds an instance by reading fields in exactly the order writeToParcel wrote them. The
     * Parcel carries no field names, so each value is taken by position alone. If a read were left
     * out, for example an int, the next read would take that int's bytes as a String.
     */
    protected Vehicle(Parcel in) {
        this.LocationDateTime = in.readLong();
        this.Latitude = in.readDouble();
        this.Longitude = in.readDouble();
        this.Speed = in.readFloat();
        this.VehicleStatusImageName = in.readString();
        this.DynamicVehicleStatusUno = in.readInt();
        this.DynamicVehicleStatusName = in.readString();
        this.RegistrationNumber = in.readString();
        this.DriverID = in.readString();
        this.DriverFullName = in.readString();
        this.DriverMobileNumber = in.readString();
        this.VehicleID = in.readString();
        this.VehicleTypeName = in.readString();
        this.DepartmentName = in.readString();
        this.CurrentLocation = in.readString();
        // Any nonzero byte becomes true, the inverse of the 1/0 encoding used in writeToParcel.
        this.IgnitionStatus = in.readByte() != 0;
        this.VehicleUno = in.readInt();
        this.LastStatusDuration = in.readString();
        this.AlertExcessIdle = in.readByte() != 0;
        this.AlertOverSpeed = in.readByte() != 0;
        this.DynamicStatusTime = in.readInt();
        this.CompanyUno = in.readInt();
        this.LoginDateTime = in.readInt();
        this.LogoutDateTime = in.readInt();
        this.Odometer = in.readDouble();
        this.VehicleTypeUno = in.readInt();
        this.DriverUno = in.readInt();
        this.DriverDetails = in.readString();
        this.CompanyCode = in.readString();
        this.CompanyName = in.readString();
        this.VehicleAuthorityName = in.readString();
        this.WasteTypeName = in.readString();
        this.ZoneName = in.readString();
        this.RegionName = in.readString();
        this.SectionName = in.readString();
        this.UnitName = in.readString();
        this.SimCardNumber = in.readString();
        this.JobMoreIdle = in.readInt();
        this.MovingWithoutDriver = in.readInt();
        this.JobMoreIdleDuration = in.readString();
        this.JobMoreIdleDurationValue = in.readInt();
        this.OrderUno = in.readInt();
        this.VehicleStatusUno = in.readInt();
        this.DeviceOrderTypeUno = in.readInt();
        this.ManualStatusName = in.readString();
        this.ManualStatusUno = in.readInt();
        this.OverSpeeding = in.readInt();
        this.Idling = in.readInt();
        this.GeofenceUno = in.readInt();
        this.GeofenceEntryOn = in.readInt();
        this.OrderExecutionTime = in.readInt();
        this.SmallImageClassName = in.readString();
        this.GeofenceName = in.readString();
        this.GeofenceLatitude = in.readString();
        this.GeofenceLongitude = in.readString();
        this.MeterStatusUno = in.readInt();
        this.JobExecutionToolTip = in.readString();
        this.FuelLevel = in.readInt();
        this.MainPowerVoltage = in.readDouble();
        this.FolderName = in.readString();
        this.DeviceOrderTypeName = in.readString();
        this.EmirateStateName = in.readString();
        // The alert-flag reads start here and must keep the same order as the writes that begin
        // with Alert4X4.
        this.Alert4X4 = in.readByte() != 0;
        this.AlertBatteryLow = in.readByte() != 0;
        this.AlertBorderCrossed = in.readByte() != 0;
        this.AlertChillerOn = in.readByte() != 0;
        this.AlertDoorOpen = in.readByte() != 0;
        this.AlertDriverOrPassengerDoorOpen = in.readByte() != 0;
        this.AlertEngineOff = in.readByte() != 0;
        this.AlertEngineOn = in.readByte() != 0;
        this.AlertMainPowerDisconnected = in.readByte() != 0;
        this.AlertFreeVehicle = in.readByte() != 0;
        this.AlertFuelMissing = in.readByte() != 0;
        this.AlertFuelFilledOrDropped = in.readByte() != 0;
        this.AlertGeofenceOverSpeed = in.readByte() != 0;
        this.AlertGPSBlindArea = in.readByte() != 0;
        this.AlertGPSCut = in.readByte() != 0;
        this.AlertHarshAcceleration = in.readByte() != 0;
        this.AlertHarshBreak = in.readByte() != 0;
        this.AlertHarshCornering = in.readByte() != 0;
        this.AlertHazardLight = in.readByte() != 0;
        this.AlertImmobilizeVehicle = in.readByte() != 0;
        this.AlertInvalidDallas = in.readByte() != 0;
        this.AlertOffRoad = in.readByte() != 0;
        this.AlertOverHeat = in.readByte() != 0;
        this.AlertOverLoad = in.readByte() != 0;
        this.AlertOverSpeedingInRestrictedZone = in.readByte() != 0;
        this.AlertPanic = in.readByte() != 0;
        this.AlertPTO = in.readByte() != 0;
        this.AlertReverseGear = in.readByte() != 0;
        this.AlertSeatSensor = in.readByte() != 0;
        this.AlertSideDoorOpen = in.readByte() != 0;
        this.AlertSweeper = in.readByte() != 0;
        this.AlertTowing = in.readByte() != 0;
        this.AlertExcessStopInOtherLocation = in.readByte() != 0;
        this.AlertUnderMaintenance = in.readByte() != 0;
        this.AlertWalletDoorOpen = in.readByte() != 0;
        this.AlertZoneOverSpeed = in.readByte() != 0;
        this.AlertTyrePressure = in.readByte() != 0;
        this.AlertTyreTemperature = in.readByte() != 0;
        this.AlertDriverExcessWorkingHours = in.readByte() != 0;
        this.AlertGeofence = in.readByte() != 0;
        this.AlertIllegalGeofenceDump = in.readByte() != 0;
        this.AlertIllegalZonePTO = in.readByte() != 0;
        this.AlertInvalidDriverLicence = in.readByte() != 0;
        this.AlertRoadSpeedLimitViolation = in.readByte() != 0;
        this.AlertZone = in.readByte() != 0;
        this.AlertUnauthorizedZone = in.readByte() != 0;
        this.AlertExcessNC = in.readByte() != 0;
        this.AlertOutOfZone = in.readByte() != 0;
        this.AlertBonnet = in.readByte() != 0;
        this.DateOfBirth = in.readLong();
        this.CountryName = in.readString();
        this.CountryNameAr = in.readString();
        this.PickUpPermitName = in.readString();
        this.PickUpPermitNameAr = in.readString();
        this.CompanyNameAR = in.readString();
        this.DriverFullNameAr = in.readString();
        this.DriverImageFile = in.readString();
        this.CompanyLogoImageFile = in.readString();
        // Reads the final byte. The read count and order match writeToParcel one for one, so the
        // whole Parcel segment is used up.
        this.AlertDrivingWithoutTagID = in.readByte() != 0;
    }

    /**
     * Android finds this public static final field named CREATOR by reflection whenever it
     * unparcels a Vehicle. It sends single objects to the Parcel constructor.
     */
    public static final Creator<Vehicle> CREATOR = new Creator<Vehicle>() {
        @Override
        public Vehicle createFromParcel(Parcel source) {
            return new Vehicle(source);
        }

        @Override
        public Vehicle[] newArray(int size) {
            return new Vehicle[size];
        }
    };

    /**
     * Returns 0 because writeToParcel writes no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }




    /**
     * Builds a new LatLng on each call from the current fields, so clustering code sees updated
     * coordinates without the item being recreated. LatLng clamps latitude to the range -90 to 90
     * and wraps longitude into the range -180 to 180.
     */
    @Override
    public LatLng getPosition() {
        return new LatLng(Latitude,Longitude);
    }
    /**
     * Returns VehicleID as it is, which may be null when JSON did not supply it.
     */
    @Override
    public String getTitle() {
        return VehicleID;
    }
    /**
     * Builds a three-line info text from location, last update time and speed. For example, an
     * empty location, LocationDateTime 0 and Speed 55.0 give "Location : Location  Not Available",
     * then "UpdatedOn:" with nothing after it, then "Speed: 55.0 km/hr".
     */
    @Override
    public String getSnippet() {
        String location = Validate.isEmpty(CurrentLocation) ? "Location  Not Available" : CurrentLocation;
        // Only a positive timestamp is formatted. Zero or a negative value leaves the updated-on
        // part blank instead of passing it to TimeUtils.
        String updatedOn = LocationDateTime > 0 ? TimeUtils.ToDateTimeString(LocationDateTime) : "";
        // The \n characters split the snippet into separate lines, and the speed is turned into a
        // string before formatting, so %s receives text and not a float.
        return String.format("Location : %s\nUpdatedOn:%s\nSpeed: %s km/hr", location, updatedOn, String.valueOf(Speed));
    }
}
