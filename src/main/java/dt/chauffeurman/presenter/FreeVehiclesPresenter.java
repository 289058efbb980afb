/*
 * Loads the vehicles that are free for a given order, filters vehicle-monitor lists by status, and
 * tracks the device location while the screen is active. getFreeVehicles sends the user's
 * preferred region, department, section and unit along with the order number, then hands the
 * returned list to the view and stops both the progress dialog and the swipe-refresh spinner. As
 * the LocationInterface callback of the injected LocationPoller, onLocationChanged stores each fix
 * on the presenter and in the user session and publishes it as App.gblOrigin. Polling starts in
 * onCreate and again in onResume, and stops in onPause.
 */
package dt.chauffeurman.presenter;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.App;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.enums.VehicleStatus;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.DispatchVehicle;
import dt.chauffeurman.model.VehicleMonitor;
import dt.chauffeurman.view.IFreeVehiclesFragmentView;
import dt.commons.interfaces.LocationInterface;
import dt.commons.utils.LocationPoller;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeVehiclesPresenter extends BasePresenter<IFreeVehiclesFragmentView> implements LocationInterface {

    /**
     * Latest fix from the poller; it can be null, because onLocationChanged stores whatever it
     * receives.
     */
    Location mLocation;
    /**
     * Injected poller; this presenter passes itself as the callback to startPolling.
     */
    LocationPoller locationPoller;

    public FreeVehiclesPresenter(
            IFreeVehiclesFragmentView view,
            ChauffeurApiService apiService,
            AppComponent component,
            LocationPoller locationPoller) {
        super(view, apiService,component);

        this.locationPoller = locationPoller;
    }

    public void getFreeVehicles(int orderUno) {
        if (!isDeviceOnline()) {
            return;
        }

        JsonObject param = new JsonObject();
        param.addProperty("UserUno", getLoggedInUser().UserUno);
        param.addProperty("LanguageUno", getLanguageUno());
        param.addProperty("RegionUno", getLoggedInUser().PreferredRegionUno);
        param.addProperty("DepartmentUno", getLoggedInUser().PreferredDepartmentUno);
        param.addProperty("SectionUno", getLoggedInUser().PreferredSectionUno);
        param.addProperty("UnitUno", getLoggedInUser().PreferredUnitUno);
        param.addProperty("OrderUno", orderUno);
        param.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        param.addProperty("Condition", 0);

        mView.showProgressDialog();
        chauffeurApiService.GetFreeVehicles(getRequestBody(param))
                .enqueue(new Callback<List<DispatchVehicle>>() {
                    @Override
                    public void onResponse(Call<List<DispatchVehicle>> call, Response<List<DispatchVehicle>> response) {

                        // Both callbacks check mView before using it; if the view is gone, onError
                        // runs, but onError also does nothing without a view, so the request ends
                        // silently.
                        if (mView != null){

                            mView.hideProgressDialog();
                            mView.showSwipeRefreshProgress(false);

                            // A successful HTTP status with an empty body still passes null to
                            // setAllVehicleList.
                            if (response.isSuccessful()) {
                                ((IFreeVehiclesFragmentView) mView).setAllVehicleList(response.body());
                            } else {
                                onError();
                            }

                        } else {
                            onError();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<DispatchVehicle>> call, Throwable t) {
                        if (mView != null){
                            mView.hideProgressDialog();
                            mView.showSwipeRefreshProgress(false);
                            mView.showErrorMessage(appComponent.getContext().getString(R.string.message_error_occurred));
                        }

                    }
                });
    }

    /**
     * Builds a new list of the monitors whose DynamicVehicleStatusUno equals the status value,
     * keeping their input order and leaving the input untouched. For example, a status value of 2
     * and monitors with values 1, 2 and 2 give a list of the last two. Empty input gives an empty
     * list; null input throws NullPointerException in the for-each loop.
     */
    public List<VehicleMonitor> filterVehicleList(VehicleStatus vehicleStatus, List<VehicleMonitor> vehicleMonitorList) {
        List<VehicleMonitor> list = new ArrayList<>();
        for (VehicleMonitor monitor : vehicleMonitorList) {
            if (vehicleStatus.getValue() == monitor.DynamicVehicleStatusUno) {
                list.add(monitor);
            }
        }
        return list;
    }

    @Override
    public void onError() {
        if (mView!= null){
            // Only the view is null-checked; the app context is used without a check.
            mView.showErrorMessage(appComponent.getContext().getString(R.string.message_error_occurred));
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Polling starts at creation and is requested again on each resume, so fixes also arrive
        // after a pause and resume cycle.
        locationPoller.startPolling(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        locationPoller.startPolling(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        // Stopped while paused, so no fixes are delivered between pause and the next resume.
        locationPoller.stopPolling();
        super.onPause();
    }

    @Override
    public void onLocationChanged(Location location) {
        mLocation = location;
        // The session receives every value, including null; only non-null fixes replace
        // App.gblOrigin, so it keeps the last known point.
        appComponent.getUserSession().setLastLocation(location);

        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            App.gblOrigin = new LatLng(latitude, longitude);
        }
    }
}
