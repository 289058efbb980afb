/*
 * Manages the local order list and a zone lookup. fetchOrders reloads orders of six order types
 * from the local database into resOrderList in place, passes that list to the view and clears the
 * orders notification. It runs on every onStart. GetMstZoneFromTariff asks the API for zones by
 * tariff at the current time. It forwards the reply, together with the caller's order number,
 * landmark and tax percentage, to the view.
 */
package dt.chauffeurman.presenter;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.DeviceOrderType;
import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.model.Zone;
import dt.chauffeurman.utils.Constants;
import dt.chauffeurman.view.IOrderView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderPresenter extends BasePresenter<IOrderView> {

    /**
     * Cleared and refilled in place, so the view keeps holding the same list instance.
     */
    public List<ResOrder> resOrderList = new ArrayList<>();

    public OrderPresenter(IOrderView view, ChauffeurApiService chauffeurApiService, AppComponent appComponent) {
        super(view, chauffeurApiService, appComponent);
    }

    @Override
    public void onStart() {
        super.onStart();
        fetchOrders();
    }

    public void fetchOrders() {
        resOrderList.clear();
        // These six order types are fetched together, which leaves out the NRM types that
        // NRMPresenter lists.
        resOrderList.addAll(getDBUtils().pullOrdersForDeviceOrderType(new int[]{DeviceOrderType.Order.getValue(), DeviceOrderType.FixedOrder.getValue(), DeviceOrderType.TaxiMeter.getValue(), DeviceOrderType.TaxiMeterFromApplication.getValue(), DeviceOrderType.Chauffeur.getValue(), DeviceOrderType.ChauffeurFromApplication.getValue()}));
        mView.populateOrders(resOrderList);
        appComponent.getNotifUtils().cancelNotification(Constants.NOTIFICATION_ID_ORDERS);
    }


    public void GetMstZoneFromTariff(long orderUno, String landmark, float taxPercentage) {
        if (!isDeviceOnline()) return;
        // The time is current epoch seconds as a string, e.g. 1700000000123 ms becomes
        // "1700000000". It is sent as a JSON string, unlike the numeric PickUpTime in
        // NewFutureBookingPresenter.
        String PickUpTime = Long.valueOf(System.currentTimeMillis() / 1000).toString();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonObject.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jsonObject.addProperty("CustomerUno", getLoggedInUser().CustomerUno);
        jsonObject.addProperty("Condition", 0);
        jsonObject.addProperty("PickUpTime", PickUpTime);
        // The request always sends OrderUno 0 and LoadFromTariff 1. The orderUno argument is only
        // passed back to the view.
        jsonObject.addProperty("OrderUno", 0);
        jsonObject.addProperty("LoadFromTariff", 1);
        mView.showProgressDialog();
        chauffeurApiService.GetMstZoneFromTariff(getRequestBody(jsonObject)).enqueue(new Callback<List<Zone>>() {
            @Override
            public void onResponse(@NonNull Call<List<Zone>> call, @NonNull Response<List<Zone>> response) {
                // The body is forwarded without a success check. For a non-2xx status, Retrofit's
                // body() is null.
                mView.hideProgressDialog();
                ((IOrderView) mView).setZoneList(response.body(), orderUno, landmark, taxPercentage);
            }

            @Override
            public void onFailure(@NonNull Call<List<Zone>> call, @NonNull Throwable t) {
                mView.hideProgressDialog();
                // Failures show a string resource message instead of going through onError.
                mView.showErrorMessage(appComponent.getContext().getString(R.string.error_occurred_msg));
            }
        });
    }

}
