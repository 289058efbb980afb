/*
 * Asks the chauffeur API for vehicles in the logged-in user's company, preferred region and
 * preferred department, and passes a non-empty result list to the map monitor view. The lifecycle
 * overrides only hand off to BasePresenter. getVehicles is the single entry point, and its result
 * arrives later on a Retrofit callback. That callback first checks that AppComponent still has a
 * context, then either shows the list or routes errors to the shared onError handler.
 */
package dt.chauffeurman.presenter;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.model.Vehicle;
import dt.chauffeurman.view.IMapMonitorView;
import dt.commons.utils.Validate;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapMonitorPresenter extends BasePresenter<IMapMonitorView> {

    public MapMonitorPresenter(IMapMonitorView view, AppComponent appComponent) {
        super(view, appComponent.getChauffeurApiService(), appComponent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void getVehicles() {
        // When the device is offline the method returns silently, before any dialog is shown or
        // request is built.
        if (!isDeviceOnline()) return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jsonObject.addProperty("RegionUno", getLoggedInUser().PreferredRegionUno);
        jsonObject.addProperty("DepartmentUno", getLoggedInUser().PreferredDepartmentUno);
        // Both filters are fixed at 0 here. MapPresenter sends Condition 1 plus a VehicleUno for
        // its single-vehicle request.
        jsonObject.addProperty("ProductTypeUno", 0);
        jsonObject.addProperty("Condition", 0);
        // The dialog is shown before the call is queued and hidden in onResponse, after the
        // context check passes.
        mView.showProgressDialog();
        chauffeurApiService.GetVehicleMonitorForMap(getRequestBody(jsonObject)).enqueue(new Callback<List<Vehicle>>() {
            @Override
            public void onResponse(@NonNull Call<List<Vehicle>> call, @NonNull Response<List<Vehicle>> response) {
                // With no context left, the callback returns before touching the view.
                if (appComponent.getContext() == null) {
                    return;
                }

                mView.hideProgressDialog();
                if (isValidResponse(response)) {
                    // An empty list leaves the view unchanged, after the dialog has already been
                    // hidden.
                    if (Validate.isEmpty(response.body()))
                        return;
                    ((IMapMonitorView) mView).showVehicleList(response.body());
                } else {
                    onError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Vehicle>> call, @NonNull Throwable t) {
                if (appComponent.getContext() == null) {
                    return;
                }

                // Network or conversion failures go to the same onError path as an unsuccessful
                // HTTP response.
                onError();
            }
        });
    }

}
