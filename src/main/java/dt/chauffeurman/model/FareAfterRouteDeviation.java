/*
 * Read-only fare result: every field is private and only getters are exposed, so values can enter
 * only through reflection, such as a JSON mapper. Unlike Fare it is not Parcelable, carries a tax
 * flag, a tax amount and a drop-off zone name, and has no @Expose marks.
 */
package dt.chauffeurman.model;

public class FareAfterRouteDeviation {

   private boolean Status;

   private int PackageFareUno;

   private int PackageFareDetailsUno;

   private String FareCode;

   /**
    * An int here, while Fare.Fare is a double. getFare returns it.
    */
   private int Fare;

   private double BaseFare;

   private double AdditionalFare;

   private double TariffAmount;

   private double ExtraCalculatedDistance;

   private double ExtraAmountPerKM;

   private double AdditionalDistanceFare;

   /**
    * Read by getExtraCalculatedTi; Fare's ExtraTimeAmount has no counterpart here.
    */
   private double ExtraCalculatedTi;

   private double AdditionalTimeFare;

   private boolean IsBaseFareAddedManually;

   private boolean IsTaxApplicable;

   private double TaxFare;

   private String DropOffZoneName;

   public double getBaseFare() {
      return BaseFare;
   }

   /**
    * Returns TaxFare; the getter's name differs from the field's.
    */
   public double getTax() {
      return TaxFare;
   }

   public int getPackageFareUno() {
      return PackageFareUno;
   }

   public int getPackageFareDetailsUno() {
      return PackageFareDetailsUno;
   }

   public String getFareCode() {
      return FareCode;
   }

   public int getFare() {
      return Fare;
   }

   public double getAdditionalFare() {
      return AdditionalFare;
   }

   public double getTariffAmount() {
      return TariffAmount;
   }

   /**
    * Reads IsTaxApplicable; with no setter it stays false unless reflection sets it.
    */
   public boolean isTaxApplicable() {
      return IsTaxApplicable;
   }

   public double getExtraCalculatedDistance() {
      return ExtraCalculatedDistance;
   }

   public double getExtraAmountPerKM() {
      return ExtraAmountPerKM;
   }

   public double getAdditionalDistanceFare() {
      return AdditionalDistanceFare;
   }

   public double getExtraCalculatedTi() {
      return ExtraCalculatedTi;
   }

   public double getAdditionalTimeFare() {
      return AdditionalTimeFare;
   }

   public String getDropOffZoneName() {
      return DropOffZoneName;
   }
}
