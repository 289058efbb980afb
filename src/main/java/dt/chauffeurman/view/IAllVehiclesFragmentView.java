/*
 * Base view plus a swipe-refresh toggle and a DispatchVehicle list setter, the same two methods
 * the assigned and free vehicle views declare.
 */
package dt.chauffeurman.view;

import dt.chauffeurman.model.DispatchVehicle;

import java.util.List;

public interface IAllVehiclesFragmentView extends IBaseView {
    void showSwipeRefreshProgress(Boolean value);

    void setAllVehicleList(List<DispatchVehicle> vehicles);
}
