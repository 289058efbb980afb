package com.dt.dtprint;

/**
 * ESC/POS command bytes written ahead of text by {@link BlueToothPrinterManager}.
 */
public class PrinterCommands {

    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;

    /**
     * ESC t 16: character code table WPC1252, which matches the ISO-8859-1 bytes sent after it.
     */
    public static final byte[] WESTERN_EUROPE_ENCODING = {ESC, 0x74, 0x10};

    /**
     * GS ! 0: standard character size.
     */
    public static final byte[] TEXT_SIZE_NORMAL = {GS, 0x21, 0x00};

    /**
     * GS ! 1: double-height characters.
     */
    public static final byte[] TEXT_SIZE_MEDIUM = {GS, 0x21, 0x01};

    /**
     * ESC E 0: emphasized (bold) mode off.
     */
    public static final byte[] TEXT_WEIGHT_NORMAL = {ESC, 0x45, 0x00};

    /**
     * ESC E 1: emphasized (bold) mode on.
     */
    public static final byte[] TEXT_WEIGHT_BOLD = {ESC, 0x45, 0x01};

    /**
     * ESC - 0: underline off.
     */
    public static final byte[] TEXT_UNDERLINE_OFF = {ESC, 0x2D, 0x00};

    private PrinterCommands() {
    }
}
