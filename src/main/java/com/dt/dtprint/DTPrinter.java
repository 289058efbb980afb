package com.dt.dtprint;

import android.content.Context;

/**
 * This class handles the connection type, encoding and initialize the {@link DTPrinterManager},
 * based on the connection type
 */
public class DTPrinter {

    //Variable for printer manager
    private DTPrinterManager dtPrinterManager;

    //application context
    private Context context;

    //Type of printer: 0 = USB, 1 = Ethernet, 2 = Bluetooth
    private int printerMode;

    //Encoding of printer
    private String charSet;

    //Printer's IP address
    private String ipAddress;

    //Port number
    private int portNo;

    //Constructor
    private DTPrinter(Context context, int printerMode, String charSet, String ipAddress, int portNo) {
        // Only the fields used by the selected mode matter. The charset is for mode 0, and the
        // address and port are for mode 1.
        this.context = context;
        this.printerMode = printerMode;
        this.charSet = charSet;
        this.ipAddress = ipAddress;
        this.portNo = portNo;
    }

    /**
     * Returns the printer mode
     *
     * @return {@link #printerMode}
     */
    int getPrinterMode() {
        return printerMode;
    }

    /**
     * Returns the instance of {@link DTPrinterManager}
     *
     * @return {@link DTPrinterManager}
     */
    public DTPrinterManager getPrinterManager() {
        return dtPrinterManager;
    }

    /**
     * Initializes {@link #dtPrinterManager} with the proper printer manager
     */
    private void init() {
        // The manager must exist before the USB-only setup below.
        dtPrinterManager = getSelectedPrinterManager();
        // USB printer
        if (this.printerMode == 0) {
            ((UsbPrintManager) dtPrinterManager).setUpCharacterSet(charSet);
            ((UsbPrintManager) dtPrinterManager).registerPermissionReceiver();
        }
    }

    /**
     * Returns the {@link #dtPrinterManager} based on {@link #printerMode}
     *
     * @return {@link DTPrinterManager}
     */
    private DTPrinterManager getSelectedPrinterManager() {
        // Any value other than 0, 1 or 2 falls back to USB. init() then skips the charset and
        // receiver setup, because that check tests for 0 only.
        switch (printerMode) {
            case 0:
                return new UsbPrintManager(context);
            case 1:
                return new EthernetPrinterManager(ipAddress, portNo);
            case 2:
                return new BlueToothPrinterManager(context);
            default:
                return new UsbPrintManager(context);
        }
    }

    /**
     * Build class for instantiating {@link DTPrinter}
     */
    public static class Builder {
        private Context context;
        private int printerMode;
        private String charSet;
        private String ipAddress;
        private int portNo;

        //To prevent direct instantiating
        private Builder() {
        }

        /**
         * Constructor
         *
         * @param context     Application context
         * @param printerMode Type of printer
         */
        public Builder(Context context, int printerMode) {
            // The printer mode is fixed here. Unset fields stay null, and the port stays 0.
            this.context = context;
            this.printerMode = printerMode;
        }

        /**
         * To set encoding for USB printing
         *
         * @param charSet encoding of the printer
         * @return
         */
        public Builder charSet(String charSet) {
            this.charSet = charSet;
            return this;
        }

        /**
         * For ethernet printing
         *
         * @param ipAddress Printer's ip address
         * @return
         */
        public Builder ipAddress(String ipAddress) {
            this.ipAddress = ipAddress;
            return this;
        }

        /**
         * For ethernet printer
         *
         * @param portNo Port number
         * @return
         */
        public Builder portNo(int portNo) {
            this.portNo = portNo;
            return this;
        }

        /**
         * To create {@link DTPrinter} object and returns {@link DTPrinterManager} object
         *
         * @return {@link DTPrinterManager}
         */
        public DTPrinterManager build() {
            // Each call builds a new manager. For USB this also registers another permission
            // receiver.
            DTPrinter dtPrinter = new DTPrinter(context, printerMode, charSet, ipAddress, portNo);
            dtPrinter.init();
            return dtPrinter.getPrinterManager();
        }
    }
}
