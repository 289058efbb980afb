package dt.chauffeurman.enums;

/**
 * Vehicle states as the server sends them in DynamicVehicleStatusUno; the numbers match the
 * marker mapping of VehicleMonitor.getImageByStatus (0 stop, 1 idle, 2 move, 3 inactive, 4 nc).
 */
public enum VehicleStatus {
    Stopped(0),
    Idle(1),
    Move(2),
    Inactive(3),
    NC(4);

    private final int value;

    VehicleStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
