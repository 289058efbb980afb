/*
 * Shows a fare summary for the currently selected order. onViewCreated reads the order from
 * getChauffeurUtils() and passes it to populateTripSummary. If the order has no calculated fare
 * yet, GetFareForTrip asks the server for one. It stores the result on the order, in the local
 * database and back as the selected order, then calls populateTripSummary again, which now builds
 * the summary. onDestroy clears isTripSummaryPopulated so that a later onViewCreated can show the
 * summary again.
 */
package dt.chauffeurman.presenter;

import com.google.gson.JsonObject;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.OrderExpense;
import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.view.ITripSummaryView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripSummaryPresenter extends BasePresenter<ITripSummaryView> {

    /**
     * Set once the summary has reached the view. It stays false while the fare request is running.
     */
    boolean isTripSummaryPopulated = false;
    /**
     * Shared between calculateTripFare and the GetFareForTrip callback, which updates this same
     * object.
     */
    ResOrder selReOrder;

    public TripSummaryPresenter(ITripSummaryView view, ChauffeurApiService chauffeurApiService, AppComponent appComponent) {
        super(view, chauffeurApiService, appComponent);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        calculateTripFare();
    }

    public void calculateTripFare() {
        selReOrder = getChauffeurUtils().getSelectedResOrder();
        populateTripSummary(selReOrder);
    }

    /**
     * Fetches the trip's fare first when the order has none calculated yet; once it has, shows the
     * summary a single time, since the view appends rows. Entries are "label:value", joined by '~'.
     */
    private void populateTripSummary(ResOrder order) {
        // A null selected order means nothing is shown and no request is made.
        if (order == null || isTripSummaryPopulated) return;
        if (!order.IsCalculatedGarageValues) {
            GetFareForTrip();
            return;
        }
        // Each OrderExpense adds its amount plus its tax. For example, a fare of 100.0 with one
        // expense of 10.0 plus 1.5 tax gives Expenses 11.50 and Total Fare 111.50. String.format
        // uses the default locale, so the decimal separator can differ.
        double expenses = 0;
        for (OrderExpense orderExpense : getDBUtils().getOrderExpenseForOrder(order))
            expenses += orderExpense.Amount + orderExpense.TaxAmount;
        isTripSummaryPopulated = true;
        mView.populateTripSummary("Order ID:" + order.OrderID + "~Passenger:" + order.PassengerName
                + "~Fare:" + String.format("%.2f", order.CalculatedFare) + "~Expenses:" + String.format("%.2f", expenses)
                + "~Total Fare:" + String.format("%.2f", order.CalculatedFare + expenses));
    }

    /**
     * When offline this returns with nothing shown, and the summary stays empty until
     * calculateTripFare runs again.
     */
    private void GetFareForTrip() {
        if (!isDeviceOnline()) {
            return;
        }
        mView.showProgressDialog();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("OrderUno", selReOrder.OrderUno);
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("UserUno", 0);
        jsonObject.addProperty("DriverUno", getChauffeur().DriverUno);
        jsonObject.addProperty("Condition", 0);

        Call<JsonObject> GetFareForOrder = chauffeurApiService.GetFareForOrder(getRequestBody(jsonObject));
        GetFareForOrder.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                mView.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body() == null) {
                        onError();
                        return;
                    }
                    // A reply without TariffTotalAmount goes to onError and leaves
                    // IsCalculatedGarageValues false, so no summary is built and
                    // populateTripSummary is not called again.
                    if (response.body().has("TariffTotalAmount")) {
                        selReOrder.CalculatedFare = response.body().get("TariffTotalAmount").getAsDouble();
                        selReOrder.IsCalculatedGarageValues = true;

                        // The fare is saved and the selected order replaced before
                        // populateTripSummary runs. That call then finds the flag set and builds
                        // the summary instead of requesting the fare again.
                        getDBUtils().insertUpdateOrder(selReOrder);
                        getChauffeurUtils().setSelectedResOrder(selReOrder);
                        populateTripSummary(selReOrder);
                    } else {
                        onError();
                    }
                } else {
                    onError();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                onError();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isTripSummaryPopulated = false;
    }

}
