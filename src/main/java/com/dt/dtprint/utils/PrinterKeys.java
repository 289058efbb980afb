/*
 * Holds two string constants used as key names for a printer's vendor id and product id.
 */
package com.dt.dtprint.utils;

public class PrinterKeys {
    public static final String PRINTER_VENDORID = "printer_vendorId";
    public static final String PRINTER_PRODUCTID = "printer_productId";
}
