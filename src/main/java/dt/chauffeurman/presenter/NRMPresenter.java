/*
 * Lists stored NRM orders and creates new ones from a device message the user picks.
 * getNRMDeviceMessages keeps only the chauffeur's messages of type 2. It returns their texts and
 * caches the matching objects in deviceMessageList in the same order. startNRM indexes that cached
 * list by position, so getNRMDeviceMessages must run first, and position must index the array it
 * returned. A new order is first reported through NRMStatusUpdate and then saved locally. Only
 * after both succeed is the NRM count raised and a local refresh event posted.
 */
package dt.chauffeurman.presenter;

import android.location.Location;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.DeviceMessage;
import dt.chauffeurman.model.DeviceOrderType;
import dt.chauffeurman.model.MessageEvent;
import dt.chauffeurman.model.MessageType;
import dt.chauffeurman.model.NRMOrder;
import dt.chauffeurman.utils.Constants;
import dt.chauffeurman.view.INRMView;
import dt.commons.enums.NRMStatus;
import dt.commons.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class NRMPresenter extends BasePresenter<INRMView> {

    /**
     * fetchOrders clears and refills this list in place, so the view always receives the same
     * instance.
     */
    public List<NRMOrder> resOrderList = new ArrayList<>();
    List<DeviceMessage> deviceMessageList;

    public NRMPresenter(INRMView view, ChauffeurApiService chauffeurApiService, AppComponent appComponent) {
        super(view, chauffeurApiService, appComponent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Orders reload each time the screen starts, not only on creation.
        fetchOrders();
    }

    public void fetchOrders() {
        resOrderList.clear();
        // Only orders of the two NRM types are pulled: those from the application and those from
        // the device.
        resOrderList.addAll(getDBUtils().pullNRMOrders(new int[]{DeviceOrderType.NRMFromApplication.getValue(), DeviceOrderType.NRMFromDevice.getValue()}));
        mView.populateOrders(resOrderList);
        // The orders notification is cleared once the list has been handed to the view.
        appComponent.getNotifUtils().cancelNotification(Constants.NOTIFICATION_ID_ORDERS);
    }

    public String[] getNRMDeviceMessages() {
        // Returns null, not an empty array, when the chauffeur has no messages. If messages exist
        // but none is type 2, an empty array is returned instead.
        if (getChauffeur().DeviceMessage == null) return null;
        if (getChauffeur().DeviceMessage.isEmpty()) return null;

        // This list is rebuilt on each call to run parallel to the returned array: index i in both
        // refers to the same message.
        deviceMessageList = new ArrayList<>();
        List<String> deviceMessage = new ArrayList<>();
        for (DeviceMessage dm : getChauffeur().DeviceMessage) {
            if (dm.MessageTypeUno == 2) {
                deviceMessage.add(dm.DeviceMessage);
                deviceMessageList.add(dm);
            }
        }
        return deviceMessage.toArray(new String[deviceMessage.size()]);
    }

    /**
     * position must be a valid index into the array last returned by getNRMDeviceMessages.
     */
    public void startNRM(int position) throws Exception {
        NRMOrder nrmOrder = new NRMOrder();
        long transactionId = getChauffeurUtils().getTransactionId();
        Location lastLocation = appComponent.getChauffeurUtils().getLastLocation();
        // For a transaction id of 42 the id becomes "MNRM ID :42", and both display fields become
        // "MNRM ID :42~NRM Type: " + message + "~".
        nrmOrder.DeviceNRMId = "MNRM ID :" + transactionId;
        nrmOrder.DeviceMessageUno = deviceMessageList.get(position).DeviceMessageUno;
        nrmOrder.DeviceMessage = deviceMessageList.get(position).DeviceMessage;
        nrmOrder.DeviceUniqueOrderID = UUID.randomUUID().toString();
        // The type value comes from dt.commons.enums.DeviceOrderType, not from the model
        // DeviceOrderType imported above.
        nrmOrder.DeviceOrderTypeUno = dt.commons.enums.DeviceOrderType.NRMFromDevice.getValue();
        nrmOrder.DispOrderText = nrmOrder.DeviceNRMId + "~NRM Type: " + nrmOrder.DeviceMessage + "~";
        nrmOrder.DispOrderDetails = nrmOrder.DeviceNRMId + "~NRM Type: " + nrmOrder.DeviceMessage + "~";
        nrmOrder.setDeviceOrderStatusUno(NRMStatus.Commenced.getValue());
        nrmOrder.setDeviceOrderStatus(getDBUtils());
        nrmOrder.CommencedOdometer = getChauffeurUtils().getOdometer();
        nrmOrder.StatusCommencedOn = TimeUtils.getEpochTimeInUTC();
        // Without a last known location, both commenced coordinates fall back to 0.
        nrmOrder.CommencedLatitude = lastLocation != null ? lastLocation.getLatitude() : 0;
        nrmOrder.CommencedLongitude = lastLocation != null ? lastLocation.getLongitude() : 0;


        // The local insert runs only after the status update succeeds. Either failure shows the
        // same generic message.
        if (getOrderUtils().NRMStatusUpdate(nrmOrder, NRMStatus.Commenced.getValue())) {
            if (getDBUtils().insertUpdateOrder(nrmOrder)) {
                getOrderUtils().updateNRMCount(1);
                EventBus.getDefault().post(new MessageEvent(MessageType.RefreshLocalOrders));
            } else {
                mView.showErrorMessage("An Error Occurred!");
            }
        } else {
            mView.showErrorMessage("An Error Occurred!");
        }
    }

}
