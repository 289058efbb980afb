/*
 * Adapts the printer-manager operations to a network printer by forwarding them to a
 * DTEthernetPrintHelper built for one IP address and port. getPrintHelper creates that helper
 * lazily on a background thread, starting a connecting thread only when no helper exists and no
 * earlier connecting thread is still alive. The forwarding methods read the dtEthernetPrintHelper
 * field directly. That field stays null until the connecting thread has assigned it, so
 * getPrintHelper must be called, and its thread must finish, before anything is printed. Most
 * forwarding methods catch IOException and print the stack trace, while printString and printText
 * rethrow it wrapped in a RuntimeException; many operations have empty bodies here.
 */
package com.dt.dtprint;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;

import com.dt.dtprint.model.DeviceProperty;
import com.dt.dtprint.utils.DTEthernetPrintHelper;

import java.io.IOException;
import java.util.List;

/**
 * Used for Ethernet printers, this implementation of {@link DTPrinterManager} is built around
 * DTEthernetPrintHelper to complete the required job and provide all required methods in the context of ethernet printer
 */
public class EthernetPrinterManager extends DTPrinterManager {
    /**
     * volatile, so the assignment made on the connecting thread becomes visible to callers on
     * other threads without taking the lock.
     */
    private volatile DTEthernetPrintHelper dtEthernetPrintHelper;

    /** The thread that connects; while it runs no other starts, so the printer gets one connection. */
    private Thread connecting;

    private String printerIp;

    private int printerPortNumber;

    public EthernetPrinterManager(String printerIp, int printerPortNumber) {
        this.printerIp = printerIp;
        this.printerPortNumber = printerPortNumber;
    }

    private Context mContext;

    /**
     * To get ethernet printer instance {@link DTEthernetPrintHelper}
     *
     * @return {@link DTEthernetPrintHelper}
     */
    public synchronized DTEthernetPrintHelper getPrintHelper() {
        // The method is synchronized, so two callers cannot both start a thread. While a connect
        // is still running, a call returns null instead of opening a second connection. If a
        // connect failed, the thread has ended and the field is still null, so the next call
        // starts a retry. For example, the first call starts the thread and returns null; a call
        // made after the thread succeeds returns the helper.
        if (dtEthernetPrintHelper == null && (connecting == null || !connecting.isAlive()))
            createHelper();
        return dtEthernetPrintHelper;
    }

    /**
     * Creates the {@link DTEthernetPrintHelper} on a background thread
     */
    private void createHelper() {
        // Kept in a field so later getPrintHelper calls can ask whether this attempt is still
        // alive.
        connecting = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // If the constructor throws IOException, the exception is only logged and the
                    // field stays null, which lets a later getPrintHelper call begin a new
                    // attempt.
                    dtEthernetPrintHelper = new DTEthernetPrintHelper(printerIp, printerPortNumber);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        // start returns at once, so getPrintHelper returns before the helper exists on a first
        // call.
        connecting.start();
    }

    @Override
    public void printString(String mContent) {
        try {
            // Unlike the formatting methods below, a write failure here reaches the caller as an
            // unchecked RuntimeException.
            dtEthernetPrintHelper.printString(mContent);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public List<DeviceProperty> getDeviceList() {
        return null;
    }

    @Override
    public void scanDevice() {

    }

    @Override
    public void resetToDefault() {
        try {
            // A failed write is only logged, so the caller cannot tell whether the printer
            // received the command.
            dtEthernetPrintHelper.resetToDefault();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setBold(boolean b) {
        try {
            dtEthernetPrintHelper.setBold(b);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setInverse(boolean b) {
        try {
            dtEthernetPrintHelper.setInverse(b);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setUnderline(int i) {
        try {
            dtEthernetPrintHelper.setUnderline(i);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setJustification(int i) {
        try {
            dtEthernetPrintHelper.setJustification(i);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setFont(int i) {
        try {
            dtEthernetPrintHelper.setFont(i);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setEmphasize(int i) {
        try {
            dtEthernetPrintHelper.setEmphasize(i);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void whitePrintingOff() {

    }

    @Override
    public void whitePrintingOn() {

    }

    @Override
    public void emphasizedOff() {

    }

    @Override
    public void emphasizedOn() {

    }

    @Override
    public void doubleStrikeOff() {

    }

    @Override
    public void doubleStrikeOn() {

    }

    @Override
    public void underline1DotOn() {

    }

    @Override
    public void underline2DotOn() {

    }

    @Override
    public void underlineOff() {

    }

    @Override
    public void setDoubleHeightWidthOff() {

    }

    @Override
    public void setDoubleHeightWidthOn() {

    }

    @Override
    public void setDoubleHeight(int i) {
        try {
            dtEthernetPrintHelper.setDoubleHeight(i);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setDoubleHeightOff() {

    }

    @Override
    public void setDoubleHeightOn() {

    }

    @Override
    public void printAndFeedLines(byte b) {

    }

    @Override
    public void printAndFeed(String text, int lines) {
        try {
            dtEthernetPrintHelper.printAndFeed(text, lines);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void printAndReverseFeedLines(byte b) {

    }

    @Override
    public void feedPaperCutPartial() {

    }

    @Override
    public void feedPaperCut() {

    }

    @Override
    public void cutPaper() {
        try {
            dtEthernetPrintHelper.cutPaper();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void selectCodeTab(byte b) {

    }

    @Override
    public void selectColor(int i) {

    }

    @Override
    public void selectFontHri(byte b) {

    }

    @Override
    public void selectPositionHri(byte b) {

    }

    @Override
    public void barcodeHeight(byte b) {

    }

    @Override
    public void escInit() {
        try {
            dtEthernetPrintHelper.escInit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printBarCode(byte code, String data) {

    }

    @Override
    public void setHTPosition(byte m) {
    }

    @Override
    public byte intToByteArray(int value) {
        return 0;
    }

    @Override
    public void beep() {
        try {
            dtEthernetPrintHelper.beep();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void printCustomString(BluetoothSocket bluetoothSocket, String mContent, boolean isBold, boolean isUnderlined, boolean isTextLarge) {

    }

    @Override
    public void printPhoto(Bitmap photo) {
        // There is no catch here because the helper's printPhoto and flush declare no IOException,
        // which the compiler would otherwise require to be handled.
        dtEthernetPrintHelper.printPhoto(photo);
    }

    @Override
    public void flush() {
        dtEthernetPrintHelper.flush();
    }

    @Override
    public void printText(String text) {
        try {
            // Text goes through the helper's printString, the same path as printString above,
            // including the wrapped RuntimeException on failure.
            dtEthernetPrintHelper.printString(text);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

}
