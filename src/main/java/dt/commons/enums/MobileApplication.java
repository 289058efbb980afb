/*
 * Ties each constant to a fixed number read by getValue(), independent of ordinal().
 */
package dt.commons.enums;

/**
 * Application sent as MobileApplicationUno.
 */
public enum MobileApplication {
    CabMan(1);

    private final int value;

    MobileApplication(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
