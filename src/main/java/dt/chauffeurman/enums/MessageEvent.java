/*
 * Carries one event of a given MessageType together with whatever payload its constructor was
 * given: text, a file, an arbitrary object, a boolean flag, coordinates, an address, a push
 * message or a reverse-geocode Operation. Every constructor sets messageType and then only its own
 * subset of fields. All other fields keep Java defaults (null or false), except locationName,
 * which starts as an empty string.
 */
package dt.chauffeurman.enums;

import android.location.Address;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import dt.chauffeurman.model.PushMessage;

import java.io.File;

public class MessageEvent {
    public MessageType messageType;
    public String message;
    public File file;
    /**
     * Untyped payload from the Object constructor; a reader must cast it back to whatever type the
     * sender passed.
     */
    public Object arg;
    /**
     * Starts empty so it reads as "" for events built without a place name; the two constructors
     * taking placeName overwrite it, possibly with null.
     */
    public String locationName = "";
    /**
     * Its meaning depends on the constructor: the pop-out flag in two of them, the
     * lightbox-transition flag in the File one.
     */
    public boolean boolValue;
    public Operation.ReverseGeoCode operation;

    private String selNearByLocationName;
    private Location selNearByLocation;
    private LatLng receivedCityLocation;
    private PushMessage pushMessage;
    private LatLng locationCoordinates;
    private Address addressObject;

    public MessageEvent(MessageType type) {
        this.messageType = type;
    }

    public MessageEvent(MessageType type, LatLng latLng) {
        this.messageType = type;
        this.receivedCityLocation = latLng;
    }

    public MessageEvent(MessageType type, String str) {
        this.messageType = type;
        this.message = str;
    }

    public MessageEvent(MessageType type, String str, int nBookingType,
                        double distanceInKm, boolean isPopOut) {
        this.messageType = type;
        this.boolValue = isPopOut;
    }

    public MessageEvent(MessageType type, String str, boolean isPopOut) {
        this.messageType = type;
        this.message = str;
        this.boolValue = isPopOut;
    }

    /**
     * Overload resolution picks this only when no more specific two-argument constructor matches;
     * a String goes to the String constructor, a LatLng to the LatLng one and a PushMessage to its
     * own.
     */
    public MessageEvent(MessageType type, Object obj) {
        this.messageType = type;
        this.arg = obj;
    }

    public MessageEvent(MessageType type, Location location, int type1) {
        this.messageType = type;
    }

    public MessageEvent(MessageType type, Location location, String placeName) {
        this.messageType = type;
        this.selNearByLocationName = placeName;
        this.selNearByLocation = location;
    }

    public MessageEvent(MessageType type, PushMessage pushMessage) {
        this.messageType = type;
        this.pushMessage = pushMessage;
    }
    public MessageEvent(MessageType type, String placeName, LatLng location) {
        this.messageType = type;
        this.locationName = placeName;
        this.locationCoordinates = location;
    }

    public MessageEvent(MessageType type, String placeName, LatLng location,
                        Address address, Operation.ReverseGeoCode operation) {
        this.messageType = type;
        this.locationName = placeName;
        this.locationCoordinates = location;
        this.addressObject = address;
        this.operation = operation;
    }

    public MessageEvent(MessageType type, File f, boolean isLightboxTransition) {
        this.messageType = type;
        this.file = f;
        this.boolValue = isLightboxTransition;
    }
}
