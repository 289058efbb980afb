/*
 * Lists the driver's scheduled trips and starts or stops one. onStart shows the trip list cached
 * in getChauffeurUtils() at once. GetScheduleTripForDriver refreshes that list from the server,
 * and StartStopTrip sends a start or stop request; both write the returned list back to the cache
 * before giving it to the IRouteListView. Both requests return silently when offline, and each
 * callback returns early if mView is null by then.
 */
package dt.chauffeurman.presenter;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.Trips;
import dt.chauffeurman.enums.Operation;
import dt.chauffeurman.view.IRouteListView;
import dt.commons.utils.Validate;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripsListPresenter extends BasePresenter<IRouteListView> {

    public TripsListPresenter(IRouteListView view, ChauffeurApiService chauffeurApiService, AppComponent appComponent) {
        super(view, chauffeurApiService, appComponent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cached list is shown first, so the screen is filled before any server request
        // completes.
        mView.fillRouteList(getChauffeurUtils().getTripsList());
    }

    /**
     * onResume and onPause are empty and do not call the base versions, so nothing runs at those
     * lifecycle steps.
     */
    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    public void GetScheduleTripForDriver() {
        if (!isDeviceOnline()) {
            return;
        }
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("DriverUno", getChauffeur().DriverUno);
        jsonObject.addProperty("VehicleUno", getChauffeur().VehicleUno);
        jsonObject.addProperty("CompanyUno", getChauffeur().CompanyUno);
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("Condition", Operation.Ignore.getValue());

        // The dialog appears only when the cache is empty, so refreshing a list that is already
        // shown happens without a dialog.
        if (getChauffeurUtils().getTripsList().isEmpty()) {
            mView.showProgressDialog();
        }
        Call<List<Trips>> GetScheduleTripForDriver = chauffeurApiService.GetScheduleTripForDriver(getRequestBody(jsonObject));
        GetScheduleTripForDriver.enqueue(new Callback<List<Trips>>() {
            @Override
            public void onResponse(@NonNull Call<List<Trips>> call, @NonNull Response<List<Trips>> response) {
                if (mView == null) {
                    return;
                }
                mView.hideProgressDialog();
                // The new list goes to the cache first and then to the view, so the next onStart
                // shows it.
                if (isValidResponse(response)) {
                    getChauffeurUtils().setTripsList(response.body());
                    mView.fillRouteList(response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Trips>> call, @NonNull Throwable t) {
                if (mView == null) {
                    return;
                }
                onError();
            }
        });
    }

    /**
     * The reply handling treats mTrip.IsTripStarted false as a start request and true as a stop
     * request. The flag is sent as it stands on mTrip.
     */
    public void StartStopTrip(final Trips mTrip, int PassengerCount) {
        if (!isDeviceOnline()) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("VehicleUno", getChauffeur().VehicleUno);
        jsonObject.addProperty("ScheduleTripUno", mTrip.ScheduleTripUno);
        jsonObject.addProperty("IsTripStarted", mTrip.IsTripStarted);
        jsonObject.addProperty("DriverUno", getChauffeur().DriverUno);
        jsonObject.addProperty("CompanyUno", getChauffeur().CompanyUno);
        jsonObject.addProperty("PassengerCount", PassengerCount);

        // Position keys are added only when a last location exists.
        if (getChauffeurUtils().getLastLocation() != null) {
            jsonObject.addProperty("Latitude", getChauffeurUtils().getLastLocation().getLatitude());
            jsonObject.addProperty("Longitude", getChauffeurUtils().getLastLocation().getLongitude());
            jsonObject.addProperty("GPSAccuracyInMeters", getChauffeurUtils().getLastLocation().getAccuracy());
        }
        jsonObject.addProperty("Condition", 0);
        jsonObject.addProperty("LanguageUno", getLanguageUno());

        mView.showProgressDialog();
        Call<JsonObject> StartEndContractTripFromDriver = chauffeurApiService.StartEndContractTripFromDriver(getRequestBody(jsonObject));
        StartEndContractTripFromDriver.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (mView == null) {
                    return;
                }
                mView.hideProgressDialog();
                if (isValidResponse(response)) {
                    JsonObject jsonResponse = response.body();
                    // Success needs both Status true and a ScheduleTrips array. Status true
                    // without the array falls through to the error branch below.
                    if (jsonResponse.get("Status").getAsBoolean() && jsonResponse.has("ScheduleTrips")) {
                        ArrayList<Trips> tripsArrayList = appComponent.getGson().fromJson(jsonResponse.get("ScheduleTrips").getAsJsonArray(), new TypeToken<ArrayList<Trips>>() {}.getType());
                        if (tripsArrayList != null) {
                            getChauffeurUtils().setTripsList(tripsArrayList);
                            mView.fillRouteList(tripsArrayList);
                            // After a start, the trip is looked up again by ScheduleTripUno in the
                            // returned list, so onTripStart gets the server's copy. If no entry
                            // matches, onTripStart is not called.
                            if (!mTrip.IsTripStarted) {
                                for (Trips trips : tripsArrayList) {
                                    if (trips.ScheduleTripUno == mTrip.ScheduleTripUno) {
                                        mView.onTripStart(trips);
                                        break;
                                    }
                                }
                            } else {
                                // After a stop, the success text from resources is shown through
                                // showErrorMessage.
                                mView.showErrorMessage(getApplicationContext().getString(R.string.message_success_stop_trip));
                            }
                        } else {
                            onError();
                        }
                    } else {
                        // ErrorMessage is checked for presence and for JSON null first, because
                        // Gson's get returns null for a missing key and getAsString throws on
                        // JsonNull. A non-empty message is shown; otherwise onError runs.
                        if (jsonResponse.has("ErrorMessage") && !jsonResponse.get("ErrorMessage").isJsonNull()
                                && !Validate.isEmpty(jsonResponse.get("ErrorMessage").getAsString()))
                            mView.showErrorMessage(jsonResponse.get("ErrorMessage").getAsString());
                        else
                            onError();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                if (mView == null) {
                    return;
                }
                onError();
            }
        });
    }
}
