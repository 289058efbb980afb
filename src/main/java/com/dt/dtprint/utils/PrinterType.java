package com.dt.dtprint.utils;

/**
 * Lists four printer connection kinds, each carrying a fixed integer code from 1 to 4 that getType
 * returns.
 */
public enum PrinterType {
    USB(0x01), ETHERNET(0x02), WIFI(0x03), BLUETOOTH(0x04);
    private final int type;

    PrinterType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
