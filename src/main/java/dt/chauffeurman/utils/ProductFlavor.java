/*
 * Maps each build flavor to a string value, returned by getValue.
 */
package dt.chauffeurman.utils;

public enum ProductFlavor {
    EuropeCar("europcar"), DOT(".ec"), VPS(".vps");

    private final String value;

    ProductFlavor(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
