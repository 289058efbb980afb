/*
 * Holds one saved favourite place for a user and company, with coordinates and address fields, and
 * lets it move between Android components as a Parcelable. Fields marked @Expose are picked up by
 * Gson when it is built to honour that annotation. writeToParcel and the Parcel constructor must
 * handle the same sixteen values in the same order, because a Parcel is read back by position.
 * CREATOR is the hook the platform uses to rebuild instances from a Parcel.
 */
package dt.chauffeurman.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class FavoriteLocations implements Parcelable {
    @Expose
    public int FavouriteLocationUno = 0;
    @Expose
    public String FavouriteLocationName;
    @Expose
    public double Latitude;
    @Expose
    public double Longitude;
    @Expose
    public String LocationName;
    @Expose
    public int UserUno;
    @Expose
    public int CompanyUno;
    @Expose
    private int UserUnoX;
    @Expose
    private int CompanyUnoX;

    @Expose
    private int LocationNumber;
    @Expose
    private int Active;
    @Expose
    private String Address;
    @Expose
    private int PlaceId;
    @Expose
    private String Name;
    @Expose
    private int GroupId;
    @Expose
    private String Address1;
    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Adding, removing or
     * reordering a field here without the same change there shifts every later value by one slot.
     */
    protected FavoriteLocations(Parcel in) {
        FavouriteLocationUno = in.readInt();
        LocationNumber = in.readInt();
        LocationName = in.readString();
        FavouriteLocationName = in.readString();
        Latitude = in.readDouble();
        Longitude = in.readDouble();
        Active = in.readInt();
        Address = in.readString();
        PlaceId = in.readInt();
        Name = in.readString();
        GroupId = in.readInt();
        Address1 = in.readString();
        UserUno = in.readInt();
        UserUnoX = in.readInt();
        CompanyUno = in.readInt();
        CompanyUnoX = in.readInt();
    }
    public FavoriteLocations() {
    }

    /**
     * The Parcelable contract requires this static field, and the platform looks it up by that
     * name to rebuild single instances and arrays.
     */
    public static final Creator<FavoriteLocations> CREATOR = new Creator<FavoriteLocations>() {
        @Override
        public FavoriteLocations createFromParcel(Parcel in) {
            return new FavoriteLocations(in);
        }

        @Override
        public FavoriteLocations[] newArray(int size) {
            return new FavoriteLocations[size];
        }
    };

    /**
     * Returns only FavouriteLocationName, so any list that renders items through toString shows
     * that name, and null until it is set.
     */
    public String toString(){
        return FavouriteLocationName;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(FavouriteLocationUno);
        dest.writeInt(LocationNumber);
        dest.writeString(LocationName);
        dest.writeString(FavouriteLocationName);
        dest.writeDouble(Latitude);
        dest.writeDouble(Longitude);
        dest.writeInt(Active);
        dest.writeString(Address);
        dest.writeInt(PlaceId);
        dest.writeString(Name);
        dest.writeInt(GroupId);
        dest.writeString(Address1);
        dest.writeInt(UserUno);
        dest.writeInt(UserUnoX);
        dest.writeInt(CompanyUno);
        dest.writeInt(CompanyUnoX);
    }
}
