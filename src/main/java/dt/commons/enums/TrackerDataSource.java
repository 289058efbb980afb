package dt.commons.enums;

/**
 * Where the odometer and tracker data came from (TrackerData.TrackerDataSource).
 */
public enum TrackerDataSource {
    Server(1),
    Bluetooth(2);

    private final int value;

    TrackerDataSource(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
