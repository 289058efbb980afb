/*
 * Loads and updates the stop points of one scheduled trip through the chauffeur API, and can end
 * that trip. Each public method first returns silently when the device is offline. It then builds
 * a JSON body from the trip, the active stop and the current chauffeur's driver, vehicle and
 * company numbers, sends it asynchronously and passes the outcome to the IStopPointListView. Each
 * onResponse returns early when mView is null by the time the reply arrives. A successful stop
 * update can replace the view's list with the stop list in the server's reply.
 */
package dt.chauffeurman.presenter;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.StopPoints;
import dt.chauffeurman.model.Trips;
import dt.chauffeurman.enums.Operation;
import dt.chauffeurman.view.IStopPointListView;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.Validate;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StopPointListPresenter extends BasePresenter<IStopPointListView> {

    public StopPointListPresenter(IStopPointListView view, ChauffeurApiService chauffeurApiService, AppComponent appComponent) {
        super(view, chauffeurApiService, appComponent);
    }

    /**
     * Fetches the stop list for mTrip. When shouldShowProgress is false, the request runs with no
     * dialog on screen.
     */
    public void GetScheduleTripStopTransactions(final Trips mTrip, boolean shouldShowProgress) {
        if (!isDeviceOnline()) {
            return;
        }
        // Hiding first means that, with shouldShowProgress false, no dialog from an earlier
        // request stays up while this one runs. With true, the dialog is hidden and then shown
        // again.
        mView.hideProgressDialog();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("RouteUno", mTrip.RouteUno);
        jsonObject.addProperty("ScheduleTripUno", mTrip.ScheduleTripUno);
        jsonObject.addProperty("ContractTripUno", mTrip.ContractTripUno);
        jsonObject.addProperty("DriverUno", getChauffeur().DriverUno);
        jsonObject.addProperty("VehicleUno", getChauffeur().VehicleUno);
        jsonObject.addProperty("CompanyUno", getChauffeur().CompanyUno);
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("Condition", Operation.Ignore.getValue());

        if (shouldShowProgress) {
            mView.showProgressDialog();
        }
        Call<List<StopPoints>> getScheduleTripStopTransactions = chauffeurApiService.GetScheduleTripStopTransactions(getRequestBody(jsonObject));
        getScheduleTripStopTransactions.enqueue(new Callback<List<StopPoints>>() {
            @Override
            public void onResponse(@NonNull Call<List<StopPoints>> call, @NonNull Response<List<StopPoints>> response) {
                // The reply can arrive after mView has become null. Returning here skips every
                // view call, including hiding the dialog.
                if (mView == null) {
                    return;
                }
                mView.hideProgressDialog();
                // Only a response accepted by isValidResponse reaches fillStopPointList. Anything
                // else goes to onError, as does a transport failure in onFailure.
                if (isValidResponse(response)) {
                    mView.fillStopPointList(response.body());
                } else {
                    onError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<StopPoints>> call, @NonNull Throwable t) {
                onError();
            }
        });
    }

    /**
     * Sends the state of activeStopPoint to the server: manual arrival and departure times when
     * given, passenger in and exit counts, and whether the driver approved skipping the geofence.
     */
    public void InsUpdScheduleTripStopTransactions(DateTime ArrivalTime, DateTime DepartureTime, boolean IsDriverApprovedGeofenceSkip,
                                                   int PassengerInCount, int PassengerExitCount, final StopPoints activeStopPoint, Trips trips) {
        if (!isDeviceOnline()) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ScheduleTripStopTransactionUno", activeStopPoint.ScheduleTripStopTransactionUno);
        jsonObject.addProperty("VehicleUno", getChauffeur().VehicleUno);
        jsonObject.addProperty("CompanyUno", getChauffeur().CompanyUno);
        jsonObject.addProperty("GeofenceTrnUno", activeStopPoint.GeofenceTrnUno);
        jsonObject.addProperty("DeviceID", getAppSession().getDeviceId());
        jsonObject.addProperty("ScheduleTripUno", trips.ScheduleTripUno);
        jsonObject.addProperty("IsTripStarted", trips.IsTripStarted);
        jsonObject.addProperty("RouteUno", trips.RouteUno);
        jsonObject.addProperty("ContractTripUno", trips.ContractTripUno);
        jsonObject.addProperty("GeofenceUno", activeStopPoint.GeofenceUno);
        jsonObject.addProperty("StopScheduleDepartureTime", activeStopPoint.StopScheduleDepartureTime);
        jsonObject.addProperty("StopScheduleArrivalTime", activeStopPoint.StopScheduleArrivalTime);
        // Position fields are sent only when a last location is known. Otherwise the body has no
        // Latitude, Longitude or GPSAccuracyInMeters keys at all.
        if (getChauffeurUtils().getLastLocation() != null) {
            jsonObject.addProperty("Latitude", getChauffeurUtils().getLastLocation().getLatitude());
            jsonObject.addProperty("Longitude", getChauffeurUtils().getLastLocation().getLongitude());
            jsonObject.addProperty("GPSAccuracyInMeters", getChauffeurUtils().getLastLocation().getAccuracy());
        }
        // A null time leaves its key out, so a caller can send only an arrival or only a
        // departure. Non-null times are converted with TimeUtils.ToEpochTime.
        if (ArrivalTime != null) {
            jsonObject.addProperty("StopManualArrivalTime", TimeUtils.ToEpochTime(ArrivalTime));
        }
        if (DepartureTime != null) {
            jsonObject.addProperty("StopManualDepartureTime", TimeUtils.ToEpochTime(DepartureTime));
        }
        jsonObject.addProperty("StopManualPAXInCount", PassengerInCount);
        jsonObject.addProperty("StopManualPAXExitCount", PassengerExitCount);

        jsonObject.addProperty("DriverUno", getChauffeur().DriverUno);
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("IsGeofenceSkip", IsDriverApprovedGeofenceSkip);
        jsonObject.addProperty("IsLastStopPoint", activeStopPoint.IsLastStopPoint);

        jsonObject.addProperty("Condition", 0);

        mView.showProgressDialog();
        Call<JsonObject> InsUpdScheduleTripStopTransactions = chauffeurApiService.InsUpdScheduleTripStopTransactions(getRequestBody(jsonObject));
        InsUpdScheduleTripStopTransactions.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (mView == null) {
                    return;
                }
                mView.hideProgressDialog();
                // The body is read before validation, but it is only dereferenced inside the
                // isValidResponse branch.
                JsonObject jsonResponse = response.body();
                if (isValidResponse(response)) {
                    // Status true means success. For the last stop the fragment closes and the
                    // method returns, so neither the list refresh nor
                    // OnStopPointStatusChangeSuccess runs.
                    if (jsonResponse.get("Status").getAsBoolean()) {
                        if (activeStopPoint.IsLastStopPoint) {
                            mView.closeFragment();
                            return;
                        }
                        // The reply may carry the refreshed stop list. When present, it replaces
                        // the view's list before the success callback runs, so the view reacts to
                        // the new state.
                        if (jsonResponse.has("ScheduleTripStopTransactions")) {
                            // The anonymous TypeToken subclass keeps the generic type
                            // ArrayList<StopPoints>. Gson needs that type to build StopPoints
                            // elements rather than untyped maps.
                            mView.fillStopPointList(appComponent.getGson().fromJson(jsonResponse.get("ScheduleTripStopTransactions").getAsJsonArray(),
                                    new TypeToken<ArrayList<StopPoints>>() {
                                    }.getType()));
                        }
                        mView.OnStopPointStatusChangeSuccess();
                    } else {
                        // On Status false, a non-empty ErrorMessage from the server is shown as
                        // is, while an empty one falls back to the generic onError.
                        if (!Validate.isEmpty(jsonResponse.get("ErrorMessage").getAsString()))
                            mView.showErrorMessage(jsonResponse.get("ErrorMessage").getAsString());
                        else
                            onError();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                onError();
            }
        });
    }

    /**
     * Ends mTrip from the stop list screen. It always sends IsTripStarted false to the same
     * StartEndContractTripFromDriver endpoint that TripsListPresenter.StartStopTrip uses.
     */
    public void StopTrip(final Trips mTrip) {
        if (!isDeviceOnline()) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("VehicleUno", getChauffeur().VehicleUno);
        jsonObject.addProperty("ScheduleTripUno", mTrip.ScheduleTripUno);
        jsonObject.addProperty("IsTripStarted", false);
        jsonObject.addProperty("DriverUno", getChauffeur().DriverUno);

        // This request sends the position as DeviceLatitude and DeviceLongitude, without accuracy,
        // and only when a last location exists.
        if (getChauffeurUtils().getLastLocation() != null) {
            jsonObject.addProperty("DeviceLatitude", getChauffeurUtils().getLastLocation().getLatitude());
            jsonObject.addProperty("DeviceLongitude", getChauffeurUtils().getLastLocation().getLongitude());
        }

        jsonObject.addProperty("Condition", 0);

        mView.showProgressDialog();
        Call<JsonObject> StartEndContractTripFromDriver = chauffeurApiService.StartEndContractTripFromDriver(getRequestBody(jsonObject));
        StartEndContractTripFromDriver.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (mView == null) {
                    return;
                }
                mView.hideProgressDialog();
                JsonObject jsonResponse = response.body();
                if (isValidResponse(response)) {
                    // Status true triggers OnTripStopSuccess. On false, the server's ErrorMessage
                    // is shown when non-empty; otherwise onError runs.
                    if (jsonResponse.get("Status").getAsBoolean()) {
                        mView.OnTripStopSuccess();
                    } else {
                        if (!Validate.isEmpty(jsonResponse.get("ErrorMessage").getAsString()))
                            mView.showErrorMessage(jsonResponse.get("ErrorMessage").getAsString());
                        else
                            onError();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                onError();
            }
        });
    }
}
