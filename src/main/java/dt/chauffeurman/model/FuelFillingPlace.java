/*
 * Gson-mapped record of a fuel filling place: its name, its numeric key, and flags for outstation
 * and own places.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

public class FuelFillingPlace {
    @Expose
    public String FuelFillingPlaceName;
    @Expose
    public int FuelFillingPlaceUno;
    @Expose
    public boolean IsOutStationFuelFillingPlace;
    @Expose
    public boolean OwnPlace;
}
