/*
 * Event object passed between components, carrying a MessageType plus whatever payload that type
 * needs. Each constructor fills type and a small set of payload fields and leaves the rest at
 * their defaults. A receiver must therefore read only the fields that match the type it received.
 * The no-argument constructor leaves even type null.
 */
package dt.chauffeurman.model;

import androidx.fragment.app.Fragment;

import dt.chauffeurman.activity.TaximeterData;

public class MessageEvent {

    /**
     * Starts as an empty string rather than null, unlike the other reference fields.
     */
    public String locationName = "";
    public MessageType type;
    public int value;
    public MessageType messageType;
    public String message;
    public String title;
    public DveMessage dveMessage;
    public TaximeterData taximeterData;
    public Fragment fragment;
    public ResOrder resOrder;
    public boolean boolValue;
    public long longValue;

    /**
     * The only constructor that sets value; every other constructor leaves it at 0.
     */
    public MessageEvent(MessageType type, int value, String message) {
        this.type = type;
        this.value = value;
        this.message = message;
    }

    /**
     * Fills longValue, not value, so receivers of this kind must read the long field.
     */
    public MessageEvent(MessageType type, long longValue) {
        this.type = type;
        this.longValue = longValue;
    }

    public MessageEvent(MessageType type, Fragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    public MessageEvent(MessageType type, TaximeterData taximeterData) {
        this.type = type;
        this.taximeterData = taximeterData;
    }

    public MessageEvent(MessageType type, DveMessage dveMessage) {
        this.type = type;
        this.dveMessage = dveMessage;
    }

    public MessageEvent(MessageType type, String message) {
        this.type = type;
        this.message = message;
    }

    public MessageEvent(MessageType type, String title, String message) {
        this.type = type;
        this.title = title;
        this.message = message;
    }

    public MessageEvent(MessageType type, String message, boolean boolValue) {
        this.type = type;
        this.message = message;
        this.boolValue = boolValue;
    }

    /**
     * Sets resOrder and message; title stays null.
     */
    public MessageEvent(MessageType type, String message, ResOrder resOrder) {
        this.type = type;
        this.resOrder = resOrder;
        this.message = message;
    }

    public MessageEvent() {
    }

    /**
     * With this constructor message stays null, unlike the three-argument boolean form.
     */
    public MessageEvent(MessageType type, boolean boolValue) {
        this.type = type;
        this.boolValue = boolValue;
    }

    public MessageEvent(MessageType type) {
        this.type = type;
    }
}
