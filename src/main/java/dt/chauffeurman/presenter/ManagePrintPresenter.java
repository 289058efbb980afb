/*
 * Saves and reads the chosen printer's settings in the app's shared preferences. Each save method
 * writes printer_type together with that kind's connection keys, then tells the view "Saved". The
 * getters first read printer_type, which is -1 when nothing was saved, and then pick keys by type:
 * 0 reads the Bluetooth keys, 1 the USB keys and 2 the Ethernet IP. Saving one kind leaves the
 * other kinds' keys in storage.
 */
package dt.chauffeurman.presenter;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.commons.utils.SharedPrefUtils;

public class ManagePrintPresenter extends BasePresenter<ManagePresenterView> {

    public ManagePrintPresenter(ManagePresenterView view, ChauffeurApiService chauffeurApiService, AppComponent appComponent) {
        super(view, chauffeurApiService, appComponent);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    public void saveBlueToothDevice(int printerType, String name, String address) {
        SharedPrefUtils.putString(appComponent.getSharedPreferences(), "bluetooth_printer", name);
        SharedPrefUtils.putInteger(appComponent.getSharedPreferences(), "printer_type", printerType);
        SharedPrefUtils.putString(appComponent.getSharedPreferences(), "bluetooth_printer_mac", address);
        mView.showMessage("Saved");
    }

    public void savUsbDevice(int printerType, int productId, int vendorId) {
        // The IDs are stored as strings, so the getters return them as text; for example,
        // productId 1234 is read back as "1234".
        SharedPrefUtils.putString(appComponent.getSharedPreferences(), "usb_printer_product_id", String.valueOf(productId));
        SharedPrefUtils.putString(appComponent.getSharedPreferences(), "usb_printer_vendor_id", String.valueOf(vendorId));
        SharedPrefUtils.putInteger(appComponent.getSharedPreferences(), "printer_type", printerType);
        mView.showMessage("Saved");
    }

    public int getSavedPrinterType(){
        return SharedPrefUtils.getInteger(appComponent.getSharedPreferences(), "printer_type", -1);
    }

    /**
     * For type 0 this returns the value saved as the name in saveBlueToothDevice, and for type 1
     * the product ID. Any other type, including the -1 default, gives an empty string.
     */
    public String getSavedPrinterID(int savedPrinterType) {
        if (savedPrinterType == 0) {
            return SharedPrefUtils.getString(appComponent.getSharedPreferences(), "bluetooth_printer", "");
        }
        if (savedPrinterType == 1) {
            return SharedPrefUtils.getString(appComponent.getSharedPreferences(), "usb_printer_product_id", "");
        }
        if (savedPrinterType == 2) {
            return SharedPrefUtils.getString(appComponent.getSharedPreferences(), "ethernet_printer_ip", "");
        }
        return "";
    }
    /**
     * For type 0 this returns the address saved by saveBlueToothDevice, and for type 1 the vendor
     * ID. Type 2 gives the same IP as getSavedPrinterID.
     */
    public String getSavedPrinterName(int savedPrinterType) {
        if (savedPrinterType == 0) {
            return SharedPrefUtils.getString(appComponent.getSharedPreferences(), "bluetooth_printer_mac", "");
        }
        if (savedPrinterType == 1) {
            return SharedPrefUtils.getString(appComponent.getSharedPreferences(), "usb_printer_vendor_id", "");
        }
        if (savedPrinterType == 2) {
            return SharedPrefUtils.getString(appComponent.getSharedPreferences(), "ethernet_printer_ip", "");
        }
        return "";
    }

    public void saveEthernetDevice(int printerType, String ip) {
        SharedPrefUtils.putInteger(appComponent.getSharedPreferences(), "printer_type", printerType);
        SharedPrefUtils.putString(appComponent.getSharedPreferences(), "ethernet_printer_ip", ip);
        mView.showMessage("Saved");
    }
}
