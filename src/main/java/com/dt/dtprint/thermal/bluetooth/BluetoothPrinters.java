package com.dt.dtprint.thermal.bluetooth;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.dt.dtprint.bluetooth.BluetoothDeviceSocketConnexion;
import com.dt.dtprint.bluetooth.BluetoothDevices;

/**
 * Picks a printer among the paired (bonded) Bluetooth devices.
 */
public class BluetoothPrinters {

    private static final String TAG = "BluetoothPrinters";

    private BluetoothPrinters() {
    }

    /**
     * The first paired device whose class is imaging (printers, scanners), else the first paired
     * device. Null when Bluetooth is off or missing, nothing is paired, or the app lacks the
     * Bluetooth permission. The connection is not opened yet.
     */
    public static BluetoothConnection selectFirstPairedBluetoothPrinter() {
        try {
            BluetoothDeviceSocketConnexion[] paired = new BluetoothDevices().getList();
            if (paired == null || paired.length == 0) {
                return null;
            }
            for (BluetoothDeviceSocketConnexion connexion : paired) {
                BluetoothDevice device = connexion.getDevice();
                BluetoothClass bluetoothClass = device.getBluetoothClass();
                if (bluetoothClass != null
                        && bluetoothClass.getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING) {
                    return new BluetoothConnection(device);
                }
            }
            return new BluetoothConnection(paired[0].getDevice());
        } catch (SecurityException e) {
            Log.e(TAG, "No permission to read the paired devices", e);
            return null;
        }
    }
}
