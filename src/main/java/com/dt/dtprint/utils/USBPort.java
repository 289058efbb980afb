package com.dt.dtprint.utils;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.dt.dtprint.model.DeviceProperty;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The USB link to a printer: lists and finds attached devices, opens one and claims its
 * interface, and sends bytes to its bulk OUT endpoint. Data sent while no device is connected
 * is dropped.
 */
public class USBPort {

    private static final String TAG = "USBPort";
    private static final int TRANSFER_TIMEOUT_MS = 3000;
    // Older Android versions refuse bulk transfers larger than 16 KB.
    private static final int MAX_TRANSFER_SIZE = 16384;

    private final UsbManager usbManager;
    private UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    private UsbEndpoint endpointOut;
    private boolean connected;

    public USBPort(UsbManager usbManager) {
        this.usbManager = usbManager;
    }

    /**
     * The attached devices, each as a DeviceProperty holding its product and vendor id.
     */
    public ArrayList<DeviceProperty> get_usb_devices_list() {
        ArrayList<DeviceProperty> devices = new ArrayList<>();
        if (usbManager == null) {
            return devices;
        }
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            devices.add(new DeviceProperty(device.getProductId(), device.getVendorId()));
        }
        return devices;
    }

    /**
     * The attached device with these ids, or null.
     */
    public UsbDevice search_device(int vendorId, int productId) {
        if (usbManager == null) {
            return null;
        }
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (device.getVendorId() == vendorId && device.getProductId() == productId) {
                return device;
            }
        }
        return null;
    }

    /**
     * Opens device and claims its first interface with a bulk OUT endpoint, preferring a printer
     * class interface. Fails without the user's permission for the device. A device connected
     * before is released first.
     */
    public boolean connect_device(UsbDevice device) {
        if (usbManager == null || device == null || !usbManager.hasPermission(device)) {
            return false;
        }
        release();

        UsbInterface chosenInterface = null;
        UsbEndpoint chosenEndpoint = null;
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface candidate = device.getInterface(i);
            UsbEndpoint out = findBulkOut(candidate);
            if (out == null) {
                continue;
            }
            if (chosenInterface == null || (candidate.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER
                    && chosenInterface.getInterfaceClass() != UsbConstants.USB_CLASS_PRINTER)) {
                chosenInterface = candidate;
                chosenEndpoint = out;
            }
        }
        if (chosenInterface == null) {
            Log.e(TAG, "No bulk OUT endpoint on " + device.getDeviceName());
            return false;
        }

        UsbDeviceConnection opened = usbManager.openDevice(device);
        if (opened == null) {
            return false;
        }
        if (!opened.claimInterface(chosenInterface, true)) {
            opened.close();
            return false;
        }
        connection = opened;
        usbInterface = chosenInterface;
        endpointOut = chosenEndpoint;
        connected = true;
        return true;
    }

    private UsbEndpoint findBulkOut(UsbInterface usbInterface) {
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = usbInterface.getEndpoint(i);
            if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                    && endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                return endpoint;
            }
        }
        return null;
    }

    /**
     * false marks the device as gone (it was attached or detached) and releases the connection,
     * so connect_device has to run again before printing.
     */
    public void SetUSBConnectionFlag(boolean connected) {
        if (!connected) {
            release();
        }
        this.connected = connected;
    }

    /**
     * Sends data to the printer. Returns false when nothing is connected or a transfer fails.
     */
    public boolean AddData2Printer(byte[] data) {
        if (!connected || connection == null || endpointOut == null || data == null) {
            return false;
        }
        int offset = 0;
        while (offset < data.length) {
            int length = Math.min(MAX_TRANSFER_SIZE, data.length - offset);
            byte[] chunk = Arrays.copyOfRange(data, offset, offset + length);
            int sent = connection.bulkTransfer(endpointOut, chunk, length, TRANSFER_TIMEOUT_MS);
            if (sent <= 0) {
                Log.e(TAG, "Bulk transfer failed");
                return false;
            }
            offset += sent;
        }
        return true;
    }

    private void release() {
        if (connection != null) {
            if (usbInterface != null) {
                connection.releaseInterface(usbInterface);
            }
            connection.close();
        }
        connection = null;
        usbInterface = null;
        endpointOut = null;
        connected = false;
    }
}
