/*
 * Carries one zone's number, code, name and details, exposed to Gson, and lets Android pass it
 * between components as a Parcel that CREATOR rebuilds.
 */
package dt.chauffeurman.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class Zone implements Parcelable {
    @Expose public String ZoneDetails, ZoneName, ZoneCode;
    @Expose public int ZoneUno;

    public Zone() {
    }

    /**
     * Reads fields in the same order that writeToParcel writes them (number, code, name, details).
     * Changing one order without the other shifts every value after it.
     */
    protected Zone(Parcel in) {
        ZoneUno = in.readInt();
        ZoneCode = in.readString();
        ZoneName = in.readString();
        ZoneDetails = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ZoneUno);
        dest.writeString(ZoneCode);
        dest.writeString(ZoneName);
        dest.writeString(ZoneDetails);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Zone> CREATOR = new Creator<Zone>() {
        @Override
        public Zone createFromParcel(Parcel in) {
            return new Zone(in);
        }

        @Override
        public Zone[] newArray(int size) {
            return new Zone[size];
        }
    };
}
