/*
 * Holds the fare breakdown for a trip: three lists of Receipt rows, a list of additional expenses,
 * and the total, tax and base fare amounts, marked for Gson and passed between Android components
 * as a Parcelable. The amounts are stored as given; nothing here sums the lists or derives one
 * amount from another.
 */
package dt.chauffeurman.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class OrderDetails implements Parcelable {

    /**
     * Any of the four lists may be null, and the getters return the stored list itself, so a
     * caller's changes to it show up in this object.
     */
    @Expose
    private ArrayList<Receipt> passengerDetails;
    @Expose
    private ArrayList<Receipt> pickUpDetails;
    @Expose
    private ArrayList<Receipt> driverDetails;
    @Expose
    private ArrayList<AdditionalExpense> tripAdditionalExpense;
    @Expose
    private double totalAmount;
    @Expose
    private double taxAmount;
    @Expose
    private double baseFare;

    public double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setTripAdditionalExpense(ArrayList<AdditionalExpense> tripAdditionalExpense) {
        this.tripAdditionalExpense = tripAdditionalExpense;
    }

    public ArrayList<Receipt> getPassengerDetails() {
        return passengerDetails;
    }

    public void setPassengerDetails(ArrayList<Receipt> passengerDetails) {
        this.passengerDetails = passengerDetails;
    }

    public ArrayList<Receipt> getPickUpDetails() {
        return pickUpDetails;
    }

    public void setPickUpDetails(ArrayList<Receipt> pickUpDetails) {
        this.pickUpDetails = pickUpDetails;
    }

    public ArrayList<Receipt> getDriverDetails() {
        return driverDetails;
    }

    public void setDriverDetails(ArrayList<Receipt> driverDetails) {
        this.driverDetails = driverDetails;
    }

    public ArrayList<AdditionalExpense> getTripAdditionalExpense() {
        return tripAdditionalExpense;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public OrderDetails() {
    }

    /**
     * The read order must match writeToParcel: the four lists, then totalAmount, then taxAmount,
     * then baseFare.
     */
    protected OrderDetails(Parcel in) {
        // Each CREATOR must match the element type written for that list, or the elements are
        // rebuilt with the wrong class.
        passengerDetails = in.createTypedArrayList(Receipt.CREATOR);
        pickUpDetails = in.createTypedArrayList(Receipt.CREATOR);
        driverDetails = in.createTypedArrayList(Receipt.CREATOR);
        tripAdditionalExpense = in.createTypedArrayList(AdditionalExpense.CREATOR);
        totalAmount = in.readDouble();
        taxAmount = in.readDouble();
        baseFare = in.readDouble();
    }

    /**
     * writeTypedList records a null list as null, and createTypedArrayList in the constructor
     * gives back null for it rather than an empty list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(passengerDetails);
        dest.writeTypedList(pickUpDetails);
        dest.writeTypedList(driverDetails);
        dest.writeTypedList(tripAdditionalExpense);
        dest.writeDouble(totalAmount);
        dest.writeDouble(taxAmount);
        dest.writeDouble(baseFare);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds this field by the name CREATOR; createFromParcel delegates to the
     * protected constructor.
     */
    public static final Creator<OrderDetails> CREATOR = new Creator<OrderDetails>() {
        @Override
        public OrderDetails createFromParcel(Parcel in) {
            return new OrderDetails(in);
        }

        @Override
        public OrderDetails[] newArray(int size) {
            return new OrderDetails[size];
        }
    };

    public double getBaseFare() {
        return baseFare;
    }

    public void setBaseFare(double baseFare) {
        this.baseFare = baseFare;
    }
}
