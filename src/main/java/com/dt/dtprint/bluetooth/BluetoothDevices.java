/*
 * Lists the paired devices of the default Bluetooth adapter, each wrapped in a new
 * BluetoothDeviceSocketConnexion.
 */
package com.dt.dtprint.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.Set;

public class BluetoothDevices {
    protected BluetoothAdapter bluetoothAdapter;

    public BluetoothDevices() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public BluetoothDeviceSocketConnexion[] getList() {
        BluetoothDeviceSocketConnexion[] arrayDevices = null;
        Set<BluetoothDevice> pairedDevices;

        // Returns null, not an empty array, when the platform has no adapter or Bluetooth is off.
        // Callers must tell that apart from an empty array, which means nothing is paired.
        if (bluetoothAdapter == null) {
            return arrayDevices;
        }

        if (!bluetoothAdapter.isEnabled()) {
            return arrayDevices;
        }

        pairedDevices = bluetoothAdapter.getBondedDevices();
        int devicesListLength = pairedDevices.size();
        arrayDevices = new BluetoothDeviceSocketConnexion[devicesListLength];

        if (devicesListLength > 0) {
            int cursor = 0;
            // The array follows the bonded set's iteration order.
            for (BluetoothDevice device : pairedDevices) {
                arrayDevices[cursor] = new BluetoothDeviceSocketConnexion(device);

                cursor++;
            }
        }

        return arrayDevices;
    }
}
