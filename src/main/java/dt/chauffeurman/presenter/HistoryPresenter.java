/*
 * Requests a vehicle's location history from the server and hands it to the history view.
 * fetchVehicleHistory builds a request from the monitored vehicle and the logged-in user's
 * company, region and department, shows progress and passes the returned list on. Location polling
 * starts in onCreate and stops in onDestroy, so it spans the presenter's whole life rather than
 * resume to pause, while onLocationChanged ignores every fix. onDestroy also resets the session
 * flag before the base teardown.
 */
package dt.chauffeurman.presenter;

import android.location.Location;

import com.google.gson.JsonObject;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.VehicleHistory;
import dt.chauffeurman.model.VehicleMonitor;
import dt.chauffeurman.view.IHistoryView;
import dt.commons.interfaces.LocationInterface;
import dt.commons.utils.LocationPoller;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryPresenter extends BasePresenter<IHistoryView> implements LocationInterface {

    private boolean isUpdateDownloadedForTheSession = false;
    private Location mLocation;
    private LocationPoller locationPoller;

    public HistoryPresenter(
            IHistoryView dashboardView,
            ChauffeurApiService apiService,
            AppComponent component,
            LocationPoller locationPoller) {
        super(dashboardView, apiService,component);

        this.locationPoller = locationPoller;

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Polling runs for the whole created lifetime, because onResume and onPause leave the
        // poller alone.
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
        // The poller is stopped and the flag reset before the base teardown runs.
        locationPoller.stopPolling();
        isUpdateDownloadedForTheSession = false;
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    public void fetchVehicleHistory(VehicleMonitor monitor) {
        if (!isDeviceOnline())
            return;

        JsonObject param = new JsonObject();
        param.addProperty("UserUno", getLoggedInUser().UserUno);
        param.addProperty("LanguageUno", getLanguageUno());
        param.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        param.addProperty("VehicleUno", monitor.VehicleUno);
        param.addProperty("RegionUno", getLoggedInUser().PreferredRegionUno);
        param.addProperty("DepartmentUno", getLoggedInUser().PreferredDepartmentUno);
        param.addProperty("ProductTypeUno", 0);
        param.addProperty("Condition", 0);

        mView.showProgressDialog();

        // Goes through the base class's chauffeurApiService field.
        chauffeurApiService.GetVehicleLocationHistory(getRequestBody(param))
                .enqueue(new Callback<List<VehicleHistory>>() {
                    @Override
                    public void onResponse(Call<List<VehicleHistory>> call,
                                           Response<List<VehicleHistory>> response) {

                        mView.hideProgressDialog();
                        // A successful status with an empty body passes null to showHistory; an
                        // unsuccessful status goes to the inherited onError.
                        if (response.isSuccessful()) {
                            ((IHistoryView) mView).showHistory(response.body());
                        } else {
                            onError();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<VehicleHistory>> call, Throwable t) {
                        mView.hideProgressDialog();
                        // Transport failures show this fixed text instead of a resource string.
                        mView.showErrorMessage("Error occurred!");
                    }
                });
    }
}
