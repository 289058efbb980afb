package dt.chauffeurman.utils;

/**
 * Printer connection kinds as stored in the printer_type preference.
 */
public enum PrinterType {
    BLUTOOTH(0),
    USB(1);

    private final int value;

    PrinterType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
