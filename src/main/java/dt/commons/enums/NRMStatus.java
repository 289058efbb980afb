package dt.commons.enums;

/**
 * Statuses of a not-ready-mode (busy) order. Commenced, Completed and Rejected carry the same
 * numbers as in OrderStatus.
 */
public enum NRMStatus {
    SentToDevice(1),
    ReachedDevice(2),
    Commenced(6),
    Completed(8),
    Rejected(9);

    private final int value;

    NRMStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
