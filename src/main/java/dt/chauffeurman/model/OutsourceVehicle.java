/*
 * A field-only Gson holder for an outsourcing company's id, name, code and contact details, with
 * every field marked @Expose.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

public class OutsourceVehicle {

    @Expose
    public int OutSourceCompanyUno;

    @Expose
    public String OutSourceCompanyName;

    @Expose
    public String OutSourceCompanyCode;

    @Expose
    public String OutSourceCompanyEmailID;

    @Expose
    public String OutSourceCompanyMobileNumber;

    @Expose
    public String ContactPersonName;
}
