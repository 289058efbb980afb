/*
 * Same shape as the all and assigned vehicle views: a swipe-refresh toggle and a DispatchVehicle
 * list setter.
 */
package dt.chauffeurman.view;

import dt.chauffeurman.model.DispatchVehicle;

import java.util.List;

public interface IFreeVehiclesFragmentView extends IBaseView {
    void showSwipeRefreshProgress(Boolean value);

    void setAllVehicleList(List<DispatchVehicle> vehicles);
}
