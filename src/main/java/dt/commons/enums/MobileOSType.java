package dt.commons.enums;

/**
 * Operating system of the device, sent as MobileOSTypeUno.
 */
public enum MobileOSType {
    Android(1);

    private final int value;

    MobileOSType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
