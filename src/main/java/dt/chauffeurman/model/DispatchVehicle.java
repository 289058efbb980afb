/*
 * Vehicle record whose fields are marked for Gson with @Expose and which passes between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor form a pair that writes and
 * reads the same 24 fields in the same order with matching types, and CREATOR is the entry Android
 * uses to rebuild instances through that constructor. All fields are public and mutable, with no
 * other behaviour.
 */
package dt.chauffeurman.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class DispatchVehicle implements Parcelable {

   @Expose public int VehicleUno;

   @Expose public int VehicleTypeUno;

   @Expose public int DynamicVehicleStatusUno;

   @Expose public int OutSourceCompanyUno;

   @Expose public int DriverUno;

   @Expose public String LocationName;

   @Expose public int LocationTime;

   @Expose public String VehicleID;

   @Expose public String DriverID;

   @Expose public String DriverDetails;

   @Expose public String DriverMobileNumber;

   @Expose public String VehicleTypeName;

   @Expose public String VehicleStatusName;

   @Expose public String FolderName;

   @Expose public String OutSourceCompanyName;

   @Expose public String Grouped;

   @Expose public boolean AlertFreeVehicle;

   @Expose public int VehicleOutOfRegion;

   @Expose public String JobMoreIdleDuration;

   @Expose public int JobMoreIdleDurationInSeconds;

   @Expose public double Latitude;

   @Expose public double Longitude;

   @Expose public double Distance;

   @Expose public double calculatedDistance;

   /**
    * Android calls createFromParcel to rebuild a parcelled instance and newArray to size typed
    * arrays; both only delegate.
    */
   public static final Creator<DispatchVehicle> CREATOR = new Creator<DispatchVehicle>() {
      @Override public DispatchVehicle createFromParcel(Parcel in) {
         return new DispatchVehicle(in);
      }

      @Override public DispatchVehicle[] newArray(int size) {
         return new DispatchVehicle[size];
      }
   };

   /**
    * 0 declares that the parcelled contents hold no file descriptors.
    */
   @Override public int describeContents() {
      return 0;
   }

   /**
    * Write order is the wire format: the Parcel constructor reads by position, so inserting,
    * removing or retyping a field here without the same change there shifts every later read.
    * Strings may be null; Parcel records that and readString gives null back.
    */
   @Override public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.VehicleUno);
      dest.writeInt(this.VehicleTypeUno);
      dest.writeInt(this.DynamicVehicleStatusUno);
      dest.writeInt(this.OutSourceCompanyUno);
      dest.writeInt(this.DriverUno);
      dest.writeString(this.LocationName);
      dest.writeInt(this.LocationTime);
      dest.writeString(this.VehicleID);
      dest.writeString(this.DriverID);
      dest.writeString(this.DriverDetails);
      dest.writeString(this.DriverMobileNumber);
      dest.writeString(this.VehicleTypeName);
      dest.writeString(this.VehicleStatusName);
      dest.writeString(this.FolderName);
      dest.writeString(this.OutSourceCompanyName);
      dest.writeString(this.Grouped);
      // The boolean travels as one byte, 1 for true and 0 for false; the reader treats any nonzero
      // byte as true.
      dest.writeByte(this.AlertFreeVehicle ? (byte) 1 : (byte) 0);
      dest.writeInt(this.VehicleOutOfRegion);
      dest.writeString(this.JobMoreIdleDuration);
      dest.writeInt(this.JobMoreIdleDurationInSeconds);
      dest.writeDouble(this.Latitude);
      dest.writeDouble(this.Longitude);
      dest.writeDouble(this.Distance);
      dest.writeDouble(this.calculatedDistance);
   }

   /**
    * No-arg constructor for JSON mapping and manual creation; leaves every field at its Java
    * default.
    */
   public DispatchVehicle() {
   }

   /**
    * Reads in exactly the writeToParcel order; for example the 17th value is the byte for
    * AlertFreeVehicle.
    */
   protected DispatchVehicle(Parcel in) {
      this.VehicleUno = in.readInt();
      this.VehicleTypeUno = in.readInt();
      this.DynamicVehicleStatusUno = in.readInt();
      this.OutSourceCompanyUno = in.readInt();
      this.DriverUno = in.readInt();
      this.LocationName = in.readString();
      this.LocationTime = in.readInt();
      this.VehicleID = in.readString();
      this.DriverID = in.readString();
      this.DriverDetails = in.readString();
      this.DriverMobileNumber = in.readString();
      this.VehicleTypeName = in.readString();
      this.VehicleStatusName = in.readString();
      this.FolderName = in.readString();
      this.OutSourceCompanyName = in.readString();
      this.Grouped = in.readString();
      this.AlertFreeVehicle = in.readByte() != 0;
      this.VehicleOutOfRegion = in.readInt();
      this.JobMoreIdleDuration = in.readString();
      this.JobMoreIdleDurationInSeconds = in.readInt();
      this.Latitude = in.readDouble();
      this.Longitude = in.readDouble();
      this.Distance = in.readDouble();
      this.calculatedDistance = in.readDouble();
   }

}
