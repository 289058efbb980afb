package com.dt.dtprint;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.dt.dtprint.model.DeviceProperty;
import com.dt.dtprint.utils.UnicodeFormatter;

import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implementation of {@link DTPrinterManager}, to print on bluetooth printers. Requires
 * bluetooth connection to be passed to it.
 */
public class BlueToothPrinterManager extends DTPrinterManager {

    private Context mContext;

    /**
     * To obtain mBluetootAdapter
     */
    BluetoothAdapter mBluetoothAdapter;

    /**
     * Bluetooth Socket variable
     */
    private BluetoothSocket mBluetoothSocket;

    /**
     * Runs the writes one at a time, in call order
     */
    private final ExecutorService writer = Executors.newSingleThreadExecutor();

    /**
     * Request connect device
     */
    private static final int REQUEST_CONNECT_DEVICE = 1;

    /**
     * Request Enable BLuetooth
     */
    private static final int REQUEST_ENABLE_BT = 2;

    /**
     * Constructor
     *
     * @param context application context
     */
    public BlueToothPrinterManager(Context context) {
        this.mContext = context;
    }

    /**
     * To set Bluetooth Socket
     *
     * @param mBluetoothSocket {@link BluetoothSocket}
     */
    public void setmBluetoothSocket(BluetoothSocket mBluetoothSocket) {
        // Must be set before printString; otherwise the write thread fails and only logs the
        // error.
        this.mBluetoothSocket = mBluetoothSocket;
    }

    /**
     * Used to print string data by using bluetooth.
     *
     * @param mContent
     */
    @Override
    public void printString(final String mContent) {

        // Each call is queued on one writer thread, so back-to-back calls arrive in call order. The
        // socket stream is left open for later calls.
        writer.execute(new Runnable() {
            public void run() {
                try {
                    OutputStream os = mBluetoothSocket
                            .getOutputStream();
                    String BILL = mContent;
                    // Encodes with the platform default charset, unlike printCustomString, which
                    // uses ISO-8859-1.
                    os.write(BILL.getBytes());
                    // The same six bytes follow every string, written one byte per call.
                    os.write(intToByteArray(0x1D));
                    os.write(intToByteArray(104));
                    os.write(intToByteArray(0xA2));
                    os.write(intToByteArray(0x1D));
                    os.write(intToByteArray(119));
                    os.write(intToByteArray(2));
                } catch (Exception e) {
                    Log.e("MainActivity", "Exe ", e);
                }
            }
        });
    }


    /**
     * Passes int and return byte value
     *
     * @param size integer value
     * @return
     */
    @Override
    public byte intToByteArray(int size) {
        // Big-endian, so index 3 is the low byte. For example, 0xA2 becomes (byte) 0xA2, which is
        // -94; higher bits are dropped. All four bytes are also printed to standard output.
        byte[] intBytes = ByteBuffer.allocate(4).putInt(size).array();

        for (int i = 0; i < intBytes.length; i++) {
            System.out.println("test  [" + i + "] = " + "0x"
                    + UnicodeFormatter.byteToHex(intBytes[i]));
        }
        return intBytes[3];

    }


    /**
     * Used to print string data by passing actual bluetooth socket.
     *
     * @param bluetoothSocket {@link BluetoothSocket}
     * @param text            Input data
     * @param isBold          To print bold to your input text
     * @param isUnderlined    not used, underline is always off
     * @param isTextLarge     To print larger/smaller to your text
     */
    @Override
    public void printCustomString(final BluetoothSocket bluetoothSocket, final String text, final boolean isBold, final boolean isUnderlined, final boolean isTextLarge) {
        writer.execute(new Runnable() {
            public void run() {
                try {
                    OutputStream opstream = null;
                    opstream = bluetoothSocket.getOutputStream();
                    // Characters outside ISO-8859-1 are replaced with '?'.
                    byte[] bs = text.getBytes("ISO-8859-1");
                    int nLen = bs.length;

                    // ESC/POS - setting code page
                    opstream.write(PrinterCommands.WESTERN_EUROPE_ENCODING);

                    // The code page, size, weight and underline commands go before the text so
                    // they apply to it.
                    opstream.write(isTextLarge ? PrinterCommands.TEXT_SIZE_MEDIUM : PrinterCommands.TEXT_SIZE_NORMAL);

                    opstream.write(isBold ? PrinterCommands.TEXT_WEIGHT_BOLD : PrinterCommands.TEXT_WEIGHT_NORMAL);

                    // Text Underline--- Default - No Underline
                    opstream.write(PrinterCommands.TEXT_UNDERLINE_OFF);

                    // Failures here, including a null or closed socket, are only logged; the
                    // caller is not told.
                    opstream.write(bs, 0, nLen);

                    opstream.write(intToByteArray(0x1D));
                    opstream.write(intToByteArray(104));
                    opstream.write(intToByteArray(0xA2));
                    opstream.write(intToByteArray(0x1D));
                    opstream.write(intToByteArray(119));
                    opstream.write(intToByteArray(2));

                } catch (Exception e) {
                    Log.e("MainActivity", "Exe ", e);
                }

            }

        });

    }

    @Override
    public List<DeviceProperty> getDeviceList() {
        // Returns null, not an empty list; callers must check.
        return null;
    }

    /**
     * The methods below do nothing for Bluetooth; output goes only through printString and
     * printCustomString.
     */
    @Override
    public void scanDevice() {

    }

    @Override
    public void resetToDefault() {

    }

    @Override
    public void setBold(boolean boldEnabled) {

    }

    @Override
    public void setInverse(boolean inverseEnabled) {

    }

    @Override
    public void setUnderline(int dots) {

    }

    @Override
    public void setJustification(int alignment) {

    }

    @Override
    public void setFont(int font) {

    }

    @Override
    public void setEmphasize(int width) {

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
    public void setDoubleHeight(int height) {

    }

    @Override
    public void setDoubleHeightOff() {

    }

    @Override
    public void setDoubleHeightOn() {

    }

    @Override
    public void printAndFeedLines(byte x) {

    }

    @Override
    public void printAndFeed(String text, int lines) {

    }

    @Override
    public void printAndReverseFeedLines(byte x) {

    }

    @Override
    public void feedPaperCutPartial() {

    }

    @Override
    public void feedPaperCut() {

    }

    @Override
    public void cutPaper() {

    }

    @Override
    public void selectCodeTab(byte m) {

    }

    @Override
    public void selectColor(int m) {

    }

    @Override
    public void selectFontHri(byte m) {

    }

    @Override
    public void selectPositionHri(byte m) {

    }

    @Override
    public void barcodeHeight(byte h) {

    }

    @Override
    public void escInit() {

    }

    @Override
    public void printBarCode(byte codeType, String data) {

    }

    @Override
    public void setHTPosition(byte movement) {

    }

    @Override
    public void beep() {

    }

    @Override
    public void printText(String text) {

    }

    @Override
    public void printPhoto(Bitmap photo) {

    }

    @Override
    public void flush() {

    }


}
