/*
 * New-booking form contract: it receives lookup lists for customers, requesters, zones, vehicle
 * types, payment types, order types and vehicles, takes pickup and drop-off coordinates, and
 * reports booking and fare results. Booking and fare each have their own show and hide progress
 * pair, separate from the base dialog.
 */
package dt.chauffeurman.view;

import com.google.android.gms.maps.model.LatLng;

import dt.chauffeurman.model.Customer;
import dt.chauffeurman.model.Fare;
import dt.chauffeurman.model.InsOrder;
import dt.chauffeurman.model.OrderType;
import dt.chauffeurman.model.PaymentType;
import dt.chauffeurman.model.Requester;
import dt.chauffeurman.model.VehicleType;
import dt.chauffeurman.model.Vehicles;
import dt.chauffeurman.model.Zone;

import java.util.List;

public interface INewBookingFragmentView extends IBaseView {
    /**
     * Takes the same List of Vehicles type as setVehicles below.
     */
    void setAllVehicleList(List<Vehicles> vehiclesList);

    void processPickUpLocation(LatLng pu);

    void setCustomersList(List<Customer> customerList);

    void setRequester(List<Requester> requesterList);

    void setZone(List<Zone> zoneList);

    void setVehicleType(List<VehicleType> vehicleTypeList);

    void setPaymentType(List<PaymentType> paymentTypeList);

    void setVehicles(List<Vehicles> vehiclesList);

    void setOrderType(List<OrderType> orderTypeList);

    void onBookingFailed(String error);

    void onBookingSuccess(InsOrder insOrder);

    void showBookingProgressDialog();

    void hideBookingProgressDialog();

    /**
     * Takes a String, whereas processPickUpLocation takes a LatLng.
     */
    void updatePickupLocation(String string);

    void processDropOffLocation(LatLng latLng);

    void showFareProgressDialog();

    void setFareAmount(Fare fare);

    void hideFareProgressDialog();
}
