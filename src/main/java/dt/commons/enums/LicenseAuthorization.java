package dt.commons.enums;

/**
 * Licence status in a DeviceLicense / Chauffeur reply. Neither value is 0, so a reply without the
 * field reads as neither Authorized nor NotAuthorized.
 */
public enum LicenseAuthorization {
    NotAuthorized(1),
    Authorized(2);

    private final int value;

    LicenseAuthorization(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
