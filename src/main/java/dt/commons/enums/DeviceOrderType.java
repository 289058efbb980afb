package dt.commons.enums;

/**
 * Order types used by the commons callers; the numbers are those of
 * dt.chauffeurman.model.DeviceOrderType (TaxiMeter 4, TaxiMeterFromApplication 8).
 */
public enum DeviceOrderType {
    NRMFromApplication(2),
    NRMFromDevice(3),
    Taximeter(4),
    TaximeterFromApplication(8);

    private final int value;

    DeviceOrderType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
