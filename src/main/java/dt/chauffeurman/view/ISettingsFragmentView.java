/*
 * Settings screen contract: it restores a saved Settings object, triggers an update, and receives
 * the same six lookup lists as INewBookingFragmentView, without either vehicle setter.
 */
package dt.chauffeurman.view;

import dt.chauffeurman.model.Customer;
import dt.chauffeurman.model.OrderType;
import dt.chauffeurman.model.PaymentType;
import dt.chauffeurman.model.Requester;
import dt.chauffeurman.model.Settings;
import dt.chauffeurman.model.VehicleType;
import dt.chauffeurman.model.Zone;

import java.util.List;

public interface ISettingsFragmentView extends IBaseView {
    /**
     * Same signature as setSavedSettings in IMainView.
     */
    void setSavedSettings(Settings settings);

    void updateSettings();

    void setZone(List<Zone> zoneList);
    void setRequester(List<Requester> requesterList);
    void setVehicleType(List<VehicleType> vehicleTypeList);
    void setPaymentType(List<PaymentType> paymentTypeList);
    void setCustomersList(List<Customer> customerList);
    void setOrderType(List<OrderType> orderTypeList);
}
