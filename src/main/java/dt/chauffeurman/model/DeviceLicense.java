/*
 * Holds a license-check result for the device: flags, a status and message, company data and a
 * service URL. Field names equal the JSON keys, and missing primitives default to 0 or false.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

public class DeviceLicense{
    @Expose
    public boolean IsLicenseCheckRequired;
    @Expose
    public boolean Status;
    @Expose
    public String Message;
    @Expose
    public String CompanyName;
    @Expose
    public int ApplicationServerCompanyUno;
    @Expose
    public int LicenseKey;
    @Expose
    public String ApplicationAccessServiceURL;
    @Expose
    public boolean IsWifiTetheringRequired;
    @Expose
    public int LicenseAuthorizationStatus;
    @Expose
    public String DeviceUniqueNumber;
}
