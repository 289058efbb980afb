/*
 * Confirms a future reservation order, or checks whether a vehicle and driver are available for
 * it, through the server. onStart fills the view's attach spinner with a single "Change Time"
 * entry. Both request methods reject a pickup time that has already passed. Each then builds the
 * same JSON body from the order, the chosen time (or the order's stored time), the chauffeur's
 * driver, vehicle and company, and the landmark, and reads a Status flag from the JSON reply. The
 * update reports success and closes the activity, or shows ErrorMessage; the availability check
 * speaks only when Status is false, showing Message.
 */
package dt.chauffeurman.presenter;

import android.content.Intent;

import com.google.gson.JsonObject;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.view.IFutureOrderConfirmView;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FutureOrderConfirmPresenter extends BasePresenter<IFutureOrderConfirmView> {
    DateTime pickupDateTime = new DateTime(DateTimeZone.UTC);

    public FutureOrderConfirmPresenter(
            IFutureOrderConfirmView view,
            ChauffeurApiService apiService,
            AppComponent component) {
        super(view, apiService,component);
    }

    @Override
    public void onStart() {
        super.onStart();

        List<String> list = new ArrayList<>();
            list.add("Change Time");

        ((IFutureOrderConfirmView) mView).populateAttachSpinner(list);
    }

    public void addOrderAttachment(Intent data, int imageViewId) {
    }

    public void updateFutureBooking(ResOrder order, DateTime dateTime, String pickUpLandMark) {
        if (!isDeviceOnline())
            return;

        // A null dateTime keeps the order's existing pickup time; otherwise the time is compared
        // as an instant with the current moment.
        if(dateTime != null && dateTime.isBefore(new DateTime())) {
            mView.showErrorMessage("Pickup time is past time");
            return;
        }

        JsonObject param = new JsonObject();
        param.addProperty("OrderUno", order.OrderUno);
        // The server takes seconds: a DateTime of 90,500 ms is sent as 90, because integer
        // division truncates.
        param.addProperty("PickUpTime", dateTime != null ? dateTime.getMillis()/1000 : order.PickUpTime);
        param.addProperty("DriverUno", getChauffeur().DriverUno);
        param.addProperty("VehicleUno", getChauffeur().VehicleUno);
        param.addProperty("LanguageUno", getLanguageUno());
        param.addProperty("CompanyUno", getChauffeur().CompanyUno);
        param.addProperty("Condition", 0);
        param.addProperty("PickUpLandMark", pickUpLandMark);

        // The call is only built here; it runs asynchronously once enqueued below, after the
        // progress dialog is shown.
        Call<JsonObject> call = chauffeurApiService.UpdResOrder(getRequestBody(param));
        mView.showProgressDialog();

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                mView.hideProgressDialog();
                if(response.isSuccessful()) {
                    // A successful status with no body is treated as an error.
                    if(response.body() == null) {
                        onError();
                        return;
                    }

                    // A reply without a Status field gets the generic error; a false Status shows
                    // the server's ErrorMessage field.
                    if(response.body().has("Status")) {
                        if(response.body().get("Status").getAsBoolean()) {
                            // The success text is shown through showErrorMessage, and the activity
                            // is then closed.
                            mView.showErrorMessage("Successfully Confirmed future Booking!");
                            mView.closeActivity();
                        } else {
                            mView.showErrorMessage(response.body().get("ErrorMessage").getAsString());
                        }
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

    /**
     * Uses the same checks and request body as updateFutureBooking but sends them to the
     * availability endpoint; a true Status does nothing beyond hiding progress.
     */
    public void checkVehicleDriverAvailability(ResOrder order, DateTime dateTime, String pickUpLandMark) {
        if (!isDeviceOnline())
            return;

        if(dateTime != null && dateTime.isBefore(new DateTime())) {
            mView.showErrorMessage("Pickup time is past time");
            return;
        }

        JsonObject param = new JsonObject();
        param.addProperty("OrderUno", order.OrderUno);
        param.addProperty("PickUpTime", dateTime != null ? dateTime.getMillis()/1000 : order.PickUpTime);
        param.addProperty("DriverUno", getChauffeur().DriverUno);
        param.addProperty("VehicleUno", getChauffeur().VehicleUno);
        param.addProperty("LanguageUno", getLanguageUno());
        param.addProperty("CompanyUno", getChauffeur().CompanyUno);
        param.addProperty("Condition", 0);
        param.addProperty("PickUpLandMark", pickUpLandMark);

        Call<JsonObject> call = chauffeurApiService.CheckVehicleDriverAvailability(getRequestBody(param));
        mView.showProgressDialog();

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                mView.hideProgressDialog();
                if(response.isSuccessful()) {
                    if(response.body() == null) {
                        onError();
                        return;
                    }

                    if(response.body().has("Status")) {
                        // Only a false Status reaches the view, and its text comes from the
                        // Message field, not from ErrorMessage.
                        if(!response.body().get("Status").getAsBoolean()) {
                            mView.showErrorMessage(response.body().get("Message").getAsString());
                        }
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
}
