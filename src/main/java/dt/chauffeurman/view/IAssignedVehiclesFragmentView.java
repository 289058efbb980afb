/*
 * Same shape as IAllVehiclesFragmentView: a swipe-refresh toggle and a DispatchVehicle list setter
 * on the base view.
 */
package dt.chauffeurman.view;

import dt.chauffeurman.model.DispatchVehicle;

import java.util.List;

public interface IAssignedVehiclesFragmentView extends IBaseView {
    void showSwipeRefreshProgress(Boolean value);

    void setAllVehicleList(List<DispatchVehicle> vehicles);
}
