package dt.commons.enums;

/**
 * Device order statuses (DeviceOrderStatusUno), numbered in the order of a trip's life; the numbers
 * must match the server's status rows. Compare with getValue(), never ordinal().
 */
public enum OrderStatus {
    Dispatched(1),
    OrderReceived(2),
    Pending(3),
    Moving(4),
    InformedGuest(5),
    Commenced(6),
    Stopped(7),
    Completed(8),
    Rejected(9),
    TimeOut(10),
    Paused(11),
    Resumed(12);

    private final int value;

    OrderStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
