/*
 * Sends a scheduled trip to the StartEndContractTripFromDriver endpoint with vehicle, driver,
 * company, passenger count and, when one is known, the last GPS fix, then reports the outcome to
 * the trip view. When Status is true, the server's ScheduleTrips list is searched for the trip
 * just sent and that entry goes to the view. Without that list, the trip's own IsTripStarted value
 * goes to the view instead. When Status is false, the server's ErrorMessage is shown, or the base
 * error handling runs if the message is empty.
 */
package dt.chauffeurman.presenter;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.Trips;
import dt.chauffeurman.view.IStartTripView;
import dt.commons.utils.Validate;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StartTripPresenter extends BasePresenter<IStartTripView> {

    public StartTripPresenter(IStartTripView mView, ChauffeurApiService apiService,
                              AppComponent appComponent) {
        super(mView, apiService, appComponent);
    }

    /**
     * mTrip must be non-null. Its ScheduleTripUno identifies the trip in the request and again
     * when the response list is matched.
     */
    public void StartTrip(final Trips mTrip, int passengerCount) {
        if (!isDeviceOnline())
            return;

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("VehicleUno", getChauffeur().VehicleUno);
        jsonObject.addProperty("ScheduleTripUno",
                mTrip.ScheduleTripUno);
        jsonObject.addProperty("IsTripStarted", mTrip.IsTripStarted);
        jsonObject.addProperty("DriverUno", getChauffeur().DriverUno);
        jsonObject.addProperty("CompanyUno", getChauffeur().CompanyUno);
        jsonObject.addProperty("PassengerCount", passengerCount);

        // The location fields are left out of the body entirely when no fix has been recorded,
        // rather than being sent as zero.
        if (getChauffeurUtils().getLastLocation() != null) {
            jsonObject.addProperty("Latitude",
                    getChauffeurUtils().getLastLocation().getLatitude());
            jsonObject.addProperty("Longitude",
                    getChauffeurUtils().getLastLocation().getLongitude());
            jsonObject.addProperty("GPSAccuracyInMeters",
                    getChauffeurUtils().getLastLocation().getAccuracy());
        }
        jsonObject.addProperty("Condition", 0);
        jsonObject.addProperty("LanguageUno", getLanguageUno());

        // Unlike the callbacks, this call expects mView to be set.
        mView.showProgressDialog();
        chauffeurApiService.StartEndContractTripFromDriver(getRequestBody(jsonObject))
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call,
                                           @NonNull Response<JsonObject> response) {
                        // When the view is gone, the whole response is ignored, including hiding
                        // the dialog.
                        if (mView == null)
                            return;

                        mView.hideProgressDialog();
                        if (isValidResponse(response)) {
                            JsonObject jsonObject = response.body();

                            // Status, and ErrorMessage on the false path, are read without has()
                            // checks, so a valid body must contain them.
                            if (jsonObject.get("Status").getAsBoolean()) {
                                // handle response on success here
                                if (jsonObject.has("ScheduleTrips")) {
                                    Gson gson = appComponent.getGson();

                                    Type ListType = new TypeToken<ArrayList<Trips>>() {}.getType();
                                    List<Trips> trips = gson.fromJson(
                                            jsonObject.get("ScheduleTrips").getAsJsonArray(), ListType);

                                    // When no returned trip matches mTrip.ScheduleTripUno, the
                                    // view gets no success callback at all.
                                    for (Trips trips1 : trips) {
                                        if (trips1.ScheduleTripUno ==
                                                mTrip.ScheduleTripUno) {
                                            mView.OnTripStartedSuccess(trips1);
                                            break;
                                        }
                                    }
                                } else {
                                    // Without a ScheduleTrips array, the view receives the
                                    // IsTripStarted value that was sent.
                                    mView.OnTripStartedSuccess(mTrip.IsTripStarted);
                                }
                            } else {
                                //manage errors in response from server
                                if (!Validate.isEmpty(jsonObject.get("ErrorMessage")
                                        .getAsString())) {
                                    mView.showErrorMessage(jsonObject.get("ErrorMessage")
                                            .getAsString());
                                } else {
                                    onError();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (mView == null)
                            return;

                        // Network failures go straight to onError, without hiding the progress
                        // dialog in this callback.
                        onError();
                    }
                });
    }
}
