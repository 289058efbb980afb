/*
 * Keeps the booking being built in SharedPreferences: vehicle group, order type, fare, pickup and
 * drop-off places, payment type, pickup time and last booking info, each stored as Gson JSON under
 * its own key. Every getter deserializes on each call, so callers get a fresh object, and edits to
 * it are not saved until the matching setter runs. A setter given null stores an empty string
 * instead of removing the key. reset clears most of the selection in one pass.
 */
package dt.chauffeurman.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dt.chauffeurman.utils.UserSession;
import dt.commons.utils.SharedPrefUtils;

import org.joda.time.DateTime;

public class BookingSession {

    private SharedPreferences mPrefs;
    private Gson gson;
    private Context context;
    private UserSession userSession;

    /**
     * The preferences and Gson instance serve every getter and setter. The user session is
     * consulted only during reset.
     */
    public BookingSession(SharedPreferences prefs, Gson gson, Context context, UserSession userSession) {
        this.gson = gson;
        this.mPrefs = prefs;
        this.context = context;
        this.userSession = userSession;
    }

    /**
     * A key never written gives a null string, and the null setters store an empty string. Gson
     * turns both into null, so callers must handle a null selection.
     */
    public VehicleType getSelectedVehicleGroup() {
        return gson.fromJson(mPrefs.getString("VehicleGroup", null), VehicleType.class);
    }

    public void setSelectedVehicleGroup(VehicleType vehicleGroup) {
        // Null is recorded as an empty string, so the key stays present but reads back as null.
        if (vehicleGroup == null) {
            SharedPrefUtils.putString(mPrefs, "VehicleGroup", "");
        } else {
            SharedPrefUtils.putString(mPrefs, "VehicleGroup", gson.toJson(vehicleGroup, VehicleType.class));
        }
    }

    public OrderType getSelectedOrderType() {
        return gson.fromJson(mPrefs.getString("Order Type", null), OrderType.class);
    }

    public void setSelectedOrderType(final OrderType orderType) {

        if (orderType == null) {
            SharedPrefUtils.putString(mPrefs, "Order Type", "");
        } else {
            SharedPrefUtils.putString(mPrefs, "Order Type", gson.toJson(orderType, OrderType.class));
        }
    }

    public Fare getFare() {
        return gson.fromJson(mPrefs.getString("selFare", null), Fare.class);
    }

    public void setFare(Fare fare) {
        if (fare == null) {
            SharedPrefUtils.putString(mPrefs, "selFare", "");
        } else {
            SharedPrefUtils.putString(mPrefs, "selFare", gson.toJson(fare, Fare.class));
        }
    }

    public SelectedPlace getSelectedPickUpPlace() {
        return gson.fromJson(mPrefs.getString("SelectedPickUpLocation", null), SelectedPlace.class);
    }

    public void setSelectedPickUpPlace(final SelectedPlace selectedPickUpPlace) {
        if (selectedPickUpPlace == null) {
            SharedPrefUtils.putString(mPrefs, "SelectedPickUpLocation", "");
        } else {
            SharedPrefUtils.putString(mPrefs, "SelectedPickUpLocation", gson.toJson(selectedPickUpPlace, SelectedPlace.class));
        }
    }

    public SelectedPlace getSelectedDropOffPlace() {
        return gson.fromJson(mPrefs.getString("SelectedDropOffLocation", null), SelectedPlace.class);
    }

    public void setSelectedDropOffPlace(final SelectedPlace selectedDropOffPlace) {

        if (selectedDropOffPlace == null) {
            SharedPrefUtils.putString(mPrefs, "SelectedDropOffLocation", "");
        } else {
            SharedPrefUtils.putString(mPrefs, "SelectedDropOffLocation", gson.toJson(selectedDropOffPlace, SelectedPlace.class));
        }
    }

    public PaymentType getSelectedPaymentType() {
        return gson.fromJson(mPrefs.getString("Payment Type", null), PaymentType.class);
    }

    public void setSelectedPaymentType(final PaymentType paymentType) {
        if (paymentType == null) {
            SharedPrefUtils.putString(mPrefs, "Payment Type", "");
        } else {
            SharedPrefUtils.putString(mPrefs, "Payment Type", gson.toJson(paymentType, PaymentType.class));
        }
    }

    public LastBookingInfo getLastBookingInfo() {
        return gson.fromJson(mPrefs.getString("LastBookingInfo", null), LastBookingInfo.class);
    }

    public void setLastBookingInfo(final LastBookingInfo lastBookingInfo) {
        if (lastBookingInfo == null) {
            SharedPrefUtils.putString(mPrefs, "LastBookingInfo", "");
        } else {
            SharedPrefUtils.putString(mPrefs, "LastBookingInfo", gson.toJson(lastBookingInfo, LastBookingInfo.class));
        }
    }

    public DateTime getSelectedPickUpTime() {
        return gson.fromJson(mPrefs.getString("SelectedPickUpTime", null), DateTime.class);
    }

    public void setSelectedPickUpTime(DateTime selectedPickUpTime) {
        if (selectedPickUpTime == null) {
            SharedPrefUtils.putString(mPrefs, "SelectedPickUpTime", "");
        } else {
            SharedPrefUtils.putString(mPrefs, "SelectedPickUpTime", gson.toJson(selectedPickUpTime, DateTime.class));
        }
    }

    private void rebindWithProfileSettings() {
        clearBoundProfileValue();
        if (userSession.getLoggedInUser().UserProfileSettings == null) {
        }
    }

    /**
     * Leaves the payment type null and does not touch the other selections.
     */
    private void clearBoundProfileValue() {
        setSelectedPaymentType(null);
        setSelectedPaymentType(null);
    }

    /**
     * Does nothing without a user session. Otherwise it clears the payment type through
     * rebindWithProfileSettings.
     */
    private void bindWithDefaultValue() {
        if (userSession == null)
            return;

        rebindWithProfileSettings();
        OrderType orderType = getSelectedOrderType();
    }

    /**
     * Clears pickup time, order type, drop-off and pickup places, vehicle group and fare. It then
     * clears the payment type when a user session exists. The last booking info survives a reset.
     */
    public void reset() {
        setSelectedPickUpTime(null);
        setSelectedOrderType(null);
        setSelectedDropOffPlace(null);
        setSelectedVehicleGroup(null);
        setSelectedPickUpPlace(null);
        setFare(null);
        bindWithDefaultValue();
    }

    /**
     * Returns the stored fare's TariffAmount, or 0.0 when no fare is stored. For example, a stored
     * fare with TariffAmount 25.5 gives 25.5. Each getFare call deserializes the JSON again.
     */
    public double getFinalFareAmount() {
        double FareAmount = 0.0d;
        if (this.getFare() != null) {
            FareAmount = this.getFare().TariffAmount;
        }
        return FareAmount;
    }
}
