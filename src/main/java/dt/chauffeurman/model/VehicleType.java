/*
 * Carries one vehicle type record as public fields named after its JSON keys: code, name, details,
 * and group and assignment numbers.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

public class VehicleType {
    @Expose
    public int VehicleTypeUno;
    @Expose
    public String VehicleTypeCode;
    @Expose
    public String VehicleTypeName;
    @Expose
    public String VehicleTypeDetails;
    @Expose
    public int VehicleGroupUno;
    @Expose
    public int CorporateAssignmentForUno;
    @Expose
    public String CorporateAssignmentForName;

}
