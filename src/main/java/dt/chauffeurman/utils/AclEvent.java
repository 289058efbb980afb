/*
 * Pairs a BluetoothDevice with an action string and compares events by both fields. The device is
 * fixed at construction, while the action may start out null and be changed later through
 * setAction. Because equality and hashing depend on the action, changing it after the event is put
 * in a hash-based collection changes its hash.
 */
package dt.chauffeurman.utils;

import android.bluetooth.BluetoothDevice;

public class AclEvent {

    private String mAction;
    private BluetoothDevice mBluetoothDevice;

    public AclEvent(String action, BluetoothDevice mBluetoothDevice) {
        this.mAction = action;
        this.mBluetoothDevice = mBluetoothDevice;
    }

    /**
     * Leaves mAction null until setAction is called; such an event equals only another event with
     * the same device and a null action.
     */
    public AclEvent(BluetoothDevice mBluetoothDevice) {
        this.mBluetoothDevice = mBluetoothDevice;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String action) {
        this.mAction = action;
    }

    public BluetoothDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AclEvent event = (AclEvent) o;

        // Null-safe comparison: two null actions match, while a null and a non-null action never
        // do.
        if (mAction != null ? !mAction.equals(event.mAction) : event.mAction != null)
            return false;
        return mBluetoothDevice != null ? mBluetoothDevice.equals(event.mBluetoothDevice) : event.mBluetoothDevice == null;
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes with the usual 31 multiplier; a null field counts as 0,
        // which matches equals treating two nulls as equal.
        int result = mAction != null ? mAction.hashCode() : 0;
        result = 31 * result + (mBluetoothDevice != null ? mBluetoothDevice.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AclEvent{" +
                "mAction=" + mAction +
                ", mBluetoothDevice=" + mBluetoothDevice +
                "}";
    }
}
