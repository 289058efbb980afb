/*
 * A plain data holder for one order type, each field marked @Expose for Gson; unlike the BaseModel
 * classes beside it, it has no methods and no table of its own.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

public class OrderType {

    @Expose
    public int OrderTypeUno;

    @Expose
    public String OrderTypeName;

    @Expose
    public int DefaultKilometer;

    @Expose
    public int DefaultMinutes;

    @Expose
    public boolean IsZone;

    @Expose
    public String Name;

    @Expose
    public int CorporateAssignmentForUno;

    @Expose
    public String CorporateAssignmentForName;

    @Expose
    public boolean IsOutstation;

    @Expose
    public int OrderTypeCategoryUno;
}
