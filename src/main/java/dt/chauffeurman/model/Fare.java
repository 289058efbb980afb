/*
 * Fare breakdown whose fields are marked for Gson with @Expose and which passes between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor write and read the same 18
 * fields in one fixed order, and CREATOR rebuilds instances through that constructor; there is no
 * other logic.
 */
package dt.chauffeurman.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class Fare implements Parcelable {

   @Expose public boolean Status;

   @Expose public int PackageFareUno;

   @Expose public int PackageFareDetailsUno;

   @Expose public String FareCode;

   @Expose public double Fare;

   @Expose public double BaseFare;

   @Expose public double AdditionalFare;

   @Expose public double TariffAmount;

   @Expose public double ExtraCalculatedDistance;

   @Expose public double ExtraAmountPerKM;

   @Expose public double AdditionalDistanceFare;

   @Expose public double ExtraCalculatedTime;

   @Expose public double ExtraTimeAmount;

   @Expose public double AdditionalTimeFare;

   @Expose public boolean IsBaseFareAddedManually;

   @Expose public double BaseRentalTaxPercentage;

   @Expose public double TotalFareWithTax;

   @Expose public double TotalTaxAmount;

   /**
    * Android rebuilds parcelled Fare objects through createFromParcel; newArray only sizes a typed
    * array.
    */
   public static final Creator<Fare> CREATOR = new Creator<Fare>() {
      @Override public Fare createFromParcel(Parcel in) {
         return new Fare(in);
      }

      @Override public Fare[] newArray(int size) {
         return new Fare[size];
      }
   };

   /**
    * 0 declares that the contents hold no file descriptors.
    */
   @Override public int describeContents() {
      return 0;
   }

   /**
    * Order is the format: the reader has no field names, so changing a position or type here
    * without the same change in Fare(Parcel) misreads every later value. Booleans go as one byte,
    * 1 or 0.
    */
   @Override public void writeToParcel(Parcel dest, int flags) {
      dest.writeByte(this.Status ? (byte) 1 : (byte) 0);
      dest.writeInt(this.PackageFareUno);
      dest.writeInt(this.PackageFareDetailsUno);
      dest.writeString(this.FareCode);
      dest.writeDouble(this.Fare);
      dest.writeDouble(this.BaseFare);
      dest.writeDouble(this.AdditionalFare);
      dest.writeDouble(this.TariffAmount);
      dest.writeDouble(this.ExtraCalculatedDistance);
      dest.writeDouble(this.ExtraAmountPerKM);
      dest.writeDouble(this.AdditionalDistanceFare);
      dest.writeDouble(this.ExtraCalculatedTime);
      dest.writeDouble(this.ExtraTimeAmount);
      dest.writeDouble(this.AdditionalTimeFare);
      dest.writeByte(this.IsBaseFareAddedManually ? (byte) 1 : (byte) 0);
      dest.writeDouble(this.BaseRentalTaxPercentage);
      dest.writeDouble(this.TotalFareWithTax);
      dest.writeDouble(this.TotalTaxAmount);
   }

   /**
    * Leaves every field at its Java default, false, 0 or null, for JSON mapping or manual filling.
    */
   public Fare() {
   }

   /**
    * Mirrors writeToParcel exactly; the two booleans are the 1st and 15th values, read back as
    * true for any nonzero byte.
    */
   protected Fare(Parcel in) {
      this.Status = in.readByte() != 0;
      this.PackageFareUno = in.readInt();
      this.PackageFareDetailsUno = in.readInt();
      this.FareCode = in.readString();
      this.Fare = in.readDouble();
      this.BaseFare = in.readDouble();
      this.AdditionalFare = in.readDouble();
      this.TariffAmount = in.readDouble();
      this.ExtraCalculatedDistance = in.readDouble();
      this.ExtraAmountPerKM = in.readDouble();
      this.AdditionalDistanceFare = in.readDouble();
      this.ExtraCalculatedTime = in.readDouble();
      this.ExtraTimeAmount = in.readDouble();
      this.AdditionalTimeFare = in.readDouble();
      this.IsBaseFareAddedManually = in.readByte() != 0;
      this.BaseRentalTaxPercentage = in.readDouble();
      this.TotalFareWithTax = in.readDouble();
      this.TotalTaxAmount = in.readDouble();
   }
}
