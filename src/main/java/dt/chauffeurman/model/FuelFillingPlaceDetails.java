/*
 * Gson-mapped details for one fuel filling place. They cover its rate, the last recorded odometer,
 * quantity and date, the next odometer and consumption, and the amount and odometer differences
 * allowed for a fuel entry.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

public class FuelFillingPlaceDetails {
    @Expose
    public int FuelFillingPlaceUno;
    @Expose
    public double FuelFillingPlaceRate;
    @Expose
    public double LastOdometer;
    @Expose
    public double LastFuelQuantity;
    @Expose
    public long LastFuelDate;
    @Expose
    public double NextOdometer;
    @Expose
    public double FuelConsumption;
    @Expose
    public float FuelEntryAllowedAmountDifference;
    @Expose
    public float FuelEntryAllowedOdometerDifference;
    @Expose
    public double CityFuelRate;
}
