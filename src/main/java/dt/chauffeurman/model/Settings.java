/*
 * Holds seven integer identifiers, each marked with Gson's Expose annotation so serialization can
 * include them; it has no logic.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

public class Settings  {
    @Expose
    public int CustomerUno;
    @Expose
    public int ZoneUno;
    @Expose
    public int OrderTypeUno;
    @Expose
    public int VehicleTypeUno;
    @Expose
    public int PaymentTypeUno;
    @Expose
    public int CompanyUno;
    @Expose
    public int DriverProfileSettingsUno ;
}
