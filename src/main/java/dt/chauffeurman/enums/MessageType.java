/*
 * Lists the event kinds a MessageEvent can carry, each with a fixed int code.
 */
package dt.chauffeurman.enums;

public enum MessageType {
    /**
     * Codes run downward from 15 to 1 in declaration order, so getValue differs from ordinal():
     * Reset has ordinal 0 but value 15.
     */
    Reset(15),
    BookingTypeChanged(14),
    FCCTokenReceived(13),
    PushNotificationReceived(12),
    PaymentDoneCallback(11),
    RefreshProfileImage(10),
    CityLocationReceived(9),
    InstallUpdate(8),
    AlertMessage(7),
    TrackingData(6),
    UpdateView(5),
    LocationUpdated(4),
    PlaceNameReceived(3),
    FetchFavoriteLocation(2),
    FetchNearByLocation(1);

    private final int value;

    MessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
