package com.dt.dtprint.thermal.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.dt.dtprint.bluetooth.BluetoothDeviceSocketConnexion;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * A Bluetooth printer reached through the Serial Port Profile: connect() opens an RFCOMM socket
 * to the SPP service, write() sends bytes over it.
 */
public class BluetoothConnection extends BluetoothDeviceSocketConnexion {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public BluetoothConnection(BluetoothDevice device) {
        super(device);
    }

    /**
     * Blocks until the socket is connected. On failure the socket is closed and false returned.
     */
    @Override
    public boolean connect() {
        if (isConnected()) {
            return true;
        }
        try {
            bluetoothSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            bluetoothSocket.connect();
        } catch (IOException e) {
            try {
                if (bluetoothSocket != null) {
                    bluetoothSocket.close();
                }
            } catch (IOException closeException) {
                closeException.printStackTrace();
            }
            bluetoothSocket = null;
            return false;
        }
        return true;
    }

    public void write(byte[] bytes) throws IOException {
        if (!isConnected()) {
            throw new IOException("Bluetooth printer not connected");
        }
        OutputStream outputStream = bluetoothSocket.getOutputStream();
        outputStream.write(bytes);
        outputStream.flush();
    }
}
