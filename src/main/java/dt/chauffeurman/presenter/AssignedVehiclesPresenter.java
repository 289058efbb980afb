/*
 * Fetches the vehicles assigned to an order from the server for the assigned vehicles tab.
 * getAssignedVehicles builds the same request fields as the all vehicles call, from the logged-in
 * user and the order number. Its callback passes the list to the view's setAllVehicleList or
 * reports a generic error. filterVehicleList narrows a list by vehicle status.
 */
package dt.chauffeurman.presenter;

import com.google.gson.JsonObject;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.enums.VehicleStatus;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.DispatchVehicle;
import dt.chauffeurman.model.VehicleMonitor;
import dt.chauffeurman.view.IAssignedVehiclesFragmentView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssignedVehiclesPresenter extends BasePresenter<IAssignedVehiclesFragmentView> {

    public AssignedVehiclesPresenter(IAssignedVehiclesFragmentView assignedVehiclesFragmentView, ChauffeurApiService chauffeurApiService, AppComponent appComponent) {
        super(assignedVehiclesFragmentView, chauffeurApiService, appComponent);
    }

    /**
     * Left empty, so pause and resume do nothing here.
     */
    @Override
    public void onPause() { }

    @Override
    public void onResume() { }

    public void getAssignedVehicles(int orderUno) {
        // Returns silently when the device is offline, with no request and no dialog.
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
        // Condition is sent as 0 in every request.
        jsonObject.addProperty("Condition", 0);
        // The callbacks are the only place the dialog is hidden, and only while the view is
        // attached.
        mView.showProgressDialog();
        chauffeurApiService.GetAssignedVehicles(getRequestBody(jsonObject))
                .enqueue(new Callback<List<DispatchVehicle>>() {
                    @Override
                    public void onResponse(Call<List<DispatchVehicle>> call, Response<List<DispatchVehicle>> response) {
                        // A detached view leads to onError, which checks for a view again and so
                        // shows nothing.
                        if (mView == null) {
                            onError();
                        } else {
                            mView.hideProgressDialog();
                            // Stops the swipe refresh indicator. A network failure stops it in
                            // onFailure.
                            mView.showSwipeRefreshProgress(false);
                            if (response.isSuccessful()) {
                                // The assigned list goes to the same setter that the all vehicles
                                // screen uses.
                                mView.setAllVehicleList(response.body());
                            } else {
                                // An unsuccessful HTTP status gives the generic error message and
                                // no list update.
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
     * Keeps, in their original order, only the vehicles whose DynamicVehicleStatusUno equals
     * vehicleStatus.getValue(). Returns a fresh list and never modifies vehicleList.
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
     * Guards against a detached view before showing the generic error string.
     */
    @Override
    public void onError() {
        if (mView != null) {
            mView.showErrorMessage(appComponent.getContext().getString(R.string.message_error_occurred));
        }
    }
}
