/*
 * Fetches every dispatch vehicle for an order from the server and hands them to the vehicle list
 * view. getAllVehicles sends the logged-in user's company and preferred region, department,
 * section and unit with the order number. Its asynchronous callback clears the progress indicators
 * and either delivers the list or reports a generic error through onError. filterVehicleList
 * narrows a vehicle list by status on the caller's side.
 */
package dt.chauffeurman.presenter;

import com.google.gson.JsonObject;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.enums.VehicleStatus;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.DispatchVehicle;
import dt.chauffeurman.model.VehicleMonitor;
import dt.chauffeurman.view.IAllVehiclesFragmentView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllVehiclesPresenter extends BasePresenter<IAllVehiclesFragmentView> {

    public AllVehiclesPresenter(IAllVehiclesFragmentView allVehiclesFragmentView, ChauffeurApiService chauffeurApiService, AppComponent appComponent) {
        super(allVehiclesFragmentView, chauffeurApiService, appComponent);
    }

    /**
     * Empty overrides, so nothing from BasePresenter runs on pause or resume.
     */
    @Override
    public void onPause() { }

    @Override
    public void onResume() { }

    public void getAllVehicles(int orderUno) {
        // When offline, the call returns without showing anything to the user.
        if (!isDeviceOnline()) return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("RegionUno", getLoggedInUser().PreferredRegionUno);
        jsonObject.addProperty("DepartmentUno", getLoggedInUser().PreferredDepartmentUno);
        jsonObject.addProperty("SectionUno", getLoggedInUser().PreferredSectionUno);
        jsonObject.addProperty("UnitUno", getLoggedInUser().PreferredUnitUno);
        jsonObject.addProperty("OrderUno", orderUno);
        jsonObject.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jsonObject.addProperty("Condition", 0);
        // Shown before the request is queued, and both callbacks hide it when the view is still
        // attached.
        mView.showProgressDialog();
        chauffeurApiService.GetAllVehicles(getRequestBody(jsonObject))
                .enqueue(new Callback<List<DispatchVehicle>>() {
                    @Override
                    public void onResponse(Call<List<DispatchVehicle>> call, Response<List<DispatchVehicle>> response) {
                        // With the view gone, onError's own null check means nothing is shown.
                        if (mView == null) {
                            onError();
                        } else {
                            mView.hideProgressDialog();
                            // The swipe refresh indicator is cleared when a response arrives.
                            // onFailure clears it as well.
                            mView.showSwipeRefreshProgress(false);
                            if (response.isSuccessful()) {
                                mView.setAllVehicleList(response.body());
                            } else {
                                // A non-success HTTP status shows the generic error string and
                                // leaves the vehicle list as it was.
                                onError();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<DispatchVehicle>> call, Throwable t) {
                        if (mView != null) {
                            mView.hideProgressDialog();
                            mView.showSwipeRefreshProgress(false);
                            mView.showErrorMessage(appComponent.getContext().getString(R.string.message_error_occurred));
                        }
                    }
                });
    }

    /**
     * Builds a new list of the vehicles whose DynamicVehicleStatusUno equals the status value, in
     * input order. The input is not changed, and an empty input gives an empty result.
     */
    public List<VehicleMonitor> filterVehicleList(VehicleStatus vehicleStatus, List<VehicleMonitor> vehicleList) {
        List<VehicleMonitor> filteredVehicles = new ArrayList<>();
        for (VehicleMonitor v : vehicleList) {
            if (vehicleStatus.getValue() == v.DynamicVehicleStatusUno) {
                filteredVehicles.add(v);
            }
        }
        return filteredVehicles;
    }

    /**
     * Shows the generic error string only while a view is attached.
     */
    @Override
    public void onError() {
        if (mView != null) {
            mView.showErrorMessage(appComponent.getContext().getString(R.string.message_error_occurred));
        }
    }
}
