/*
 * Holds a customer record read through Gson: identity and contact data, fare, city, region and
 * salesman numbers, booking-approval rules, blocking state, credit data and several feature flags.
 * Only @Expose fields are mapped when Gson skips unannotated fields.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

public class Customer{
    @Expose
    public int CustomerUno;
    @Expose
    public String CustomerName;
    @Expose
    public String CustomerMobileNumber;
    @Expose
    public String CustomerEmailID;
    @Expose
    public String CustomerTypeName;
    @Expose
    public int CustomerFareTypeUno;
    @Expose
    public int CityUno;
    @Expose
    public int SalesManUno;
    @Expose
    public int RegionUno;
    @Expose
    public boolean WalkInCustomer;
    @Expose
    public boolean IsRequesterMandatoryForBooking;
    @Expose
    public boolean IsCustomerApprovalMandatoryForBookings;
    /**
     * Filled from a nested JSON object with the same key, and null when that key is absent.
     */
    @Expose
    public CustomerContactDetails CustomerContactDetails;
    @Expose
    public boolean IsTaxApplicable;
    @Expose
    public boolean IsBlocked;
    @Expose
    public String BlockedReason;
    @Expose
    public int CorporateAddAllowedMinutes;
    @Expose
    public boolean AuthorizeCorporateBooking;
    @Expose
    public int CreditLimit;
    @Expose
    public int DepartmentUno;
    @Expose
    public String StandingInstruction;
    @Expose
    public String lblRef1;
    @Expose
    public String lblRef2;
    @Expose
    public String lblRef3;
    @Expose
    public String lblRef4;
    @Expose
    public int Mandatory1;
    @Expose
    public int Mandatory2;
    @Expose
    public int Mandatory3;
    @Expose
    public int Mandatory4;
    @Expose
    public boolean HasSelfDrive;
    @Expose
    public boolean HasRentalMembership;
    @Expose
    public boolean HasCorporateSystem;
    @Expose
    public String CustomerPreferences;
}
