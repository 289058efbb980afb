/*
 * Drives the home screen's vehicle list: getVehicles fetches vehicle monitor records from the
 * chauffeur API for the logged-in user's preferred region and department, hands them to the view
 * and keeps them in the app-wide App.gblListAdapterDataSet. filterVehicleList then narrows a list
 * to one VehicleStatus by comparing status values. Location polling runs between onResume and
 * onPause, and each update from the poller overwrites the last known location.
 */
package dt.chauffeurman.presenter;

import android.location.Location;

import com.google.gson.JsonObject;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.App;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.enums.VehicleStatus;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.VehicleMonitor;
import dt.chauffeurman.view.IHomeFragmentView;
import dt.commons.interfaces.LocationInterface;
import dt.commons.utils.LocationPoller;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragmentPresenter extends BasePresenter<IHomeFragmentView> implements LocationInterface {

    private LocationPoller locationPoller;
    /**
     * Last location reported by the poller; null until the first update arrives.
     */
    private Location mLocation;

    public HomeFragmentPresenter(IHomeFragmentView view, ChauffeurApiService chauffeurApiService, AppComponent appComponent, LocationPoller locationPoller) {
        super(view, chauffeurApiService, appComponent);
        this.locationPoller = locationPoller;
    }

    @Override
    public void onResume() {
        // Passing this presenter makes it the receiver of onLocationChanged; onPause stops the
        // same poller to balance this call.
        locationPoller.startPolling(this);
    }

    @Override
    public void onPause() {
        locationPoller.stopPolling();
    }

    @Override
    public void onLocationChanged(Location location) {
        mLocation = location;
    }


    public void getVehicles() {
        // The shared list is emptied before the online check, so when offline it stays empty and
        // no request is sent.
        App.gblListAdapterDataSet.clear();
        if (!isDeviceOnline()) {
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jsonObject.addProperty("RegionUno", getLoggedInUser().PreferredRegionUno);
        jsonObject.addProperty("DepartmentUno", getLoggedInUser().PreferredDepartmentUno);
        // ProductTypeUno and Condition are sent as 0 on every request.
        jsonObject.addProperty("ProductTypeUno", 0);
        jsonObject.addProperty("Condition", 0);

        // Both the progress dialog and the swipe-refresh indicator are cleared in each callback,
        // so neither stays visible once the call ends.
        mView.showProgressDialog();
        chauffeurApiService.GetVehicleMonitor(getRequestBody(jsonObject)).enqueue(new Callback<List<VehicleMonitor>>() {
            @Override
            public void onResponse(Call<List<VehicleMonitor>> call, Response<List<VehicleMonitor>> response) {
                mView.hideProgressDialog();
                mView.showSwipeRefreshProgress(false);
                if (response.isSuccessful()) {
                    mView.setAllVehicleList(response.body());
                    // The shared list becomes the same body object that was handed to the view.
                    App.gblListAdapterDataSet = response.body();
                } else {
                    // A non-2xx response shows the same generic message as a network failure.
                    onError();
                }
            }

            @Override
            public void onFailure(Call<List<VehicleMonitor>> call, Throwable t) {
                mView.hideProgressDialog();
                mView.showSwipeRefreshProgress(false);
                mView.showErrorMessage(appComponent.getContext().getString(R.string.message_error_occurred));
            }
        });
    }

    /**
     * Returns a new list holding, in their original order, the entries whose
     * DynamicVehicleStatusUno equals the status value; the input list is left unchanged. For
     * example, a status value of 2 over entries with 1, 2, 2 yields the last two. An empty input
     * yields an empty list.
     */
    public List<VehicleMonitor> filterVehicleList(VehicleStatus vehicleStatus, List<VehicleMonitor> vehicleMonitorList) {
        List<VehicleMonitor> vehicleMonitors = new ArrayList<>();
        for (VehicleMonitor vehicleMonitor : vehicleMonitorList) {
            if (vehicleStatus.getValue() == vehicleMonitor.DynamicVehicleStatusUno) {
                vehicleMonitors.add(vehicleMonitor);
            }
        }

        return vehicleMonitors;
    }

    @Override
    public void onError() {
        mView.showErrorMessage(appComponent.getContext().getString(R.string.message_error_occurred));
    }
}
