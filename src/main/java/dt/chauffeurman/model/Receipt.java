package dt.chauffeurman.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * One "label: value" line of a printed or shown receipt. Parcelable so it travels inside
 * OrderDetails.
 */
public class Receipt implements Parcelable {
    @Expose
    private String label;

    @Expose
    private String value;

    public Receipt(String label, String value) {
        this.label = label;
        this.value = value;
    }

    /**
     * Reads in the same order writeToParcel writes.
     */
    protected Receipt(Parcel in) {
        label = in.readString();
        value = in.readString();
    }

    public static final Creator<Receipt> CREATOR = new Creator<Receipt>() {
        @Override
        public Receipt createFromParcel(Parcel in) {
            return new Receipt(in);
        }

        @Override
        public Receipt[] newArray(int size) {
            return new Receipt[size];
        }
    };

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(value);
    }
}
