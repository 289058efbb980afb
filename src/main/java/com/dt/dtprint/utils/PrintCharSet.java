package com.dt.dtprint.utils;

/**
 * Character sets a USB printer can be set up with (UsbPrintManager.setUpCharacterSet).
 * getCharSet gives the Java charset name.
 */
public enum PrintCharSet {
    ASCII("US-ASCII");

    private final String charSet;

    PrintCharSet(String charSet) {
        this.charSet = charSet;
    }

    public String getCharSet() {
        return charSet;
    }
}
