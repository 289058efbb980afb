package com.dt.dtprint.utils;

/**
 * Hexadecimal text for bytes, as logged by BlueToothPrinterManager.
 */
public class UnicodeFormatter {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private UnicodeFormatter() {
    }

    /**
     * Two lower-case hex digits, e.g. (byte) 0xA2 gives "a2" and 10 gives "0a".
     */
    public static String byteToHex(byte b) {
        return new String(new char[]{HEX_DIGITS[(b >> 4) & 0x0F], HEX_DIGITS[b & 0x0F]});
    }
}
