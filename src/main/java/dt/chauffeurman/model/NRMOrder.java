/*
 * Wraps one NRM order that arrives as JSON and is stored through DBFlow. It looks up the order's
 * current and next device order status records in the database and turns them into display text,
 * colours, alert labels and visibility values. getInstance parses the JSON and calls
 * setDeviceOrderStatus, which fills the two status references that most getters read;
 * changeDeviceOrderStatus repeats that lookup after a status change. moveToNextNRMOrderStatus and
 * rejectOrder push status changes through the order utilities, remove the order locally when a
 * server update to Completed or Rejected succeeds, and post EventBus refresh messages.
 */
package dt.chauffeurman.model;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.raizlabs.android.dbflow.structure.BaseModel;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.utils.Constants;
import dt.chauffeurman.utils.DBUtils;
import dt.commons.enums.DeviceOrderType;
import dt.commons.enums.NRMStatus;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.Period;

public class NRMOrder extends BaseModel {

    @Expose
    public long NRMUno;
    @Expose
    public long OrderReceivedTime;
    @Expose
    public int DeviceOrderTypeUno;
    @Expose
    public int DeviceOrderStatusUno;
    /**
     * Written by setDeviceOrderStatus from the current status record; getNextDeviceOrderStatusUno
     * does not read this field but returns the uno of the resolved next status object.
     */
    @Expose
    private int NextDeviceOrderStatusUno;
    @Expose
    public String Remarks;
    @Expose
    public String DispOrderDetails;
    @Expose
    public String PickUpLandMark;
    @Expose
    public String DropOffLandMark;
    @Expose
    public int DeviceMessageUno;
    @Expose
    public String DeviceNRMId;
    @Expose
    public int OrderExecuteTime;
    @Expose
    public float DropOffLatitude;
    @Expose
    public float DropOffLongitude;
    @Expose
    public String DispOrderText;
    @Expose
    public String DeviceUniqueOrderID;
    @Expose
    public double CommencedOdometer;
    @Expose
    public String DeviceMessage;
    @Expose
    public long StatusCommencedOn;
    @Expose
    public long StatusCompletedOn;
    @Expose
    public String NRMID;
    @Expose
    public double CommencedLatitude;
    @Expose
    public double StopLongitude;
    @Expose
    public double CommencedLongitude;
    @Expose
    public String PickupPlace;
    @Expose
    public double CompletedOdometer;
    @Expose
    public int DeviceMessageDisplayDurationInSeconds;
    @Expose
    public String DropoffPlace;
    @Expose
    public float PickupLatitude;
    @Expose
    public float PickupLongitude;
    @Expose
    public boolean IsBreakNRM;
    @Expose
    public double StopLatitude;

    public int Id;

    /**
     * Status records looked up by order type and status uno; they stay null until
     * setDeviceOrderStatus finds a match, and getDeviceOrderStatusUno and
     * getNextDeviceOrderStatusUno return 0 while they are null.
     */
    NRMDeviceOrderStatus nrmDeviceOrderStatus;
    NRMDeviceOrderStatus nextNRMDeviceOrderStatus;

    /**
     * The cast throws ClassCastException if a status of another subclass is passed; a null
     * argument is stored as is.
     */
    public void associateDeviceOrderStatus(BaseDeviceOrderStatus nrmDeviceOrderStatus) {
        this.nrmDeviceOrderStatus = (NRMDeviceOrderStatus) nrmDeviceOrderStatus;
    }

    /**
     * A null argument is ignored, so a failed lookup keeps the previously associated next status
     * instead of clearing it.
     */
    public void associateNextDeviceOrderStatus(BaseDeviceOrderStatus nextNRMDeviceOrderStatus) {
        if (nextNRMDeviceOrderStatus == null) {
            return;
        }
        this.nextNRMDeviceOrderStatus = (NRMDeviceOrderStatus) nextNRMDeviceOrderStatus;
    }

    /**
     * Calls DBFlow load() to refresh the record from the database before returning it; returns
     * null when no status is associated.
     */
    public BaseDeviceOrderStatus getDeviceOrderStatus() {
        if (nrmDeviceOrderStatus != null)
            nrmDeviceOrderStatus.load();
        return nrmDeviceOrderStatus;
    }

    /**
     * Looks up the current status by DeviceOrderTypeUno and DeviceOrderStatusUno, and only when
     * one is found copies its NextDeviceOrderStatusUno and uses it for a second lookup. If the
     * first lookup finds nothing, the current reference becomes null but the next status and the
     * next uno keep their earlier values.
     */
    public void setDeviceOrderStatus(@NonNull DBUtils dbUtils) {
        associateDeviceOrderStatus(dbUtils.getDeviceOrderStatusForUno(DeviceOrderTypeUno, DeviceOrderStatusUno));
        if (getDeviceOrderStatus() != null) {
            setNextDeviceOrderStatusUno(getDeviceOrderStatus().NextDeviceOrderStatusUno);
            associateNextDeviceOrderStatus(dbUtils.getDeviceOrderStatusForUno(DeviceOrderTypeUno, getDeviceOrderStatus().NextDeviceOrderStatusUno));
        }
    }

    /**
     * Refreshes and returns the next status with no null check; getNextDeviceOrderStatusText calls
     * it inside a try block, so a missing next status gives an empty label there.
     */
    public BaseDeviceOrderStatus getNextDeviceOrderStatus() {
        nextNRMDeviceOrderStatus.load();
        return nextNRMDeviceOrderStatus;
    }

    /**
     * When the next status is ReachedDevice the label reads "Accept" instead of that status's own
     * name; any exception leaves the empty string.
     */
    public String getNextDeviceOrderStatusText() {
        String nextText = "";
        try {
            if (getNextDeviceOrderStatusUno() == NRMStatus.ReachedDevice.getValue()) {
                nextText = "Accept";
            } else {
                nextText = getNextDeviceOrderStatus().DeviceOrderStatusName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nextText;
    }

    /**
     * Parses the current status's DisplayColorCode; any exception, such as a null status or a code
     * that parseColor rejects, returns opaque white from the catch.
     */
    public int getColorFilterForOrder() {
        try {
            return Color.parseColor((!getDeviceOrderStatus().DisplayColorCode.isEmpty()) ? getDeviceOrderStatus().DisplayColorCode : "#FFFFF");
        } catch (Exception e) {
            return Color.parseColor("#FFFFFF");
        }
    }

    /**
     * Sets the raw status uno and then looks up both status records again, so callers see the new
     * current and next status at once.
     */
    public void changeDeviceOrderStatus(DBUtils baseUtils, int deviceOrderStatusUno) {
        this.DeviceOrderStatusUno = deviceOrderStatusUno;
        setDeviceOrderStatus(baseUtils);
    }

    /**
     * Returns null when Gson yields null, for example for a JSON null. Status lookup runs after
     * parsing because it needs the parsed DeviceOrderTypeUno and DeviceOrderStatusUno.
     * OrderReceivedTime is then overwritten with the device's current UTC epoch time, whatever the
     * JSON held.
     */
    public static NRMOrder getInstance(AppComponent component, JsonObject jObj, DBUtils dbUtils) {

        Gson gson = component.getGson();
        NRMOrder nrmOrder = gson.fromJson(jObj, NRMOrder.class);

        if (nrmOrder == null)
            return null;

        nrmOrder.setDeviceOrderStatus(dbUtils);

        //Set the current time of device
        nrmOrder.OrderReceivedTime = TimeUtils.getEpochTimeInUTC();

        return nrmOrder;
    }

    /**
     * Reads the uno from the resolved status record, not from the DeviceOrderStatusUno field, and
     * returns 0 when no record is associated.
     */
    public int getDeviceOrderStatusUno() {
        if (nrmDeviceOrderStatus != null)
            return nrmDeviceOrderStatus.DeviceOrderStatusUno;

        return 0;
    }

    /**
     * Changes only the raw field; use changeDeviceOrderStatus when the status records must follow.
     */
    public void setDeviceOrderStatusUno(int deviceOrderStatusUno) {
        DeviceOrderStatusUno=deviceOrderStatusUno;
    }



    /**
     * Reads the resolved next status record, not the NextDeviceOrderStatusUno field, and returns 0
     * when none is associated.
     */
    public int getNextDeviceOrderStatusUno() {

        if (nextNRMDeviceOrderStatus != null)
            return nextNRMDeviceOrderStatus.DeviceOrderStatusUno;

        return 0;
    }

    public void setNextDeviceOrderStatusUno(int deviceOrderStatusUno) {
        this.NextDeviceOrderStatusUno = deviceOrderStatusUno;
    }


    /**
     * True for orders of either the NRMFromDevice or the NRMFromApplication type.
     */
    public boolean isOrderNRM() {
        return (DeviceOrderTypeUno == DeviceOrderType.NRMFromDevice.getValue() || DeviceOrderTypeUno == DeviceOrderType.NRMFromApplication.getValue());
    }

    /**
     * Tests the raw DeviceOrderStatusUno field: an order still SentToDevice offers "Accept" and
     * any later status offers "Change"; getNegativeAlertText gives "Reject" or "No" under the same
     * test.
     */
    public String getPositiveAlertText() {
        if (DeviceOrderStatusUno == NRMStatus.SentToDevice.getValue()) {
            return "Accept";
        } else {
            return "Change";
        }
    }

    public String getNegativeAlertText() {
        if (DeviceOrderStatusUno == NRMStatus.SentToDevice.getValue()) {
            return "Reject";
        } else {
            return "No";
        }
    }

    /**
     * Builds the card text from DispOrderText and, for Commenced or Completed orders, appends a
     * start time and the elapsed duration; each "~" in the result becomes a line break.
     */
    public String getOrderTextToBeDisplayed() {
        try {
            DateTime currentTime = new DateTime();
            DateTime refTime = currentTime;

            // A completed order is measured up to StatusCompletedOn; an order in any other status
            // is measured up to now.
            if (getDeviceOrderStatus().DeviceOrderStatusUno == NRMStatus.Completed.getValue()) {
                refTime = TimeUtils.ToDateTimeFromEpoch(StatusCompletedOn);
            }

            // Example: a start 2 hours 1 minute before refTime gives days 0, hours 2, minutes 1,
            // so the string is "2 hours, 1 minute"; a 30-minute span gives "0 hour, 30 minutes".
            Period period = new Period(TimeUtils.ToDateTimeFromEpoch(StatusCommencedOn), refTime);
            String durationString = "";

            if (period.getDays() > 0) {
                durationString += (period.getDays() > 1) ? period.getDays() + " days, " : "1 day, ";
            }

            if (period.getHours() > 0) {
                durationString += (period.getHours() > 1) ? period.getHours() + " hours, " : "1 hour, ";
            } else {
                durationString += "0 hour, ";
            }

            if (period.getMinutes() > 0) {
                durationString += (period.getMinutes() > 1) ? period.getMinutes() + " minutes" : "1 minute";
            } else {
                durationString += "0 minute";
            }

            String appendText = "";

            if (getDeviceOrderStatus().DeviceOrderStatusUno == NRMStatus.Commenced.getValue() || getDeviceOrderStatus().DeviceOrderStatusUno == NRMStatus.Completed.getValue()) {
                // Constants.timeFmt formats the start time; the leading "~" on each appended part
                // puts it on its own line after the replacement below.
                appendText = "~Start Time: " + Constants.timeFmt.print(TimeUtils.ToDateTimeFromEpoch(StatusCommencedOn));
                appendText += "~Duration: " + durationString;
            }

            // Example: DispOrderText "Pickup~Hotel" on a commenced order becomes the lines Pickup,
            // Hotel, Start Time: ... and Duration: ....
            String displayText = (DispOrderText + appendText).replace("~", "\n");
            return displayText;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when building the duration text throws, for instance when no current status
        // is associated; the plain order text is returned with "~" turned into line breaks.
        return DispOrderText.replace("~", "\n");
    }

    public String getAlertTitleForStatusChange() {
        return "NRM Status Change";
    }

    public String getAlertContentForStatusChange() {
        // Uses the next status label, which is empty when no next status can be read.
        return "Confirm nrm status change to " + getNextDeviceOrderStatusText() + " ?";
    }

    /**
     * Only a move to Completed goes through NRMStatusUpdate and, on success, removes the order
     * from the device; every other step goes through localNRMStatusUpdate. A failed update shows
     * an error toast but still posts RefreshLocalOrders; an exception skips that post because the
     * post sits inside the try.
     */
    public void moveToNextNRMOrderStatus(Context context, AppComponent component) {
        try {
            if (getNextDeviceOrderStatusUno() == NRMStatus.Completed.getValue()) {
                if (component.getOrderUtils().NRMStatusUpdate(this, getNextDeviceOrderStatusUno())) {
                    component.getDBUtils().removeNRMFromDevice(this);
                    ToastUtils.showError("Done with NRM!", context);
                } else
                    onError(context);
            } else {
                if (!component.getOrderUtils().localNRMStatusUpdate(this))
                    onError(context);
            }

            //Refresh Local Orders after status update
            EventBus.getDefault().post(new MessageEvent(MessageType.RefreshLocalOrders));
        } catch (Exception ex) {
            ex.printStackTrace();
            onError(context);
        }
    }

    /**
     * Acts only while the raw status is SentToDevice, and otherwise returns without posting
     * events. An exception from NRMStatusUpdate counts as a failed update. Both refresh events are
     * posted whether or not the rejection succeeded.
     */
    public void rejectOrder(Context context, AppComponent component) {
        if (DeviceOrderStatusUno != NRMStatus.SentToDevice.getValue()) {
            return;
        }

        boolean isUpdated = false;

        try {
            isUpdated = component.getOrderUtils().NRMStatusUpdate(this, NRMStatus.Rejected.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isUpdated) {
            //Remove Order from local store - Orders
            component.getDBUtils().removeNRMFromDevice(this);
        } else
            onError(context);

        //Refresh Local Orders after status update
        EventBus.getDefault().post(new MessageEvent(MessageType.RefreshLocalOrders));
        //Refresh Pending Commands after status update
        EventBus.getDefault().post(new MessageEvent(MessageType.RefreshPendingCommand));
    }


    void onError(Context context) {
        ToastUtils.showError("An Error Occurred!", context);
    }

    /**
     * Returns a visibility value: 0, which equals View.VISIBLE, when the current status allows the
     * driver to change it, and View.GONE when it does not or when no status is associated.
     */
    public int IsDriverStatusChangeEnabled() {
        BaseDeviceOrderStatus status = getDeviceOrderStatus();
        return (status != null && status.IsDriverStatusChangeEnabled) ? 0 : View.GONE ;
    }
}
