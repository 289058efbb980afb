/*
 * Books a future pickup for an existing reservation order. onStart gives the view three fixed
 * spinner choices. checkVehicleDriverAvailability asks the API whether the chauffeur's driver and
 * vehicle are free at a chosen time. makeAFutureBooking validates the time and landmark, then
 * submits the booking. Both requests send the pickup time as epoch seconds along with the
 * chauffeur's driver, vehicle and company numbers. Both read a Status boolean from the JSON reply,
 * and a missing body, missing Status or failed call goes to onError.
 */
package dt.chauffeurman.presenter;

import android.content.Intent;

import com.google.gson.JsonObject;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.view.INewFutureBookingView;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewFutureBookingPresenter extends BasePresenter<INewFutureBookingView> {

    DateTime pickupDateTime = new DateTime(DateTimeZone.UTC);

    public NewFutureBookingPresenter(INewFutureBookingView view, ChauffeurApiService chauffeurApiService, AppComponent appComponent) {
        super(view, chauffeurApiService, appComponent);
    }

    @Override
    public void onStart() {
        super.onStart();
        List<String> itemList = new ArrayList<>();
        // The list goes to the view in this order, so position 0 is the prompt label and positions
        // 1 and 2 are the two choices.
        itemList.add("Select a Time");
        itemList.add("Tomorrow same time");
        itemList.add("Manually Choose");

        mView.populateAttachSpinner(itemList);

    }


    public void addOrderAttachment(Intent data, int requestCode) {

    }

    public void makeAFutureBooking(ResOrder resOrder, DateTime selectedDateTime, String pickUpLandmark) {
        // The offline check comes first, so an offline device gets no validation message at all.
        if (!isDeviceOnline()) return;
        JsonObject jsonObject = new JsonObject();
        if (selectedDateTime == null) {
            mView.showErrorMessage("Choose a pickup time!");
            return;
        }

        DateTime currentPickupDate = DateTime.now();
        // isBefore compares instants, so the UTC or local zone of either DateTime does not change
        // the result.
        if (selectedDateTime.isBefore(currentPickupDate)) {
            mView.showErrorMessage("Pickup time is past time");
            return;
        }


        // pickUpLandmark must not be null. Whitespace-only input is rejected, but the untrimmed
        // text is what gets sent.
        if (pickUpLandmark.trim().isEmpty()) {
            mView.showErrorMessage("Enter a pickup landmark!");
            return;
        }

        jsonObject.addProperty("OrderUno", resOrder.OrderUno);
        // Integer division truncates to whole seconds, e.g. 1700000000999 ms becomes 1700000000.
        jsonObject.addProperty("PickUpTime", selectedDateTime.getMillis() / 1000);
        jsonObject.addProperty("DriverUno", getChauffeur().DriverUno);
        jsonObject.addProperty("VehicleUno", getChauffeur().VehicleUno);
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("CompanyUno", getChauffeur().CompanyUno);
        jsonObject.addProperty("Condition", 0);
        jsonObject.addProperty("PickUpLandMark", pickUpLandmark);

        Call<JsonObject> call = chauffeurApiService.InsPassengerFutureBooking(getRequestBody(jsonObject));
        mView.showProgressDialog();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                mView.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body() == null) {
                        onError();
                        return;
                    }
                    if (response.body().has("Status")) {
                        // Success is reported through showErrorMessage and then closes the screen.
                        // A false Status shows the server's ErrorMessage field.
                        if (response.body().get("Status").getAsBoolean()) {
                            mView.showErrorMessage("Successfully created future Booking!");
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
     * Silent when offline or when no time is chosen. A past time shows an error. OrderUno is sent
     * as 0 because no order is bound yet.
     */
    public void checkVehicleDriverAvailability(DateTime selectedDateTime) {
        if (!isDeviceOnline()) return;

        DateTime currentPickupDate = DateTime.now();
        // The null check here lets a null time pass through to the silent return below instead of
        // throwing.
        if (selectedDateTime != null && selectedDateTime.isBefore(currentPickupDate)) {
            mView.showErrorMessage("Pickup time is past time");
            return;
        }

        // Nothing to check until a pickup time is chosen
        if (selectedDateTime == null) return;

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("OrderUno", 0);
        jsonObject.addProperty("PickUpTime", selectedDateTime.getMillis() / 1000);
        jsonObject.addProperty("DriverUno", getChauffeur().DriverUno);
        jsonObject.addProperty("VehicleUno", getChauffeur().VehicleUno);
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("CompanyUno", getChauffeur().CompanyUno);
        jsonObject.addProperty("Condition", 0);

        Call<JsonObject> call = chauffeurApiService.CheckVehicleDriverAvailability(getRequestBody(jsonObject));
        mView.showProgressDialog();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                mView.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body() == null) {
                        onError();
                        return;
                    }
                    if (response.body().has("Status")) {
                        // Only a negative answer reaches the user, read from the Message key
                        // rather than the ErrorMessage key that makeAFutureBooking uses.
                        if (!response.body().get("Status").getAsBoolean()) {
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
