/*
 * Gson-mapped user record: numeric ids, email, names, mobile number, group and type codes, and a
 * stored credit card count.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

public class Requester
{
    @Expose
    public int UserUno;
    @Expose
    public String UserEmailID;
    @Expose
    public String FullName;
    @Expose
    public int GenderUno;
    @Expose
    public String UserName;
    @Expose
    public String UserMobileNumber;
    @Expose
    public int UserGroupUno;
    @Expose
    public int UserTypeUno;
    /**
     * Plain integer count; it stays 0 when the key is missing.
     */
    @Expose
    public int CreditCardCount;
}
