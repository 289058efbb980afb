/*
 * Asks the server to recalculate an order's fare when the drop-off moves to the driver's current
 * position and zone, then passes the result to the view. GetUpdatedZoneFare shows progress and
 * reads the last known location, which it needs before it builds a request. It then sends the
 * order, the coordinates, the landmark, the zone and the chauffeur's company and driver numbers
 * asynchronously. On success the reply is parsed into a FareAfterRouteDeviation and handed to
 * updateZoneDeviatedCharge together with the isUpdate flag. Failures go to the inherited onError.
 */
package dt.chauffeurman.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.FareAfterRouteDeviation;
import dt.chauffeurman.view.ZoneFareCalculationView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZoneFareCalculationPresenter extends BasePresenter<ZoneFareCalculationView> {

    public ZoneFareCalculationPresenter(final ZoneFareCalculationView view,
                                        final ChauffeurApiService chauffeurApiService,
                                        final AppComponent appComponent) {
        super(view, chauffeurApiService, appComponent);
    }


    public void GetUpdatedZoneFare(final boolean isUpdate, final int dropOffZoneUno, final long OrderUno,
                                   final String dropOfLandMark) {
        // Progress is shown before the location check, so the early-exit path below must hide it
        // again.
        mView.showProgressDialog();

        // The drop-off coordinates come from the last known location. Without one, no request is
        // sent and an error message is shown instead.
        if (getChauffeurUtils().getLastLocation() == null) {
            mView.hideProgressDialog();
            mView.showErrorMessage("Unable to fetch current location");
            return;
        }

        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("OrderUno", OrderUno);
        jsonObject.addProperty("DropOffLongitude", getChauffeurUtils().getLastLocation().getLongitude());
        jsonObject.addProperty("DropOffLatitude", getChauffeurUtils().getLastLocation().getLatitude());
        jsonObject.addProperty("DropOffLandMark", dropOfLandMark);
        jsonObject.addProperty("CompanyUno", getChauffeur().CompanyUno);
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("DriverUno", getChauffeur().DriverUno);
        jsonObject.addProperty("DropoffZoneUno", dropOffZoneUno);
        jsonObject.addProperty("Condition", isUpdate ? 2 : 1); // 1- Validate Only, 2- Validate and Update
        chauffeurApiService.GetFareCalculationForRouteDeviation(getRequestBody(jsonObject))
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(final Call<JsonObject> call, final Response<JsonObject> response) {

                        // The callback can arrive after the view has been cleared. Returning
                        // avoids calling a null view.
                        if (mView == null) {
                            return;
                        }

                        mView.hideProgressDialog();
                        if (response.isSuccessful()) {
                            if (response.body() == null) {
                                onError();
                                return;
                            }

                            // This parse uses a new Gson instance rather than the one from
                            // appComponent, so settings made on that shared instance do not apply
                            // here.
                            final FareAfterRouteDeviation deviation = new Gson().fromJson(response.body().toString(),
                                    FareAfterRouteDeviation.class);
                            // A null result leaves only the hidden progress dialog; no message is
                            // shown.
                            if (deviation != null) {
                                // isUpdate is passed on so the view can tell a validate-only quote
                                // from a fare that was also updated on the server.
                                mView.updateZoneDeviatedCharge(isUpdate, deviation);
                            }
                        } else {
                            // Non-successful HTTP status and, below, transport failures both end
                            // in onError.
                            onError();
                        }
                    }

                    @Override
                    public void onFailure(final Call<JsonObject> call, final Throwable t) {
                        onError();
                    }
                });

    }

}
