/*
 * Binds each sub type to the fixed number getValue() returns, whatever its declaration order.
 */
package dt.commons.enums;

/**
 * Payment sub types (PaymentSubTypeUno).
 */
public enum PaymentSubType {
    Cash(1);

    private final int value;

    PaymentSubType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
