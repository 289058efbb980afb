/*
 * Parcelable value object for a found printer. It holds either a USB product and vendor id pair or
 * a Bluetooth-style name and address, depending on the constructor. The fields of the unused pair
 * stay 0 or null.
 */
package com.dt.dtprint.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceProperty implements Parcelable {
    private int productId;
    private int vendorId;
    private String deviceName;
    private String deviceAddress;


    public DeviceProperty(int productId, int vendorId){
        this.productId=productId;
        this.vendorId=vendorId;

    }



    public DeviceProperty(String deviceName, String deviceAddress) {
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
    }

    /**
     * Reads fields in the order writeToParcel writes them: productId, vendorId, deviceName,
     * deviceAddress. Changing one order without the other mixes up the values.
     */
    protected DeviceProperty(Parcel in) {
        productId = in.readInt();
        vendorId = in.readInt();
        deviceName = in.readString();
        deviceAddress = in.readString();
    }

    public static final Creator<DeviceProperty> CREATOR = new Creator<DeviceProperty>() {
        @Override
        public DeviceProperty createFromParcel(Parcel in) {
            return new DeviceProperty(in);
        }

        @Override
        public DeviceProperty[] newArray(int size) {
            return new DeviceProperty[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productId);
        dest.writeInt(vendorId);
        dest.writeString(deviceName);
        // Null strings are written as well, so a USB entry round-trips with null name and address.
        dest.writeString(deviceAddress);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public int getProductId(){
        return productId;
    }
    public int getVendorId(){
        return vendorId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }
}
