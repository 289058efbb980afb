/*
 * Carries one extra expense (an amount, a tax amount and a text tag) so it can be filled from JSON
 * through Gson's exposed fields and passed between Android components as a Parcelable. The parcel
 * constructor and writeToParcel must handle the same three values in the same order.
 */
package dt.chauffeurman.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class AdditionalExpense implements Parcelable {
    @Expose
    private double amount;

    @Expose
    private double taxAmount;

    @Expose
    private String expenseTag;

    public AdditionalExpense(double amount,
                             double taxAmount,
                             String expenseTag) {
        this.amount = amount;
        this.taxAmount = taxAmount;
        this.expenseTag = expenseTag;
    }

    /**
     * Reads amount, taxAmount, then expenseTag, exactly as writeToParcel writes them. Reordering
     * only one side shifts every later value.
     */
    protected AdditionalExpense(Parcel in) {
        amount = in.readDouble();
        taxAmount = in.readDouble();
        expenseTag = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a parcel.
     */
    public static final Creator<AdditionalExpense> CREATOR = new Creator<AdditionalExpense>() {
        @Override
        public AdditionalExpense createFromParcel(Parcel in) {
            return new AdditionalExpense(in);
        }

        @Override
        public AdditionalExpense[] newArray(int size) {
            return new AdditionalExpense[size];
        }
    };

    public double getAmount() {
        return amount;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public String getExpenseTag() {
        return expenseTag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(amount);
        dest.writeDouble(taxAmount);
        dest.writeString(expenseTag);
    }
}
