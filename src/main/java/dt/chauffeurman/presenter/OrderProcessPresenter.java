/*
 * Reads saved printer settings from shared preferences and writes order changes to the local
 * database. The printer type is stored as an integer, and the ID and name lookups pick their
 * preference key by that type, judging by the key names 0 for Bluetooth, 1 for USB and 2 for
 * Ethernet. The LocationPoller constructor argument is not kept.
 */
package dt.chauffeurman.presenter;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.view.IOrderProcessView;
import dt.commons.utils.LocationPoller;
import dt.commons.utils.SharedPrefUtils;

public class OrderProcessPresenter extends BasePresenter<IOrderProcessView> {

    public OrderProcessPresenter(IOrderProcessView view, ChauffeurApiService chauffeurApiService, AppComponent appComponent, LocationPoller locationPoller) {
        super(view, chauffeurApiService, appComponent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public int getSavedPrinterType() {
        // Returns -1 when no type is saved, which both lookups below map to an empty string.
        return SharedPrefUtils.getInteger(appComponent.getSharedPreferences(), "printer_type", -1);
    }

    /**
     * The ID comes from the Bluetooth printer key, the USB product id or the Ethernet IP. Any
     * other type, including -1, gives "".
     */
    public String getSavedPrinterID(int printerType) {
        if (printerType == 0) {
            return SharedPrefUtils.getString(appComponent.getSharedPreferences(), "bluetooth_printer", "");
        } else if (printerType == 1) {
            return SharedPrefUtils.getString(appComponent.getSharedPreferences(), "usb_printer_product_id", "");
        } else if (printerType == 2) {
            return SharedPrefUtils.getString(appComponent.getSharedPreferences(), "ethernet_printer_ip", "");
        } else {
            return "";
        }
    }

    /**
     * The name is the Bluetooth MAC or the USB vendor id. For Ethernet it reads the same IP key as
     * the ID lookup.
     */
    public String getSavedPrinterName(int printerType) {
        if (printerType == 0) {
            return SharedPrefUtils.getString(appComponent.getSharedPreferences(), "bluetooth_printer_mac", "");
        } else if (printerType == 1) {
            return SharedPrefUtils.getString(appComponent.getSharedPreferences(), "usb_printer_vendor_id", "");
        } else if (printerType == 2) {
            return SharedPrefUtils.getString(appComponent.getSharedPreferences(), "ethernet_printer_ip", "");
        } else {
            return "";
        }
    }

    /**
     * The whole order is inserted or updated, not just a time field. The database call's boolean
     * result is returned as is.
     */
    public boolean updateStoppedTime(ResOrder resOrder) {
        return getDBUtils().insertUpdateOrder(resOrder);
    }

}
