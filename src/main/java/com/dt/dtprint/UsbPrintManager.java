/*
 * Drives a receipt printer over USB. The constructor gets the system UsbManager, wraps it in a
 * USBPort, and builds a PrintManager on that port. Formatting and print calls are forwarded to the
 * PrintManager, some after mapping an int code to one of its methods. Connecting goes through
 * connectAndSaveDevice: it parses the ids, finds the device through the port, requests permission,
 * connects, and stores the ids in default shared preferences. registerPermissionReceiver creates
 * the PendingIntent used for that permission request. It also registers mUsbReceiver, which resets
 * the port's connection flag and clears the cached device list whenever a device is attached or
 * detached.
 */
package com.dt.dtprint;

import android.app.PendingIntent;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.dt.dtprint.model.DeviceProperty;
import com.dt.dtprint.utils.PrintManager;
import com.dt.dtprint.utils.USBPort;

import java.util.ArrayList;

public class UsbPrintManager extends DTPrinterManager{


    /**
     * The same action string builds the PendingIntent and the receiver's filter, so the two must
     * stay equal or permission results are never received.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    private UsbManager mUsbManager;
    private USBPort mUsbPort;
    /**
     * Stays null until registerPermissionReceiver runs; connectToDevice passes it to
     * requestPermission as it is.
     */
    private PendingIntent mPermissionIntent;
    private Context context;
    private String printerCharSet = "";
    /**
     * One list instance is reused and returned by getDeviceList, so any reference a caller keeps
     * also sees later clears from getDeviceList, connection failures and attach or detach
     * broadcasts.
     */
    private ArrayList<DeviceProperty> list = new ArrayList<DeviceProperty>();
    private String TAG = "Device Status -";
    private PrintManager printManager;

    public UsbPrintManager(Context mContext) {
        context = mContext;

        mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // The port must exist before the PrintManager, because the PrintManager is built on it;
        // initPrinter then runs once per construction.
        mUsbPort=new USBPort(mUsbManager);
        printManager=new PrintManager(mUsbPort);
        printManager.initPrinter();
    }

    public void setUpCharacterSet(String printerCharSet){
        this.printerCharSet = printerCharSet;
    }

    @Override
    public ArrayList<DeviceProperty> getDeviceList() {
        // Clearing first keeps a repeated call from appending duplicates. Only the product and
        // vendor ids of each port entry are copied; name and address stay null.
        list.clear();
        ArrayList<DeviceProperty> mList = mUsbPort.get_usb_devices_list();
        int k = mList.size();
        for (int i=0;i<k;i++){
            list.add(new DeviceProperty(mList.get(i).getProductId(),mList.get(i).getVendorId()));
        }
        return list;
    }

    @Override
    public void printString(String data) {
        printManager.printLine(data);
    }

    @Override
    public void setJustification(int justification) {
        // Codes: 0 is left, 1 is center and 2 is right. Any other value changes nothing.
        switch (justification) {
            case 0:
                printManager.justificationLeft();
                break;
            case 1:
                printManager.justificationCenter();
                break;
            case 2:
                printManager.justificationRight();
                break;
        }
    }

    @Override
    public void setInverse(boolean inverse) {

    }

    @Override
    public void setFont(int font) {
        // Codes: 0 is font A, 1 is font B and 2 is font C. Any other value changes nothing.
        switch (font) {
            case 0:
                printManager.selectFontA();
                break;
            case 1:
                printManager.selectFontB();
                break;
            case 2:
                printManager.selectFontC();
                break;
        }
    }

    @Override
    public void setUnderline(int underline) {
        // Codes: 0 is off, 1 is a 1-dot and 2 a 2-dot underline. Any other value changes nothing.
        switch (underline) {
            case 0:
                printManager.underlineOff();
                break;
            case 1:
                printManager.underline1DotOn();
                break;
            case 2:
                printManager.underline2DotOn();
                break;
        }
    }

    @Override
    public void setEmphasize(int emphasize) {
        // Codes: 0 is off and 1 is on. Any other value changes nothing.
        switch (emphasize) {
            case 0:
                printManager.emphasizedOff();
                break;
            case 1:
                printManager.emphasizedOn();
                break;
        }
    }

    @Override
    public void setBold(boolean bold) {

    }

    @Override
    public void printAndFeed(String openDrawer, int cutting) {
        // Neither openDrawer nor cutting is read; the call only sends a line feed.
        printManager.printLinefeed();
    }

    @Override
    public void setDoubleHeight(int doubleHeight) {

    }

    @Override
    public void setDoubleHeightOn() {
        printManager.doubleHeightOn();
    }

    @Override
    public void setDoubleHeightOff() {
        printManager.doubleHeightOff();
    }

    @Override
    public void resetToDefault() {

    }

    @Override
    public void beep() {

    }

    @Override
    public void flush() {

    }

    @Override
    public void printPhoto(Bitmap bitmap) {

    }

    @Override
    public void printCustomString(BluetoothSocket mySocket, String data, boolean bold, boolean underLine, boolean fontType) {

    }

    @Override
    public void cutPaper() {

    }

    @Override
    public void escInit() {
        printManager.initPrinter();
    }

    @Override
    public byte intToByteArray(int indexSelect) {
        return 0;
    }

    @Override
    public void scanDevice() {

    }

    @Override
    public void setDoubleHeightWidthOn() {
        printManager.doubleHeightWidthOn();
    }

    @Override
    public void setDoubleHeightWidthOff() {
        printManager.doubleHeightWidthOff();
    }

    @Override
    public void underline1DotOn() {
        printManager.underline1DotOn();
    }

    @Override
    public void underline2DotOn() {
        printManager.underline2DotOn();
    }

    @Override
    public void underlineOff() {
        printManager.underlineOff();
    }

    @Override
    public void emphasizedOn() {
        printManager.emphasizedOn();
    }

    @Override
    public void emphasizedOff() {
        printManager.emphasizedOff();
    }

    @Override
    public void doubleStrikeOn() {
        printManager.doubleStrikeOn();
    }

    @Override
    public void doubleStrikeOff() {
        printManager.doubleStrikeOff();
    }

    @Override
    public void printAndFeedLines(byte lines) {
        printManager.printAndFeedLines(lines);
    }

    @Override
    public void printAndReverseFeedLines(byte lines) {
        printManager.printAndReverseFeedLines(lines);
    }

    @Override
    public void selectColor(int color) {
        // Codes: 0 selects the first color and 1 the second. Any other value changes nothing.
        switch (color) {
            case 0:
                printManager.selectColor1();
                break;
            case 1:
                printManager.selectColor2();
                break;

        }
    }

    @Override
    public void selectCodeTab(byte codeTab) {
        printManager.selectCodeTab(codeTab);
    }

    @Override
    public void whitePrintingOn() {
        printManager.whitePrintingOn();
    }

    @Override
    public void whitePrintingOff() {
        printManager.whitePrintingOff();
    }

    @Override
    public void feedPaperCut() {
        printManager.feedPaperCut();
    }

    @Override
    public void feedPaperCutPartial() {
        printManager.feedPaperCutPartial();
    }

    @Override
    public void barcodeHeight(byte height) {
        printManager.barcodeHeight(height);
    }

    @Override
    public void selectFontHri(byte hri) {
        printManager.selectFontHri(hri);
    }

    @Override
    public void selectPositionHri(byte position) {
        printManager.selectPositionHri(position);
    }

    @Override
    public void printBarCode(byte barCodeSystem, String hexStringData) {
        printManager.printBarCode(barCodeSystem, hexStringData);
    }

    @Override
    public void setHTPosition(byte tabPosition) {
        printManager.setHTPosition(tabPosition);
    }

    @Override
    public void printText(String textToPrint) {

        printManager.printText(textToPrint);
    }

    public void connectAndSaveDevice(String productID_, String vendorID_) {

        // Any parse failure leaves both ids at 0. For "1234" and "abc", productID is first set to
        // 1234, the vendor parse then throws, and the catch resets productID, so the search runs
        // with 0 and 0.
        int productID = 0;
        int vendorID = 0;

        try {
            productID = Integer.parseInt(productID_);
            vendorID = Integer.parseInt(vendorID_);
        } catch (NumberFormatException e) {
            productID = 0;
        }

        // search_device takes the vendor id first and the product id second, the reverse of this
        // method's parameters.
        UsbDevice printerUsbDevice = mUsbPort.search_device(vendorID, productID);

        if (printerUsbDevice != null) {
            // The unparsed strings are passed on, so the preferences keep exactly what the caller
            // supplied.
            connectToDevice(printerUsbDevice, productID_, vendorID_);
            Toast.makeText(context, "Found", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "Found");
        } else {
            Toast.makeText(context, "Not Found", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "Not Found");
        }
    }

    private void connectToDevice(UsbDevice device, String productID, String vendorID) {

        try {

            // The toast only informs the user; the code still requests permission and tries to
            // connect in the same call.
            if (!mUsbManager.hasPermission(device)) {
                Toast.makeText(context, "Need Authification, please repeat...", Toast.LENGTH_SHORT).show();
            }
            // Permission is requested even when it is already held. The answer arrives later, as a
            // broadcast to mUsbReceiver, not through this call.
            mUsbManager.requestPermission(device, mPermissionIntent);
            if (mUsbPort.connect_device(device)) {
                Toast.makeText(context, "Device connected...", Toast.LENGTH_SHORT).show();

                // Ids are stored only when connect_device reports success; a false result saves
                // nothing and shows no message.
                saveDeviceInPreference(productID, vendorID);
            }
        } catch (Exception e) {
            // Every exception ends here: the cached device list is cleared, the failure is
            // logged and shown to the user, and nothing is rethrown.
            list.clear();
            Log.e(TAG, "Device connection failed: " + e.getLocalizedMessage(), e);
            Toast.makeText(context, "Device connection failed", Toast.LENGTH_SHORT).show();
        }
    }

    public void registerPermissionReceiver() {
        //Ask permission to the user to access the USB
        mPermissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), 0);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        // The same receiver is registered three times, once for each filter, so onReceive has to
        // tell the actions apart.
        context.registerReceiver(mUsbReceiver, filter);

        IntentFilter detachedFilter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED);
        context.registerReceiver(mUsbReceiver, detachedFilter);

        IntentFilter attachFilter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        context.registerReceiver(mUsbReceiver, attachFilter);
    }

    /**
     * Handles the three actions registered in registerPermissionReceiver. A granted permission
     * does nothing here; a denial is shown and logged with the device.
     */
    public final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                // Locks on the receiver instance, because this is the anonymous BroadcastReceiver,
                // not the enclosing manager.
                synchronized (this) {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    } else {
                        Toast.makeText(context, "permission denied for device " + device, Toast.LENGTH_SHORT).show();
                        Log.d(TAG, "permission denied for device " + device);
                    }
                }
            }

            // Attach and detach are handled the same way: the port is marked as not connected and
            // the cached list is cleared, so the caller must list devices and connect again. Only
            // attach shows a toast; detach only logs.
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (device != null) {
                    mUsbPort.SetUSBConnectionFlag(false);
                    list.clear();
                    Toast.makeText(context, "Device Attached...", Toast.LENGTH_SHORT).show();
                }
            }

            if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (device != null) {
                    mUsbPort.SetUSBConnectionFlag(false);
                    list.clear();
                    Log.e(TAG, "USB Device detached");
                }
            }

        }
    };

    /**
     * Returns the port this manager uses itself, so calls made on it act on the same connection
     * state.
     */
    public USBPort getUSBPort(){
        return mUsbPort;
    }

    /**
     * Vendor and product ids go under the keys "printer_vendorId" and "printer_productId", as
     * strings, each in its own apply().
     */
    private void saveDeviceInPreference(String productID, String vendorID) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("printer_vendorId", vendorID).apply();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("printer_productId", productID).apply();
    }

    /**
     * Sends the same command as escInit.
     */
    public void initPrinter(){
        printManager.initPrinter();
    }

    public void printSample1(){
        printManager.print_sample1();
    }

    public PrintManager getPrintManager() {
        return printManager;
    }

    public void selectFontA(){
        printManager.selectFontA();
    }

    public void justificationCenter(){
        printManager.justificationCenter();
    }

    public void printLine(String data){
        printManager.printLine(data);
    }
    public void justificationLeft(){
        printManager.justificationLeft();
    }
}
