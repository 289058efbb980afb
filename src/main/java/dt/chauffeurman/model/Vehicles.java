/*
 * Carries one vehicle record from JSON as public fields: ids, registration, name, type, region,
 * department, company and device values.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

public class Vehicles {


    @Expose
    public int VehicleUno;
    @Expose
    public String VehicleID;
    @Expose
    public String RegistrationNumber;
    @Expose
    public String VehicleName;
    /**
     * VehicleGroupUno is a String here, unlike the int numbering fields around it, so code reading
     * it must treat it as text.
     */
    @Expose
    public String VehicleGroupUno;
    @Expose
    public int VehicleTypeUno;
    @Expose
    public String VehicleTypeName;
    @Expose
    public int RegionUno;
    @Expose
    public int DepartmentUno;
    @Expose
    public int CompanyUno;
    @Expose
    public String CompanyName;
    @Expose
    public int VehicleMasterStatusUno;
    @Expose
    public int CompanyUno1;
    @Expose
    public String DeviceID;
}
