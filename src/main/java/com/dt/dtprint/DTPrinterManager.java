package com.dt.dtprint;

import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;

import com.dt.dtprint.model.DeviceProperty;

import java.util.List;

/**
 * <p>
 * Provide the list of operations like printing text, photo, bills etc.,
 * These operations are implemented in its concrete classes like
 * {@link UsbPrintManager}, {@link EthernetPrinterManager}, and {@link BlueToothPrinterManager}
 * </p>
 */

public abstract class DTPrinterManager {

    /**
     * Get the list of available devices
     *
     * @return {@link List<DeviceProperty>}
     */
    public abstract List<DeviceProperty> getDeviceList();

    /**
     * Scans for the list of available printers connected to the android device.
     */
    public abstract void scanDevice();

    /**
     * Used to set Default value for all printing mode parameters.
     */
    public abstract void resetToDefault();

    /**
     * Used to Enables or disables character emphasis printing.
     */
    public abstract void setBold(boolean bold);

    /**
     * Used to Specifies or cancels inverted characters.
     *
     * @param inverse
     */
    public abstract void setInverse(boolean inverse);

    /**
     * Controls underline mode for characters.
     *
     * @param underline
     */
    public abstract void setUnderline(int underline);

    /**
     * Controls justification of characters
     *
     * @param output
     */
    public abstract void setJustification(int output);

    /**
     * Change Character Font
     *
     * @param font
     */
    public abstract void setFont(int font);

    /**
     * Used to set Character Emphasized Printing.
     *
     * @param emphasize
     */
    public abstract void setEmphasize(int emphasize);

    /**
     * <p>Perform following actions.</p>
     * Color Selection Method,
     * White/Black Reverse Printing Mode Initialization,
     * Emphasized Printing Mode Initialization,
     * Double-strike Printing Mode Initialization,
     * Underline Mode Initialization,
     * Line Spacing Specification (Default value),
     * Alignment Mode Specification (Left-aligned),
     * Model-Specific Font Selection,
     * Character Size Specification (Standard size),
     * International Character Specification (U.S.A.)
     */
    public abstract void escInit();

    /**
     * Used to set Specifies and executes line feed
     *
     * @param text  Required text to be printed
     * @param lines Number of lines to be fed
     */
    public abstract void printAndFeed(String text, int lines);

    /**
     * Used to cut the paper
     */
    public abstract void cutPaper();

    /**
     * Used to print the sound
     */
    public abstract void beep();

    /**
     * Prints a image as parameter {@link Bitmap}
     *
     * @param photo Image of the photo
     */
    public abstract void printPhoto(Bitmap photo);

    /**
     * Used to flush the data for printing
     */
    public abstract void flush();

    /**
     * Used to print the text
     *
     * @param text Text to be printed
     */
    public abstract void printText(String text);

    /**
     * Used to change white/black reversed printing
     */
    public abstract void whitePrintingOff();

    /**
     * Used to change white/black reversed printing
     */
    public abstract void whitePrintingOn();

    /**
     * Used to Character Emphasized Printing Off.
     */
    public abstract void emphasizedOff();

    /**
     * Used to Character Emphasized Printing On.
     */
    public abstract void emphasizedOn();

    /**
     * Used to Double-strike Printing Off.
     */
    public abstract void doubleStrikeOff();

    /**
     * Used to Double-strike Printing On.
     */
    public abstract void doubleStrikeOn();

    /**
     * Used to Underline (1 Dot) Printing On
     */
    public abstract void underline1DotOn();

    /**
     * Used to Underline (2 Dot) Printing On
     */
    public abstract void underline2DotOn();

    /**
     * Used to Underline Printing Off
     */
    public abstract void underlineOff();

    /**
     * Cancel Double-Width/Height
     */
    public abstract void setDoubleHeightWidthOff();

    /**
     * Set Double-Width/Height
     */
    public abstract void setDoubleHeightWidthOn();

    /**
     * Used to set Character Double-High Printing On.
     */
    public abstract void setDoubleHeight(int x);

    /**
     * Used to set Character Double-High Printing Off.
     */
    public abstract void setDoubleHeightOff();

    /**
     * Used to set Character Double-High Printing On.
     */
    public abstract void setDoubleHeightOn();

    /**
     * Used to set Line Spacing Specification
     *
     * @param x
     */
    public abstract void printAndFeedLines(byte x);

    /**
     * Used to set Specifies and executes line feed.
     *
     * @param x
     */
    public abstract void printAndReverseFeedLines(byte x);

    /**
     * Used to feed the paper and partially make a cut
     */
    public abstract void feedPaperCutPartial();

    /**
     * Used to feed the paper and make the cut.
     */
    public abstract void feedPaperCut();

    /**
     * Used to Specifies character code tab
     *
     * @param m
     */
    public abstract void selectCodeTab(byte m);

    /**
     * Used to Select Color
     *
     * @param m Option 1 : Select Black , Option 2 : Select Red
     */
    public abstract void selectColor(int m);

    /**
     * Selects font of characters when printing HRI (Human Readable
     * Interpretation) Characters(Selects font of characters when printing HRI
     * characters)
     */
    public abstract void selectFontHri(byte m);

    /**
     * Selects print position of HRI (Human Readable Interpretation)
     * Characters
     *
     * @param m
     */
    public abstract void selectPositionHri(byte m);

    /**
     * Sets bar code height.
     *
     * @param h
     */
    public abstract void barcodeHeight(byte h);


    /**
     * Used to print bar code
     *
     * @param codeType codeType
     * @param data     The data corresponding to the barcode
     */
    public abstract void printBarCode(byte codeType, String data);

    /**
     * Used to set Sets horizontal tab positions
     *
     * @param m
     */
    public abstract void setHTPosition(byte m);

    /**
     * To transfer integer to byte data
     *
     * @param intValue input integer value
     * @return
     */
    public abstract byte intToByteArray(int intValue);

    /**
     * Printfunction
     *
     * @param mContent printText
     */
    public abstract void printString(String mContent);

    /**
     * Print function with Bluetooth socket
     *
     * @param bluetoothSocket BluetoothSocket
     * @param mContent        printText
     * @param isBold          isBold
     * @param isUnderlined    isUnderlined
     * @param isTextLarge     isTextLarge
     */
    public abstract void printCustomString(BluetoothSocket bluetoothSocket, String mContent, boolean isBold, boolean isUnderlined, boolean isTextLarge);
}
