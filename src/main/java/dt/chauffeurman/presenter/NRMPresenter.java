package dt.chauffeurman.presenter;

import android.location.Location;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.DeviceMessage;
import dt.chauffeurman.model.DeviceOrderType;
import dt.chauffeurman.model.MessageEvent;
import dt.chauffeurman.model.MessageType;
import dt.chauffeurman.model.NRMOrder;
import dt.chauffeurman.view.INRMView;
import dt.commons.enums.NRMStatus;
import dt.commons.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for NRM orders. It lists local NRM orders and starts a new one from a chosen device
 * message.
 */
public class NRMPresenter extends BasePresenter<INRMView> {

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
        fetchOrders();
    }

    public void fetchOrders() {
        resOrderList.clear();
        // Only orders of the two NRM types, from the application and from the device, are loaded.
        resOrderList.addAll(getDBUtils().pullNRMOrders(new int[]{DeviceOrderType.NRMFromApplication.getValue(), DeviceOrderType.NRMFromDevice.getValue()}));
        mView.populateOrders(resOrderList);
        // This cancels notification 1002, the same id that OrderPresenter cancels.
        appComponent.getNotifUtils().cancelNotification(1002);
    }

    public String[] getNRMDeviceMessages() {
        // Returns null, not an empty array, when the chauffeur has no messages. The array can
        // still be empty when no message has type 2.
        if (getChauffeur().DeviceMessage == null) return null;
        if (getChauffeur().DeviceMessage.isEmpty()) return null;

        // deviceMessageList is rebuilt in step with the returned array, so index i in both refers
        // to the same message.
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
     * position must index the array from the latest getNRMDeviceMessages call. deviceMessageList
     * is null until that call.
     */
    public void startNRM(int position) throws Exception {
        NRMOrder NRMOrder = new NRMOrder();
        long uuid = getChauffeurUtils().getTransactionId();
        Location lastLocation = appComponent.getChauffeurUtils().getLastLocation();
        NRMOrder.DeviceNRMId = "MNRM ID :" + uuid;
        NRMOrder.DeviceMessageUno = deviceMessageList.get(position).DeviceMessageUno;
        NRMOrder.DeviceMessage = deviceMessageList.get(position).DeviceMessage;
        NRMOrder.DeviceUniqueOrderID = UUID.randomUUID().toString();
        NRMOrder.DeviceOrderTypeUno = dt.commons.enums.DeviceOrderType.NRMFromDevice.getValue();
        NRMOrder.DispOrderText = NRMOrder.DeviceNRMId + "~NRM Type: " + NRMOrder.DeviceMessage + "~";
        NRMOrder.DispOrderDetails = NRMOrder.DeviceNRMId + "~NRM Type: " + NRMOrder.DeviceMessage + "~";
        NRMOrder.setDeviceOrderStatusUno(NRMStatus.Commenced.getValue());
        NRMOrder.setDeviceOrderStatus(getDBUtils());
        NRMOrder.CommencedOdometer = getChauffeurUtils().getOdometer();
        NRMOrder.StatusCommencedOn = TimeUtils.getEpochTimeInUTC();
        // Without a known location, the coordinates are recorded as 0,0.
        NRMOrder.CommencedLatitude = lastLocation != null ? lastLocation.getLatitude() : 0;
        NRMOrder.CommencedLongitude = lastLocation != null ? lastLocation.getLongitude() : 0;


        // The status update must succeed before the order is saved locally. The NRM count and the
        // refresh event follow only a successful save.
        if (getOrderUtils().NRMStatusUpdate(NRMOrder, NRMStatus.Commenced.getValue())) {
            if (getDBUtils().insertUpdateOrder(NRMOrder)) {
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
