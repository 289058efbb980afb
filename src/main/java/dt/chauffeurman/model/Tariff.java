/*
 * Gson-exposed tariff record keyed by vehicle group, customer and city. It holds a base amount
 * with allowed distance and time, extra-time and per-kilometre charges, slab-change and
 * fuel-surcharge settings, and chauffeur day, night and shift allowances. It has no methods, so
 * every rule for applying these values lives in the code that reads them.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

public class Tariff {
    @Expose public int VehicleGroupUno;
    @Expose public int TariffGraceTime;
    @Expose public int CustomerUno;
    @Expose public int CityUno;
    @Expose public double TariffAmount;
    @Expose public double TariffDistanceAllowed;
    @Expose public int TariffExtraTime;
    @Expose public int TariffExtraTimeAmount;
    @Expose public double TariffExtraAmountPerKilometer;
    @Expose public int TariffTimeAllowed;
    /**
     * The applicability switches here and below are ints rather than booleans, so their values
     * come straight from the serialized data.
     */
    @Expose public int IsSlabChangeApplicable;
    @Expose public int SlabChangeIncreaseBasedOnUno;
    @Expose public int SlabChangePercentageIncrease;
    @Expose public int IsFuelSurchageApplicable;
    @Expose public int FuelSurchagePercentageIncrease;
    @Expose public int TariffIncreaseBasedOnUno;
    @Expose public double FuelAmountOnTariffCreation;
    @Expose public double FuelSurchageIncreasePerOneRupee;
    @Expose public int PackageFareDetailsUno;
    @Expose public double ChaufferDayAllowanceAmount;
    /**
     * Allowance and shift times are longs, with no unit applied in this class.
     */
    @Expose public long ChaufferDayAllowanceStartTime;
    @Expose public long ChaufferDayAllowanceEndTime;
    @Expose public int ChaufferShiftEarlyGraceTime;
    @Expose public double ChaufferShiftEarlyStartAmount;
    @Expose public int ChaufferShiftLateGraceTime;
    @Expose public double ChaufferShiftLateEndAmount;
    @Expose public double ChaufferNightAllowanceAmount;
    @Expose public long ChaufferNightAllowanceStartTime;
    @Expose public long ChaufferNightAllowanceEndTime;
    @Expose public long ChaufferShiftStartTime;
    @Expose public long ChaufferShiftEndTime;
    @Expose public int IsChaufferDayAllowanceApplicable;
    @Expose public int IsChaufferShiftTimeApplicable;
    @Expose public int IsChaufferNightAllowanceApplicable;
    @Expose public int SlabChangeOrderTypeUno;
}
