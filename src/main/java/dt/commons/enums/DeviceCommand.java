/*
 * Gives each command the server can send its fixed number, 1 to 11; compare with getValue(),
 * because ordinal() is one lower for every constant (ForceLogout: ordinal 5, value 6).
 */
package dt.commons.enums;

/**
 * Commands the server sends to the device (PendingCommand.DeviceCommandUno,
 * DveMessage.DeviceCommandUno).
 */
public enum DeviceCommand {
    CabManOrder(1),
    CabManOrderAutoDispatch(2),
    CabManOrderRevoke(3),
    CabManOrderUpdate(4),
    NRM(5),
    ForceLogout(6),
    DeviceLicenseUpdate(7),
    LocationToDevice(8),
    FlashMessage(9),
    MessageToVehicle(10),
    CabManAdditionalFareUpdate(11);

    private final int value;

    DeviceCommand(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
