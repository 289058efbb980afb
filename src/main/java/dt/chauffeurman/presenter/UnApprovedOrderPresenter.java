/*
 * Loads the bookings shown to a supervisor from the chauffeur API and hands them to an IOrderView.
 * onStart triggers a default fetch, and fetchOrders can be called again with an order id, a
 * customer number and a condition code. Each call builds a JSON body from the chauffeur's driver,
 * company and vehicle numbers and the language, then sends it asynchronously. A successful reply
 * is parsed into ResOrder objects that replace the contents of the shared resOrderList before the
 * view is updated. Failed or empty replies go to the inherited onError.
 */
package dt.chauffeurman.presenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.view.IOrderView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnApprovedOrderPresenter extends BasePresenter<IOrderView> {

    /**
     * The same list instance is cleared and refilled on each successful parse and is what
     * populateOrders receives, so anyone holding it sees later results.
     */
    public List<ResOrder> resOrderList = new ArrayList<>();

    public UnApprovedOrderPresenter(final IOrderView view, final ChauffeurApiService chauffeurApiService,
                        final AppComponent appComponent) {
        super(view, chauffeurApiService, appComponent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Default query: customer number 0, order id 0 and condition 1. With condition 1 an empty
        // result is shown as an empty list, not as a not-found message.
        fetchOrders(0, 0l, 1);
    }

    public void fetchOrders(int customerUno, long orderId, int condition) {

        // When offline it returns before the progress dialog is shown, so nothing here needs
        // hiding.
        if (!isDeviceOnline()) {
            return;
        }

        mView.showProgressDialog();
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("DriverUno", getChauffeur().DriverUno);
        jsonObject.addProperty("CompanyUno", getChauffeur().CompanyUno);
        jsonObject.addProperty("VehicleUno", getChauffeur().VehicleUno);
        jsonObject.addProperty("OrderId", orderId);
        jsonObject.addProperty("CustomerUno", customerUno);
        jsonObject.addProperty("Condition", condition);

        chauffeurApiService.GetResBookingsForSupervisor(getRequestBody(jsonObject))
                .enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(final Call<JsonArray> call, final Response<JsonArray> response) {

                        // The reply arrives asynchronously and may come after the view has been
                        // cleared. Returning here avoids calling methods on a null view.
                        if (mView == null) {
                            return;
                        }

                        mView.hideProgressDialog();
                        if (response.isSuccessful()) {
                            if (response.body() == null) {
                                onError();
                                return;
                            }

                            // The TypeToken keeps the ArrayList<ResOrder> element type for Gson,
                            // which a plain class literal could not carry.
                            final List<ResOrder> orders = appComponent.getGson()
                                    .fromJson(response.body().toString(), new TypeToken<ArrayList<ResOrder>>() {
                                    }.getType());

                            // If parsing yields null, the previous list and the view are left as
                            // they were.
                            if (orders == null) {
                                return;
                            }

                            resOrderList.clear();
                            resOrderList.addAll(orders);


                            // Only condition 0 reports a missing order. The empty list is still
                            // passed to populateOrders in every case.
                            if (resOrderList.isEmpty()) {
                                if (condition == 0)
                                    mView.showErrorMessage("Could not find order with the provided ID!");
                            }

                            mView.populateOrders(resOrderList);

                        } else {
                            onError();
                        }
                    }

                    @Override
                    public void onFailure(final Call<JsonArray> call, final Throwable t) {
                        onError();
                    }
                });
    }
}
