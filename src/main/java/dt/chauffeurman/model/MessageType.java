/*
 * Named kinds of MessageEvent, each tied to a fixed integer code that getValue returns.
 */
package dt.chauffeurman.model;

public enum MessageType {
    RefreshLocalOrders(1), RefreshPendingCommand(2), UpdateDashboard(3),
    InstallUpdate(4), ShowSnack(5), OrderDetailsUpdate(6), ForceLogoff(7),
    TaximeterData(8), C4MaxData(9), TaximeterStatus(10), Bluetooth(11),
    Toast(12), BluetoothData(13), TrackerData(14), DeviceLicenseUpdated(15), ReceivedLocation(16),
    /**
     * Codes run from 1 to 24 and then jump to 50 for EnablePauseBtn. getValue returns these codes,
     * not ordinal(), which would be 24 for that constant.
     */
    ShowAlert(17), MoveToFragment(18), OrderRevoked(19), PlayServiceEnableLocationAlert(20), OrderCommenceAlert(21), OrderAdditionalFareUpdate(22),AutoTaximeterAlert(23), RefreshTrips(24),EnablePauseBtn(50);

    private final int value;

    MessageType(final int newValue) {
        value = newValue;
    }

    public int getValue() {
        return value;
    }

}
