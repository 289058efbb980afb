/*
 * Tracks the device location and fetches monitor data for a single vehicle. Polling starts in
 * onCreate with this presenter as the LocationInterface listener and stops in onDestroy. Between
 * those two calls, each fix is kept in mLocation and also written to the user session. getVehicles
 * requests monitor records for one vehicle number and shows the location of the first record
 * returned.
 */
package dt.chauffeurman.presenter;

import android.location.Location;

import com.google.gson.JsonObject;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.VehicleMonitor;
import dt.chauffeurman.utils.Utils;
import dt.chauffeurman.view.IMapView;
import dt.commons.interfaces.LocationInterface;
import dt.commons.utils.LocationPoller;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapPresenter extends BasePresenter<IMapView> implements LocationInterface {

    private LocationPoller locationPoller;
    private Location mLocation;
    /**
     * Reset to false in onDestroy so it starts clear if the presenter is set up again.
     */
    private boolean isUpdateDownloadedForTheSession = false;

    public MapPresenter(IMapView view, ChauffeurApiService chauffeurApiService, AppComponent appComponent, LocationPoller locationPoller) {
        super(view, chauffeurApiService, appComponent);
        this.locationPoller = locationPoller;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers this presenter for onLocationChanged callbacks. The matching stopPolling call
        // is in onDestroy.
        locationPoller.startPolling(this);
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

    @Override
    public void onDestroy() {
        // Polling is stopped before the base teardown, ending the callbacks that onCreate started.
        locationPoller.stopPolling();
        isUpdateDownloadedForTheSession = false;
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location currentLocation) {
        mLocation = currentLocation;
        // Storing the fix in the user session makes the latest location readable outside this
        // presenter.
        appComponent.getUserSession().setLastLocation(currentLocation);
    }

    public void getVehicles(int vehicleUno) {
        if (!isDeviceOnline()) return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jsonObject.addProperty("RegionUno", getLoggedInUser().PreferredRegionUno);
        jsonObject.addProperty("DepartmentUno", getLoggedInUser().PreferredDepartmentUno);
        // VehicleUno together with Condition 1 narrows the request to one vehicle. The map monitor
        // request sends Condition 0 and no vehicle.
        jsonObject.addProperty("VehicleUno", vehicleUno);
        jsonObject.addProperty("ProductTypeUno", 0);
        jsonObject.addProperty("Condition", 1);
        chauffeurApiService.GetVehicleMonitor(getRequestBody(jsonObject)).enqueue(new Callback<List<VehicleMonitor>>() {
            @Override
            public void onResponse(Call<List<VehicleMonitor>> call, Response<List<VehicleMonitor>> response) {
                // Unlike the map monitor callback, this one does no context check and shows no
                // progress dialog.
                if (response.isSuccessful()) {
                    if (Utils.isEmpty(response.body()))
                        return;
                    // Only the first record is used. Any further records in the list are ignored.
                    mView.showVehicleLocation(response.body().get(0));
                } else {
                    onError();
                }
            }

            @Override
            public void onFailure(Call<List<VehicleMonitor>> call, Throwable t) {
                // A transport failure shows a fixed message instead of going through onError.
                mView.showErrorMessage("Device Not Communicating!");
            }
        });
    }

}
