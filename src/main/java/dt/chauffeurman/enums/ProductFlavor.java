/*
 * Maps each flavor constant to a lowercase string key that getValue returns.
 */
package dt.chauffeurman.enums;

public enum ProductFlavor {
    ASP("asp"),
    EC("ec"),
    Europcar("europcar"),
    etlbms("etlbms");

    private final String value;

    ProductFlavor(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
