/*
 * Loads the chauffeur's order history for a date range from the chauffeur API and passes the
 * orders to the view. The request identifies the chauffeur by driver, vehicle and company values
 * and sends both dates as whole seconds. Each callback returns early when mView is null, so a
 * response that arrives with no view attached does nothing.
 */
package dt.chauffeurman.presenter;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.OrderHistory;
import dt.chauffeurman.view.IJobHistoryView;

import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JobHistoryListPresenter extends BasePresenter<IJobHistoryView> {


    public JobHistoryListPresenter(IJobHistoryView view, ChauffeurApiService chauffeurApiService, AppComponent appComponent) {
        super(view, chauffeurApiService, appComponent);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * No work is done on resume or pause.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    public void getJobHistory(DateTime fromDateTime, DateTime toDateTime) {
        if (!isDeviceOnline()) {
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("DriverUno", getChauffeur().DriverUno);
        jsonObject.addProperty("VehicleUno", getChauffeur().VehicleUno);
        jsonObject.addProperty("CompanyUno", getChauffeur().CompanyUno);
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        // Dates are sent as whole seconds since the epoch, and a null bound is sent as 0. For
        // example, 1,700,000,000,500 ms is truncated by integer division to 1,700,000,000.
        jsonObject.addProperty("FromDate", fromDateTime != null ? fromDateTime.getMillis() / 1000 : 0);
        jsonObject.addProperty("ToDate", toDateTime != null ? toDateTime.getMillis() / 1000 : 0);
        jsonObject.addProperty("Condition", 0);

        // The blocking dialog shows only when no trips are cached, so a refresh over existing data
        // runs without it.
        if (getChauffeurUtils().getTripsList().isEmpty()) {
            mView.showProgressDialog();
        }
        chauffeurApiService.GetChfResOrder(getRequestBody(jsonObject)).enqueue(new Callback<List<OrderHistory>>() {
            @Override
            public void onResponse(@NonNull Call<List<OrderHistory>> call, @NonNull Response<List<OrderHistory>> response) {
                if (mView == null) {
                    return;
                }

                mView.hideProgressDialog();
                // When isValidResponse rejects the response, this callback does nothing beyond
                // hiding the dialog.
                if (isValidResponse(response)) {
                    mView.populateOrders(response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<OrderHistory>> call, @NonNull Throwable t) {
                if (mView == null) {
                    return;
                }

                // Network failures are passed to onError.
                onError();
            }
        });
    }
}
