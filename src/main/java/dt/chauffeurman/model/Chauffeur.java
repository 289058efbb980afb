/*
 * Holds the driver's profile and device configuration as Gson reads it from JSON: identity and
 * auth values, vehicle and organisation keys, feature flags, status and expense lists, taxi
 * parameters, customers and dashboard counters. Public fields are read directly. Private ones go
 * through accessors that sometimes reinterpret them, such as integer flags compared with 1 or
 * seconds turned into a DateTime. setProductTypes must run after ProductTypes is filled, or the
 * two cached product flags stay false.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

import dt.commons.enums.DTPProductType;
import dt.commons.utils.GConvert;
import dt.commons.utils.Parsing;
import dt.commons.utils.Validate;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class Chauffeur {
    @Expose
    public boolean Status;
    @Expose
    public int DriverUno;
    @Expose
    public String DriverId;
    @Expose
    public String DriverPass;
    @Expose
    public String DriverShortName;
    @Expose
    public boolean LocationRequired;
    @Expose
    public String VehicleDeviceID;
    @Expose
    public int VehicleTypeUno;
    @Expose
    public int VehicleGroupUno;
    /**
     * Integer flag; isBookingCreationEnabledForChauffeur treats only the value 1 as enabled.
     */
    @Expose
    private int IsBookingCreationEnabledForChauffeur;
    @Expose
    private int IsPrinterEnabledForChauffeur;
    /**
     * Starts as an empty string, so an auth key missing from the JSON reads as empty rather than
     * null.
     */
    @Expose
    public String AuthKey = "";
    @Expose
    public int VersionCode;
    @Expose
    private int IsReferenceManadatory;
    @Expose
    public int CompanyUno;
    @Expose
    public String UpdateURL;
    @Expose
    public String Message;
    /**
     * The list fields start empty, so they can be iterated even when the JSON omits their key.
     */
    @Expose
    public List<AttachmentType> AttachmentType = new ArrayList<>();
    @Expose
    private int BusyDeviceMessageUno;
    @Expose
    public int DepartmentUno;
    @Expose
    public int UnitUno;
    @Expose
    public int RegionUno;
    @Expose
    public int SectionUno;
    @Expose
    public List<DeviceMessage> DeviceMessage = new ArrayList<DeviceMessage>();
    @Expose
    public List<Expense> ExpenseList = new ArrayList<Expense>();
    @Expose
    public List<Expense> Expense = new ArrayList<Expense>();
    @Expose
    public Settings DriverProfileSettings;

    @Expose
    public List<NRMDeviceOrderStatus> NRMDeviceOrderStatus = new ArrayList<NRMDeviceOrderStatus>();
    @Expose
    public List<DeviceOrderStatus> DeviceOrderStatus = new ArrayList<DeviceOrderStatus>();

    @Expose
    private List<TaxiParameterSetting> TaxiParameterSettings = new ArrayList<TaxiParameterSetting>();
    @Expose
    public int VehicleUno;
    @Expose
    public String AssignedVehicleID;
    @Expose
    public String BluetoothMacAddress;
    @Expose
    public String WiFiMacAddress;
    @Expose
    public long LoginDateTime;
    @Expose
    private double Odometer;
    @Expose
    private boolean ZeroDocketAllowed;
    @Expose
    public int VehicleDeviceTypeUno;
    @Expose
    private boolean IsOdometerUpdateRequiredFromPDA;
    @Expose
    private int AutoTaxiMeterWarningCount;
    @Expose
    private int AutoTaxiMeterWarningDistanceInMeters;
    @Expose
    private int AutoTaxiMeterWarningTimeInSeconds;
    @Expose
    public String DriverAttachedUsername;
    @Expose
    public String DriverAttachedUserPassword;
    @Expose
    public float BaseRentalTaxPercentage;
    @Expose
    private boolean IsZoneFareRecalculationRequired;
    @Expose
    private float PDAOperationGPSAccuracyInMeters;
    /**
     * Comma-separated product type numbers, parsed on demand by hasProductType.
     */
    @Expose
    private String ProductTypes;
    @Expose
    public double FuelEntryAllowedOdometerDifference;
    @Expose
    public float FixedOrderBaseRentalTaxPercentage;
    @Expose
    public float TaxiMeterOrderBaseRentalTaxPercentage;
    @Expose
    public float ChauffeurOrderBaseRentalTaxPercentage;
    @Expose
    public double CurrentVehicleOdometer;
    @Expose
    private String DevicePreAuthKey;
    @Expose
    private List<Customer> Customers = new ArrayList<Customer>();
    @Expose
    public List<PaymentSubType> PaymentSubTypes = new ArrayList<>();

    @Expose
    public int LicenseAuthorizationStatus;

    @Expose
    public boolean IsAppStoreURL;

    @Expose
    public double totalRevenue;

    @Expose
    public int nrmCount;

    @Expose
    public int messageCount;

    @Expose
    public int pendingCount;

    @Expose
    public int totalOrderCount;

    @Expose
    public boolean isLoggedIn;

    public int getBusyDeviceMessageUno() {
        return BusyDeviceMessageUno;
    }

    /**
     * Reports the zone fare recalculation flag under the deviated-zone-charge name.
     */
    public boolean isIncludeDeviatedZoneCharge() {
        return IsZoneFareRecalculationRequired;
    }

    /**
     * Returns the list itself, so a caller's changes alter this chauffeur's customers.
     */
    public List<Customer> getCustomers() {
        return Customers;
    }

    /**
     * Builds a new list holding only the customers whose IsCustomerApprovalMandatoryForBookings is
     * set, in their original order. An empty customer list gives an empty result.
     */
    public List<Customer> getApprovalRequiredCustomers() {

        List<Customer> approvalRequiredCustomers = new ArrayList<Customer>();

        for (Customer customer : getCustomers())
            if (customer.IsCustomerApprovalMandatoryForBookings)
                approvalRequiredCustomers.add(customer);

        return approvalRequiredCustomers;
    }

    public String getDevicePreAuthKey() {
        return DevicePreAuthKey;
    }

    public String getBluetoothMacAddress() {
        return BluetoothMacAddress;
    }

    public boolean IsReferenceMandatory() {
        return true; // Forcibly reference is mandatory.
    }

    public float getPDAOperationGPSAccuracyInMeters() {
        return PDAOperationGPSAccuracyInMeters;
    }

    /**
     * LoginDateTime holds seconds, and multiplying by 1000 gives the milliseconds DateTime
     * expects, so 1500000000 becomes 1500000000000. The product is computed as a long.
     */
    public DateTime getLoginDateTime() {
        return new DateTime(LoginDateTime * 1000);
    }

    public double getOdometer() {
        return Odometer;
    }

    public void setOdometer(double odometer) {
        this.Odometer = odometer;
    }

    public void setZeroDocketAllowed(boolean allowed) {
        this.ZeroDocketAllowed = allowed;
    }

    public boolean getZeroDocketAllowed() {
        return this.ZeroDocketAllowed;
    }

    /**
     * Returns the first setting flagged IsDefault in list order. When none is flagged it falls
     * back to the first entry, and an empty list makes get(0) throw IndexOutOfBoundsException.
     */
    public TaxiParameterSetting getDefaultTaxiParameter() {
        for (TaxiParameterSetting taxiParameterSetting : getTaxiParameterSettings()) {
            if (taxiParameterSetting.IsDefault) {
                return taxiParameterSetting;
            }
        }
        return getTaxiParameterSettings().get(0);
    }

    public int getAutoTaxiMeterWarningCount() {
        return AutoTaxiMeterWarningCount;
    }

    public int getAutoTaxiMeterWarningDistanceInMeters() {
        return AutoTaxiMeterWarningDistanceInMeters;
    }

    public int getAutoTaxiMeterWarningTimeInSeconds() {
        return AutoTaxiMeterWarningTimeInSeconds;
    }

    public boolean isOdometerUpdateRequiredFromPDA() {
        return IsOdometerUpdateRequiredFromPDA;
    }

    /**
     * Splits ProductTypes on commas, converts each piece with GConvert.ToInt and returns true on
     * the first match. For "1,3" and productType 3, the second piece matches. An empty
     * ProductTypes returns false before splitting.
     */
    public boolean hasProductType(int productType) {
        if (Validate.isEmpty(ProductTypes))
            return false;

        String[] arr = Parsing.split(ProductTypes, ',');

        for (String item : arr)
            if (GConvert.ToInt(item) == productType)
                return true;

        return false;
    }

    public List<TaxiParameterSetting> getTaxiParameterSettings() {
        return TaxiParameterSettings;
    }

    /**
     * Both flags stay false until setProductTypes runs; they are stored with the chauffeur.
     */
    @Expose
    public boolean hasBusManProductType, hasCabManProductType;

    /**
     * Caches both hasProductType answers, so later reads skip reparsing. The flags go stale if
     * ProductTypes changes without this running again.
     */
    public void setProductTypes() {
        hasBusManProductType = hasProductType(DTPProductType.BusMan.getValue());
        hasCabManProductType = hasProductType(DTPProductType.CabMan.getValue());
    }

    /**
     * True only when the cached BusMan flag is set and the CabMan flag is not.
     */
    public boolean hasOnlyBusManProductType() {
        return hasBusManProductType && !hasCabManProductType;
    }

    /**
     * Only the value 1 counts as enabled, so 0, 2 or any other number returns false.
     */
    public boolean isPrinterEnabledForChauffeur() {
        return IsPrinterEnabledForChauffeur == 1;
    }

    public boolean isBookingCreationEnabledForChauffeur() {
        return IsBookingCreationEnabledForChauffeur == 1;
    }
}
