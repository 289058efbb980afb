/*
 * Holds one paired Bluetooth device and at most one RFCOMM socket to it. connect opens the socket
 * and disconnect closes it. isConnected only checks whether the socket field is set, which happens
 * after a successful connect and is undone by a failed connect or a successful close.
 */
package com.dt.dtprint.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.ParcelUuid;

import java.io.IOException;

public class BluetoothDeviceSocketConnexion {

    protected BluetoothDevice device;
    protected BluetoothSocket bluetoothSocket = null;

    public BluetoothDeviceSocketConnexion(BluetoothDevice btDevice) {
        device = btDevice;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public boolean isConnected() {
        return (bluetoothSocket != null);
    }

    public boolean connect() {
        // Uses only the first UUID the device reports; no UUIDs means false without any attempt.
        ParcelUuid[] uuids = device.getUuids();
        if (uuids == null || uuids.length == 0) {
            return false;
        }
        try {
            bluetoothSocket = device.createRfcommSocketToServiceRecord(uuids[0].getUuid());
            bluetoothSocket.connect();
        } catch (IOException e) {
            // A socket that was created but failed to connect is closed before the field is
            // cleared.
            try {
                if (bluetoothSocket != null) {
                    bluetoothSocket.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            bluetoothSocket = null;
            return false;
        }
        return true;
    }

    public boolean disconnect() {
        if (!isConnected()) {
            return true;
        }

        try {
            // If close throws, the field keeps the socket, so isConnected stays true and false is
            // returned.
            bluetoothSocket.close();
            bluetoothSocket = null;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }
}
