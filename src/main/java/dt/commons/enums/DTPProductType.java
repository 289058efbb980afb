package dt.commons.enums;

/**
 * Product type codes listed in Chauffeur.ProductTypes (comma-separated).
 */
public enum DTPProductType {
    CabMan(1),
    BusMan(2);

    private final int value;

    DTPProductType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
