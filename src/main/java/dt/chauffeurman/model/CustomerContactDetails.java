/*
 * One contact entry of a Customer, mapped by Gson through @Expose fields whose names equal the
 * JSON keys.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

public class CustomerContactDetails{
    @Expose
    public int CustomerContactUno;
    @Expose
    public int CustomerContactTypeUno;
    @Expose
    public String CustomerContactMobileNumber;
    @Expose
    public String CustomerContactName;
    @Expose
    public String CustomerContactEmailID;
}
