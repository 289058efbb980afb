/*
 * Gson-exposed record of a site: identifier, number, name, and maximum flow and pressure held as
 * doubles.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

public class Site  {
    public @Expose int SiteUno ;
    public @Expose String SiteNumber ;
    public @Expose double FlowMax ;
    public @Expose double PressureMax ;
    public @Expose String SiteName ;
}
