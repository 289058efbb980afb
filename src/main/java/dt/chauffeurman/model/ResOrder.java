/*
 * Persisted order record, a DBFlow BaseModel filled from server JSON by Gson, that also drives the
 * driver-side status workflow. getInstance parses the JSON, resolves the raw DeviceOrderStatusUno
 * into a DeviceOrderStatus object and its successor through DBUtils, and stamps the receive time.
 * Most action methods hand the order to the component's OrderUtils for storage, then post
 * RefreshLocalOrders and RefreshPendingCommand events. The raw status number and the resolved
 * status objects are separate state, so after changing the number, changeDeviceOrderStatus or
 * setDeviceOrderStatus must run before the getters reflect it.
 */
package dt.chauffeurman.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.raizlabs.android.dbflow.structure.BaseModel;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.BackgroundService;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.utils.Constants;
import dt.chauffeurman.utils.DBUtils;
import dt.commons.enums.OrderStatus;
import dt.chauffeurman.utils.ProductFlavor;
import dt.commons.utils.GenUtils;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.Period;

public class ResOrder extends BaseModel {
    private static final String TAG = "ResOrder";
    public int Id;

    @Expose
    public int OrderType;

    @Expose
    public String OrderID;

    /**
     * Whatever the JSON holds here is overwritten by getInstance with the current UTC epoch time.
     */
    @Expose
    public long OrderReceivedTime;

    @Expose
    public long OrderExecuteTime;

    @Expose
    public float PickupLatitude;

    @Expose
    public float PickupLongitude;

    @Expose
    public double StopLatitude;

    @Expose
    public double StopLongitude;

    @Expose
    public float DropOffLatitude;

    @Expose
    public float DropOffLongitude;

    @Expose
    public double CommencedLatitude;

    @Expose
    public double CommencedLongitude;

    @Expose
    public String PickupPlace;

    @Expose
    public String PickUpLandMark;

    @Expose
    public String DropoffPlace;

    @Expose
    public String DropOffLandMark;

    @Expose
    public String PassengerName;

    @Expose
    public String FlightTypeName;

    @Expose
    public String PhoneNumber;

    @Expose
    public String PassengerMobileNumber;

    @Expose
    public String SMSMobileNumber;

    @Expose
    public String EmailID;

    @Expose
    public String BookingGroupName;

    @Expose
    public String Remarks;

    @Expose
    public String DispOrderText;

    @Expose
    public String DispOrderDetails;

    @Expose
    public String InstructionToDriver;

    @Expose
    public String PassengerPreferences;

    @Expose
    public String GenderName;

    /**
     * Raw status number as received or last assigned; getDeviceOrderStatusUno does not read it and
     * instead reports the resolved object.
     */
    @Expose
    private int DeviceOrderStatusUno;

    @Expose
    private int NextDeviceOrderStatusUno;

    /**
     * Resolved status objects, not exposed to Gson; they are filled only by setDeviceOrderStatus
     * through DBUtils, and stay null until that runs.
     */
    DeviceOrderStatus deviceOrderStatus;

    DeviceOrderStatus nextDeviceOrderStatus;

    @Expose
    public int OrderTypeCategoryUno;

    @Expose
    public int OrderTypeUno;

    @Expose
    public long PickUpTime;

    @Expose
    public long OrderUno;

    @Expose
    public int CustomerUno;

    @Expose
    public String CustomerName;

    @Expose
    public long DropoffTime;

    @Expose
    public double GarageInOdometer;

    @Expose
    public double GarageOutOdometer;

    @Expose
    public double TotalAmount;

    @Expose
    public double BaseAmount;

    @Expose
    public boolean IsTaxApplicable;

    @Expose
    public double TaxAmount;

    @Expose
    public double TotalFare;

    @Expose
    public double CompletedOdometer;

    @Expose
    public float FeedbackRating;

    /**
     * Because the class has an implicit no-arg constructor, Gson runs this initializer, so a
     * missing key leaves "" rather than null.
     */
    @Expose
    public String FeedbackText = "";

    @Expose
    public int PaymentSubTypeUno;

    @Expose
    public boolean isOrderStarted;

    @Expose
    public String DeviceMessage;

    @Expose
    public int DeviceOrderTypeUno;

    @Expose
    public int DeviceMessageUno;

    @Expose
    public int DeviceMessageDisplayDurationInSeconds;

    @Expose
    public long StatusCommencedOn;

    @Expose
    public long StatusCompletedOn;

    /**
     * Holds the status in force before a pause so markOrderStateResumed can restore it; it is 0
     * when no pause is active.
     */
    @Expose
    public int PreviousOrderStatusUno;

    @Expose
    public double CommencedOdometer;

    @Expose
    public String CommencedTime;

    public boolean isOrderPaused;

    @Expose
    public double CalculatedFare;

    @Expose
    public double ZoneDeviatedFare;

    @Expose
    public boolean isZoneDeviated;

    @Expose
    public long GarageOutTime;

    @Expose
    public long GarageInTime;

    @Expose
    public String StoppedTime;

    @Expose
    public float GarageLatitude;

    @Expose
    public float GarageLongitude;

    @Expose
    public boolean IsCalculatedGarageValues;

    @Expose
    public String PaxSignature;

    @Expose
    public int PassengerOTP;

    @Expose
    public String DeviceUniqueOrderID;

    /**
     * Appends a trip start time and elapsed duration to DispOrderText, then turns every "~" into a
     * line break. The duration runs from StatusCommencedOn to now, or to StatusCompletedOn once
     * the order is Stopped. A day part appears only when positive, while hours and minutes always
     * appear. For example, 0 days, 1 hour and 5 minutes yields "1 hour, 5 minutes", and a
     * 40-second span yields "0 hour, 0 minute".
     */
    public String getOrderTextToBeDisplayed() {
        try {
            DateTime dtEnd = new DateTime();
            if (this.getDeviceOrderStatus().DeviceOrderStatusUno == OrderStatus.Stopped.getValue())
                dtEnd = TimeUtils.ToDateTimeFromEpoch(this.StatusCompletedOn);
            Period period = new Period(TimeUtils.ToDateTimeFromEpoch(this.StatusCommencedOn), dtEnd);
            String str = "", sDay = "", sHour = "", sMin = "";
            // Only the days field of the Joda Period is read here, with singular and plural
            // wording chosen by whether the count exceeds 1.
            if (period.getDays() > 0)
                sDay = "" + ((period.getDays() > 1) ? (period.getDays() + " days, ") : ("1 day, "));

            if (period.getHours() > 0)
                sHour = sDay + ((period.getHours() > 1) ? (period.getHours() + " hours, ") : ("1 hour, "));
            else
                sHour = sDay + "0 hour, ";

            if (period.getMinutes() > 0)
                sMin = sHour + ((period.getMinutes() > 1) ? (period.getMinutes() + " minutes") : ("1 minute"));
            else
                sMin = sHour + "0 minute";

            // The start and duration lines are added only for Commenced or Stopped orders; any
            // other status shows the bare DispOrderText.
            if (this.getDeviceOrderStatus().DeviceOrderStatusUno == OrderStatus.Commenced.getValue())
                str = "~Trip Start Time: " + Constants.timeFmt.print(TimeUtils.ToDateTimeFromEpoch(this.StatusCommencedOn)) + "" + "~Trip Duration: " + sMin;
            else if (this.getDeviceOrderStatus().DeviceOrderStatusUno == OrderStatus.Stopped.getValue())
                str = "~Trip Start Time: " + Constants.timeFmt.print(TimeUtils.ToDateTimeFromEpoch(this.StatusCommencedOn)) + "" + "~Trip Duration: " + sMin;

            return (this.DispOrderText + str).replace("~", "\n");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return this.DispOrderText.replace("~", "\n");
    }

    /**
     * Parsing must be followed by setDeviceOrderStatus, because Gson fills only the raw status
     * numbers and leaves the resolved status objects null.
     */
    public static ResOrder getInstance(AppComponent component, JsonObject jsonObject, DBUtils dbUtils) {
        ResOrder order = null;
        order = component.getGson().fromJson(jsonObject, ResOrder.class);
        order.setDeviceOrderStatus(dbUtils);
        order.OrderReceivedTime = TimeUtils.getEpochTimeInUTC();
        return order;
    }

    /**
     * The cast requires a DeviceOrderStatus instance, and any other subclass throws
     * ClassCastException. Passing null clears the current status.
     */
    public void associateDeviceOrderStatus(BaseDeviceOrderStatus deviceOrderStatus) {
        this.deviceOrderStatus = (DeviceOrderStatus) deviceOrderStatus;
    }

    /**
     * Unlike the current-status setter, null is ignored here, so the previous successor is kept.
     */
    public void associateNextDeviceOrderStatus(BaseDeviceOrderStatus deviceOrderStatus) {
        if (deviceOrderStatus == null)
            return;
        this.nextDeviceOrderStatus = (DeviceOrderStatus) deviceOrderStatus;
    }

    /**
     * Calls load() on the cached status each time before returning it; returns null when nothing
     * was resolved.
     */
    public BaseDeviceOrderStatus getDeviceOrderStatus() {
        if (deviceOrderStatus != null)
            deviceOrderStatus.load();
        return deviceOrderStatus;
    }

    /**
     * Looks up the status for the (DeviceOrderTypeUno, DeviceOrderStatusUno) pair. For Paused it
     * stops early, so the successor from before the pause stays in place. Otherwise it copies the
     * successor number from the status row and resolves that row too. If the lookup yields null,
     * the successor is left unchanged.
     */
    public void setDeviceOrderStatus(@NonNull DBUtils utils) {
        associateDeviceOrderStatus(utils.getDeviceOrderStatusForUno(DeviceOrderTypeUno, DeviceOrderStatusUno));
        if (DeviceOrderStatusUno == OrderStatus.Paused.getValue())
            return;
        if (getDeviceOrderStatus() != null) {
            setNextDeviceOrderStatusUno(getDeviceOrderStatus().NextDeviceOrderStatusUno);
            associateNextDeviceOrderStatus(utils.getDeviceOrderStatusForUno(DeviceOrderTypeUno, getDeviceOrderStatus().NextDeviceOrderStatusUno));
        }
    }

    /**
     * Has no null check, so it throws when no successor was resolved; getNextDeviceOrderStatusText
     * relies on its own catch for that case.
     */
    public BaseDeviceOrderStatus getNextDeviceOrderStatus() {
        nextDeviceOrderStatus.load();
        return nextDeviceOrderStatus;
    }

    /**
     * A Pending successor is shown as "Accept/Reject" instead of its stored name. Any exception
     * leaves the empty string.
     */
    public String getNextDeviceOrderStatusText() {
        String sNextDeviceOrderStatusText = "";
        try {
            if (getNextDeviceOrderStatusUno() == OrderStatus.Pending.getValue()) {
                sNextDeviceOrderStatusText = "Accept/Reject";
            } else {
                sNextDeviceOrderStatusText = getNextDeviceOrderStatus().DeviceOrderStatusName;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return sNextDeviceOrderStatusText;
    }

    /**
     * The iSNextOrderStatus checks compare the resolved successor's number, which is 0 when none
     * is set, so each returns false then unless the enum value is 0.
     */
    public boolean iSNextOrderStatusCommenced() {
        return getNextDeviceOrderStatusUno() == OrderStatus.Commenced.getValue();
    }

    public boolean iSNextOrderStatusStopped() {
        return getNextDeviceOrderStatusUno() == OrderStatus.Stopped.getValue();
    }

    public boolean iSNextOrderStatusCompleted() {
        return getNextDeviceOrderStatusUno() == OrderStatus.Completed.getValue();
    }

    public boolean iSNextOrderStatusMoving() {
        return getNextDeviceOrderStatusUno() == OrderStatus.Moving.getValue();
    }

    public boolean iSNextOrderStatusDispatched() {
        return getNextDeviceOrderStatusUno() == OrderStatus.Dispatched.getValue();
    }
    public boolean iSNextOrderStatusInformedGuest() {
        return getNextDeviceOrderStatusUno() == OrderStatus.InformedGuest.getValue();
    }
    public boolean iSNextOrderStatusOrderReceived() {
        return getNextDeviceOrderStatusUno() == OrderStatus.OrderReceived.getValue();
    }

    /**
     * A null status, a null code, or a string Color.parseColor rejects all end in the catch, which
     * returns opaque white.
     */
    public int getColorFilterForOrder() {
        try {
            return Color.parseColor(!getDeviceOrderStatus().DisplayColorCode.isEmpty() ? getDeviceOrderStatus().DisplayColorCode : "#FFFFF");
        } catch (Exception e) {
            return Color.parseColor("#FFFFFF");
        }
    }
    /**
     * Writes the raw number, then re-resolves both the current and next status objects from the
     * database.
     */
    public void changeDeviceOrderStatus(DBUtils dbUtils, int deviceOrderStatus) {
        this.DeviceOrderStatusUno = deviceOrderStatus;
        setDeviceOrderStatus(dbUtils);
    }

    /**
     * Reports the resolved object's number, falling back to 0, not the raw field.
     */
    public int getDeviceOrderStatusUno() {
        if (deviceOrderStatus != null)
            return deviceOrderStatus.DeviceOrderStatusUno;
        return 0;
    }

    /**
     * Writes only the raw field; the getters keep the old value until setDeviceOrderStatus runs.
     */
    public void setDeviceOrderStatusUno(int deviceOrderStatusUno) {
        DeviceOrderStatusUno = deviceOrderStatusUno;
    }

    public int getNextDeviceOrderStatusUno() {
        if (nextDeviceOrderStatus != null)
            return nextDeviceOrderStatus.DeviceOrderStatusUno;
        return 0;
    }

    public void setNextDeviceOrderStatusUno(int nextDeviceOrderStatusUno) {
        NextDeviceOrderStatusUno = nextDeviceOrderStatusUno;
    }

    /**
     * These alert helpers branch on the raw field, so they follow an assignment immediately, even
     * before re-resolution.
     */
    public String getPositiveAlertText() {
        if (this.DeviceOrderStatusUno == OrderStatus.OrderReceived.getValue())
            return "Confirm";
        else
            return "Change";
    }

    public String getNegativeAlertText() {
        if (this.DeviceOrderStatusUno == OrderStatus.OrderReceived.getValue())
            return "Reject";
        else
            return "No";
    }

    /**
     * Runs the checks in order and stops at the first failure with a toast. GPS must be enabled.
     * When the chauffeur's accuracy limit is above 0, a last location must exist, must have
     * non-zero latitude and longitude, and must have accuracy no worse than the limit; for
     * example, a limit of 50 with an accuracy of 80 is rejected. Finally, unless multiple jobs are
     * enabled, another running trip blocks the change.
     */
    public boolean validateOrderStatus(Context context, AppComponent component) {
        boolean isGPSEnabled = false;
        isGPSEnabled = GenUtils.isGPSEnabled(context);
        if (!isGPSEnabled) {
            EventBus.getDefault().post(new MessageEvent(MessageType.PlayServiceEnableLocationAlert));
            ToastUtils.showShortMessage("Kindly Enable GPS!", context);
            return false;
        }
        if (component.getChauffeurUtils().getChauffeur().getPDAOperationGPSAccuracyInMeters() > 0) {
            if (component.getChauffeurUtils().getLastLocation() == null) {
                // With no last location at all, the background service is stopped as well as the
                // user being warned.
                context.stopService(new Intent(context, BackgroundService.class));
                ToastUtils.showShortMessage("Weak GPS Signal!", context);
                return false;
            }
            if (component.getChauffeurUtils().getLastLocation().getLatitude() == 0.0 || component.getChauffeurUtils().getLastLocation().getLongitude() == 0.0) {
                ToastUtils.showShortMessage("Weak GPS Signal!", context);
                return false;
            }
            else if (component.getChauffeurUtils().getLastLocation().getAccuracy() >
                    component.getChauffeurUtils().getChauffeur().getPDAOperationGPSAccuracyInMeters()) {
                ToastUtils.showShortMessage("Weak GPS Signal!", context);
                return false;
            }
        }

        // Both branches test a fixed literal against flavor values, so the same branch is taken on
        // every call within a build.
        if ("aspcabman".contains(ProductFlavor.EuropeCar.getValue())) {
            if (checkForRunningOrders(component) && !"aspcabman".contains(ProductFlavor.DOT.getValue()) && !component.getContext().getResources().getBoolean(R.bool.enable_multiple_jobs)) {
                ToastUtils.showError("Sorry, you have an active trip!", context);
                return false;
            }
        } else {
            if (!"aspcabman".contains(ProductFlavor.DOT.getValue()) && !component.getContext().getResources().getBoolean(R.bool.enable_multiple_jobs))
                if (!(getDeviceOrderStatusUno() == (OrderStatus.OrderReceived.getValue()))) {
                    // This branch asks for any running trip, while the other branch uses
                    // checkForRunningOrders, which asks only for resumed running trips.
                    if (component.getDBUtils().isHavingAnyRunningTrips(this.OrderUno)) {
                        ToastUtils.showError("Sorry, you have an active trip!", context);
                        return false;
                    }
                }
        }
        return true;
    }

    /**
     * An order still at OrderReceived never counts as conflicting; otherwise DBUtils is asked,
     * with this OrderUno, whether resumed running trips exist.
     */
    public boolean checkForRunningOrders(AppComponent component) {
        return (!(getDeviceOrderStatusUno() == (OrderStatus.OrderReceived.getValue()))) && component.getDBUtils().isHavingAnyResumedRunningTrips(this.OrderUno);
    }

    /**
     * The current raw status must be saved before it is overwritten with Paused, or resume would
     * have nothing to restore.
     */
    public void markOrderStatePaused(Context context, AppComponent component) {
        this.isOrderPaused = true;
        this.PreviousOrderStatusUno = this.DeviceOrderStatusUno;
        this.setDeviceOrderStatusUno(OrderStatus.Paused.getValue());
        this.updatePauseState(context, this, component);
    }

    /**
     * Restores the saved status and resets the saved value to 0; resuming without a prior pause
     * therefore sets the status to 0.
     */
    public void markOrderStateResumed(Context context, AppComponent component) {
        this.isOrderPaused = false;
        this.DeviceOrderStatusUno = this.PreviousOrderStatusUno;
        this.PreviousOrderStatusUno = 0;
        this.updatePauseState(context, this, component);
    }

    /**
     * Re-resolves the status objects before storing, so the stored order matches its raw number.
     * The refresh events are posted even when the store returns false, but not when an exception
     * is thrown.
     */
    public void updatePauseState(Context context, ResOrder order, AppComponent component) {
        try {
            this.changeDeviceOrderStatus(component.getDBUtils(), this.DeviceOrderStatusUno);
            if (!component.getOrderUtils().localOrderStatusUpdateForPauseState(this))
                onError(context);
            EventBus.getDefault().post(new MessageEvent(MessageType.RefreshLocalOrders));
            EventBus.getDefault().post(new MessageEvent(MessageType.RefreshPendingCommand, false));
        } catch (Exception ex) {
            ex.printStackTrace();
            onError(context);
        }
    }

    /**
     * When the successor is Pending, the acceptance is logged, a reminder is set for PickUpTime,
     * and the order is recorded as the commenced order. When the successor is Commenced, the
     * reminder is removed. In both cases the order is then stored locally and the lists are
     * refreshed.
     */
    public void moveToNextOrder(Context context, AppComponent component) {
        try {
            if (this.getNextDeviceOrderStatusUno() == OrderStatus.Pending.getValue()) {
                component.getChauffeurUtils().filePrinter(this, "Order Accepted By Driver");
                component.getOrderUtils().setReminder(context, this, TimeUtils.ToDateTimeFromEpoch(PickUpTime));
                component.getChauffeurUtils().setCommencedOrder(this);
            }
            if (this.getNextDeviceOrderStatusUno() == OrderStatus.Commenced.getValue())
                component.getOrderUtils().removeReminder(context, this);

            if (!component.getOrderUtils().localOrderStatusUpdate(this))
                onError(context);

            EventBus.getDefault().post(new MessageEvent(MessageType.RefreshLocalOrders));
            EventBus.getDefault().post(new MessageEvent(MessageType.RefreshPendingCommand, false));
        }catch (Exception ex) {
            ex.printStackTrace();
            onError(context);
        }
    }
    /**
     * Acts only on orders whose raw status is OrderReceived. The order is removed from the device
     * only when the Rejected update reports success; failure or an exception shows the error
     * toast. Refresh events are posted in every case that gets past the guard.
     */
    public void rejectOrder(Context context,AppComponent component) {
        if (this.DeviceOrderStatusUno != OrderStatus.OrderReceived.getValue())
            return;
        boolean bComplete = false;
        try {
            bComplete = component.getOrderUtils().OrderStatusUpdate(this, OrderStatus.Rejected.getValue());
        } catch (Exception e) {
            e.printStackTrace();
            bComplete = false;
        }
        if (bComplete)
            component.getDBUtils().removeResOrderFromDevice(this);
        else {
            onError(context);
        }
        EventBus.getDefault().post(new MessageEvent(MessageType.RefreshLocalOrders));
        EventBus.getDefault().post(new MessageEvent(MessageType.RefreshPendingCommand, false));
    }

    void onError(Context context) {
        ToastUtils.showError("An Error Occurred!", context);
    }

    /**
     * Unlike the other actions, this one only prints an exception and shows no toast, and it posts
     * no refresh events.
     */
    public void updateZoneDeviatedFare(Context context, AppComponent component) {
        try {
            if (!component.getOrderUtils().localOrderUpdateDeviatedZone(this))
                onError(context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getAlertContentForStatusChange() {
        if (this.DeviceOrderStatusUno == OrderStatus.OrderReceived.getValue())
            return "Are you sure you want to Accept the Order?";
        else {
            return "Confirm order status change to " + this.getNextDeviceOrderStatusText() + " ?";
        }
    }

    public String getAlertTitleForStatusChange() {
        if (this.DeviceOrderStatusUno == OrderStatus.OrderReceived.getValue())
            return "Accept Order";
        else {
            return "Order Status Change";
        }
    }
    public String getReminderText() {
        return "Pickup time for Order:" + this.OrderID + ".\nKindly commence the order";
    }
    /**
     * Chooses a tax rate by DeviceOrderTypeUno: 4 and 8 use the taxi meter rate, 5 and 7 the
     * chauffeur rate, 6 the fixed rate, and anything else the base rate. A null chauffeur gives 0.
     */
    public float getTaxPercentage(Chauffeur chauffeur) {
        if(chauffeur == null)
            return 0.0f;

        switch (this.DeviceOrderTypeUno) {
            case 4:
            case 8:
                return chauffeur.TaxiMeterOrderBaseRentalTaxPercentage;
            case 5:
            case 7:
                return chauffeur.ChauffeurOrderBaseRentalTaxPercentage;
            case 6:
                return chauffeur.FixedOrderBaseRentalTaxPercentage;
            default:
                return chauffeur.BaseRentalTaxPercentage;
        }
    }
}
